/*
 * Shows a live camera preview for the current customer and takes one photo. The photo is turned 90
 * degrees, compressed to JPEG at RBS.UsePhotoQuality and handed to MainCameraTakePhotoPreview in
 * "SAVE" mode through that class's static capturedImage field, after which this screen finishes.
 * The camera is opened in onCreate and again in onResume, and the SurfaceHolder callbacks attach
 * it to the SurfaceView, configure it and start the preview. The three buttons stay disabled until
 * surfaceChanged has run. The keyguard lock created in onAttachedToWindow is disabled while the
 * screen is shown and re-enabled in onPause, and the Back, Menu and Home keys are consumed with a
 * toast.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class MainCameraTakePhoto2 extends Activity implements SurfaceHolder.Callback
{
	private TextView mCustNo,mCustName;	
	private SurfaceView mPreview;

	private Button btDone, btViewphoto,btTakephoto;
	private Camera mCamera;
	private KeyguardLock mKeyguardLock;
	
	/**
	 * takePicture below passes this callback as both the raw and the JPEG callback, so it can run
	 * more than once per shot. The null check makes it act only on a call that carries image data.
	 */
	private Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() 
    {
         public void onPictureTaken(byte[] imageData, Camera c) 
         {
             if (imageData != null)
             {
            	 Log.d("BB","mPictureCallback");
            	 Bitmap bm=BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            	 Matrix matx = new Matrix();
            	 // The 90-degree rotation matches the portrait display orientation set on the
            	 // preview. For example, a 1920x1080 capture becomes a 1080x1920 bitmap in
            	 // createBitmap below.
            	 matx.postRotate(90);
            	 Bitmap resized_bm = Bitmap.createBitmap(bm,0,0, bm.getWidth(), bm.getHeight(), matx, true);            	 
            	 ByteArrayOutputStream baos = new ByteArrayOutputStream();
                 resized_bm.compress(Bitmap.CompressFormat.JPEG,RBS.UsePhotoQuality, baos);
                 
                 mPreview.setEnabled(false);
                 byte[] byte_array = baos.toByteArray();
                 // Both bitmaps can be recycled here because the compressed bytes are already in
                 // byte_array, which is the only copy passed on.
                 bm.recycle();
                 resized_bm.recycle();
                 Log.d("BB","mPictureCallback 2");
                 Intent myIntent = new Intent(MainCameraTakePhoto2.this,MainCameraTakePhotoPreview.class);
     			 Bundle bundle=new Bundle();	
     			 bundle.putString("MODE","SAVE");
     			 // The compressed image can be larger than a binder transaction carries, so it is
     			 // handed to the preview screen in memory, not in the Intent extras.
     			 MainCameraTakePhotoPreview.capturedImage = byte_array;
     			 myIntent.putExtras(bundle);
     			 startActivity(myIntent);
     			// Finishing runs onDestroy, which releases the camera. The preview screen starts a
     			// new instance of this activity when it returns.
     			finish();
             }
         }
    };
    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		RBS.changeLang(RBS.Language, this);//Change display language
		setContentView(R.layout.maincustomertakecamera);		
		//Dont show keyboard until the user click
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setTitleColor(Color.WHITE);
		setTitle(getString(R.string.TakePhoto));
		
		Log.d("BB", "MainCameraTakePhoto2.onCreate");		
		bindWidgets();	
		setWidgetsListener();
		
		// The customer number and name are read from static fields of Customer.
		mCustNo.setText(Customer.CustNo);
		mCustName.setText(Customer.CustName);
		
		// Any exception from Camera.open is ignored, and mCamera keeps whatever value it had
		// before.
		try
		{
			this.mCamera = Camera.open();			
		}
		catch (Exception e) 
		{
		}
	}
	
	public void onResume()
	{
		Log.d("System", "MainCameraTakePhoto2.onResume");
		super.onResume();
		// onAttachedToWindow usually runs after the first onResume, so the lock can still be null
		// here.
		if (mKeyguardLock != null)
			mKeyguardLock.disableKeyguard();
		
		// On the first resume after onCreate the camera may already be open. Any exception from
		// open is ignored, and mCamera keeps its current object.
		try
		{
			this.mCamera = Camera.open();			
		}
		catch (Exception e) 
		{
		}
	}
	
	public void onPause()
	{
		Log.d("System", "MainCameraTakePhoto2.onPause");
		if (mKeyguardLock != null)
			mKeyguardLock.reenableKeyguard();
		super.onPause();	
	}
	
	// Keep the keyguard from locking this screen
	@Override
    public void onAttachedToWindow()
    {
    	Log.d("BB","onAttachedToWindow");
    	KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
    	mKeyguardLock = keyguardManager.newKeyguardLock("keyguard");
    	mKeyguardLock.disableKeyguard();
    	 	 
        super.onAttachedToWindow();
    }
	
	//Override SOFT key event
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Returning true consumes the key, so the default Back handling does not close this
		// screen.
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
		Runtime.getRuntime().gc();
        System.gc();
		super.onDestroy();		
		// The release runs inside try, so an exception, such as one from a null mCamera, is
		// swallowed.
		try
		{
			this.mCamera.release();
		}
		catch(Exception e)
		{
			
		}
	}
 
	private void bindWidgets()
    {
		btDone = (Button) findViewById(R.id.buttonBack);
		btTakephoto = (Button) findViewById(R.id.buttonTakePhoto);
		btViewphoto = (Button) findViewById(R.id.buttonNext);
		mCustNo = (TextView)findViewById(R.id.txtViewCollectionCustomerNo);
		mCustName = (TextView)findViewById(R.id.txtViewCollectionCustomerName);
		
		mPreview = (SurfaceView)findViewById(R.id.surface_camera);
		mPreview.getHolder().addCallback(this);
		mPreview.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// Tapping the preview starts an autofocus with no callback, so nothing waits for it to
		// finish.
		mPreview.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				mCamera.autoFocus(null);
				Log.d("BB","mCamera.autoFocus(null)");
			}
		});
		
		// The buttons are enabled only in the finally block of surfaceChanged, so none of them can
		// be used before the camera has been configured.
		btDone.setEnabled(false);
		btTakephoto.setEnabled(false);
		btViewphoto.setEnabled(false);
    }
	
	private void setWidgetsListener()
	{
		btDone.setOnClickListener(new View.OnClickListener() 
		{  
			@Override  
			public void onClick(View view)
			{
				// RBS.From decides where Done leads. The value
				// "ActivityCustomerOneTimeList_ReasonInput" opens MainIssueCustomerMenu; any other
				// value returns result code 1 with a message extra to the caller.
				if(RBS.From.equals("ActivityCustomerOneTimeList_ReasonInput"))
				{
					Intent myIntent = new Intent(MainCameraTakePhoto2.this, MainIssueCustomerMenu.class);
					startActivityForResult(myIntent, 0);
					finish();
				}
				else
				{						
					Intent myIntentdone = new Intent();
					Bundle bdone = new Bundle();
					bdone.putString("MAINVIEWNOTERESP_MSG","Finished!!!");
					myIntentdone.putExtras(bdone);	
					setResult(1, myIntentdone);
					finish();					
				} 
			}  
		});
		btViewphoto.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0) 
			{        				
				Intent myIntent = new Intent(MainCameraTakePhoto2.this,ActivityCustomerPhotoList.class);
    			startActivity(myIntent);
    			finish();
			}
		});
		
		btTakephoto.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0) 
			{ 
				// Autofocus is started but not awaited. takePicture sits in finally, so the
				// capture is attempted even when autofocus throws.
				try
				{
					// auto focus
					mCamera.autoFocus(null);
				}
				catch (Exception ex)
				{
					Log.e("BB","ERROR : mCamera.autoFocus : "+ex.getMessage());
					ex.printStackTrace();
				}
				finally
				{
					try
					{
						// capture
						mCamera.takePicture(null, mPictureCallback, mPictureCallback);
					}
					catch (Exception ex)
					{
						Log.e("BB","ERROR : mCamera.takePicture : "+ex.getMessage());
						ex.printStackTrace();
					}
				}
			}
		});		
	}
	
	//SurfaceHolder.Callback override
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{

		Log.d("Camera", "surfaceChanged.");
		if (mPreview.getHolder().getSurface() == null)
			return;

		// The preview is stopped before the parameters change. The exception it throws when no
		// preview is running is ignored.
		try {
			mCamera.stopPreview();
		} catch (Exception e) 
		{			 
		}
		Camera.Parameters params = this.mCamera.getParameters();
		List<Camera.Size> previewSize = params.getSupportedPreviewSizes();
		List<Camera.Size> pictureSize = params.getSupportedPictureSizes();
		// The first entry of each supported list is used without comparing sizes, so the
		// resolution depends on the order the device reports.
		params.setPictureSize(pictureSize.get(0).width, pictureSize.get(0).height);//take not-preview size/resolution
		params.setPreviewSize(previewSize.get(0).width, previewSize.get(0).height);
		params.setJpegQuality(100);//max quality
		params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		mCamera.setParameters(params);

		try {
			mCamera.setDisplayOrientation(90);//set 90 degree-rotation to match portrait forcus
			mCamera.setPreviewDisplay(mPreview.getHolder());
			mCamera.startPreview();
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 
		finally 
		{
			// The buttons are enabled even when starting the preview failed.
			btDone.setEnabled(true);
			btTakephoto.setEnabled(true);
			btViewphoto.setEnabled(true);
		}
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		Log.d("Camera", "surfaceCreated.");
		try {
			// The preview starts here with the camera's current parameters, and surfaceChanged
			// restarts it after applying the chosen sizes.
			mCamera.setDisplayOrientation(90);//set 90 degree-rotation to match portrait forcus
			mCamera.setPreviewDisplay(mPreview.getHolder());
			mCamera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}
}
