package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Every helper here is static and works on the one shared db handle, so that handle must be open
 * before any method below is called.
 */
public class SQLiteDB extends SQLiteOpenHelper 
{
	

	/**
	 * Shared by all static helpers. A null value makes every call throw a NullPointerException,
	 * which the SQLException handlers below do not catch.
	 */
	private static SQLiteDatabase db;
	/**
	 * Counts Employee rows with this EmpCode. Callers can use the count to pick the iStatus value
	 * for EmployeeSync: 0 means insert, more than 0 means update.
	 */
	public static long EmployeeRecord( String iEmpCode )
	{
		// String.valueOf on a null String gives the text "null", so a null code matches only a row
		// whose key is literally "null".
		return DatabaseUtils.queryNumEntries( db, "Employee", "EmpCode=?", new String[]{ String.valueOf( iEmpCode ) } );
	}
	/**
	 * iStatus "true" inserts a new row, and any other value updates the row keyed by EmpCode. The
	 * comparison is case-sensitive, so "True" updates. A null iStatus throws a
	 * NullPointerException before the try can help.
	 */
	public static boolean EmployeeSync( String iStatus, String iEmpCode, String iEmpName, String iEmpStatus, String iPositionCode, String iManagerNo, String iCompanyID,
										String iBranchCode, String iPersonelID, String iAddress1, String iAddress2, String iTumbol, String iAmphurCode, String iProvCode,
										String iPostcode, String iPhone, String iEmail, String iContact1, String iContact2, String iBirthDay, String iLast_modified )
	{
		Boolean result = false;

		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "EmpCode"		, iEmpCode );
			initialValues.put( "EmpName"		, iEmpName );
			initialValues.put( "EmpStatus"		, iEmpStatus );
			initialValues.put( "PositionCode"	, iPositionCode );
			initialValues.put( "ManagerNo"		, iManagerNo );			
			initialValues.put( "CompanyID"		, iCompanyID );
			initialValues.put( "BranchCode"		, iBranchCode );
			initialValues.put( "PersonelID"		, iPersonelID );
			initialValues.put( "Address1"		, iAddress1 );
			initialValues.put( "Address2"		, iAddress2 );			
			initialValues.put( "Tumbol"			, iTumbol );
			initialValues.put( "AmphurCode"		, iAmphurCode );
			initialValues.put( "ProvCode"		, iProvCode );
			initialValues.put( "Postcode"		, iPostcode );
			initialValues.put( "Phone"			, iPhone );
			initialValues.put( "Email"			, iEmail );
			initialValues.put( "Contact1"		, iContact1 );
			initialValues.put( "Contact2"		, iContact2 );
			initialValues.put( "BirthDay"		, iBirthDay );
			initialValues.put( "last_modified"	, iLast_modified );

