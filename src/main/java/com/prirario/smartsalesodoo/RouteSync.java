package com.prirario.smartsalesodoo;

/**
 * Static record of one tblRouteSync row (sync route, server addresses and printer), written by
 * SQLiteDB.SaveRouteSync.
 */
public class RouteSync {
    /**
     * All fields are static, so there is one route-sync record per process, shared by every
     * caller.
     */
    public static String RouteSync;
    public static String Port;
    public static String IPAddress1;
    public static String IPAddress2;
    public static String IPSync;
    public static String PrinterType;
    public static String PrinterPort;
}
