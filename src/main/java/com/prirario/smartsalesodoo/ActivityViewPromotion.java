/*
 * Lets the user confirm or cancel a promotion view and returns the choice to the calling activity
 * as a result. Each button records the outcome in the static TestAct and TestAct2 fields, which
 * other classes can read. It then builds a result Intent that carries a message and a "key" extra
 * of "OK" or "Cancel", sets the matching result code and finishes.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class ActivityViewPromotion extends Activity{
	public static Boolean TestAct = false;
	public static int TestAct2;
	static final String EXTRA_SOME_DATA = "android.intent.extra.SOME_DATA";
	
	Button btnDone,btnCancel ;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onStop();
        setContentView(R.layout.viewpromotion);
        
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitleColor(Color.WHITE);
       
        // Uses the image file at DisplaySetting.PathBG as the window background; createFromPath
        // returns null when the file cannot be decoded.
        Drawable d = Drawable.createFromPath(DisplaySetting.PathBG);
		Window gWindow = getWindow();
		gWindow.setBackgroundDrawable(d);
		
        setTitle("View Promotion"); 
        
       btnDone = (Button)findViewById(R.id.viewpromotion_done);
       btnCancel = (Button)findViewById(R.id.viewpromotion_cancel);
       
      
       btnDone.setOnClickListener(new View.OnClickListener() 
       {
    	   public void onClick(View v)
			{
    		   TestAct = true;
    		    TestAct2 = RESULT_OK;
    	       
    	       	// The Intent only carries result data back through setResult; it does not start
    	       	// ActivityOrderView here.
    	       	Intent myIntentload = new Intent(v.getContext(),
						ActivityOrderView.class);
				Bundle bload = new Bundle();
				bload.putString("MAINUPDATERESP_MSG",
						"Finished!!!, Data complete");
				myIntentload.putExtras(bload);

				myIntentload.putExtra("key", "OK");
				setResult(RESULT_OK, myIntentload);
				finish();
			}
			
     });
       
       btnCancel.setOnClickListener(new View.OnClickListener() 
       {
    	   public void onClick(View v)
			{
    		  	TestAct = false;
    		   TestAct2 = RESULT_CANCELED;
    	       
    	       	Intent myIntentload = new Intent(v.getContext(),
						ActivityOrderView.class);
				Bundle bload = new Bundle();
				bload.putString("MAINUPDATERESP_MSG",
						"Finished!!!, Data complete");
				myIntentload.putExtras(bload);

				myIntentload.putExtra("key", "Cancel");
				setResult(RESULT_CANCELED, myIntentload);
				finish();
			}
			
     });
       
    }
    
    
}
