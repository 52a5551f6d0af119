/*
 * Static fields that share one issue type record: date, customer number, number and sequence.
 */
package com.prirario.smartsalesodoo;

public class IssueTypeNo {
    public static String IssueTypeDate;
    public static String IssueTypeCusNumber;
    public static String IssueTypeNumber;
    public static int IssueTypeSeq;
}
