package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Router with no layout for the call card of the customer in MainParameter.ParamSystemCustomerNo.
 * Today's open call card opens for editing in MainIssueCallcardList; without one, a new call card
 * is made and its SKU form opens. It closes itself at once with result code 0, so the caller
 * (MainIssueCallcard) rebuilds its list when it comes back to the front.
 */
public class MainCallcardSwiching extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		String stringcondition = MainParameter.ParamSystemCustomerNo;
		Sales.GetSales(this);
		Customer.CustNo = stringcondition;

		String[] colscheck = { "CountNo" };
		// Only status N counts as open. Slashes in RBS.CurrentDate become dashes to match the
		// stored CountDate form, e.g. 2020/01/31 becomes 2020-01-31. With several open cards the
		// highest CountNo is taken.
		String colsconditioncheck = "CustNo=? AND CountDate=? AND CountStatus='N'";
		Cursor cursorcheck = SQLiteDB.Database().query("CustStockHeader", colscheck, colsconditioncheck,
				new String[] { String.valueOf(stringcondition), RBS.CurrentDate.replace("/", "-") },
				null, null, "CountNo DESC");
		String opencountno = "";
		if (cursorcheck.moveToFirst()) {
			opencountno = cursorcheck.getString(0);
		}
		cursorcheck.close();

		if (opencountno.equals("")) {
			// no open call card today: a new one, then its SKU form
			if (OrderLogic.New_CallCard(this)) {
				// The new card's number is read from Callcard.HEADER. If New_CallCard returns
				// false, nothing opens and the caller just gets result 0.
				MainParameter.ParamCallCardCountNo = Callcard.HEADER.CountNo;
				Intent intentnew = new Intent(this, MainIssueCallcardSKUForm.class);
				startActivityForResult(intentnew, 0);
			}
		} else {
			MainParameter.ParamCallCardCountNo = opencountno;
			Intent intentedit = new Intent(this, MainIssueCallcardList.class);
			startActivityForResult(intentedit, 0);
		}

		// This finishes right after starting the next screen. That screen's result has nowhere to
		// go, and the caller sees 0 at once.
		setResult(0);
		finish();
	}
}
