/*
 * Declares an Activity subclass that adds no members of its own.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;

public class MainIssueCollectionTotalinvoice extends Activity {


}
