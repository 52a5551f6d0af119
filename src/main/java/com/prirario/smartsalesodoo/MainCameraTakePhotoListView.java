/*
 * Reads the customer's header row and every CustomerPhoto row for this customer and salesman pair
 * into parallel arrays ordered by Seq. Each stored image is decoded at reduced size, and the
 * arrays are handed to the adapter. photoSeq is kept as a field so that the click listener can map
 * a list position back to that row's Seq. Both a list click and the Back button finish this
 * screen, while the hardware Back, Menu and Home keys are swallowed with a toast.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
 * Older photo list of the customer in MainParameter.ParamSystemCustomerNo and the salesman in
 * MainParameter.ParamSystemSaleNo, shown with MainCameraTakePhotoListViewMyArrayAdapter. A row
 * opens MainCameraTakePhotoPreview2 with extra MAINIMAGE, the photo's Seq as a String; its Back
 * comes back here. Back closes the list with result code 1.
 */
public class MainCameraTakePhotoListView extends Activity {
	private TextView cusnumber;
	private TextView cusname;
	private ListView listPhoto;
	private Button btnBack;
	/**
	 * Starts empty so it is never null; onCreate replaces it with one Seq per photo row, each at
	 * the index of its list position.
	 */
	private String[] photoSeq = new String[0];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RBS.changeLang(RBS.Language, MainCameraTakePhotoListView.this);
		setContentView(R.layout.maincustomertakecameralistview);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		this.setTitleColor(0xFFFFFFFF);
		this.setTitle("Customer >> Photo list");
		cusnumber = (TextView) findViewById(R.id.txtViewCollectionCustomerNo);
		cusname = (TextView) findViewById(R.id.txtViewCollectionCustomerName);
		listPhoto = (ListView) findViewById(R.id.listPhoto);
		btnBack = (Button) findViewById(R.id.buttonBack);

		final String stringsale = MainParameter.ParamSystemSaleNo;
		final String stringcust = MainParameter.ParamSystemCustomerNo;

		String[] cols = { "CustNo", "CustName" };
		// If no customer row matches, both labels keep the text from the layout.
		Cursor cursorres = SQLiteDB.Database().query("Customer", cols, "CustNo=?", new String[] { String.valueOf(stringcust) }, null, null, null);
		if (cursorres.moveToFirst()) {
			cusnumber.setText("Customer No. : " + cursorres.getString(0));
			cusname.setText(cursorres.getString(1));
		}
		cursorres.close();

		String[] colscamera = { "Seq", "PhotoName", "PhotoComment", "PhotoImage", "last_modified" };
		String colsconditioncamera = "CustNo=? AND SalesNo=?";
		String[] colsconditionargs = { String.valueOf(stringcust), String.valueOf(stringsale) };
		// Ordered by Seq, so list position 0 is the row with the lowest Seq.
		Cursor curcamera = SQLiteDB.Database().query("CustomerPhoto", colscamera, colsconditioncamera, colsconditionargs, null, null, "Seq");
		// Every array is sized from the row count, so the adapter gets arrays of equal length;
		// with no rows they are all empty and the list shows nothing.
		int count = curcamera.getCount();
		photoSeq = new String[count];
		String[] photoName = new String[count];
		String[] photoComment = new String[count];
		Bitmap[] photoImage = new Bitmap[count];
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at one eighth of the width and height, so a 2400x3200 photo becomes a 300x400
		// bitmap with 1/64 of the pixels, which keeps many thumbnails in memory at once.
		options.inSampleSize = 8;
		// moveToPosition stops the loop early if the cursor cannot reach a row.
		for (int i = 0; i < count && curcamera.moveToPosition(i); i++) {
			photoSeq[i] = curcamera.getString(0);
			photoName[i] = curcamera.getString(1);
			photoComment[i] = curcamera.getString(2);
			byte[] image = curcamera.getBlob(3);
			// A row without image bytes leaves null at its index in photoImage.
			if (image != null) {
				photoImage[i] = BitmapFactory.decodeByteArray(image, 0, image.length, options);
			}
		}
		curcamera.close();
		listPhoto.setAdapter(new MainCameraTakePhotoListViewMyArrayAdapter(this, photoSeq, photoName, photoComment, photoImage));

		listPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent myIntent = new Intent(MainCameraTakePhotoListView.this, MainCameraTakePhotoPreview2.class);
				Bundle bundle = new Bundle();
				// Only the Seq is passed, as a String, not the decoded bitmap.
				bundle.putString("MAINIMAGE", photoSeq[position]);
				myIntent.putExtras(bundle);
				startActivityForResult(myIntent, 0);
				// This list finishes right after starting the preview, so no result from the
				// preview is delivered to this instance.
				MainCameraTakePhotoListView.this.finish();
			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntentdone = new Intent();
				Bundle bdone = new Bundle();
				bdone.putString("MAINVIEWNOTERESP_MSG", "Finished!!!");
				myIntentdone.putExtras(bdone);
				// Result code 1, with a MAINVIEWNOTERESP_MSG extra, tells the caller the list was
				// closed through its own button.
				setResult(1, myIntentdone);
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the system Back never closes this screen and only
		// btnBack leaves it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