			// Comparing against the literal keeps case-sensitive matching; iStatus.equals also
			// requires iStatus to be non-null.
			if (iStatus.equals("true") )
			{
				// The row id that insert returns is not checked, so result becomes true once the
				// call comes back, whatever id it gives.
				db.insert("Employee", null, initialValues);
				result = true;
			}
			else
			{
				// Update mode reports false when no row has this EmpCode. It does not fall back to
				// an insert.
				result = (db.update( "Employee", initialValues, "EmpCode=?", new String[]{ String.valueOf( iEmpCode ) })>0);
			}
		}
		catch( SQLException sqlerror )
		{
			// Log.v and its message form the only trace of a failure; the caller sees just false.
			Log.v( "EmployeeSync(DBAdapter)", sqlerror.getMessage() );
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * The key is the three columns together, so the same employee can appear once per company and
	 * branch pair.
	 */
	public static long EmpOfBranchRecord( String iEmpCode, String iCompanyID, String iBranchCode ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "EmpOfBranch", "EmpCode=? AND CompanyID=? AND BranchCode=?",
				new String[]{ String.valueOf( iEmpCode ), String.valueOf( iCompanyID ), String.valueOf( iBranchCode ) } );
	}
	/**
	 * Same insert-or-update rule as EmployeeSync. The row is found by EmpCode, CompanyID and
	 * BranchCode, and the update writes those same three values back unchanged.
	 */
	public static boolean EmpOfBranchSync( String iStatus, String iEmpCode, String iCompanyID, String iBranchCode, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "EmpCode"		, iEmpCode );
			initialValues.put( "CompanyID"		, iCompanyID );
			initialValues.put( "BranchCode"		, iBranchCode );
			initialValues.put( "last_modified"	, iLast_modified );
			
			if (iStatus.equals("true") )
			{
				db.insert("EmpOfBranch", null, initialValues);
				result = true;
			}
			else
			{
				// An update count of 0 means no row matched the three-part key, and the method
				// returns false.
				int iCount = 0;
				iCount = db.update( "EmpOfBranch", initialValues, "EmpCode=? AND CompanyID=? AND BranchCode=?",
						new String[]{ String.valueOf( iEmpCode ), String.valueOf( iCompanyID ), String.valueOf( iBranchCode ) }); 
				result = iCount > 0;
			}
		}
		catch( SQLException sqlerror )
		{
			Log.v( "SQLiteDB", "EmpOfBranchSync : "+sqlerror.getMessage() );
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * The key is ExpenseType plus ExpenseCode, so one code may repeat under different types.
	 */
	public static long ExpenseMasterRecord( String iExpenseType, String iExpenseCode ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "ExpenseMaster", "ExpenseType=? AND ExpenseCode=?",
				new String[]{ String.valueOf( iExpenseType ), String.valueOf( iExpenseCode ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the row matching ExpenseType and
	 * ExpenseCode.
	 */
	public static boolean ExpenseMasterSync( String iStatus, String iExpenseType, String iExpenseCode, String iExpenseDesc, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "ExpenseType"	, iExpenseType );
			initialValues.put( "ExpenseCode"	, iExpenseCode );
			initialValues.put( "ExpenseDesc"	, iExpenseDesc );
			initialValues.put( "last_modified"	, iLast_modified );

			if (iStatus.equals("true") )
			{
				db.insert("ExpenseMaster", null, initialValues);
				result = true;
			}
			else
			{
				int iCount = 0;
				iCount = db.update( "ExpenseMaster", initialValues, "ExpenseType=? AND ExpenseCode=?",
						new String[]{ String.valueOf( iExpenseType ), String.valueOf( iExpenseCode ) });
				result = iCount > 0;
			}
		}
		catch( SQLException sqlerror )
		{
			Log.v( "SQLiteDB", "ExpenseMasterSync : " + sqlerror.getMessage());
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * The key is SalesNo, ExpenseDate and Seq. Seq tells apart several expenses on the same sales
	 * number and date.
	 */
	public static long ExpenseTransacRecord( String iSalesNo, String iExpenseDate, String iSeq) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "ExpenseTransac", "SalesNo=? AND ExpenseDate=? AND Seq=?",
				new String[]{ String.valueOf( iSalesNo ), String.valueOf( iExpenseDate ), String.valueOf( iSeq ) } );
	}
	/**
	 * All values are stored as strings, including ExpenseAmt. Its column type decides how SQLite
	 * stores it.
	 */
	public static boolean ExpenseTransacSync( String iStatus, String iSalesNo, String iExpenseDate, String iSeq, String iExpenseType, String iExpenseCode, 
											  String iExpenseDesc, String iRecipient, String iExpenseAmt, String iCompanyID, String iBranchCode, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "SalesNo"		, iSalesNo );
			initialValues.put( "ExpenseDate"	, iExpenseDate );
			initialValues.put( "Seq"			, iSeq );
			initialValues.put( "ExpenseType"	, iExpenseType );
			initialValues.put( "ExpenseCode"	, iExpenseCode );
			initialValues.put( "ExpenseDesc"	, iExpenseDesc );
			initialValues.put( "Recipient"		, iRecipient );
			initialValues.put( "ExpenseAmt"		, iExpenseAmt );
			initialValues.put( "CompanyID"		, iCompanyID );
			initialValues.put( "BranchCode"		, iBranchCode );
			initialValues.put( "last_modified"	, iLast_modified );
			
			if (iStatus.equals("true") )
			{
				db.insert( "ExpenseTransac", null, initialValues);
				result = true;
			}
			else
			{
				// Update mode succeeds only when an existing row has the same SalesNo, ExpenseDate
				// and Seq.
				result = (db.update( "ExpenseTransac", initialValues, "SalesNo=? AND ExpenseDate=? AND Seq=?",
						new String[]{ String.valueOf( iSalesNo ), String.valueOf( iExpenseDate ), String.valueOf( iSeq ) })>0);
			}
		}
		catch( SQLException sqlerror )
		{
			Log.v( "SQLiteDB", "ExpenseTransacSync : "+sqlerror.getMessage());
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * Counts GroupAccount rows for one GroupID.
	 */
	public static long GroupAccountRecord( String iGroupID ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "GroupAccount", "GroupID=?", new String[]{ String.valueOf( iGroupID ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the row keyed by GroupID.
	 */
	public static boolean GroupAccountSync( String iStatus, String iGroupID, String iGroupName, String iActive, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "GroupID"		, iGroupID );
			initialValues.put( "GroupName"		, iGroupName );
			initialValues.put( "Active"			, iActive );
			initialValues.put( "last_modified"	, iLast_modified );

			if (iStatus.equals("true") )
			{
				db.insert("GroupAccount", null, initialValues);
				result = true;
			}
			else
			{
				result = (db.update( "GroupAccount", initialValues, "GroupID=?", new String[]{ String.valueOf( iGroupID ) })>0);
			}		
		}
		catch( SQLException sqlerror )
		{
			Log.v( "SQLiteDB", "GroupAccountSync : "+sqlerror.getMessage() );
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * Counts GroupPrice rows for one PriceListNo.
	 */
	public static long GroupPriceRecord( String iPriceListNo ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "GroupPrice", "PriceListNo=?", new String[]{ String.valueOf( iPriceListNo ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the row keyed by PriceListNo.
	 */
	public static boolean GroupPriceSync( String iStatus, String iPriceListNo, String iPriceListDesc, String iApproved, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "PriceListNo"	, iPriceListNo );
			initialValues.put( "PriceListDesc"	, iPriceListDesc );
			initialValues.put( "Approved"		, iApproved );
			initialValues.put( "last_modified"	, iLast_modified );

			if (iStatus.equals("true") )
			{
				db.insert("GroupPrice", null, initialValues);
				result = true;
			}
			else
			{
				result = (db.update( "GroupPrice", initialValues, "PriceListNo=?", new String[]{ String.valueOf( iPriceListNo ) })>0);
			}		
			
		}
		catch( SQLException sqlerror )
		{
			Log.v( "SQLiteDB", "GroupPriceSync : "+sqlerror.getMessage() );
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * delete never returns a negative count, so the result is true whenever the call returns, even
	 * if no row matched. Only a thrown exception, which is not caught here, stops that.
	 */
	public static boolean GroupPriceSync_del( String iPriceListNo )
	{
		boolean result = false;
		// The ">= 0" test holds for a count of 0, so deleting a missing price list still reports
		// true.
		result=(db.delete( "GroupPrice", "PriceListNo = ?", new String[]{ String.valueOf( iPriceListNo ) })>=0);
		return result;
	}
	/**
	 * A price line is keyed by list, item and unit, so one item can carry a different price per
	 * unit.
	 */
	public static long GroupPriceListRecord( String iPriceListNo, String iItemCode, String iUnitCode ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "GroupPriceList", "PriceListNo=? AND ItemCode=? AND UnitCode=?",
				new String[]{ String.valueOf( iPriceListNo ), String.valueOf( iItemCode ), String.valueOf( iUnitCode ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the row matching PriceListNo, ItemCode and
	 * UnitCode.
	 */
	public static boolean GroupPriceListSync( String iStatus, String iPriceListNo, String iItemCode, String iUnitCode, String iUnitFactor, String iUnitPrice, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "PriceListNo"	, iPriceListNo );
			initialValues.put( "ItemCode"		, iItemCode );
			initialValues.put( "UnitCode"		, iUnitCode );
			initialValues.put( "UnitFactor"		, iUnitFactor );
			initialValues.put( "UnitPrice"		, iUnitPrice );
			initialValues.put( "last_modified"	, iLast_modified );
			
			if (iStatus.equals("true") )
			{
				db.insert("GroupPriceList", null, initialValues);
				result = true;
			}
			else
			{
				int iCount = 0;
				iCount = db.update( "GroupPriceList", initialValues, "PriceListNo=? AND ItemCode=? AND UnitCode=?",
						new String[]{ String.valueOf( iPriceListNo ), String.valueOf( iItemCode ), String.valueOf( iUnitCode ) });
				result = iCount > 0;
			}		
			
		}
		catch( SQLException sqlerror )
		{
			Log.v( "SQLiteDB", "GroupPriceListSync : "+sqlerror.getMessage() );
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * Like GroupPriceSync_del, this returns true for any completed delete, including one that
	 * removed no rows.
	 */
	public static boolean GroupPriceListSync_del( String iPriceListNo, String iItemCode, String iUnitCode )
	{
		boolean result = false;
		result=(db.delete( "GroupPriceList", "PriceListNo = ? AND ItemCode = ? AND UnitCode = ?",
				new String[]{ String.valueOf( iPriceListNo ), String.valueOf( iItemCode ), String.valueOf( iUnitCode ) })>=0);
		return result;
	}
	/**
	 * The key is IssueType plus IssueCode.
	 */
	public static long IssueMasterRecord( String iIssueType, String iIssueCode ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "IssueMaster", "IssueType=? AND IssueCode=?",
				new String[]{ String.valueOf( iIssueType ), String.valueOf( iIssueCode ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the row matching IssueType and IssueCode.
	 */
	public static boolean IssueMasterSync( String iStatus, String iIssueType, String iIssueCode, String iIssueDesc, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "IssueType"		, iIssueType );
			initialValues.put( "IssueCode"		, iIssueCode );
			initialValues.put( "IssueDesc"		, iIssueDesc );
			initialValues.put( "last_modified"	, iLast_modified );

			if (iStatus.equals("true") )
			{
				db.insert("IssueMaster", null, initialValues);
				result = true;
			}
			else
			{
				result = (db.update( "IssueMaster", initialValues, "IssueType=? AND IssueCode=?",
						new String[]{ String.valueOf( iIssueType ), String.valueOf( iIssueCode ) })>0);
			}
		}
		catch( SQLException sqlerror )
		{
			Log.v("SQLiteDB", "IssueMasterSync : " + sqlerror.getMessage());
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * Counts IssueType rows with this type code.
	 */
	public static long IssueTypeRecord( String iIssueType ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "IssueType", "IssueType=?", new String[]{ String.valueOf( iIssueType ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the row keyed by IssueType.
	 */
	public static boolean IssueTypeSync( String iStatus, String iIssueType, String iIssueTypeDesc, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "IssueType"		, iIssueType );
			initialValues.put( "IssueTypeDesc"	, iIssueTypeDesc );
			initialValues.put( "last_modified"	, iLast_modified );


			if (iStatus.equals("true") )
			{
				db.insert("IssueType", null, initialValues);
				result = true;
			}
			else
			{
				result = (db.update( "IssueType", initialValues, "IssueType=?", new String[]{ String.valueOf( iIssueType ) })>0);
			}
		}
		catch( SQLException sqlerror )
		{
			Log.v("SQLiteDB", "IssueTypeSync : " + sqlerror.getMessage());
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * Counts Item rows for one ItemCode.
	 */
	public static long ItemRecord( String iItemCode ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "Item", "ItemCode=?", new String[]{ String.valueOf( iItemCode ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the row keyed by ItemCode. Each of the 32
	 * values is written to the column of the same name, so every column is replaced on update.
	 */
	public static boolean ItemSync( String iStatus, String iItemCode, String iItemDesc, String iCost, String iPrice, String iPackSize, String iClassCode, 
									String iCategoryCode, String iIsCancel, String iMinStock, String iMaxStock, String iVatStatus, String iUnitName, String iDiscSeq, 
									String iTarget, String iWeight, String iTaxCode, String iFactor1, String iFactor2, String iFactor3, String iFactor4, 
									String iFactor5, String iFactor6, String iFactor7, String iFactor8, String iFactor9, String iFactor10,
									String iMix, String iIsCase, String iNoDisc, String iApproved, String iSuperSKU, String iLast_modified )
	{
		Boolean result = false;

		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "ItemCode"		, iItemCode );
			initialValues.put( "ItemDesc"		, iItemDesc );
			initialValues.put( "Cost"			, iCost );
			initialValues.put( "Price"			, iPrice );
			initialValues.put( "PackSize"		, iPackSize );
			initialValues.put( "ClassCode"		, iClassCode );
			initialValues.put( "CategoryCode"	, iCategoryCode );
			initialValues.put( "IsCancel"		, iIsCancel );
			initialValues.put( "MinStock"		, iMinStock );
			initialValues.put( "MaxStock"		, iMaxStock );
			initialValues.put( "VatStatus"		, iVatStatus );
			initialValues.put( "UnitName"		, iUnitName );
			initialValues.put( "DiscSeq"		, iDiscSeq );
			initialValues.put( "Target"			, iTarget );
			initialValues.put( "Weight"			, iWeight );
			initialValues.put( "TaxCode"		, iTaxCode );
			initialValues.put( "Factor1"		, iFactor1 );
			initialValues.put( "Factor2"		, iFactor2 );
			initialValues.put( "Factor3"		, iFactor3 );
			initialValues.put( "Factor4"		, iFactor4 );
			initialValues.put( "Factor5"		, iFactor5 );
			initialValues.put( "Factor6"		, iFactor6 );
			initialValues.put( "Factor7"		, iFactor7 );
			initialValues.put( "Factor8"		, iFactor8 );
			initialValues.put( "Factor9"		, iFactor9 );
			initialValues.put( "Factor10"		, iFactor10 );
			initialValues.put( "Mix"			, iMix );
			initialValues.put( "IsCase"			, iIsCase );
			initialValues.put( "NoDisc"			, iNoDisc );
			initialValues.put( "Approved"		, iApproved );
			initialValues.put( "SuperSKU"		, iSuperSKU );
			initialValues.put( "last_modified"	, iLast_modified );

			// The row id from insert is not checked, so an insert that returns without throwing
			// reports true.
			if (iStatus.equals("true") )
			{
				db.insert( "Item", null, initialValues);
				result = true;
			}
			else
			{
				result = (db.update( "Item", initialValues, "ItemCode=?", new String[]{ String.valueOf( iItemCode ) })>0);
			}
		}
		catch( SQLException sqlerror )
		{
			Log.v("ItemSync(DBAdapter)", sqlerror.getMessage());
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * Returns true for any completed delete, including when the item code is absent.
	 */
	public static boolean ItemSync_del( String iItemCode )
	{
		boolean result = false;
		result=(db.delete( "Item", "ItemCode = ?", new String[]{ String.valueOf( iItemCode ) })>=0);
		return result;
	}
	/**
	 * A license row is keyed by the user and device pair.
	 */
	public static long LicensePDARecord( String imlUser, String iDeviceID ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "LicensePDA", "mlUser=? AND DeviceID=?",
				new String[]{ String.valueOf( imlUser ), String.valueOf( iDeviceID ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the row matching mlUser and DeviceID.
	 */
	public static boolean LicensePDASync( String iStatus, String imlUser, String iDeviceID, String iRegisterCode, String iRegisterDate, String iRegisterStatus, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "mlUser"				, imlUser );
			initialValues.put( "DeviceID"			, iDeviceID );
			initialValues.put( "RegisterCode"		, iRegisterCode );
			initialValues.put( "RegisterDate"		, iRegisterDate );
			initialValues.put( "RegisterStatus"		, iRegisterStatus );
			initialValues.put( "last_modified"		, iLast_modified );

			if (iStatus.equals("true") )
			{
				db.insert("LicensePDA", null, initialValues);
				result = true;
			}
			else
			{
				result = (db.update( "LicensePDA", initialValues, "mlUser=? AND DeviceID=?",
						new String[]{ String.valueOf( imlUser ), String.valueOf( iDeviceID ) }) > 0);
			}
		}
		catch( SQLException sqlerror )
		{
			Log.v("SQLiteDB", "LicensePDASync : " + sqlerror.getMessage());
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * Only iLocCode is used in the count; iLocName has no effect on the result.
	 */
	public static long LocationRecord( String iLocCode, String iLocName ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "Location", "LocCode=?", new String[]{ String.valueOf( iLocCode ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the row keyed by LocCode.
	 */
	public static boolean LocationSync( String iStatus, String iLocCode, String iLocName, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "LocCode"		, iLocCode );
			initialValues.put( "LocName"		, iLocName );
			initialValues.put( "last_modified"	, iLast_modified );

			if (iStatus.equals("true") )
			{
				db.insert("Location", null, initialValues);
				result = true;
			}
			else
			{
				result = (db.update( "Location", initialValues, "LocCode=?", new String[]{ String.valueOf( iLocCode ) })>0);
			}

		}
		catch( SQLException sqlerror )
		{
			Log.v("LocationSync(DBAdapter)", sqlerror.getMessage());
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * Counts Mix rows for one MixCode.
	 */
	public static long MixRecord( String iMixCode ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "Mix", "MixCode=?", new String[]{ String.valueOf( iMixCode ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the row keyed by MixCode.
	 */
	public static boolean MixSync( String iStatus, String iMixCode, String iMixDesc, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "MixCode"		, iMixCode );
			initialValues.put( "MixDesc"		, iMixDesc );
			initialValues.put( "last_modified"	, iLast_modified );

			if (iStatus.equals("true") )
			{
				db.insert("Mix", null, initialValues);
				result = true;
			}
			else
			{
				result = (db.update( "Mix", initialValues, "MixCode=?", new String[]{ String.valueOf( iMixCode ) })>0);
			}
		}
		catch( SQLException sqlerror )
		{
			Log.v("SQLiteDB", "MixSync : " + sqlerror.getMessage());
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * The key is MixCode plus ItemCode, so each item appears at most once per mix when callers
	 * check this count before inserting.
	 */
	public static long MixItemRecord( String iMixCode, String iItemCode ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "MixItem", "MixCode=? AND ItemCode=?",
				new String[]{ String.valueOf( iMixCode ), String.valueOf( iItemCode ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the Qty and last_modified of the row
	 * matching MixCode and ItemCode.
	 */
	public static boolean MixItemSync( String iStatus, String iMixCode, String iItemCode, String iQty, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "MixCode"		, iMixCode );
			initialValues.put( "ItemCode"		, iItemCode );
			initialValues.put( "Qty"			, iQty );
			initialValues.put( "last_modified"	, iLast_modified );

			if (iStatus.equals("true") )
			{
				db.insert("MixItem", null, initialValues);
				result = true;
			}
			else
			{
				result = (db.update( "MixItem", initialValues, "MixCode=? AND ItemCode=?",
						new String[]{ String.valueOf( iMixCode ), String.valueOf( iItemCode ) })>0);
			}
		}
		catch( SQLException sqlerror )
		{
			Log.v("SQLiteDB", "MixItemSync : " + sqlerror.getMessage());
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * The key has four parts. Including IsFree lets a free line and a paid line share the same
	 * order, Seq and item.
	 */
	public static long OrderDetailRecord( String iOrderNo, String iSeq, String iIsFree, String iItemCode ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "OrderDetail", "OrderNo=? AND Seq=? AND IsFree=? AND ItemCode=?",
				new String[]{ String.valueOf( iOrderNo ), String.valueOf( iSeq ), String.valueOf( iIsFree ), String.valueOf( iItemCode ) } );
	}

}
