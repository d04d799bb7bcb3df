/*
 * Reads the device location once, at construction, from the cached fix of the network provider or,
 * failing that, GPS, and registers for updates every 60 seconds or 10 metres. The update callbacks
 * are empty, so stored coordinates and locality change only when updateLocation runs again.
 * Getters return the last fix or the preset coordinates and the first locality the geocoder finds;
 * stopLocationUpdates removes the registrations.
 */
package analytics;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import java.util.List;
import java.util.Locale;

public class LocationService extends Service implements LocationListener {
 
    /**
     * Passed in at construction; the location manager lookup and the geocoder use it.
     */
    private final Context context;
 
    // Flag for GPS status
    boolean gpsEnabled = false;
 
    // Flag for network status
    boolean networkEnabled = false;
 
    // Flag for location availability
    boolean locationAvailable = false;
 
	/**
	 * True when either provider was enabled at the last updateLocation, even if no fix was found.
	 */
	public boolean isLocationAvailable()
    {
    	return locationAvailable;
    }
 
	
    /**
     * Cached fix from the provider that had one; null when neither did.
     */
    Location lastLocation;
 
    // Declaring a Location Manager
    protected LocationManager locationManager;

    /**
     * Keeps Unknown until the geocoder returns a non-null locality.
     */
    String locality = "Unknown";

    public String getLocality()
    {
        return locality;
    }
    
    public double getLatitude()
    {
        // Refreshes the field from the cached fix when there is one; otherwise the preset value is
        // returned.
        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
        }
        return latitude;
    }
    
    public double getLongitude()
    {
        // Same rule as getLatitude.
        if (lastLocation != null) {
            longitude = lastLocation.getLongitude();
        }
        return longitude;
    }

    public LocationService(Context context) 
    {
        this.context = context;
        // The lookup runs during construction, so the system calls in updateLocation happen as the
        // object is built.
        updateLocation();
    }
    
	/**
	 * Returned while no fix has been read, and passed to the geocoder in that case.
	 */
	double latitude=100, longitude=200;

    public Location updateLocation()
    {
        try
        {
            // Any exception, a missing location permission included, is caught below, leaving the
            // fields as far as they were set.
            locationManager = (LocationManager)context.getSystemService(LOCATION_SERVICE);
 
            // Getting GPS status
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // Getting network status
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
 
            // This flag follows the current provider status.
            locationAvailable = gpsEnabled || networkEnabled;
            if (gpsEnabled || networkEnabled)
            {
                // Something is enabled
                locationAvailable = true;
                
                // First get location from Network Provider
                if (networkEnabled)
                {
                    // Registers for network updates at most every 60000 ms or 10 m moved, then
                    // reads the provider's cached fix without waiting for one.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            60000,
                            10, this);
                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (lastLocation != null) {
                            // Got location, fast
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();

                        }
                    }
                }
                
                // If GPS enabled, get latitude/longitude using GPS Services
                if (gpsEnabled)
                {
                	// GPS is tried only when the network gave no cached fix, so the network fix
                	// wins when both have one.
                	if (lastLocation == null) // if not already location
                	{
	                    locationManager.requestLocationUpdates(
	                            LocationManager.GPS_PROVIDER,
	                            60000,
	                            10, this);
	                    Log.d("GPS Enabled", "GPS Enabled");
	                    if (locationManager != null) {
	                        lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
	                        if (lastLocation != null) {
	                            // Got location, slower GPS
	                            latitude = lastLocation.getLatitude();
	                            longitude = lastLocation.getLongitude();
	                        }
	                    }
                	}
                }
                
                // Runs even when no fix was found, in which case it receives the preset
                // coordinates.
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
	            List<Address> addresses = null;
	            addresses = geocoder.getFromLocation(latitude, longitude,1);
	            if(addresses != null && addresses.size() > 0 )
	            {
	                // getLocality() can return null, in which case locality keeps its previous value.
	                String foundLocality = addresses.get(0).getLocality();
	                if (foundLocality != null) {
	                    locality = foundLocality;
	                }
	            }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
 
        // Null when no provider had a cached fix or an exception came before one was read.
        return lastLocation;
    }
     
    public void stopLocationUpdates(){
         try{
                // Exceptions are ignored; with no manager yet nothing happens.
                if(locationManager != null){
                    locationManager.removeUpdates(LocationService.this);
                }
         }catch(Exception e){}
     }
     
     @Override
     public IBinder onBind(Intent intent) {
         return null;
     }
 
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
    
    @Override
    public void onProviderEnabled(String provider) {
    }
    
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
