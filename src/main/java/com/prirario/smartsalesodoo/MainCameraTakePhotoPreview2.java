/*
 * Shows one stored customer photo and lets the user move back to the photo list. onCreate takes
 * the sales number and customer number from MainParameter and a sequence from the intent extra
 * "MAINIMAGE". It queries CustomerPhoto for the matching row, decodes that row's image bytes into
 * a bitmap and puts it in the ImageView. A dialog listener built there inserts a copy of the photo
 * as a new row, or fades the view; either choice then finishes the activity. The keyguard is
 * disabled while the window is attached. Back, Menu and Home key presses are swallowed.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class MainCameraTakePhotoPreview2 extends Activity {
	private Button btnBack;
	private TextView cusnumber;
	private TextView cusname;
	ImageView imgViewer;
	MainParameterLanguage.enumDatatxt lsposition;
	MainParameterLanguage.enumlanguageswitch lsswitch;	
	/**
	 * Count of rows matching the one selected sequence, so normally 0 or 1; the dialog listener
	 * stores maxphotoseq+1 as the new Seq, e.g. one match gives "2".
	 */
	int maxphotoseq = 0;
	Matrix m;	
	/**
	 * cCCust, cCSales and cCPhotoImage end up holding the values of the last row the cursor
	 * visits.
	 */
	String cCCust = "";
	String cCSales = "";
	byte[] cCPhotoImage = null;
	/**
	 * Set in onAttachedToWindow; onDetachedFromWindow calls it without a null check, so attach
	 * must run first.
	 */
	KeyguardManager.KeyguardLock mKeyguardLock;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	RBS.changeLang(RBS.Language, MainCameraTakePhotoPreview2.this);
        RBS.CheckPixelCreen(MainCameraTakePhotoPreview2.this);
        setContentView(R.layout.maincustomertakecamerapreview);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.setTitleColor(0xFFFFFFFF);
        this.setTitle("Customer >> Preview photo");
        lsswitch = MainParameterLanguage.enumlanguageswitch.TOLEN;
        imgViewer = (ImageView) findViewById(R.id.imageVTakephoto);
        btnBack = (Button) findViewById(R.id.buttonBack);        
        m = new Matrix();
        final String stringsale = MainParameter.ParamSystemSaleNo;
        final String stringcust = MainParameter.ParamSystemCustomerNo;
    	java.util.Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
    		long longtime = cal.getTime().getTime();    		
    		final String strToday = (cal.getTime().getMonth()+1) + "/" + cal.getTime().getDate() + "/" + (cal.getTime().getYear()+1900) +
    				" " + cal.getTime().getHours() + ":" + cal.getTime().getMinutes() + ":" + cal.getTime().getSeconds();
        
        new DateFormat();
        // Each Date is rebuilt from the deprecated year-since-1900 fields of cal.getTime().
        // mypaydatetime becomes last_modified, and the year, month and day pieces go into the new
        // photo name.
        CharSequence mypaydatetime = DateFormat.format("yyyy-MM-dd kk:mm:ss", 
        		new Date(cal.getTime().getYear(), cal.getTime().getMonth(), cal.getTime().getDate(), cal.getTime().getHours(), cal.getTime().getMinutes(), cal.getTime().getSeconds()));
        CharSequence mypaydate = DateFormat.format("yyyy/MM/dd", 
        		new Date(cal.getTime().getYear(), cal.getTime().getMonth(), cal.getTime().getDate()));
        CharSequence mypayyear = DateFormat.format("yyyy", 
        		new Date(cal.getTime().getYear(), cal.getTime().getMonth(), cal.getTime().getDate()));
        CharSequence mypaymonth = DateFormat.format("MM", 
        		new Date(cal.getTime().getYear(), cal.getTime().getMonth(), cal.getTime().getDate()));
        CharSequence mypayonlydate = DateFormat.format("dd", 
        		new Date(cal.getTime().getYear(), cal.getTime().getMonth(), cal.getTime().getDate()));
        CharSequence mypaytime = DateFormat.format("kk:mm", 
        		new Date(cal.getTime().getYear(), cal.getTime().getMonth(), cal.getTime().getDate(), cal.getTime().getHours(), cal.getTime().getMinutes(), cal.getTime().getSeconds()));
        //Get the selected photo of this customer
		String iSeq = this.getIntent().getExtras().getString("MAINIMAGE");
    	String[] colscamera = {		
    			"CustNo","SalesNo","Seq","PhotoName","PhotoComment","PhotoImage","PhotoExport","last_modified"};
    	String colsconditioncamera = "CustNo=? AND SalesNo=? AND Seq=?";
    	String[] colsconditionargs = {stringcust.toString(), stringsale.toString(), iSeq.toString()};
		Cursor curcamera = SQLiteDB.Database().query("CustomerPhoto", colscamera, colsconditioncamera, colsconditionargs, null, null, null);
		maxphotoseq = curcamera.getCount();
		curcamera.moveToFirst();
		// If no row matches, cCPhotoImage stays null and photoBytes.length below throws, so the
		// sequence passed in must exist.
		while (curcamera.isAfterLast() == false) {					
				cCCust = curcamera.getString(0);
				cCSales = curcamera.getString(1);
				iSeq = curcamera.getString(2);
				cCPhotoImage = curcamera.getBlob(5);			
			curcamera.moveToNext();
		}
		curcamera.close();		
		final byte[] photoValue = cCPhotoImage;
		final byte[] photoBytes = photoValue;
		//show the photo
        m.setRotate((float)0.0f);
        Bitmap bp =
            BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
        DisplayMetrics dm = new DisplayMetrics();        
        imgViewer.setImageMatrix(m);        
        imgViewer.setImageBitmap(bp);
		
        // The positive button copies the shown bytes into a new row for the same sales and
        // customer numbers, with the next Seq, the current GPS values from RBS and a fresh name.
        // The negative button makes the image mostly transparent. Both buttons then finish the
        // activity.
        DialogInterface.OnClickListener dialogBack = new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which){
			    case DialogInterface.BUTTON_POSITIVE:		        
					ContentValues dbvaluesins = new ContentValues();
					dbvaluesins.put("SalesNo", stringsale);
					dbvaluesins.put("CustNo", stringcust);
					dbvaluesins.put("Seq", ""+(maxphotoseq+1));
					// The name joins the customer, sales, yyyy, MM, dd, the new Seq and the
					// current millisecond count, then adds ".png". The millisecond part keeps
					// names different even when the Seq repeats.
					dbvaluesins.put("PhotoName", cCCust.toString()+cCSales.toString()+String.valueOf(mypayyear)+String.valueOf(mypaymonth)+String.valueOf(mypayonlydate)+(maxphotoseq+1)+ System.currentTimeMillis() + ".png");
					dbvaluesins.put("PhotoComment", 				"");
					dbvaluesins.put("PhotoImage", 				photoBytes);
					dbvaluesins.put("last_modified", 			mypaydatetime.toString());
					dbvaluesins.put("Latitude", 			RBS.Latitude);
					dbvaluesins.put("Longitude", 							RBS.Longitude);
					SQLiteDB.Database().insert("CustomerPhoto", null, dbvaluesins);
		    		//Close Activity form Close
					MainCameraTakePhotoPreview2.this.finish();
					imgViewer.setEnabled(false);
			        break;
			    case DialogInterface.BUTTON_NEGATIVE:		        
			        imgViewer.setAlpha(50);
					//Close Activity form Close
		    		MainCameraTakePhotoPreview2.this.finish();
			    }		
			}
		};
		
		// Opens the list screen and finishes this one, so the preview is not left on the back
		// stack.
		btnBack.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(MainCameraTakePhotoPreview2.this, MainCameraTakePhotoListView.class);
				startActivityForResult(myIntent, 0);
				MainCameraTakePhotoPreview2.this.finish();
				
			}
		});		
    }    
	/**
	 * Shows msg in a short toast using the base context.
	 */
	private void DisplayToast(String msg) {
        Toast.makeText(getBaseContext(),msg,Toast.LENGTH_SHORT).show();
    }
	/**
	 * Obtains a keyguard lock and disables the lock screen for as long as this window is attached.
	 */
	@Override
	  public void onAttachedToWindow() {
	    Log.d("BB", "onAttachedToWindow");
	    KeyguardManager mKeyGuardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
	    mKeyguardLock = mKeyGuardManager.newKeyguardLock("keyguard");
	    mKeyguardLock.disableKeyguard();
	    super.onAttachedToWindow();
	  }

	@Override
	  public void onDetachedFromWindow() {
	    // Re-enables the keyguard disabled in onAttachedToWindow when the window goes away.
	    mKeyguardLock.reenableKeyguard();
	    super.onDetachedFromWindow();
	  }
	
	 /**
	  * Back, Menu and Home each show a toast naming the key and return true, which consumes the
	  * event. Back therefore never closes this screen, so the Back button is the way out. Every
	  * other key goes to the default handling.
	  */
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) { 
		 Log.d("byDD>>onKeyDown", String.valueOf(keyCode)); 
		 if ( keyCode == android.view.KeyEvent.KEYCODE_BACK ) { 
			 Toast.makeText(getBaseContext(),"Back",Toast.LENGTH_SHORT).show();
			 return true; 
	     
			 }
		 if ( keyCode == android.view.KeyEvent.KEYCODE_MENU ) { 
			 Toast.makeText(getBaseContext(),"Menu",Toast.LENGTH_SHORT).show();
			 return true; 
		 } 			 
		 if ( keyCode == android.view.KeyEvent.KEYCODE_HOME ) { 
			 Toast.makeText(getBaseContext(),"Home",Toast.LENGTH_SHORT).show();
			 return true; }  
		 
		 return super.onKeyDown(keyCode, event); }
	 
	
}
