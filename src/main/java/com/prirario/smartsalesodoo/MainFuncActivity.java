/*
 * Static helpers that keep sync bookkeeping in a local SQLite database and move table data between
 * databases. Timestamp methods write the current time as "yyyy-MM-dd kk:mm:ss" text into
 * TimeStampLastSync, into TimeStampSync (one row per trimmed, lowercased table key) and into
 * StatusSyncUp, and readers get it back with MAX or by keeping the last row; because the text is
 * fixed-width and starts with the year, string MAX and >= follow time order. stampSyncUpStart and
 * stampSyncUpFinish bracket an upload, and genjsonstringspc uses getlastsyncup as the lower bound
 * when it picks rows to send as JSON. Table definitions come from MainLDWSActivity: entry [0][0]
 * names a table and entry 4 lists its fields, and both the copy and the JSON export rely on that
 * layout. The remaining helpers count days between dates and format a date for list display.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so callers use them through the class name and share the two static
 * fields.
 */
public class MainFuncActivity extends Activity {
	//variable for data positon on default main around this program
	static 	  MainParameterLanguage.enumlanguageswitch lsswitchfunc;
	   	/**
	   	 * Never assigned here; changedateforlistview uses it only to reach the enum's month
	   	 * constants, which Java resolves statically, so its value is never read.
	   	 */
	   	static		MainParameterLanguage.enumDatatxt lspositionfunc;
	   
	
	/**
	 * Returns the string extra stored under MsgKey. The intent must carry extras, because
	 * getExtras yields null when there are none and d is dereferenced without a check. A missing
	 * key gives null.
	 */
	static public final String getMyMsg(Intent intent, String MsgKey){ 
	    //data from intent
	    Bundle d = intent.getExtras(); 
	    { 
	        return d.getString(MsgKey); 
	    } 
	}
	
