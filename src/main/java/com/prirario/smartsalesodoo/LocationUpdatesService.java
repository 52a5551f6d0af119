/*
 * Builds a fused location client, a callback and a request in onCreate, then seeds RBS from the
 * cached last location and starts updates at once. Every callback result is routed to
 * onLocationChanged, which overwrites RBS.Latitude, RBS.Longitude and RBS.SatelliteTime and shows
 * a toast. The callback and request must exist before startLocationUpdates runs, because both are
 * passed to requestLocationUpdates. onDestroy removes the same callback. Unlike GPSService, this
 * service makes no tracking call of its own.
 */
package com.prirario.smartsalesodoo;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.text.DateFormat;
import java.util.Date;

/**
 * Service that requests fused location updates and stores the latest fix in {@link RBS}.
 */
public class LocationUpdatesService extends Service {

    private static final String TAG = "BB";

    private FusedLocationProviderClient mFusedLocationClient = null;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    private Location mLastLocation;
    private Location mCurrentLocation;
    private String mLastUpdateTime = "";
    /**
     * Default of 30000 ms, always replaced in onCreate before the request is built.
     */
    private Integer INTERVAL_TIME = 1000 * 30; // 1000 = 1 Second
    private final Integer FASTEST_INTERVAL_TIME = 1000 * 10;
    private final Integer SMALLEST_DISPLACEMENT_METER = 10;
    private Boolean Result = false;
    private String current_gps = "";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "GPS : onCreate");

        Log.d(TAG, "RBS.Use_Online_Tracking_seconds : " + RBS.Use_Online_Tracking_seconds);

        // Zero and any value below 30 become 30. For example, 10 gives 30000 ms and 90 gives 90000
        // ms. The result is written back into the shared RBS field.
        if (RBS.Use_Online_Tracking_seconds == 0) {
            RBS.Use_Online_Tracking_seconds = 30;
        }

        if (RBS.Use_Online_Tracking_seconds < 30) {
            RBS.Use_Online_Tracking_seconds = 30;
            Log.d(TAG, "GPS Tracking set limit : " + RBS.Use_Online_Tracking_seconds);
        }

        INTERVAL_TIME = 1000 * RBS.Use_Online_Tracking_seconds;

        mLastUpdateTime = "";

        // This order matters: getLastLocationUpdate starts updates, and that needs the client, the
        // callback and the request created just before it.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        createLocationCallback();
        createLocationRequest();
        getLastLocationUpdate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "GPS : onDestroy");
        // Unregisters the callback that startLocationUpdates passed in, so no results reach the
        // destroyed service.
        stopLocationUpdates();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only when it is started.
        return null;
    }

    private void createLocationCallback() {
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                Log.d(TAG, "mLocationCallback");
                // The newest fix in the result is used, and it is then processed like any other
                // update.
                mLastLocation = locationResult.getLastLocation();
                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                onLocationChanged(mLastLocation);
            }
        };
    }

    private void createLocationRequest() {
        if (mLocationRequest == null) {
            mLocationRequest = LocationRequest.create();
            mLocationRequest.setInterval(INTERVAL_TIME);
            mLocationRequest.setFastestInterval(FASTEST_INTERVAL_TIME);
            mLocationRequest.setSmallestDisplacement(SMALLEST_DISPLACEMENT_METER);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }
    }

    @SuppressLint("MissingPermission")
    private void getLastLocationUpdate() {
        try {
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            Log.d(TAG, "mFusedLocationClient.getLastLocation");
                            // Got last known location. In some rare situations this can be null.
                            mLastLocation = location;
                            // When the cached location is null, the RBS fields keep whatever
                            // values they already held.
                            if (mLastLocation != null) {
                                RBS.Latitude = String.valueOf(mLastLocation.getLatitude());
                                RBS.Longitude = String.valueOf(mLastLocation.getLongitude());
                                RBS.SatelliteTime = String.valueOf(mLastLocation.getTime());
                            }
                        }
                    });

            // Updates start right away and do not wait for the success listener, which fires later
            // and asynchronously.
            startLocationUpdates();
        }
        catch (Exception ex) {
            Log.e(TAG, "getLastLocationUpdate : " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        Log.d(TAG, "GPS : startLocationUpdates");
        // Passing the current looper, which is the main thread's looper when called from onCreate,
        // delivers callbacks on that thread. This lets onLocationChanged show a Toast.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
    }

    private void stopLocationUpdates() {
        Log.d(TAG, "GPS : stopLocationUpdates");
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    /**
     * Expects a non-null location. The callback passes the result's last location, and the
     * coordinates are stored as decimal strings.
     */
    private void onLocationChanged(Location location) {
        Log.d(TAG, "GPS : onLocationChanged");

        mCurrentLocation = location;
        mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        RBS.Latitude = String.valueOf(mCurrentLocation.getLatitude());
        RBS.Longitude = String.valueOf(mCurrentLocation.getLongitude());
        RBS.SatelliteTime = String.valueOf(mCurrentLocation.getTime());

        current_gps = "GPS : " + RBS.Latitude.toString() + " : " + RBS.Longitude.toString() + " : " + RBS.SatelliteTime.toString();
        Log.d(TAG, current_gps);
        // One toast is shown for every delivered fix, with the same text that was just logged.
        Toast.makeText(this, current_gps, Toast.LENGTH_SHORT).show();
    }
}
