/*
 * Keeps the device's most recent location by registering itself as a listener on the system
 * LocationManager. init() picks a coarse, low-power provider, posts an update request to the main
 * looper and seeds lastLocation from that provider's last known fix. After that, onLocationChanged
 * overwrites lastLocation. Both getters call init() first, so setup is retried on each read until
 * permission is granted and a provider is enabled. onProviderDisabled clears the flag for the
 * chosen provider, so the next read selects a provider again, and stopListening drops the listener
 * registration.
 */
package com.dalnoren.presentation.shared.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class LocationClient implements LocationListener {
   /**
    * Set only once updates have been requested; cleared when the chosen provider is disabled,
    * which makes the next getter run setup again.
    */
   private boolean initialized = false;

   private final LocationManager mLocationManager;
   private Context context;
   private Location lastLocation;
   private String provider;

   @Inject
   public LocationClient(Context context) {
      this.context = context;
      mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

      // Setup is attempted at construction only when the location service is available.
      if (mLocationManager != null) {
         init();
      }
   }

   @Override
   public void onLocationChanged(Location location) {
      lastLocation = location;
   }

   @Override
   public void onStatusChanged(String provider, int status, Bundle extras) {

   }

   @Override
   public void onProviderEnabled(String provider) {

   }

   @Override
   public void onProviderDisabled(String provider) {
      // Only the provider chosen in init() resets the flag; disabling any other provider is
      // ignored.
      if (provider.equals(this.provider)) {
         initialized = false;
      }
   }

   public Location getLastLocation() {
      init();

      Timber.v("Last location: %s\nHash: %d", lastLocation, hashCode());
      return lastLocation;
   }

   public Location getLastLocationWithPermissionCheck() {
      init();

      // Yields null whenever fine location permission is not granted, even if a location was
      // stored while it was.
      return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ?
             lastLocation : null;
   }

   private void init() {
      // Runs at most once until the chosen provider is disabled. Without permission or an enabled
      // provider nothing is set up and lastLocation keeps its value.
      if (!initialized && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
         final Criteria criteria = new Criteria();

         criteria.setAccuracy(Criteria.ACCURACY_COARSE);
         criteria.setAltitudeRequired(false);
         criteria.setPowerRequirement(Criteria.POWER_LOW);
         criteria.setSpeedRequired(false);
         criteria.setVerticalAccuracy(Criteria.NO_REQUIREMENT);
         criteria.setBearingRequired(false);

         // Passing true limits the choice to enabled providers; the result is null when none
         // matches, and setup then stays pending.
         provider = mLocationManager.getBestProvider(criteria, true);
         Timber.d("Location provider: %s", provider);

         if (provider == null) {
            return;
         }

         // The request runs through a Handler on the main looper so the listener is registered on
         // a Looper thread; updates arrive at most every 10000 ms and only after 50 m of movement.
         new Handler(context.getMainLooper()).post(() -> mLocationManager.requestLocationUpdates(provider, 10000, 50, this));

         // This read happens before the posted registration runs and is null if the provider has
         // no cached fix.
         lastLocation = mLocationManager.getLastKnownLocation(provider);

         initialized = true;
      }
   }

   public void stopListening() {
      mLocationManager.removeUpdates(this);
   }
}