	/**
	 * Appends a new row on each call rather than replacing one, so TimeStampLastSync grows and
	 * getlastsyncresponse picks the newest row by MAX.
	 */
	static public void addLastSync(SQLiteDatabase db)
	{
		ContentValues dbstampsyncvalues = new ContentValues();
		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
		// Builds a Date from the calendar's current year through second and formats it into the
		// fixed-width layout that the readers compare as text.
		CharSequence mydatetime = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date(cal.getTime().getYear(), cal.getTime().getMonth(), cal.getTime().getDate(),cal.getTime().getHours(), cal.getTime().getMinutes(), cal.getTime().getSeconds()));
    	//save log sync down date time
		dbstampsyncvalues .put("last_modified",mydatetime.toString());
		//save
    	db.insert("TimeStampLastSync", null, dbstampsyncvalues);	
	}
	
	/**
	 * Stores the server's time text unchanged. It must already use the same layout, or MAX in
	 * getlastsyncresponse will not order it by time.
	 */
	static public void addLastSyncServer(SQLiteDatabase db,String SvTime)
	{
		ContentValues dbstampsyncvalues = new ContentValues();
	
		dbstampsyncvalues .put("last_modified",SvTime.toString());
		//save
    	db.insert("TimeStampLastSync", null, dbstampsyncvalues);	
	}
	
	/**
	 * With a null where clause every row of TimeStampLastSync gets the current time. On an empty
	 * table nothing is written, so a row must already exist (addLastSync creates one).
	 */
	static public void updateLastSync(SQLiteDatabase db)
	{
		ContentValues dbstampsyncvalues = new ContentValues();
		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
		CharSequence mydatetime = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date(cal.getTime().getYear(), cal.getTime().getMonth(), cal.getTime().getDate(),cal.getTime().getHours(), cal.getTime().getMinutes(), cal.getTime().getSeconds()));
    	//save log sync down date time
		dbstampsyncvalues .put("last_modified",mydatetime.toString());
		//save
    	db.update("TimeStampLastSync", dbstampsyncvalues, null,null);	
	}
	
	/**
	 * The key is trimmed and lowercased, so " OrderHeader" and "orderheader" address the same row.
	 * Only an existing row is updated; if none matches, nothing is stored, whereas
	 * updateLastSyncBytbCheckRedundane also creates the row.
	 */
	static public void updateLastSyncBytb(SQLiteDatabase db,String fparam)
	{
		String fparam1=fparam.trim().toLowerCase().toString();
        ContentValues dbstampsyncvalues = new ContentValues();
		dbstampsyncvalues= new ContentValues();
		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
		cal.getTime().getTime();
		String s=(cal.getTime().getMonth()+1)+"/"+cal.getTime().getDate()+
				"/"+(cal.getTime().getYear()+1900)+" "+
				cal.getTime().getHours()+":"+cal.getTime().getMinutes()+":"+cal.getTime().getSeconds();
    	//save log sync down date time
		dbstampsyncvalues .put("last_modified",DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date(cal.getTime().getYear(), cal.getTime().getMonth(), cal.getTime().getDate(),cal.getTime().getHours(), cal.getTime().getMinutes(), cal.getTime().getSeconds())).toString());
		//save
		
		String whereClause = "TimeStampSyncname=?"; // where clause
        String nameTimeStampSyncname=""+fparam1;
		String[] whereArgs = new String[] {nameTimeStampSyncname}; // where arguments
        
		db.update("TimeStampSync", dbstampsyncvalues, whereClause, whereArgs);
	}
	
	/**
	 * Insert-or-update for one table's stamp: it queries the lowercased key, inserts a row with
	 * name and current time when none exists, and otherwise updates last_modified on the matching
	 * rows.
	 */
	static public void updateLastSyncBytbCheckRedundane(SQLiteDatabase db,String fparam)
	{
		String fparam1=fparam.trim().toLowerCase().toString();
        ContentValues dbstampsyncvalues = new ContentValues();
		dbstampsyncvalues= new ContentValues();
		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
		cal.getTime().getTime();
		String s=(cal.getTime().getMonth()+1)+"/"+cal.getTime().getDate()+
				"/"+(cal.getTime().getYear()+1900)+" "+
				cal.getTime().getHours()+":"+cal.getTime().getMinutes()+":"+cal.getTime().getSeconds();
    	//save log sync down date time
		dbstampsyncvalues .put("last_modified",DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date(cal.getTime().getYear(), cal.getTime().getMonth(), cal.getTime().getDate(),cal.getTime().getHours(), cal.getTime().getMinutes(), cal.getTime().getSeconds())).toString());
		//save
		
		String whereClause = "TimeStampSyncname=?"; // where clause
        String nameTimeStampSyncname=""+fparam1;
		String[] whereArgs = new String[] {nameTimeStampSyncname}; // where arguments
        
		String[] colstimestampsync = new String[] {"TimeStampSyncname","last_modified"};
		String colscondition="TimeStampSyncname=?";
		Cursor cur_timestampsync= db.query("TimeStampSync",colstimestampsync, 
		colscondition ,whereArgs, 
		null, null, null);
		
		 int counttimestampsyn = cur_timestampsync.getCount();	
		 if (counttimestampsyn==0)
		 //check insert or update table control sync
		 {
			 // The name column is added only on the insert path; the update path keeps the stored
			 // name and changes only last_modified.
			 dbstampsyncvalues.put("TimeStampSyncname",fparam1.toString());
			 db.insert("TimeStampSync", null, dbstampsyncvalues);
		 }
		 else
		 {
			 db.update("TimeStampSync", dbstampsyncvalues, whereClause, whereArgs);
		 }
		 cur_timestampsync.close();	
		
	}
	
	/**
	 * Same insert-or-update as updateLastSyncBytbCheckRedundane, but the stored time is the server
	 * text SvTime instead of the device clock.
	 */
	static public void updateLastSyncBytbCheckRedundaneServerTime(SQLiteDatabase db,String fparam,String SvTime)
	{
		String fparam1=fparam.trim().toLowerCase().toString();
        ContentValues dbstampsyncvalues = new ContentValues();
		dbstampsyncvalues .put("last_modified",SvTime.toString());
		//save
		
		String whereClause = "TimeStampSyncname=?"; // where clause
        String nameTimeStampSyncname=""+fparam1;
		String[] whereArgs = new String[] {nameTimeStampSyncname}; // where arguments
        
		String[] colstimestampsync = new String[] {"TimeStampSyncname","last_modified"};
		String colscondition="TimeStampSyncname=?";
		Cursor cur_timestampsync= db.query("TimeStampSync",colstimestampsync, 
		colscondition ,whereArgs, 
		null, null, null);
		
		 int counttimestampsyn = cur_timestampsync.getCount();	
		 if (counttimestampsyn==0)
		 //check insert or update table control sync
		 {
			 dbstampsyncvalues.put("TimeStampSyncname",fparam1.toString());
			 db.insert("TimeStampSync", null, dbstampsyncvalues);
		 }
		 else
		 {
			 db.update("TimeStampSync", dbstampsyncvalues, whereClause, whereArgs);
		 }
		 cur_timestampsync.close();	
		
	}
	
	/**
	 * Keeps the status value in StatusSync. When the table is empty, the insert always writes 1,
	 * because the next put replaces numstat; later calls set every row to numstat.
	 */
	static public void updateSyncStatusTemptoMain(SQLiteDatabase db,int numstat)
	{
		
        ContentValues dbstampsyncvalues = new ContentValues();
		dbstampsyncvalues .put("Syncstatusnum",numstat);
		//save
		
		String[] colstimestampsync = new String[] {"Syncstatusnum"};
		String colscondition=null;
		Cursor cur_timestampsync= db.query("StatusSync",colstimestampsync, 
		colscondition ,null, 
		null, null, null);
		
		 int counttimestampsyn = cur_timestampsync.getCount();	
		 if (counttimestampsyn==0)
		 //check insert or update table control sync
		 {
			 dbstampsyncvalues.put("Syncstatusnum",1);
			 db.insert("StatusSync", null, dbstampsyncvalues);
		 }
		 else
		 {
			 db.update("StatusSync", dbstampsyncvalues, null, null);
		 }
		
	}
	
	/**
	 * Maps a table name to its definition array by uppercasing and trimming it and then looking it
	 * up as an enum constant, so "abc " finds ABC. A name with no matching constant makes valueOf
	 * throw IllegalArgumentException.
	 */
	static public final String[][] getprimarykeyshow(String fparam)
	{
		String mamm=fparam;
		mamm=mamm.toUpperCase().trim();
		return MainLDWSActivity.tbforsyncselect(MainLDWSActivity.enumData.valueOf(""+mamm));
	
	}
	
	/**
	 * A MAX query always returns one row; on an empty table its value is SQL NULL, so this returns
	 * null rather than "", unlike getlastsyncup.
	 */
	static public String getlastsyncresponse(SQLiteDatabase db)
	{
		    String mylastmodified="";
	        String[] colstimestampsync = new String[] {"MAX(last_modified)"};
			String colscondition=null;
			Cursor cur_timestampsync= db.query("TimeStampLastSync",colstimestampsync, 
			colscondition ,null, 
			null, null, null);
			cur_timestampsync.moveToFirst();
			while (cur_timestampsync.isAfterLast() == false) {
				String last_modified=null;
			    
				last_modified = cur_timestampsync.getString(0);
				mylastmodified=last_modified;
					cur_timestampsync.moveToNext();
			    }
			cur_timestampsync.close();	
			
			 return mylastmodified;
	}
	
	/**
	 * Reads column 1 (last_modified) for the lowercased key. The loop keeps the last matching row,
	 * and a key with no row leaves "".
	 */
	static public String getlastsyncresponsebytb(SQLiteDatabase db,String fparam)
	{
		   String fparam1=fparam.trim().toLowerCase().toString();
		   String mylastmodified="";
	        String[] colstimestampsync = new String[] {"TimeStampSyncname","last_modified"};
			String colscondition="TimeStampSyncname=?";
			Cursor cur_timestampsync= db.query("TimeStampSync",colstimestampsync, 
			colscondition ,new String[] {fparam1}, 
			null, null, null);
			cur_timestampsync.moveToFirst();
			while (cur_timestampsync.isAfterLast() == false) {
				String last_modified=null;
			    
				last_modified = cur_timestampsync.getString(1);
				mylastmodified=last_modified;
					cur_timestampsync.moveToNext();
			    }
			cur_timestampsync.close();	
			
			 return mylastmodified;
	}
	
	/**
	 * Returns a presence flag, not a count: 1 when the lowercased key has at least one row in
	 * TimeStampSync, else 0.
	 */
	static public int countsynclastmodifiedbytb(SQLiteDatabase db,String fparam)
	{
		 String fparam1=fparam.trim().toLowerCase().toString();
		 int cresponse=0;
	     String[] colstimestampsync = new String[] {"TimeStampSyncname","last_modified"};
		 String colscondition="TimeStampSyncname=?";
		 Cursor cur_timestampsync= db.query("TimeStampSync",colstimestampsync, 
			colscondition ,new String[] {fparam1}, 
			null, null, null);
		 int counttimestampsyn = cur_timestampsync.getCount();	
		 		if (counttimestampsyn<=0) 
		 		{
		 			cresponse=0;
		 		}	   	 	
		 		else
		 		{
		 			cresponse=1;
		 		}
		 		cur_timestampsync.close();	
		 		return cresponse;
	}
	
	/**
	 * Presence flag for TimeStampLastSync: 1 if any row exists, 0 for an empty table.
	 */
	static public int countsynclastmodified(SQLiteDatabase db)
	{
		 int cresponse=0;
	     String[] colstimestampsync = new String[] {"last_modified"};
		 String colscondition=null;
		 Cursor cur_timestampsync= db.query("TimeStampLastSync",colstimestampsync, 
			colscondition ,null, 
			null, null, null);
		 int counttimestampsyn = cur_timestampsync.getCount();	
		 		if (counttimestampsyn<=0) 
		 		{
		 			cresponse=0;
		 		}	   	 	
		 		else
		 		{
		 			cresponse=1;
		 		}
		 		cur_timestampsync.close();	
		 		return cresponse;
	}
	/**
	 * Reports whether tbname already holds a row matching every pair, returning 1 or 0. Each
	 * tbfnamevalue entry is {column, value}; for example {{"a","1"},{"b","2"},{"c","3"}} builds
	 * the selection "((a=? AND b=?) AND c=?)" with args {"1","2","3"}.
	 */
	static public final int CountRedundanceDataByCon(SQLiteDatabase db,String tbname,String[][] tbfnamevalue) 
	{
		String fieldname="";
		String fieldvalue="";
		String fieldnamevalue="";
		String[] fieldargs=new String[tbfnamevalue.length];
		for (int i=0;i<=tbfnamevalue.length-1;i++)
		{
			// The == test holds only on the first pass, while fieldname is still the literal it
			// started as; after concatenation it is a new object, so later passes append.
			if (fieldname=="")
			{
				fieldname="\""+tbfnamevalue[i][0]+"\"";
			}
			else
			{
				fieldname=fieldname+",\""+tbfnamevalue[i][0]+"\"";
				
			}
			
			if (fieldvalue=="")
			{
				fieldvalue=tbfnamevalue[i][1];
			}
			else
			{
				fieldvalue=fieldvalue+tbfnamevalue[i][1];
				
			}
			
			if (fieldnamevalue=="")
			{
				fieldnamevalue=""+tbfnamevalue[i][0]+"=?";
			}
			else
			{
				// Each new condition wraps the earlier ones in parentheses, and the order of the ?
				// marks matches fieldargs index i.
				fieldnamevalue="("+fieldnamevalue+" AND "+tbfnamevalue[i][0]+"=?)";
			}
			fieldargs[i]=""+tbfnamevalue[i][1];
		
		}
		
	     // The quoted, comma-joined names go in as a single projection entry; once placed in the
	     // SELECT text they act as several columns.
	     String[] colstimestampsync = new String[] {fieldname};
		 String colscondition=""+fieldnamevalue;
		 Cursor cur_timestampsync= db.query(tbname,colstimestampsync, 
			colscondition ,fieldargs, 
			null, null, null);
		 // Only whether the cursor has rows matters; the selected values are never read.
		 int counttimestampsyn = cur_timestampsync.getCount();	
		 		int responsenumber=0;
		 		if (counttimestampsyn<=0) 
		 		{
		 			responsenumber=0;
		 		}	   	 	
		 		else
		 		{
		 			responsenumber=1;
		 		}
		 		cur_timestampsync.close();	
		 		
		 		return responsenumber;
	}
	
	/**
	 * Same steps and result as CountRedundanceDataByCon: 1 when some row matches all pairs, 0
	 * otherwise.
	 */
	static public final int CountRedundanceData(SQLiteDatabase db,String tbname,String[][] tbfnamevalue) 
	{
		String fieldname="";
		String fieldvalue="";
		String fieldnamevalue="";
		String[] fieldargs=new String[tbfnamevalue.length];
		for (int i=0;i<=tbfnamevalue.length-1;i++)
		{
			if (fieldname=="")
			{
				fieldname="\""+tbfnamevalue[i][0]+"\"";
			}
			else
			{
				fieldname=fieldname+",\""+tbfnamevalue[i][0]+"\"";
				
			}
			
			if (fieldvalue=="")
			{
				fieldvalue=tbfnamevalue[i][1];
			}
			else
			{
				fieldvalue=fieldvalue+tbfnamevalue[i][1];
				
			}
			
			if (fieldnamevalue=="")
			{
				fieldnamevalue=""+tbfnamevalue[i][0]+"=?";
			}
			else
			{
				fieldnamevalue="("+fieldnamevalue+" AND "+tbfnamevalue[i][0]+"=?)";
			}
			fieldargs[i]=""+tbfnamevalue[i][1];
		
		}
		
	     String[] colstimestampsync = new String[] {fieldname};
		 String colscondition=""+fieldnamevalue;
		 Cursor cur_timestampsync= db.query(tbname,colstimestampsync, 
			colscondition ,fieldargs, 
			null, null, null);
		 int counttimestampsyn = cur_timestampsync.getCount();	
		 		int responsenumber=0;
		 		if (counttimestampsyn<=0) 
		 		{
		 			responsenumber=0;
		 		}	   	 	
		 		else
		 		{
		 			responsenumber=1;
		 		}
		 		cur_timestampsync.close();	
		 		
		 		return responsenumber;
	}
	
    
	/**
	 * For every table in the download definition, copies the rows from dbtemp into db, using index
	 * 4 as the field list. cols holds one entry per field, so each row contributes one value under
	 * each field name. The result is true whenever the loop runs to the end.
	 */
	static	public	boolean copyDBFromTempDatatomain(SQLiteDatabase db,SQLiteDatabase dbtemp)
	{
		Boolean responsemovestatus=(Boolean) false;
		//copy temp data to main data
        String[][][] mygobaldatafordownload =  MainLDWSActivity.fixsyncbyparamName();
        int i=0;
        for (i =0;i<=mygobaldatafordownload.length-1;i++){            
        	String tablename="";
        	 tablename=""+mygobaldatafordownload[i][0][0];
        	 String tablefieldnameinn=null;
        	 for (int m=0;m<=mygobaldatafordownload[i][4].length-1;m++)
         	{
         		if (tablefieldnameinn!="" && tablefieldnameinn!=null )
         		{
         			tablefieldnameinn=tablefieldnameinn+",\""+mygobaldatafordownload[i][4][m]+"\"";	
         		}
         		else
         		{
         			tablefieldnameinn="\""+mygobaldatafordownload[i][4][m]+"\"";	
         		}
         	}
         	 String[] cols = mygobaldatafordownload[i][4];
    		 Cursor cur_file= dbtemp.query(tablename,cols,
    				null ,null, 
    				null, null, null);
    		 cur_file.moveToFirst();
    		 while (cur_file.isAfterLast() == false) //repeat for each row
    				 { 
    			        ContentValues dbvalues = new ContentValues();
    			        for (int j =0;j<=cols.length-1;j++){ 
    			        	// Every column is read with getString, so values reach db in the text
    			        	// form the cursor returns.
    			        	String colsname = cur_file.getString(j);
    			        	dbvalues.put(cols[j],colsname);
    			      }
    			        // Rows are appended, and nothing here clears db's table first;
    			        // deleteAllData is the helper that empties a table.
    			        db.insert(tablename, null, dbvalues);
    			        cur_file.moveToNext();
    			    }
    		 
    		 cur_file.close();	
        }
        if (i==mygobaldatafordownload.length)
        {
        	responsemovestatus=true;
        }
        else
        {
        	responsemovestatus=false;
        }
		return responsemovestatus;
	}
	
	/**
	 * A null where clause deletes every row of the named table while keeping the table itself.
	 */
	static public void deleteAllData(SQLiteDatabase db,String myTbName)
	{
		db.delete(myTbName, null,null);
	}
	
	/**
	 * Parses and re-formats the last sync-up time with the same pattern. A stamp that fails to
	 * parse, such as an empty one, is returned as it is.
	 */
	static public String gennewdate(SQLiteDatabase db)
	{
		String []mychecklast=new String[1];
		mychecklast[0]=getlastsyncup(db);
		String dateStr=mychecklast[0];
		 SimpleDateFormat curFormater = new SimpleDateFormat ("yyyy-MM-dd kk:mm:ss");
		    Date dateObj = null;
			try {
				dateObj = curFormater.parse(dateStr);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		    SimpleDateFormat postFormater = new SimpleDateFormat ("yyyy-MM-dd kk:mm:ss");
		    String newDateStr = (dateObj == null) ? dateStr : postFormater.format(dateObj);
			return newDateStr;
	}
	
	/**
	 * Builds the upload payload: a JSON array with one object per table in Mytable that has
	 * matching rows, each shaped {"tdata":[row,...],"tname":name}. Each row maps every field of
	 * definition entry 4 to a string. Tables whose query returns no rows are left out.
	 */
	static public String genjsonstringspc(SQLiteDatabase db, String[] Mytable)
	{
		
		
			JSONObject jsontable = new JSONObject();
			JSONArray mydbstring = new JSONArray();
			for (int n = 0; n <= Mytable.length - 1; n++) {
				String tablefieldnameinn[] = null;
				
				// Entry 4 lists both the columns to select and the JSON keys to emit, in the same
				// order, so cursor column j pairs with tablefieldnameinn[j].
				tablefieldnameinn=getprimarykeyshow(""+Mytable[n])[4];
				//get last sync for check which data was sync up last time
				String mychecklast=getlastsyncup(db);
				String dateStr=mychecklast;
				String newDateStr = "";
				// This block runs whenever the last sync-up stamp is non-empty. It re-formats the
				// stamp from the input pattern into the modified pattern for the query filter. An
				// unparseable stamp is used as it is.
				if ((mychecklast!="" ) || (mychecklast==null))
				{
				    String s=MainConFActivity.dformatinput();
					SimpleDateFormat curFormater = new SimpleDateFormat (s);
				    Date dateObj = null;
					try {
						dateObj = curFormater.parse(dateStr);
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
					
					String s1=MainConFActivity.dformatmodified();
				    SimpleDateFormat postFormater = new SimpleDateFormat (s1);
				    newDateStr = (dateObj == null) ? dateStr : postFormater.format(dateObj);
				}
				
				String myoutputlast="";
				// In this branch the selection stays empty, so the listed tables are sent whole
				// rather than filtered by time.
				if (Mytable[n].toString() =="EmpOfBranch" || Mytable[n].toString() =="empofbranch")
				{
			     myoutputlast="";
				}
				else
				{
					if (Mytable[n].toString() =="DailySalesReport" || Mytable[n].toString() =="dailysalesreport")
					{
						myoutputlast="";
					}
					else
					{
						if (!(mychecklast == null || mychecklast == ""))
						{
				          // With a stamp S the selection reads last_modified>='S', a text
				          // comparison that follows time order only when both sides use the same
				          // fixed-width layout.
				          myoutputlast = "last_modified"+">=" +"'"+newDateStr+"'";				        
						}
					}
			    }
				Cursor cursor = db.query(Mytable[n].toString(),
						tablefieldnameinn,
						 myoutputlast, null, null, null, null);
				
				int numrowcount = cursor.getCount();
				Log.e("ER0-0", ""+numrowcount);
				Log.e("ER0-1", ""+myoutputlast);
				if (numrowcount >0){
						cursor.moveToFirst();
						JSONObject jsontbname = new JSONObject();
						JSONArray  mystring = new JSONArray();
						while (cursor.isAfterLast() == false) //repeat for each row
						{  
						JSONObject jsonfbname = new JSONObject();
						  for (int j =0;j<=tablefieldnameinn.length-1;j++){ //repeat field
							    String result = tablefieldnameinn[j].toString();
							    try {
							    	Log.e("ERROR0-0A", ""+result+"");
							    	// PhotoImage columns are read as blobs and sent as Base64
							    	// text; a null or zero-length blob becomes "".
							    	if (result.equalsIgnoreCase("PhotoImage") ){
							    		
							    		//encode image to base64 string
							    		 if (cursor.getBlob(j) == null || cursor.getBlob(j).length == 0) {
							    			 
							    				jsonfbname.put(tablefieldnameinn[j],"");
							    		 }
							    		 else
							    		 {
							    		   		try {
							    		   			byte[] b = cursor.getBlob(j);
							    		   	        // Flag 0 is Base64.DEFAULT, which inserts line
							    		   	        // breaks into long output; the following UTF-8 to
							    		   	        // ISO8859-1 step leaves this ASCII text unchanged.
							    		   	        String encodedImage = Base64.encodeToString(b, 0);
							    		   			
														jsonfbname.put(tablefieldnameinn[j],new String(encodedImage.getBytes("UTF-8"), "ISO8859-1"));
													} catch (UnsupportedEncodingException e) {
														e.printStackTrace();
					
													}
							    		   		
							    		   		
							    		 	}
							    	    
							    	}
							    	else
							    	{
								    	if (!(cursor.getString(j)==null || cursor.getString(j)=="") )
										{						    	    
											//convert thai font to string json thai font data
									    		try {
											    		// Each UTF-8 byte becomes one ISO8859-1 character,
											    		// so a Thai character of three UTF-8 bytes is sent
											    		// as three Latin-1 characters. Taking those
											    		// characters as ISO8859-1 bytes and decoding them as
											    		// UTF-8 restores the text.
											    		byte[] b = cursor.getString(j).getBytes("UTF-8");
										    		    jsonfbname.put(tablefieldnameinn[j], new String(b, "ISO8859-1"));
						
												} catch (UnsupportedEncodingException e) {
													e.printStackTrace();
												}
									    		
									    		
											
										}
								    	else
										{
									    	// Null text is sent as "", so every row object carries
									    	// every key.
									    	jsonfbname.put(tablefieldnameinn[j],""); 											
										}
							    	}
								    	
							  } catch (JSONException e) {
								    Log.e("ERROR1-E1", ""+Mytable[n].toString());
								 e.printStackTrace();
								  }
							    Log.e("ERROR1-P1", ""+Mytable[n].toString());
						  } 		    
						try {
							// JSONArray.put returns the same array, so putting "tdata" again on
							// each row keeps one growing array; after the loop it holds every row
							// in cursor order.
							jsontbname.put("tdata", mystring.put(jsonfbname));
							jsontbname.put("tname",Mytable[n].toString());
							
						} catch (JSONException e) {
							 Log.e("ERROR1-E2", ""+Mytable[n].toString());
							e.printStackTrace();

						}		
						Log.e("ERROR1-E3", ""+Mytable[n].toString());
						cursor.moveToNext();						
						}
					cursor.close();
					Log.e("ERROR1-E4", ""+Mytable[n].toString());
					// The table object is added once, after all of its rows.
					mydbstring = mydbstring.put(jsontbname);
				}
			}//loop
			
		return mydbstring.toString();
	}
	
	/**
	 * No where clause is given, so every OrderHeader row gets SyncStatus set to numstat.
	 */
	static public void stampuploadstatusorderheader(SQLiteDatabase db,int numstat)
	{
		
        ContentValues dbstampsyncvalues = new ContentValues();
		dbstampsyncvalues .put("SyncStatus",numstat);
		//save
		
		db.update("OrderHeader", dbstampsyncvalues, null,
			      null);
		
	}
	
	/**
	 * Sets Export to numstat on every PaymentHeader row; the row count is checked first only to
	 * skip the update when the table is empty.
	 */
	static public void stampuploadstatuspaymentheader(SQLiteDatabase db,int numstat)
	{
		
        ContentValues dbstampsyncvalues = new ContentValues();
		dbstampsyncvalues .put("Export",numstat);
		//save

       	String []cols = {"PaymentNo","Export"};
        String colscondition = null ;
	     Cursor cur = db.query("PaymentHeader", cols,
	    		 colscondition,null, null, null, null);
			
		
	    int numrow = cur.getCount();	
	    if (numrow!=0)
		{
	        db.update("PaymentHeader", dbstampsyncvalues, null,null);
		}		
		
	}
	
	/**
	 * StatusSyncUp brackets an upload. The first call inserts a row with start and finish both set
	 * to now and status 0. Later calls set start to now and status 0 but leave finish alone, so
	 * getlastsyncup still returns the end of the last completed upload.
	 */
	static public void stampSyncUpStart(SQLiteDatabase db)
	{
		
            ContentValues dbstampsyncvalues = new ContentValues();
	        Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
			cal.getTime().getTime();
			String s=(cal.getTime().getMonth()+1)+"/"+cal.getTime().getDate()+
			"/"+(cal.getTime().getYear()+1900)+" "+
			cal.getTime().getHours()+":"+cal.getTime().getMinutes()+":"+cal.getTime().getSeconds();
			CharSequence mydatetime = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date(cal.getTime().getYear(), cal.getTime().getMonth(), cal.getTime().getDate(),cal.getTime().getHours(), cal.getTime().getMinutes(), cal.getTime().getSeconds()));
			
			int mynum=0;
			String []cols = {"start_modified","finish_modified","Syncstatusnum"};
	        String colscondition = null ;
		     Cursor cur = db.query("StatusSyncUp", cols,
		    		 colscondition,null, null, null, null);
		    int numrow = cur.getCount();	
			if (numrow<=0)
	      	{
				Log.e("EA", ""+numrow+" "+"\n");
				dbstampsyncvalues .put("start_modified",mydatetime.toString());
				dbstampsyncvalues .put("finish_modified",mydatetime.toString());
				dbstampsyncvalues .put("Syncstatusnum",mynum);
	        	db.insert("StatusSyncUp", null, dbstampsyncvalues);	
	     	}		
			else
			{
				Log.e("EB", ""+numrow+" "+"\n");
				dbstampsyncvalues .put("start_modified",mydatetime.toString());
				dbstampsyncvalues .put("Syncstatusnum",mynum);
	        	db.update("StatusSyncUp", dbstampsyncvalues, null,null);
			}		
		
	}
	/**
	 * Closes the bracket opened by stampSyncUpStart by setting finish to now and status to 1. If
	 * no row exists yet, it inserts one with start and finish both set to now.
	 */
	static public void stampSyncUpFinish(SQLiteDatabase db)
	{
		
            ContentValues dbstampsyncvalues = new ContentValues();
	        Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
			cal.getTime().getTime();
			String s=(cal.getTime().getMonth()+1)+"/"+cal.getTime().getDate()+
			"/"+(cal.getTime().getYear()+1900)+" "+
			cal.getTime().getHours()+":"+cal.getTime().getMinutes()+":"+cal.getTime().getSeconds();
			CharSequence mydatetime = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date(cal.getTime().getYear(), cal.getTime().getMonth(), cal.getTime().getDate(),cal.getTime().getHours(), cal.getTime().getMinutes(), cal.getTime().getSeconds()));
			
			int mynum=1;
			String []cols = {"start_modified","finish_modified","Syncstatusnum"};
	        String colscondition = null ;
		     Cursor cur = db.query("StatusSyncUp", cols,
		    		 colscondition,null, null, null, null);
		    int numrow = cur.getCount();	
			if (numrow==0)
	      	{
				dbstampsyncvalues .put("start_modified",mydatetime.toString());
				dbstampsyncvalues .put("finish_modified",mydatetime.toString());
				dbstampsyncvalues .put("Syncstatusnum",mynum);
	        	db.insert("StatusSyncUp", null, dbstampsyncvalues);	
	     	}		
			else
			{
				dbstampsyncvalues .put("finish_modified",mydatetime.toString());
				dbstampsyncvalues .put("Syncstatusnum",mynum);
	        	db.update("StatusSyncUp", dbstampsyncvalues, null,null);
			}		
		
	}
	
	/**
	 * Marks every CustStockHeader row as exported (Export 1) and stamps its last_modified with
	 * now; an empty table is left untouched.
	 */
	static public void stampCustStockHeaderFinish(SQLiteDatabase db)
	{
		
            ContentValues dbstampsyncvalues = new ContentValues();
	        Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
			cal.getTime().getTime();
			String s=(cal.getTime().getMonth()+1)+"/"+cal.getTime().getDate()+
			"/"+(cal.getTime().getYear()+1900)+" "+
			cal.getTime().getHours()+":"+cal.getTime().getMinutes()+":"+cal.getTime().getSeconds();
			CharSequence mydatetime = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date(cal.getTime().getYear(), cal.getTime().getMonth(), cal.getTime().getDate(),cal.getTime().getHours(), cal.getTime().getMinutes(), cal.getTime().getSeconds()));
			
			String []cols = {"CountNo","SalesNo","CustNo"};
		    Cursor cur = db.query("CustStockHeader", cols,null,null, null, null, null);
		    int numrow = cur.getCount();	
			if (numrow>0)
	      	{
				dbstampsyncvalues .put("Export",1);
				dbstampsyncvalues .put("last_modified",mydatetime.toString());
	        	db.update("CustStockHeader", dbstampsyncvalues, null,null);
	     	}		

		
	}
	
	/**
	 * Returns the time the last upload finished, which genjsonstringspc and gennewdate use as
	 * their lower bound. On an empty table MAX yields null, which is turned into "" here.
	 */
	static public String getlastsyncup(SQLiteDatabase db)
	{
		    String mylastmodified="";
	        String[] colstimestampsync = new String[] {"MAX(finish_modified)"};
			String colscondition=null;
			Cursor cur_timestampsync= db.query("StatusSyncUp",colstimestampsync, 
			colscondition ,null, 
			null, null, null);
			cur_timestampsync.moveToFirst();
			while (cur_timestampsync.isAfterLast() == false) {
				String last_modified=null;
			    
				last_modified = cur_timestampsync.getString(0);
				mylastmodified=last_modified;
					cur_timestampsync.moveToNext();
			    }
			cur_timestampsync.close();	
			if ((mylastmodified== null || mylastmodified==""))
			{
				mylastmodified="";
			}
			 return mylastmodified;
	}
	
	/**
	 * Returns the MAX of start_modified, the time the latest upload began. Unlike getlastsyncup, a
	 * null result from an empty table is returned as null.
	 */
	static public String getlastSynccanEdit(SQLiteDatabase db)
	{
		    String mylastmodified="";
	        String[] colstimestampsync = new String[] {"MAX(start_modified)"};
			String colscondition=null;
			Cursor cur_timestampsync= db.query("StatusSyncUp",colstimestampsync, 
			colscondition ,null, 
			null, null, null);
			cur_timestampsync.moveToFirst();
			while (cur_timestampsync.isAfterLast() == false) {
				String last_modified=null;
			    
				last_modified = cur_timestampsync.getString(0);
				mylastmodified=last_modified;
					cur_timestampsync.moveToNext();
			    }
			cur_timestampsync.close();				
			 return mylastmodified;
	}
	
	/**
	 * Counts whole days between two strings parsed by the Date(String) constructor by stepping one
	 * day at a time, so any leftover part of a day counts as a full day. Example: 10:00 on day 1
	 * and 09:00 on day 3 step to day 2 10:00 (1), then to day 3 10:00 (2), giving 2.
	 */
	static public long get_time_difference(String  earlierDate, String later_Date) {  
        
		Date dmain=new Date(earlierDate);
		Date drefer=new Date(later_Date);
			
		Calendar calmain = Calendar.getInstance();
		calmain.setTime(dmain);
		
		Calendar calrefer = Calendar.getInstance();
		calrefer.setTime(drefer);
		
				// Works on clones so that stepping never changes calmain or calrefer, which the
				// loop conditions compare against.
				Calendar afterdateshow = (Calendar)calmain.clone();
				Calendar referdateshow = (Calendar)calrefer.clone();
		
				long daysbetween = 0;
				if (afterdateshow.equals(calrefer)){
					   daysbetween = 0;
				}else if (afterdateshow.before(calrefer)){//if date greater 
					   while (afterdateshow.before(calrefer)){
						    afterdateshow.add(Calendar.DATE, 1 );
						    daysbetween++;
					   }
				}else{//minus date
					   // When earlierDate is the later one, the second date steps forward instead,
					   // so the result is never negative.
					   while (referdateshow.before(calmain)){
						    referdateshow.add(Calendar.DATE, 1 );
						    daysbetween++;
					   }
				}
			       
		return daysbetween;  
	}

	/**
	 * Turns "year-month-day" text into "day label year" using the TOLEN month labels. For example,
	 * a day part "07" becomes "7" through parseInt, while the year is kept as given. Input with
	 * fewer than two dashes throws ArrayIndexOutOfBoundsException, and a non-numeric month or day
	 * throws NumberFormatException.
	 */
	static public String changedateforlistview(String dateincome)
	{
		
		String outputdateafterchange="";
		 lsswitchfunc=MainParameterLanguage.enumlanguageswitch.TOLEN;
		Log.i("byDD","dateincome:"+dateincome);
		//format yyyy-MM-dd
				String[] args = (""+dateincome).split("-");
				String resyear=args[0];
				String resmonth=args[1];
				String resdate=args[2];
				String outresmonth="";
			    // A month outside 1 to 12 matches no case and leaves the label empty, which gives
			    // "day  year" with two spaces.
			    switch (Integer.parseInt(resmonth)){
		        	case (1):{
		        		outresmonth=MainParameterLanguage.lang(lsswitchfunc,lspositionfunc.param_month_01);
		        		break;
		        	}
		        	case (2):{
		        		outresmonth=MainParameterLanguage.lang(lsswitchfunc,lspositionfunc.param_month_02);
		        		break;
		        	}
		        	case (3) : {
		        		outresmonth=MainParameterLanguage.lang(lsswitchfunc,lspositionfunc.param_month_03);
		        		break;
		        	}
		        	case (4):{
		        		outresmonth=MainParameterLanguage.lang(lsswitchfunc,lspositionfunc.param_month_04);
		        		break;
		        	}
		        	case (5):{
		        		outresmonth=MainParameterLanguage.lang(lsswitchfunc,lspositionfunc.param_month_05);
		        		break;
		        	}
		        	case (6) : {
		        		outresmonth=MainParameterLanguage.lang(lsswitchfunc,lspositionfunc.param_month_06);
		        		break;
		        	}		        	
		        	case (7) : {
		        		outresmonth=MainParameterLanguage.lang(lsswitchfunc,lspositionfunc.param_month_07);
		        		break;
		        	}
		        	case (8) : {
		        		outresmonth=MainParameterLanguage.lang(lsswitchfunc,lspositionfunc.param_month_08);
		        		break;
		        	}
		        	case (9) : {
		        		outresmonth=MainParameterLanguage.lang(lsswitchfunc,lspositionfunc.param_month_09);
		        		break;
		        	}
				    case (10):{
				        		outresmonth=MainParameterLanguage.lang(lsswitchfunc,lspositionfunc.param_month_10);
				        		break;
				        	}
				    case (11):{
				        		outresmonth=MainParameterLanguage.lang(lsswitchfunc,lspositionfunc.param_month_11);
				        		break;
				        	}
				    case (12) : {
				        		outresmonth=MainParameterLanguage.lang(lsswitchfunc,lspositionfunc.param_month_12);
				        		break;}
			    }	 
			    
			    	String outputformatafterchange =""+Integer.parseInt(resdate)+" "+outresmonth+" "+resyear;
			    	outputdateafterchange=outputformatafterchange;
		
		
		return outputdateafterchange;
	}
	
}
