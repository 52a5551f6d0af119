/*
 * Shows one customer photo with a note, in a mode chosen by the "MODE" extra. In "SAVE" mode the
 * bytes come from the static capturedImage. Next then asks for confirmation, writes a JPEG file,
 * inserts a database row with sequence maxphotoseq + 1 and returns to the camera. Any other mode
 * loads a stored photo and comment by the PHOTONAME extra, disables the note, and makes Next
 * simply finish. The keyguard is disabled when the window is attached and re-enabled in onDestroy.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainCameraTakePhotoPreview extends Activity
{
	private ImageView imgViewer;	
	private Button bBack,bNext;
	private EditText bNote;   
	private Bitmap bitmap;
	/**
	 * These bytes are decoded for display and stored unchanged in the database row. The file on
	 * storage gets a fresh compression of the decoded bitmap instead.
	 */
	private byte[] byte_arr;
	private String salesno,custno;
	/**
	 * This holds the highest photo sequence for the customer and sale, and the new row is stored
	 * with it plus one, so 3 becomes 4. It is only set in SAVE mode.
	 */
	private int maxphotoseq = 0;
	private String comment = "";
	private String MODE = "";
	private String PHOTONAME = "";
	private Cursor cPhoto = null;
	private KeyguardLock keyguardLock = null;
	// The JPEG bytes of the last capture, set by MainCameraTakePhoto2 before it starts this screen
	static byte[] capturedImage = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		    
		RBS.changeLang(RBS.Language, this);//Change display language	
		setContentView(R.layout.maincustomertakecamerapreview);		
		//Dont show keyboard until the user click
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setTitleColor(Color.WHITE);
		setTitle(getString(R.string.PhotoView));
		
		bindWidgets();	
		setWidgetsListener();
		
		salesno = MainParameter.ParamSystemSaleNo;
		custno = MainParameter.ParamSystemCustomerNo;
		Log.d("BB","MainCameraTakePhotoPreview.onCreate");
		Bundle bundle=this.getIntent().getExtras();
		// The starting Intent must carry a MODE extra. Any value other than "SAVE" is treated as
		// viewing a stored photo.
		MODE = bundle.getString("MODE");	
		if(MODE.equals("SAVE"))
		{
			byte_arr=capturedImage;
			maxphotoseq = Customer.MaxSeq_Photo(this, custno, salesno);
		}
		else
		{
			
			PHOTONAME = bundle.getString("PHOTONAME");
			cPhoto = Customer.Select_Photo_Name(this, custno, salesno, PHOTONAME);		
			// byte_arr and comment are filled only when a row matches the photo name.
			if(cPhoto.getCount() > 0)
			{
				cPhoto.moveToFirst();
				byte_arr = cPhoto.getBlob(cPhoto.getColumnIndex("PhotoImage"));	
				comment = cPhoto.getString(cPhoto.getColumnIndex("PhotoComment"));
			}			
			bNote.setEnabled(false);
		}
		bitmap = BitmapFactory.decodeByteArray(byte_arr, 0, byte_arr.length);
		imgViewer.setImageBitmap(bitmap);		
		
		bNote.setText(comment);
    }	
    
    private void bindWidgets()
    {
		bBack = (Button) findViewById(R.id.buttonBack);
		bNext = (Button) findViewById(R.id.buttonNext);
		bNote = (EditText) findViewById(R.id.editTextNote);
		imgViewer = (ImageView) findViewById(R.id.imageVTakephoto);
    }
    
    private void setWidgetsListener()
	{
		bBack.setOnClickListener(new View.OnClickListener() 
		{  
			@Override  
			public void onClick(View view)
			{
				imgViewer.setEnabled(false);
				Intent myIntent = new Intent(MainCameraTakePhotoPreview.this, MainCameraTakePhoto2.class);	
				startActivity(myIntent);
				finish();
			}  
		});
		
		bNext.setOnClickListener(new View.OnClickListener() 
		{  
			@Override  
			public void onClick(View view)
			{
				if(MODE.equals("SAVE"))
				{
					DialogInterface.OnClickListener dialogcontinuous = new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							switch (which) 
							{								
								case DialogInterface.BUTTON_POSITIVE: // Yes button clicked
									Date datetime = Calendar.getInstance().getTime(); // get the date and time
									// The millisecond timestamp makes the file name, salesno + "_"
									// + the timestamp + ".jpg", differ between saves made in
									// different milliseconds. Date and time are also stored
									// separately as "yyyy/MM/dd" and "HH:mm:ss".
									String TimeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(datetime);
									String photodate = new SimpleDateFormat("yyyy/MM/dd").format(datetime);
									String phototime = new SimpleDateFormat("HH:mm:ss").format(datetime);
									
									String photoname = salesno.toString() + "_" + TimeStamp + ".jpg";
									String note = bNote.getText().toString().trim();
									String encodedImage = "";	
									
									try
						     		{
										// Errors writing the file are only logged, and the
										// database insert below still runs.
										FileOutputStream out = new FileOutputStream("/sdcard/data/images" + File.separator+photoname);
										bitmap.compress(Bitmap.CompressFormat.JPEG, RBS.UsePhotoQuality, out);									
										out.close();
										// The sleep runs on the thread that delivers the dialog
										// click, so the screen does not respond for that second.
										Thread.sleep(1000);
						     		} 
									catch(Exception ex)
						     		{
						     			Log.e("ERROR", "SAVE IMAGE TO FILE : " + ex.toString());
						     			ex.printStackTrace();
						     		}
									
									try
						     		{		
										Log.d("BB","photoname"+photoname);
										SQLiteDB.Insert_CustomerPhoto(MainCameraTakePhotoPreview.this, salesno, custno, photodate, phototime, maxphotoseq+1, photoname, note, byte_arr, encodedImage);	
										
										Thread.sleep(1000);
						     			// Once the insert succeeds, the flow returns to
						     			// a new camera screen so another photo can be taken.
						     			imgViewer.setEnabled(false);
										Intent myIntent = new Intent(MainCameraTakePhotoPreview.this, MainCameraTakePhoto2.class);		
										startActivity(myIntent);
										finish();
						     		} 
						     		catch(Exception ex)
						     		{
						     			Log.e("ERROR", "SAVE IMAGE TO DATABASE : " + ex.toString());
						     			ex.printStackTrace();
						     			// When the insert fails, the screen stays open so the user
						     			// can try again or go back.
						     			Toast.makeText(MainCameraTakePhotoPreview.this, "The photo could not be saved", Toast.LENGTH_LONG).show();
						     		}
									
									break;
								case DialogInterface.BUTTON_NEGATIVE: // No button clicked
									// No discards the capture: the image is dimmed and a new
									// camera screen starts without saving anything.
									imgViewer.setAlpha(50);
									Intent myIntent2 = new Intent(MainCameraTakePhotoPreview.this, MainCameraTakePhoto2.class);		
									startActivity(myIntent2);
									finish();
									break;
							}
						}
					};
					
					 AlertDialog.Builder builder = new AlertDialog.Builder(MainCameraTakePhotoPreview.this);
					 // A non-cancelable dialog can only be closed with Yes or No, so every path
					 // leaves through the listener above.
					 builder.setTitle(getString(R.string.Confirm))
							 .setMessage(getString(R.string.Doyouwanttosavethedata))
							 .setCancelable(false)
							 .setPositiveButton(getString(R.string.Yes), dialogcontinuous)
							 .setNegativeButton(getString(R.string.No), dialogcontinuous)
							 .show();
				}
				else
				{
					// In view mode Next saves nothing and just closes this screen.
					finish();
				}
			}  
		});
	}

    
    //keeps the keyguard from locking the phone on this activity
 	@Override
     public void onAttachedToWindow()
     {
     	Log.d("BB","onAttachedToWindow");
     	KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
     	keyguardLock = keyguardManager.newKeyguardLock("keyguard");
     	keyguardLock.disableKeyguard();
     	 	 
         super.onAttachedToWindow();
     }
	
	//Override SOFT key event
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
		    Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
		    return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU) 
		{
			Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_HOME) 
		{
			Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	} 

	@Override
	protected void onDestroy() 
	{
		// The lock is re-enabled once and then cleared, so a second call does nothing.
		if (keyguardLock != null)
		{
			keyguardLock.reenableKeyguard();
			keyguardLock = null;
		}
		Runtime.getRuntime().gc();
        System.gc();
		super.onDestroy();	
	}
}
