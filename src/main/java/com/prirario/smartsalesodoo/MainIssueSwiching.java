/*
 * Routes to an issue screen without showing any layout. It counts the current customer's
 * CustomerIssue rows with SolveStatus 0, opens MainIssueSolve if there are any and
 * MainIssueCustomerMenu if there are none, then finishes itself. It disables the keyguard while
 * attached and swallows Back, Menu and Home.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

public class MainIssueSwiching extends Activity {
	private KeyguardManager.KeyguardLock lock;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the soft keyboard hidden on this screen.
		this.getWindow().setSoftInputMode(  
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);  
		
		  String stringcondition = MainParameter.ParamSystemCustomerNo;
			String[] colscheck =
			{
			  "CustNo","IssueDate","IssueTime","IssueType","IssueSeq","IssueDesc","SolveStatus"
			};
			
			// SolveStatus 0 is the value the new-issue screens write, so newly saved issues count
			// as open here.
			String colsconditioncheck = "CustNo=?"+" AND SolveStatus=0";
			Cursor cursorcheck = SQLiteDB.Database().query("CustomerIssue",colscheck, colsconditioncheck, new String[] {String.valueOf(stringcondition)}, null, null, null);			
			
			// unsolved issues open the solve screen, otherwise the issue menu
			int cisvalid = cursorcheck.getCount();
			
			// Zero open issues, for example a customer with only solved rows, goes to the issue
			// menu; one or more goes to the solve screen.
			if (cisvalid <= 0)
			{	
				
			//startnew activity
				  Intent intentsalestalk = new Intent(this, MainIssueCustomerMenu.class);
		      		startActivityForResult(intentsalestalk, 0);
			
			}
			else
			{
				 Intent intentsalestalk = new Intent(this, MainIssueSolve.class);
			      startActivityForResult(intentsalestalk, 0);
			}
					
		    // Finishes right after launching, so this screen is removed from the stack and the
		    // launched screen replaces it.
		    finish();
			
	
	}









/**
 * Disables the keyguard while attached and keeps the lock in the field for onDetachedFromWindow.
 */
public void onAttachedToWindow()
  {
	  Log.d("BB", "onAttachedToWindow");
	  KeyguardManager km = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
	
	    lock = km.newKeyguardLock(KEYGUARD_SERVICE);
	 
	    lock.disableKeyguard();
		super.onAttachedToWindow();
		
  }

	@Override
	public void onDetachedFromWindow() {
		// Re-enables only a lock that was created and clears it, so a repeated detach does
		// nothing.
		if (lock != null) {
			lock.reenableKeyguard();
			lock = null;
		}
		super.onDetachedFromWindow();
	}


  /**
   * Back, Menu and Home are swallowed with a toast, and other keys use the default handling.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event) {
	
	if (keyCode == KeyEvent.KEYCODE_BACK) {;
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


}
