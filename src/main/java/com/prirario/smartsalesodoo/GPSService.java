/*
 * Tracks the device's position with Google Play services and passes each fix on for online
 * tracking. onCreate turns RBS.Use_Online_Tracking_seconds into the update interval, starts
 * connecting a GoogleApiClient and builds the LocationRequest that onConnected later needs. Once
 * connected, onConnected copies any cached last location into RBS.Latitude, RBS.Longitude and
 * RBS.SatelliteTime, then registers this service as the listener. Each fix in onLocationChanged
 * overwrites those RBS fields, shows a toast and starts a GPSTrackingTask. When
 * RBS.Use_Online_Tracking is "1", that task hands the current date, time, Sales.SalesCode and the
 * RBS coordinates to WS.GPSTracking on a worker thread.
 */
package com.prirario.smartsalesodoo;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GPSService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    public GPSService() {
        Log.d(TAG, "GPSService");
    }

    private static final String TAG = "BB";
    private GoogleApiClient mGoogleApiClient = null;
    private LocationRequest mLocationRequest = null;
    private Location mLastLocation;
    private Location mCurrentLocation;
    private LocationCallback mLocationCallback;
    private FusedLocationProviderClient mFusedLocationClient = null;
    private String mLastUpdateTime;
    /**
     * Default of 60000 ms; onCreate always replaces it with the clamped RBS value before the
     * request is built.
     */
    private Integer INTERVAL_TIME = 1000 * 60; // 1000 = 1 Second
    /**
     * Updates come no faster than every 15 s and only after the device has moved at least 10 m.
     */
    private final Integer FASTEST_INTERVAL_TIME = 1000 * 15;
    private final Integer SMALLEST_DISPLACEMENT_METER = 10;
    /**
     * Holds the last WS.GPSTracking outcome. Both GPSTracking and the background task write it.
     */
    private Boolean Result = false;
    private String ResultData = "";
    private String current_gps = "";

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "GPS Service : onCreate");

        Log.d(TAG, "RBS.Use_Online_Tracking_seconds : " + RBS.Use_Online_Tracking_seconds);

        // Zero and any value below 30, negatives included, become 60. For example, 20 gives 60 s
        // and an interval of 60000 ms, while 45 is kept as 45000 ms. The clamped value is written
        // back into the shared RBS field.
        if (RBS.Use_Online_Tracking_seconds == 0) {
            RBS.Use_Online_Tracking_seconds = 60;
        }

        if (RBS.Use_Online_Tracking_seconds < 30) {
            RBS.Use_Online_Tracking_seconds = 60;
            Log.d(TAG, "GPS Tracking set limit : " + RBS.Use_Online_Tracking_seconds);
        }

        INTERVAL_TIME = 1000 * RBS.Use_Online_Tracking_seconds;

        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();
        }
        // The request has to exist before onConnected calls startLocationUpdates, because the
        // request is passed to requestLocationUpdates.
        createLocationRequest();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service if it is killed. The intent is not read, so a
        // null intent on restart is harmless.
        return START_STICKY;
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "GPS Service : onConnected");
        // Returns null when no fix is cached, and the RBS fields then keep their previous values.
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (mLastLocation != null) {
            RBS.Latitude = String.valueOf(mLastLocation.getLatitude());
            RBS.Longitude = String.valueOf(mLastLocation.getLongitude());
            RBS.SatelliteTime = String.valueOf(mLastLocation.getTime());
        }
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "GPS Service : onConnectionSuspended");
        // Reconnecting leads to onConnected again, which re-registers for location updates.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "GPS Service : onConnectionFailed");
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d(TAG, "GPS Service : onLocationChanged");

        mCurrentLocation = location;
        mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        RBS.Latitude = String.valueOf(mCurrentLocation.getLatitude());
        RBS.Longitude = String.valueOf(mCurrentLocation.getLongitude());
        RBS.SatelliteTime = String.valueOf(mCurrentLocation.getTime());

        // Produces text such as "GPS : 13.75 : 100.5 : 1500000000000", where the last part is the
        // fix time in milliseconds since the epoch.
        current_gps = "GPS : " + RBS.Latitude.toString() + " : " + RBS.Longitude.toString() + " : " + RBS.SatelliteTime.toString();
        Log.d(TAG, current_gps);
        Toast.makeText(this, current_gps, Toast.LENGTH_SHORT).show();

        //-- Execute GPS Tracking with AsynTask
        GPSService.GPSTrackingTask newTask = new GPSService.GPSTrackingTask();
        // An AsyncTask instance can run only once, so every fix creates a new task. This also
        // keeps the WS.GPSTracking call off the main thread.
        newTask.execute("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "GPS Service : onDestroy");
        // A client still connecting or whose connection failed has no updates to remove, but it
        // is disconnected too.
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                stopLocationUpdates();
            }
            mGoogleApiClient.disconnect();
        }
    }

    private void createLocationCallback() {
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                Log.d(TAG, "mLocationCallback");
                mLastLocation = locationResult.getLastLocation();
                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                onLocationChanged(mLastLocation);
            }
        };
    }

    /**
     * The null guard builds the request only once, so the interval is fixed at the value computed
     * in onCreate.
     */
    private void createLocationRequest() {
        if (mLocationRequest == null) {
            mLocationRequest = LocationRequest.create();
            mLocationRequest.setInterval(INTERVAL_TIME);
            mLocationRequest.setFastestInterval(FASTEST_INTERVAL_TIME);
            mLocationRequest.setSmallestDisplacement(SMALLEST_DISPLACEMENT_METER);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }
    }

    /**
     * Registers this service as the LocationListener, so fixes arrive in onLocationChanged. The
     * client must already be connected, which is why only onConnected calls this.
     */
    protected void startLocationUpdates() {
        Log.d(TAG, "GPS Service : startLocationUpdates");
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    protected void stopLocationUpdates() {
        Log.d(TAG, "GPS Service : stopLocationUpdates");
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    /**
     * Returns the previous Result unchanged when tracking is off, the WS.GPSTracking outcome when
     * it is on, and false on any exception.
     */
    private Boolean GPSTracking() {
        try {
            // A null RBS.Use_Online_Tracking throws here, the catch handles it, and the result is
            // false.
            if (RBS.Use_Online_Tracking.equals("1")) {

                String Online_Tracking_URL = RBS.Current_URL_RBSSERVER + "/" + RBS.COMPANY + "/GPS";
                Log.d(TAG, "Online_Tracking_URL : " + Online_Tracking_URL);

                Date datetime = Calendar.getInstance().getTime();
                SimpleDateFormat filenameFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
                String filenameTimestamp = filenameFormat.format(datetime);

                SimpleDateFormat TrackingDateformat = new SimpleDateFormat("yyyy/MM/dd");
                String TrackingDate = TrackingDateformat.format(datetime);

                SimpleDateFormat TrackingTimeformat = new SimpleDateFormat("HH:mm:ss");
                String TrackingTime = TrackingTimeformat.format(datetime);

                Result = WS.GPSTracking(RBS.Current_URL_RBSSERVER, TrackingDate, TrackingTime, Sales.SalesCode, RBS.Latitude, RBS.Longitude);
                if(Result) {
                    Log.d(TAG, "GPS Tracking success.");
                }
                else {
                    Log.d(TAG, "GPS Tracking can not success.");
                }
            }
        } catch (Exception ex) {
            Result = false;
            Log.e(TAG, "ERROR GPS Service : " + ex.getMessage());
        }
        return Result;
    }

    /**
     * Runs the tracking call in doInBackground and returns a status string: empty when tracking is
     * off, prefixed with "true::" or "false::" otherwise.
     */
    private class GPSTrackingTask extends AsyncTask<String, Integer, String> {

        public GPSTrackingTask() {

        }

        @Override
        protected String doInBackground(String... sUrl) {
            String strResult  = "";
            try {
                if (RBS.Use_Online_Tracking.equals("1")) {

                    String Online_Tracking_URL = RBS.Current_URL_RBSSERVER + "/" + RBS.COMPANY + "/GPS";
                    Log.d(TAG, "Online_Tracking_URL : " + Online_Tracking_URL);

                    Date datetime = Calendar.getInstance().getTime();
                    SimpleDateFormat filenameFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
                    String filenameTimestamp = filenameFormat.format(datetime);

                    // The date is formatted as year-month-day with hyphens.
                    SimpleDateFormat TrackingDateformat = new SimpleDateFormat("yyyy-MM-dd");
                    String TrackingDate = TrackingDateformat.format(datetime);

                    SimpleDateFormat TrackingTimeformat = new SimpleDateFormat("HH:mm:ss");
                    String TrackingTime = TrackingTimeformat.format(datetime);

                    // The outcome is also stored in the service's Result field from this worker
                    // thread.
                    Result = WS.GPSTracking(RBS.Current_URL_RBSSERVER, TrackingDate, TrackingTime, Sales.SalesCode, RBS.Latitude, RBS.Longitude);

                    if (Result) {
                        strResult = "true:: GPS Tracking success.";
                    } else {
                        strResult = "false:: GPS Tracking can not success.";
                    }
                }
            } catch (Exception ex) {
                // A null exception message gives the text "false:: null".
                strResult = "false:: " + ex.getMessage();
                Result = false;
                Log.e(TAG, "ERROR GPS Service : " + strResult);

            }
            return strResult;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(String result) { // from doInBackground
            // Runs on the main thread after the background work and only logs the status string.
            Log.d(TAG, "result : " + result);
        }
    }
}
