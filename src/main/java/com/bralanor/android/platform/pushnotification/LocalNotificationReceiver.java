/*
 * Shows a locally scheduled game notification when a broadcast arrives. onReceive reads the title,
 * text, image path, notification id and player id from the intent extras, appends a
 * language-dependent suffix to the image path, reads the saved player id and hands everything to
 * LocalNotificationTask, which works off the main thread. The task creates the channel, tries a
 * local file and then a download for the big picture, and builds the notification. It posts it
 * only when the app is in the background and both player ids match.
 */
package com.bralanor.android.platform.pushnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.NotificationCompat;

import analytics2.GameState;

import app.config.GameConfig;

import app.core.GlobalData;

import app.dialog.NotificationChannelFactory;

import resourceids.DrawableIds;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class LocalNotificationReceiver extends BroadcastReceiver
{
	/**
	 * Only Android 8.0 and later need a channel, and a notification posted to a channel id that
	 * does not exist is not shown there. Re-creating the same channel id on later calls only
	 * updates its name and description.
	 */
	private void createChannel(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = NotificationChannelFactory.createNotificationChannel("utp_local_notif_channel_id", "Local Notifications", NotificationManager.IMPORTANCE_DEFAULT);
			channel.setDescription("Bonuses and contests");
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.createNotificationChannel(channel);
		}
	}

	
	@Override
	public void onReceive(Context context, Intent intent) {
		String header = intent.getStringExtra("TITLE_KEY");
		String content = intent.getStringExtra("CONTENT_KEY");
		String imgUrl = intent.getStringExtra("URL_KEY");
		
		// The suffix always ends in .png, so the path passed on is never the bare extra. With
		// language state 1 and an extra of "promo", the result is "promo_hi.png".
		imgUrl = imgUrl+getImageSuffix();
		
		// Both ids default to 0 when the extra is missing, and 0 compares equal to an unset saved
		// id.
		int id = intent.getIntExtra("ID_KEY", 0);
		long playerId = intent.getLongExtra("PLAYERID_KEY", 0);
		
		long playerIdSaved = getSavedPlayerId(context.getApplicationContext());

		GameState.logDebug("LocalNotificationReceiver - header:" + header
				+ " content:" + content + " imgurl:" + imgUrl + " id:" + id
				+ " PlayerID: " + playerId + "playerIdSaved: " + playerIdSaved);

		// onReceive returns right after starting the task; the file, network and bitmap work run
		// on the AsyncTask background thread.
		new LocalNotificationTask(context, header, content, imgUrl, id,playerId, playerIdSaved).execute();
	}
	
	// image file suffix for the current language state
	private String getImageSuffix() {
		int lang = GameConfig.getState();
		String suffix = "";
		// Language states 0 to 3 map to _en, _hi, _mr and _gu. Any other state adds no language
		// part, so the suffix is just .png.
		switch(lang){
		case 0:
			suffix = "_en";
			break;
		case 1:
			suffix = "_hi";
			break;
		case 2:
			suffix = "_mr";
			break;
		case 3:
			suffix = "_gu";
			break;
		default:
			suffix = "";
			break;
		}
		suffix = suffix + ".png";
		return suffix;
	}

	//call to get player id saved
	public long getSavedPlayerId(Context context){
		// Mode 0 is private access. A missing key yields 0, the same default onReceive uses for a
		// missing player id extra.
		SharedPreferences prefs = context.getSharedPreferences("Notif", 0);
		long playerId = prefs.getLong("playerId", 0);
		
		return playerId;
	}
	
	// builds and shows the notification on the notification tray
	class LocalNotificationTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Filled once by the receiver when it creates the task; imageUrl already carries the
		 * language suffix.
		 */
		Context context;
		String title, content, imageUrl;
		int notificationId;
		long playerId, savedPlayerId;

		public LocalNotificationTask(Context context, String title, String content, String imageUrl,
				int notificationId, long playerId, long savedPlayerId) {
			this.context = context;
			this.title = title;
			this.content = content;
			this.imageUrl = imageUrl;
			this.notificationId = notificationId;
			this.playerId = playerId;
			this.savedPlayerId = savedPlayerId;
		}

		@Override
		protected Void doInBackground(Void... params) {
			Notification newNotification = new Notification();
			newNotification = buildNotification();
			// Lights and the raw game_win sound are set on the built notification itself, and
			// auto-cancel removes it from the tray once it is tapped.
			newNotification.defaults |= Notification.DEFAULT_LIGHTS;
			newNotification.sound = Uri.parse("android.resource://"
					+ context.getPackageName() + "/raw/game_win");
			newNotification.flags |= Notification.FLAG_AUTO_CANCEL;
			NotificationManager notificationManger = (NotificationManager) context
					.getSystemService(android.app.Service.NOTIFICATION_SERVICE);
			
			// The notification is posted only when the app is in the background and the
			// broadcast's player id matches the saved one; otherwise it is built and dropped.
			// Example: playerId 42, saved id 42 and the app in the background posts it under
			// notificationId, replacing any earlier entry with that id.
			boolean isForeground = !GlobalData.getInstance().isInBackground();
			
			if(!isForeground && (playerId == savedPlayerId)){
				notificationManger.notify(this.notificationId, newNotification);
				GameState.logDebug("Notification sent");
			}
			
			return null;
		}

		private Notification buildNotification() {
			
			// The channel has to exist before the builder below refers to its id.
			createChannel(context);
			
			
			String packName = this.context.getPackageName();
			PackageManager pm = this.context.getPackageManager();
			// Tapping opens the package's launcher activity by class name, with the title and id
			// added as extras.
			Intent launchIntent = pm.getLaunchIntentForPackage(packName);
			String coreClassName = launchIntent.getComponent().getClassName();
			Intent targetIntent = new Intent();
			targetIntent.setClassName(this.context, coreClassName);
			targetIntent.putExtra("title", this.title);
			targetIntent.putExtra("id", this.notificationId);
			NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
			style.setBigContentTitle(this.title).setSummaryText(
					this.content);
			Bitmap myLargeIcon = BitmapFactory.decodeResource(context.getResources(), DrawableIds.notification_large_icon);
			    
			try {
				// The image is first looked up as a file under the external storage root, with
				// imageUrl appended to that path. Only when that file does not decode is imageUrl
				// downloaded as a URL instead.
				Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+this.imageUrl);
				if(bitmap != null) {
					
					style.bigPicture(bitmap);
				}else{
					if(imageUrl!=null){
						if(imageUrl.equals("") || imageUrl.equals("na")){
							style = null;
						}else{
							bitmap = null;
							 
							// A failed download leaves bitmap null, and bigPicture is still called
							// with it.
							try (InputStream in = (InputStream) new URL(imageUrl).getContent()) {
								bitmap = BitmapFactory.decodeStream(in);
							} catch (IOException e) {
								e.printStackTrace();
							}
							style.bigPicture(bitmap);
						}
						
					}
				}			
			} catch (Exception e) {
				// Any other failure while loading is printed, and building carries on with
				// whatever style state was reached.
				e.printStackTrace();
			}
			GameState.logDebug("cccccccccccccccccc "+Environment.getExternalStorageDirectory()+this.imageUrl);
			
			int smallIcon = DrawableIds.notification_small_icon;
			targetIntent
					.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// The request code is the notification id, and FLAG_UPDATE_CURRENT replaces the extras
			// of an existing pending intent with that code. A later notification with the same id
			// therefore opens with the newer title. FLAG_IMMUTABLE is added only from API 23,
			// where it first exists.
			PendingIntent pending = null;
			if (Build.VERSION.SDK_INT >= 23) {
				pending = PendingIntent
						.getActivity(this.context, this.notificationId,
								targetIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			} else {
				pending = PendingIntent
						.getActivity(this.context, this.notificationId,
								targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			}
			
			
			NotificationCompat.Builder mBuilder = null;
			// A length above 8 chooses the big-picture layout over the plain one. The suffix alone
			// is at least 4 characters. With "_en.png" (7), an empty image extra gives length 7
			// and the plain layout, while "ab_en.png" (9) gets the large icon and the style.
			if(this.imageUrl.length() > 8){
				// From Android 8.0 the channel id is also set explicitly; older systems have no
				// channels and ignore the id passed to the constructor.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					mBuilder = new NotificationCompat.Builder(
							context, "utp_local_notif_channel_id")
					        .setChannelId("utp_local_notif_channel_id")
							.setSmallIcon(smallIcon).setLargeIcon(
									myLargeIcon).setContentTitle(this.title)
							.setContentText(this.content).setStyle(style);
					
				}else{
					mBuilder = new NotificationCompat.Builder(
							context, "utp_local_notif_channel_id")
							.setSmallIcon(smallIcon).setLargeIcon(
									myLargeIcon).setContentTitle(this.title)
							.setContentText(this.content).setStyle(style);
					
				}	
			}else{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					mBuilder = new NotificationCompat.Builder(
							context, "utp_local_notif_channel_id")
					        .setChannelId("utp_local_notif_channel_id")
							.setSmallIcon(smallIcon)
					 
							.setContentTitle(this. title)
							.setContentText(this.content);
				}else{
					mBuilder = new NotificationCompat.Builder(
							context, "utp_local_notif_channel_id")
							.setSmallIcon(smallIcon)
							
							.setContentTitle(this.title)
							.setContentText(this.content);
				}	
			}
			mBuilder.setContentIntent(pending);
			return mBuilder.build();
		}
	}

}
