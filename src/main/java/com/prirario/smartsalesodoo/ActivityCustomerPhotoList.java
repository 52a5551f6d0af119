/*
 * Lists the stored photos of one customer taken by one salesman and lets the user pick a row, then
 * open it read-only in MainCameraTakePhotoPreview or delete it after a Yes/No confirmation.
 * DisplayPhoto rebuilds the photoName array in the same order as the adapter rows, so a clicked
 * position indexes the right name. PhotoNameOnView holds the current pick: the item click sets it,
 * and a delete clears it. Both View and Delete refuse to act while it is empty. Deleting reloads
 * the list so the rows and the name array match again.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The photos taken of the customer in MainParameter.ParamSystemCustomerNo by the salesman in
 * MainParameter.ParamSystemSaleNo, opened from MainCameraTakePhoto2. A selected photo opens in
 * MainCameraTakePhotoPreview (view mode) or is deleted; Back returns to the camera screen.
 */
public class ActivityCustomerPhotoList extends Activity
{
	private TextView mCustNo, mCustName;
	private ListView listPhoto;
	private Button btBack, btDelete, btView;
	/**
	 * Copied once in onCreate from MainParameter, so the list query and the delete both use the
	 * values in force when the screen opened.
	 */
	private String salesno, custno;
	/**
	 * Row i of the list is the photo named photoName[i]; it starts empty and each DisplayPhoto
	 * call replaces it.
	 */
	private String[] photoName = new String[0];
	/**
	 * An empty string means no row is picked yet.
	 */
	private String PhotoNameOnView = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		RBS.changeLang(RBS.Language, this);//Change display language
		setContentView(R.layout.customerphotolist);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setTitleColor(Color.WHITE);
		setTitle(getString(R.string.PhotoView));

		salesno = MainParameter.ParamSystemSaleNo;
		custno = MainParameter.ParamSystemCustomerNo;

		mCustNo = (TextView) findViewById(R.id.txtViewCollectionCustomerNo);
		mCustName = (TextView) findViewById(R.id.txtViewCollectionCustomerName);
		listPhoto = (ListView) findViewById(R.id.listPhoto);
		btBack = (Button) findViewById(R.id.buttonBack);
		btDelete = (Button) findViewById(R.id.buttonDelete);
		btView = (Button) findViewById(R.id.buttonNext);
		// The header comes from Customer, while the query below uses custno taken from
		// MainParameter.
		mCustNo.setText(Customer.CustNo);
		mCustName.setText(Customer.CustName);

		listPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Position lines up with photoName because DisplayPhoto builds the adapter and the
				// array from the same cursor rows.
				PhotoNameOnView = photoName[position];
				// The check mark shows the pick until DisplayPhoto clears the choices after a
				// reload.
				listPhoto.setItemChecked(position, true);
			}
		});

		btBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent myIntent = new Intent(ActivityCustomerPhotoList.this, MainCameraTakePhoto2.class);
				startActivity(myIntent);
				// Finishing removes this list, so leaving always goes through a fresh camera
				// screen.
				finish();
			}
		});

		btView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (PhotoNameOnView.equals(""))
				{
					DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), ActivityCustomerPhotoList.this);
					return;
				}
				// Any MODE other than "SAVE" shows the stored photo read-only; its Next button
				// comes back to this list.
				Intent myIntent = new Intent(ActivityCustomerPhotoList.this, MainCameraTakePhotoPreview.class);
				Bundle bundle = new Bundle();
				bundle.putString("MODE", "VIEW");
				bundle.putString("PHOTONAME", PhotoNameOnView);
				myIntent.putExtras(bundle);
				// This screen is not finished, so it stays under the preview.
				startActivity(myIntent);
			}
		});

		btDelete.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (PhotoNameOnView.equals(""))
				{
					DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), ActivityCustomerPhotoList.this);
					return;
				}
				DialogInterface.OnClickListener dialogDelete = new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						if (which == DialogInterface.BUTTON_POSITIVE)
						{
							// The photo is identified by customer, salesman and name together.
							Customer.Delete_PhotoName(ActivityCustomerPhotoList.this, custno, salesno, PhotoNameOnView);
							// Cleared before the reload so the name of a deleted photo can no
							// longer be viewed or deleted.
							PhotoNameOnView = "";
							DisplayPhoto();
						}
					}
				};
				// Yes and No share one listener, and only BUTTON_POSITIVE deletes.
				new AlertDialog.Builder(ActivityCustomerPhotoList.this)
						.setTitle(getString(R.string.Confirm))
						.setMessage(getString(R.string.Delete) + " " + PhotoNameOnView + "?")
						.setPositiveButton(getString(R.string.Yes), dialogDelete)
						.setNegativeButton(getString(R.string.No), dialogDelete)
						.show();
			}
		});

		DisplayPhoto();
	}

	/** Fills the list from Customer.Select_Photo: date and time, name, comment and a small image. */
	private void DisplayPhoto()
	{
		Cursor cPhoto = Customer.Select_Photo(this, custno, salesno);
		// A null cursor counts as zero rows, so every array is empty and the loop never runs.
		int count = cPhoto == null ? 0 : cPhoto.getCount();
		String[] photoDate = new String[count];
		photoName = new String[count];
		String[] photoComment = new String[count];
		Bitmap[] photoImage = new Bitmap[count];
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 8 decodes at one eighth of each side, e.g. 1600x1200 becomes 200x150,
		// so each thumbnail needs about 1/64 of the memory.
		options.inSampleSize = 8;
		// If the cursor cannot reach row i, the loop stops and the remaining slots stay null.
		for (int i = 0; i < count && cPhoto.moveToPosition(i); i++)
		{
			photoDate[i] = cPhoto.getString(cPhoto.getColumnIndex("PhotoDate")) + " " + cPhoto.getString(cPhoto.getColumnIndex("PhotoTime"));
			photoName[i] = cPhoto.getString(cPhoto.getColumnIndex("PhotoName"));
			photoComment[i] = cPhoto.getString(cPhoto.getColumnIndex("PhotoComment"));
			byte[] image = cPhoto.getBlob(cPhoto.getColumnIndex("PhotoImage"));
			// A row with no image blob keeps a null bitmap in its slot.
			if (image != null)
			{
				photoImage[i] = BitmapFactory.decodeByteArray(image, 0, image.length, options);
			}
		}
		// The cursor is closed once all values are copied into the arrays the adapter uses.
		if (cPhoto != null) cPhoto.close();
		// Old choices would point at positions of the previous rows.
		listPhoto.clearChoices();
		listPhoto.setAdapter(new MainCameraTakePhotoListViewMyArrayAdapter(this, photoDate, photoName, photoComment, photoImage));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// As on the camera screens, the hardware keys only show a toast; Back is the way out.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_HOME)
		{
			Toast.makeText(getBaseContext(), keyCode == KeyEvent.KEYCODE_BACK ? "Back" : keyCode == KeyEvent.KEYCODE_MENU ? "Menu" : "Home", Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
