/*
 * Handles Firebase token refreshes for push messaging. onNewToken reports the request and the new
 * token through TrackingUtility, stores the token in shared preferences, broadcasts a local
 * "MyData" intent and then calls trackTokenRefresh. trackTokenRefresh builds a query from the
 * account state, two launch-time ages and the stored device, user and session values, and
 * sendTrackingRequest performs that GET. The broadcaster used by onNewToken is set in onCreate,
 * which the service lifecycle runs first.
 */
package com.bralanor.android.platform.pushnotification;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config.GameConfig;

import app.core.GlobalData;

import analytics2.TrackingUtility;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    private LocalBroadcastManager broadcaster;
	
	/**
	 * Has an empty body, so each log call only builds its argument string.
	 */
	private void log(String message) {
		// logging is disabled
	}
	
    public void trackTokenRefresh() {
    	try{
        	
        	log("OnTokenRefreshTracking");

        	// Stays empty if the GlobalData lookup throws, and then st2 is left out of the query.
        	String accountDetailsState = "";
 
    		try{
    			accountDetailsState = (GlobalData.getInstance()!=null && GlobalData.getInstance().getAccountDetails()!=null) ? "notnull" : "null";
    		}catch(Exception e){
    			log("OnTokenRefreshTracking : Exception 1 : ex = " + e.getMessage());
    		}
    		         
            long prefLaunchTime = 0;
            try{
               prefLaunchTime = getSharedPreferences(GameConfig.LAUNCH_TIME_KEY, 0).getLong(GameConfig.LAUNCH_TIME_KEY, 0);
               log("OnTokenRefreshTracking : prefLaunchTime = " + prefLaunchTime);            
			}catch(Exception e){
				log("OnTokenRefreshTracking : Exception 2 : ex = " + e.getMessage());
			}
    		
    		   		    		
    		String launchTime = "";

    		launchTime = "";
    		launchTime = launchTime + "";
    		// st3 holds two ages in milliseconds joined by an underscore, and each is 0 when its
    		// start time is unset. For example, a GameConfig.launchTime 5000 ms ago and no stored
    		// launch time give "5000_0". The value is never empty, so st3 is always sent.
    		if(GameConfig.launchTime > 0) {
    			launchTime = launchTime + (System.currentTimeMillis() - GameConfig.launchTime);
    		}else {
    			launchTime = launchTime + "0";
    		}
    		launchTime += "_";
    		launchTime = launchTime + "";
    		if(prefLaunchTime > 0) {
    			launchTime = launchTime + (System.currentTimeMillis() - prefLaunchTime); 
    		}else {
    			launchTime = launchTime + "0";
    		}
    	
    		// Missing preferences give empty strings, and the parameter for each empty value is
    		// dropped from the query below.
    		String deviceId = "" + getSharedPreferences("Device-ID",0).getString("Device-ID", "");
    		String user_id = "" + getSharedPreferences("FCM_USERID",0).getString("FCM_USERID", "");
    		String session_id = "" + getSharedPreferences("FCM_DEVICEID",0).getString("FCM_DEVICEID", "");
    	
    		
    		String code = "FCM-OnTokenRefresh";
	        
	        String baseURL = "";   
	        baseURL = baseURL + "v=0";
	        baseURL = baseURL + "&st1=" + code;	
	        if(accountDetailsState.length() > 0){ 
	        	baseURL = baseURL + "&st2=" + accountDetailsState;
	        }
	        if(launchTime != null && launchTime.length() > 0){ 
	        	baseURL = baseURL + "&st3=" + launchTime;
	        }
	        if(deviceId != null && deviceId.length() > 0){ 
	        	baseURL = baseURL + "&n=" + deviceId;
	        }
	        if(user_id != null && user_id.length() > 0){ 
	        	baseURL = baseURL + "&uid=" + user_id;
	        }
	        if(session_id != null && session_id.length() > 0){ 
	        	baseURL = baseURL + "&sid=" + session_id;
	        }

	        String url = "https://w.tracking.example/a?" + baseURL;
	        
	        log("OnTokenRefreshTracking : url = " + url);
	        
	        sendTrackingRequest(url);
 
    	}catch(Exception e){
    		e.printStackTrace();
			log("OnTokenRefreshTracking : Exception 3 : ex = " + e.getMessage());
    	}
    }

    public void sendTrackingRequest(String url) {

    	HttpURLConnection urlConnection = null;
    	try{
			URL myURL = new URL(url);
			// Both timeouts are 15 seconds. Reading the response code waits for the server's
			// reply, any failure is discarded, and the connection is released in finally whenever
			// it was opened.
			urlConnection = (HttpURLConnection) myURL.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setReadTimeout(15000);
			urlConnection.setConnectTimeout(15000);
			urlConnection.connect();
		    System.out.println("200 = " +  "TrackingUtility : = " + urlConnection.getResponseCode());
	 
		}catch (Exception e) {
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        this.broadcaster = LocalBroadcastManager.getInstance(this);
        log("onCreate");
    }

    @Override
    public void onNewToken(String token) {
    	// Each step sits in its own try block, so a failure in tracking, storage or the broadcast
    	// does not stop the steps after it.
    	super.onNewToken(token);  

    	log("onNewToken");
    	
        try{
        		  Map trackingMap = new HashMap();  	   
        		  // The first report marks the request with an empty st3; the second report
        		  // carries the token itself in st3.
        		  trackingMap.put("st3", "");
        		  trackingMap.put("n", "RegKeyRequestSent");
        		  TrackingUtility.sendMap(trackingMap);
        	   
        }catch(Exception e){
           e.printStackTrace();
           log("onNewToken : catch 1 : ex " + e.getMessage());
        }

        log("onNewToken : refreshedToken = " + token);
        
        try{
        	 Map trackingMap = new HashMap();  	   
       	     trackingMap.put("st3", token);
       	     trackingMap.put("n", "RegKeyResponse");
       	     TrackingUtility.sendMap(trackingMap);

       }catch(Exception e){
           e.printStackTrace();
           log("onNewToken : catch 2 : ex " + e.getMessage());
       }
    	
     	try{   	
     		 // commit writes synchronously, so the token is stored before the "MyData" broadcast
     		 // goes out and a receiver can read it from preferences.
     		 getSharedPreferences("GCMTOKEN",MODE_PRIVATE ).edit().putString("GCMTOKEN" , token).commit();
    	}catch(Exception e){
    		log("onNewToken : catch 3 : ex " + e.getMessage());
		}
         
        try{
	       	 Intent registrationComplete = new Intent("MyData");
	         broadcaster.sendBroadcast(registrationComplete);
	         log("onNewToken : broadcaster.sendBroadcast");
        }catch(Exception e){
        	log("onNewToken : catch 4 : ex " + e.getMessage()); 
        }
        
        // Runs last, after the token is stored and announced.
        trackTokenRefresh();	
    }
}
