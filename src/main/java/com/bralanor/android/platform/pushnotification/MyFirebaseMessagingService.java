/*
 * Receives Firebase data messages, turns each one into a tray notification and reports it to a
 * tracking endpoint; token refreshes are handled the same way as in the token service.
 * onMessageReceived copies the payload keys into instance fields and passes them through
 * sendNotification to a PushNotificationTask, which builds and posts the notification in the
 * background. It then sends a GET request carrying the ref and code. onNewToken reports the token,
 * stores it, broadcasts "MyData" and calls trackTokenRefresh, and both paths send their requests
 * through fireTracking.
 */
package com.bralanor.android.platform.pushnotification;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config.GameConfig;

import app.core.GlobalData;

import analytics2.TrackingUtility;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
	
	/**
	 * These fields outlive a single message on this instance, so each message resets them all
	 * before reading its keys; a missing key leaves the field at its starting value.
	 */
	String alert = "";
	String url = "";
	String ref = "";
	String title = "";
    String friendRedirect = "";
	String chips = null, type = null, code = null;

	Context context = this;

	private LocalBroadcastManager broadcaster;
	
	private void log(String message) {
		// logging is disabled
	}
	
	/**
	 * The tag is always empty, and the url key becomes the task's image name. The task gets the
	 * application context. Because Strings are immutable, the next message's field reset does not
	 * change a payload already handed over.
	 */
	private void sendNotification(String msg) {
		
		log("sendNotification : msg = " + msg);
		
		PushNotificationTask task = new PushNotificationTask(getApplicationContext());
		
		task.setPayload("", msg, url, ref, chips, type, code, title, friendRedirect);
		
		task.execute();
	}

	/**
	 * Builds the same query as the token service's version: st2 is the account state and st3 two
	 * launch-time ages such as "5000_0", followed by the device, user and session ids when they
	 * are non-empty. Its local url and code shadow the message fields of the same names, so a
	 * token refresh leaves the last message payload untouched.
	 */
	public void trackTokenRefresh() {
    	try{
        	
        	log("OnTokenRefreshTracking");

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
    	
    		 
    		String deviceId = getSharedPreferences("Device-ID", 0).getString("Device-ID","");
	        String code = "FCM-OnTokenRefresh";
	        
	        String baseURL = "";   
	        baseURL = baseURL + "v=0";
	        baseURL = baseURL + "&st1=" + code;	
	        if(accountDetailsState.length() > 0){ 
	        	baseURL = baseURL + "&st2=" + accountDetailsState;
	        }
	        if(launchTime.length() > 0){ 
	        	baseURL = baseURL + "&st3=" + launchTime;
	        }
	        if(deviceId.length() > 0){ 
	        	baseURL = baseURL + "&n=" + deviceId;
	        }
	        
	        String user_id = getSharedPreferences("FCM_USERID",0).getString("FCM_USERID", "");
	        String session_id = getSharedPreferences("FCM_DEVICEID",0).getString("FCM_DEVICEID", "");
	        
	        if(user_id.length() > 0){ 
	        	baseURL = baseURL + "&uid=" + user_id;
	        }
	        if(session_id.length() > 0){ 
	        	baseURL = baseURL + "&sid=" + session_id;
	        }
	        
	        String bt_track_url = "https://w.tracking.example/a?"; 
	        String url = bt_track_url + baseURL;
	        
	        log("OnTokenRefreshTracking : url = " + url);
	        
	        fireTracking(url);
	        
    	}catch(Exception e){
    		e.printStackTrace();
			log("OnTokenRefreshTracking : Exception 3 : ex = " + e.getMessage());
    	}
    }

    /**
     * Opens a GET connection with 15-second timeouts and closes it in finally. Errors go only to
     * log, whose body is empty, so a failed request leaves no trace.
     */
    public void fireTracking(String stringUrl) {

    	log("fireTracking : stringUrl = " + stringUrl);
    	
    	HttpURLConnection urlConnection = null;
    	try{
			URL myURL = new URL(stringUrl);
			urlConnection = (HttpURLConnection) myURL.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setReadTimeout(15000);
			urlConnection.setConnectTimeout(15000);
			urlConnection.connect();
	 
			log("fireTracking : myUrl = " + myURL);
		} catch (Exception e) {
			log("fireTracking : Exception = " + e.getMessage());
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
    }
	 
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any message or token callback, since the lifecycle runs onCreate first.
        this.broadcaster = LocalBroadcastManager.getInstance(this);
        log("onCreate");
    }
	
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {

		log("onMessageReceived : remoteMessage = " + remoteMessage); 

		if (remoteMessage.getData() != null) {

			alert = "";
			url = "";
			ref = ""; title = ""; friendRedirect = "";
			chips = null; type = null; code = null;

			if (remoteMessage.getData().get("alert") != null) {
				alert = remoteMessage.getData().get("alert");
			}

			if (remoteMessage.getData().get("url") != null) {
				url = remoteMessage.getData().get("url");
			}

			if (remoteMessage.getData().get("ref") != null) {
				ref = remoteMessage.getData().get("ref");
			}

			if(remoteMessage.getData().get("chips") != null){
				chips = remoteMessage.getData().get("chips");
			}

			if(remoteMessage.getData().get("code") != null){
				code = remoteMessage.getData().get("code");
			}

			if(remoteMessage.getData().get("type") != null){
				type = remoteMessage.getData().get("type");
			}

			if(remoteMessage.getData().get("title") != null){
				title = remoteMessage.getData().get("title");
			}

			if(remoteMessage.getData().get("friendredirect") != null){
				friendRedirect = remoteMessage.getData().get("friendredirect");
			}
			
			log("onMessageReceived : msg = " + alert);
			
			// The notification is requested before tracking starts, so a tracking failure cannot
			// hold it back.
			sendNotification(alert);
			
			try{
				// The placeholders x and y stand in for an empty ref or code, and real values are
				// URL-encoded as UTF-8. For example, ref "daily bonus" with no code gives bcode
				// "FCM_daily+bonus_y". bcode is never empty, so st1 is always sent.
				String refPart = "x";
				String codePart = "y";
				
				if(ref != null && ref.length() > 0)
					refPart = URLEncoder.encode(ref, "UTF-8");
							
				if(code != null && code.length() > 0)
					codePart = URLEncoder.encode(code, "UTF-8");
					
				String bcode = "FCM_" + refPart + "_" + codePart;
				
				// Here st2 carries the stored user id and st3 the value from the FCM_DEVICEID
				// preferences, unlike the token query, where those keys hold the account state and
				// the launch ages.
				String userId = getSharedPreferences("FCM_USERID",0).getString("FCM_USERID", "");
				String deviceId = getSharedPreferences("FCM_DEVICEID",0).getString("FCM_DEVICEID", "");

				String baseUrl = "v=0";
				
				if(bcode.length() > 0)
					baseUrl = baseUrl + "&st1=" + bcode;
						
				if(userId.length() > 0)
					baseUrl = baseUrl + "&st2=" + userId;
						
				if(deviceId.length() > 0)
					baseUrl = baseUrl + "&st3=" + deviceId;
					
    				baseUrl = baseUrl + "&n=" + "onMessageReceived";
				
				log("onMessageReceived : baseURL = " + baseUrl);
				
				// Message reports go to the nr path and token reports to the a path of the same
				// host.
				String BT_TRACK_URL = "https://w.tracking.example/nr?";
				String tempUrl = BT_TRACK_URL + baseUrl;
				
				fireTracking(tempUrl);
			}catch(Exception e){
				e.printStackTrace();
				log("onMessageReceived : Exception = " + e.getMessage()); 
			}
		}
	}

    @Override
    public void onNewToken(String token) {
    	// Follows the same sequence as the token service: two TrackingUtility reports, the token
    	// saved with a synchronous commit, a "MyData" local broadcast and then the tracking
    	// request. Each step is guarded on its own, so an earlier failure does not skip the later
    	// steps.
    	super.onNewToken(token);  

    	log("onNewToken");
    	
        try{
        		  Map trackingMap = new HashMap();  	   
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
     		 // Stored before the broadcast so that listeners reacting to "MyData" can already read
     		 // the new token from preferences.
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
        
        trackTokenRefresh();
    }
}
