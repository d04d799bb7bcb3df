/*
 * Handles each incoming push-message intent on the service's worker thread. It copies string
 * extras into fields, passes a URL built from the url extra (or an empty string) to b_2.c, and for
 * messages of type "gcm" passes the alert text on and starts an a_2 task. GcmBroadcastReceiver.a
 * is called at the end of every intent.
 */
package com.bralanor.android.platform.pushnotification;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class GcmIntentService extends IntentService {

	String alertMessage="";
	String url="";
	String ref="";

	String chips=null;
	String type=null;
	String code=null;
	Context context = this;

	public GcmIntentService()
	{
		super("GcmIntentService");

	}
	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		com.google.android.gms.c.a_2 gcm = com.google.android.gms.c.a_2.a(this);
		String messageType = gcm.a(intent);

		// An empty bundle skips all field updates, the b_2.c call and alert handling.
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle

			// Only alertMessage and url are reset for each message; ref, chips, code and type keep an
			// earlier message's value when their key is absent.
			alertMessage="";
			url="";
			if(extras.getString("alert")!=null)
			{
				alertMessage=extras.getString("alert");
			}
			if(extras.getString("url")!=null)
			{
				url=extras.getString("url");
			}
			if(extras.getString("ref")!=null)
			{
				ref=extras.getString("ref");
			}
			if(extras.getString("chips")!=null)
			{
				chips=extras.getString("chips");
			}
			if(extras.getString("code")!=null)
			{
				code=extras.getString("code");
			}
			if(extras.getString("type")!=null)
			{
				type=extras.getString("type");
			}

			if(!url.equals("") && !url.equalsIgnoreCase("na")){

				b_2.c("http://assets.example/images/notification/"+url);
			}
			else
			{
				b_2.c("");
			}


			// Constant-first comparison keeps a null message type from throwing; any other type
			// skips the alert.
			if ("gcm".equals(messageType)) {
				handleAlert(alertMessage);
				Log.i("GCM Demo", "Received: " + extras.toString());
			}
		
		}
		// Runs even when the extras were empty.
		GcmBroadcastReceiver.a(intent);
	}

	private void handleAlert(String message) {
		b_2.b(1);
        b_2.b(message);

		new a_2(this).execute();
	}
}
