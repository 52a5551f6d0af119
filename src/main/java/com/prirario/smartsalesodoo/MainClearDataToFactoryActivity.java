/*
 * Removes every row of the named table from the given database; null where-clause and arguments
 * delete all rows.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

public class MainClearDataToFactoryActivity extends Activity {
	public void deleteAllData(SQLiteDatabase readableDatabase, String myTbName){
		readableDatabase.delete(myTbName, null, null);
	}
}
