/*
 * Shows and edits the header of the transfer-money document held in the static
 * TransferMoney.Header, then sends the user to the detail screen or to ActivityTransferMoney.
 * onCreate binds widgets, attaches listeners, fills the bank spinner from cBank and then loads the
 * header. The header must load after the spinner because Show_TransferMoneyView walks cBank to
 * find the header's bank position. Selected_BankCode and the xYear/xMonth/xDay fields are shared
 * state: the spinner listener and the date picker write them, and Update_Header copies them with
 * the text fields back into the header. Saving happens only on Back or Next, and only for an
 * unsynced document with status N.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class ActivityTransferMoneyView extends Activity {
	
	private Boolean Result = false;
	private Boolean Loaded_OnCreate = false;
	private TextView tvDocNo;
	private TextView tvDocDate;
	private TextView tvNetTotal;
	private TextView tvTransferTotal;
	private EditText edittextTransferNo ;
	private TextView tvTransferDate;
	private ImageButton imageButtonDate;
	private Spinner spinnerBank;
	private EditText edittextNote ;
	
	private int xYear;    private int xMonth;    private int xDay;
	final private int DATE_DIALOG_ID = 0;
	/**
	 * Bank code of the current spinner row; Update_Header writes the value "-2" to the header as
	 * an empty code.
	 */
	private String Selected_BankCode = "";
	private	Button buttonBack;
	private	Button buttonNext;
	
	private Cursor cBank = null;
	private Cursor cHeader = null;
	
	private Boolean _mode_viewonly = false;
	
	/**
	 * Kept between onAttachedToWindow and onDetachedFromWindow so that the lock which disabled the
	 * keyguard is the one that re-enables it.
	 */
	private KeyguardManager.KeyguardLock gLock = null;
	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		// Full screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setTitleColor(Color.WHITE);
        setTitle(getString(R.string.TransferMoney));
        RBS.changeLang(RBS.Language, this);

        setContentView(R.layout.transfermoneyview);

		// Seeds the picker fields with today's date. The header's stored transfer date is shown
		// only as text and does not move these fields, so the picker opens on today until the user
		// picks a date.
		final Calendar c = Calendar.getInstance();
		xYear  = c.get(Calendar.YEAR);
		xMonth = c.get(Calendar.MONTH);
		xDay   = c.get(Calendar.DAY_OF_MONTH);
		
        bindWidgets();
        setWidgetsListener();
        
        // Writes today's date first; Show_TransferMoneyView then replaces it with the header's
        // TransferDate, so today's date stays only when loading the header throws before that
        // point.
        DisplayDate();
        Show_Bank();
        Show_TransferMoneyView();
        
        _mode_viewonly = TransferMoney.Exist_Detail(this, TransferMoney.Header.DocNo);
        if (TransferMoney.Header.SyncStatus == 0) {
        	if (TransferMoney.Header.DocStatus.toUpperCase().equals("N")) {
        		if (_mode_viewonly) {
        		}
        	} else {
        		if (_mode_viewonly) {
        		}
        	}
        }
        
    } //onCreate
    
    
    private void bindWidgets() {
    	tvDocNo = (TextView)findViewById(R.id.textViewDocNo);
    	tvDocDate = (TextView)findViewById(R.id.textViewDocDate);
    	tvNetTotal = (TextView)findViewById(R.id.textViewNetTotal);
    	tvTransferTotal = (TextView)findViewById(R.id.textViewTransferTotal);
    	edittextTransferNo = (EditText)findViewById(R.id.edittextTransferNo);
    	tvTransferDate = (TextView)findViewById(R.id.textViewTransferDate);
    	imageButtonDate = (ImageButton)findViewById(R.id.imageButtonDate);
    	spinnerBank = (Spinner)findViewById(R.id.spinnerBank);
    	buttonBack = (Button)findViewById(R.id.buttonBack);
    	buttonNext = (Button)findViewById(R.id.buttonNext);
    	edittextNote = (EditText)findViewById(R.id.edittextNote);
    }

    
    private void setWidgetsListener() {
    	
    	
		// Both navigation buttons disable themselves first so a second tap cannot save twice or
		// start two activities. They are never re-enabled because finish() closes this screen.
		buttonBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				disablebtn();

				// Saving is skipped for synced documents and for any status other than N (compared
				// case-insensitively), so those documents are only viewed. Check_Header then runs
				// on the same DocNo after the write.
				if (TransferMoney.Header.SyncStatus == 0 &&	TransferMoney.Header.DocStatus.toUpperCase().equals("N")) {
					 Update_Header();
					TransferMoneyLogic.Check_Header(ActivityTransferMoneyView.this, TransferMoney.Header.DocNo);
				} 
				Intent myIntent = new Intent(ActivityTransferMoneyView.this, ActivityTransferMoneyDetail.class);
				startActivity(myIntent);
				finish();
			}
		});
		
		buttonNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				disablebtn();

				if (TransferMoney.Header.SyncStatus == 0 &&	TransferMoney.Header.DocStatus.toUpperCase().equals("N")) {
					 Update_Header();
					TransferMoneyLogic.Check_Header(ActivityTransferMoneyView.this, TransferMoney.Header.DocNo);
				} 
				Intent myIntent = new Intent(ActivityTransferMoneyView.this, ActivityTransferMoney.class);
				startActivity(myIntent);
				finish();
			}
		});

		
		imageButtonDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});

		
		// The adapter is cursor-backed, so the selected item is the cursor moved to that row, and
		// its BankCode column gives the code. The listener also runs once the spinner lays out a
		// selection made in code, replacing the code taken from the header with that row's code.
		spinnerBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				Selected_BankCode = "";
				Cursor c = (Cursor)parent.getItemAtPosition(pos);
				Selected_BankCode = c.getString(c.getColumnIndex("BankCode"));
				
				Log.i("INFO","Selected_BankCode : " + Selected_BankCode);
			}

			@Override
			public void onNothingSelected(AdapterView parent) {
				
			}
		});

    }
    
    
    
    /**
     * Loads banks into a cursor the activity manages with its lifecycle and shows each row's
     * BankName. If loading throws, cBank stays null, so the later bank lookup in
     * Show_TransferMoneyView fails into that method's own error message.
     */
    private void Show_Bank() {
		try{					
			cBank = null;
			cBank = TransferMoney.Select_Bank(this);
			startManagingCursor(cBank);

			String[] from = new String[] {"BankName"}; 
			int[] to = new int[]{android.R.id.text1};    
	        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, cBank, from, to);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        spinnerBank.setAdapter(adapter);
	        spinnerBank.setSelection(0);
		} catch(Exception ex) {   
			Function.Msg(ActivityTransferMoneyView.this, "ERROR","Show_Bank : " + ex.toString());
			Log.e("ERROR","Show_Bank : " + ex.toString());
			ex.printStackTrace();
		}

    	
    }
    
    
    /**
     * Reloads the header, fills the text fields and selects the spinner row whose BankCode matches
     * the header. The buttons are disabled during the load and re-enabled in finally, even when
     * the load throws.
     */
    private void Show_TransferMoneyView(){
		disablebtn();

		try{					
			
			TransferMoney.Get_Header(this, TransferMoney.Header.DocNo);
						
			tvDocNo.setText(TransferMoney.Header.DocNo);
			tvDocDate.setText(TransferMoney.Header.DocDate);
			tvNetTotal.setText(TransferMoney.Header.NetTotal.toString());
			tvTransferTotal.setText(TransferMoney.Header.TransferTotal.toString());
			edittextTransferNo.setText(TransferMoney.Header.TransferNo);
			tvTransferDate.setText(TransferMoney.Header.TransferDate);
			edittextNote.setText(TransferMoney.Header.Note);
			
			Selected_BankCode = TransferMoney.Header.BankCode;
			cBank.moveToFirst();
			// The code is read before the cursor advances, so index i still names the row being
			// compared; for example, a match on the third row selects position 2. If no row
			// matches, the spinner keeps position 0 from Show_Bank.
			for (int i=0; i<cBank.getCount(); i++) {
				
				String tempCode = cBank.getString(cBank.getColumnIndex("BankCode")); 
				cBank.move(1);		
				
				if (TransferMoney.Header.BankCode.equals(tempCode)) {
					spinnerBank.setSelection(i);
					break;
				}
			}
			
		} catch(Exception ex) {   
			Function.Msg(ActivityTransferMoneyView.this, "ERROR", "Show_TransferMoneyView : " + ex.toString());
			Log.e("ERROR","Show_TransferMoneyView : " + ex.toString());
			ex.printStackTrace();
		} finally{
			enablebtn();
		}
		
	}
    
	/**
	 * Copies the editable fields into the shared header, marks it unsynced with SyncStatus 0 and
	 * persists it by DocNo. The outcome goes to Result; an exception is shown in a dialog and does
	 * not stop the navigation that follows.
	 */
	private void Update_Header() {
		
		try{
			Log.i ("BB", "Update_Header");
			TransferMoney.Header.TransferNo = edittextTransferNo.getText().toString();
			TransferMoney.Header.TransferDate = tvTransferDate.getText().toString();
			if (Selected_BankCode.equals("-2")) {
				TransferMoney.Header.BankCode = "";
			} else {
				TransferMoney.Header.BankCode = Selected_BankCode;
			}
			TransferMoney.Header.Note = edittextNote.getText().toString();
			TransferMoney.Header.SyncStatus = 0;			
			
			Result = TransferMoney.Update_Header(this, TransferMoney.Header.DocNo);
			
		} catch(Exception ex) {
			Function.Msg(ActivityTransferMoneyView.this, "ERROR","ActivityTransferMoneyView.Update_Header : " + ex.toString());
			Log.e("ERROR","ActivityTransferMoneyView.Update_Header : " + ex.toString());
			ex.printStackTrace();
		}
	}
	
	private void disablebtn(){
		buttonBack.setEnabled(false);
		buttonNext.setEnabled(false);
	}
	
	private void enablebtn(){
		buttonBack.setEnabled(true);
		buttonNext.setEnabled(true);
	}
	
    
    /**
     * Calendar months start at 0, so one is added, and no zero padding is applied: year Y, month 2
     * and day 5 show as "Y/3/5".
     */
    private void DisplayDate(){
		tvTransferDate
		.setText(new StringBuilder().append(xYear).append("/")
			.append(xMonth + 1).append("/").append(xDay).append(""));
	}
	
	
	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
			int selectedMonth, int selectedDay) {
			xYear = selectedYear;
			xMonth = selectedMonth;
			xDay = selectedDay;
	 
			DisplayDate();
		}
	};
	

	/**
	 * The activity creates this managed dialog on the first showDialog call and reuses it
	 * afterwards, so its starting date comes from the fields as they were at that first call.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case DATE_DIALOG_ID:
			return new DatePickerDialog(this, pickerListener, xYear, xMonth, xDay);
		}
		return null;
	}
	
    /**
     * Disables the keyguard while this window is attached so the screen can be used without
     * unlocking; onDetachedFromWindow restores it.
     */
    @Override
    public void onAttachedToWindow() {
        Log.d("BB", "onAttachedToWindow");
		
		KeyguardManager gKl= (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
		gLock = gKl.newKeyguardLock("keyguard");
		gLock.disableKeyguard();
		
	        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
		if (gLock != null) {
			gLock.reenableKeyguard();
			gLock = null;
		}
		super.onDetachedFromWindow();
    }

    /**
     * Back and Menu are consumed with a short toast, so the user leaves this screen through the
     * Back and Next buttons; other keys get the default handling.
     */
    @Override
   	public boolean onKeyDown(int keyCode, KeyEvent event) {
   		
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
            return true;        
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
            return true;           
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
            return true;           
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onDestroy() {

    	Runtime.getRuntime().gc();
   		System.gc();
    	
        super.onDestroy();
    }
    
}
