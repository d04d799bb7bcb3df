/*
 * Starts text-sharing activities, either aimed at the com.whatsapp package through a chooser or as
 * a plain ACTION_SEND. shareText picks the route from whether that package is installed and
 * enabled, plus its flags, and sends a tracking event before launching. Every share method parses
 * requestCode with Integer.parseInt, so a non-numeric code throws NumberFormatException before
 * anything starts. One lazily created instance serves callers, and a static UpdateCallback is
 * stored here for UpdateReceiver to read.
 */
package com.bralanor.android.games.teenpatti.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import analytics2.TrackingUtility;

import java.io.File;
import java.util.HashMap;

public class ShareHelper {
    private static ShareHelper instance;
    /**
     * Shared across the process and read by UpdateReceiver on each broadcast; it stays null until
     * setCallback is called.
     */
    private static UpdateReceiver.UpdateCallback callback;

    protected ShareHelper() {

    }
    /**
     * Returns true only when the package resolves and its application is enabled. An absent
     * package makes getPackageInfo throw NameNotFoundException, which yields false, and an
     * installed but disabled one yields false as well.
     */
    private boolean isAppInstalled(Activity activity, String packageName) {
        PackageManager packageManager = activity.getPackageManager();
        boolean app_installed = false;
        try {
            packageManager.getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            app_installed = packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    public static UpdateReceiver.UpdateCallback getCallback() {
        return callback;
    }

    /**
     * Returns false both when there is no active network and when one exists but is not connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    public static void setCallback(UpdateReceiver.UpdateCallback callback) {
        ShareHelper.callback = callback;
    }

    /**
     * Shares plain text through WhatsApp using a chooser.
     */

    public void shareTextViaWhatsApp(Activity activity, final String title, final String packgeaction, final String sharetext, String requestCode) {

        String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, sharetext);
        share.setPackage("com.whatsapp");

        // The intent is limited to the com.whatsapp package, and wrapping it in a chooser shows
        // the given title.
        activity.startActivityForResult(Intent.createChooser(share, title), Integer.parseInt(requestCode));

    }


    public void shareText(Activity activity, final String type, final String sharetext, final String title, String packgeaction, String requestcode, boolean onlyWhatsApp, boolean whatsapChoice) {

        String options = "";
        String state = "";

        final boolean whatsAppInstalled = isAppInstalled(activity, "com.whatsapp");

        // With onlyWhatsApp set, the com.whatsapp route also needs whatsapChoice; otherwise
        // installation alone decides. For example, installed with onlyWhatsApp true and
        // whatsapChoice false gives false, so the generic share is used.
        boolean allowWhatsAppShare = onlyWhatsApp ? (whatsAppInstalled && whatsapChoice) : whatsAppInstalled;

        if (packgeaction != null && !packgeaction.isEmpty()) {
            if (allowWhatsAppShare) {
                options = "Installed";
                this.trackShareEvent(state, options, "WhatsappShareSuccessful");
                this.shareTextViaWhatsApp(activity, title, packgeaction, sharetext, requestcode);
            } else {
                // Reaching here with whatsapChoice true means the package is not installed or not
                // enabled. The event keeps the WhatsappShareSuccessful name, and options carries
                // NotInstalled to mark the fallback.
                if (whatsapChoice) {
                    options = "NotInstalled";
                    this.trackShareEvent(state, options, "WhatsappShareSuccessful");
                } else {
                    this.trackShareEvent(state, options, "AndroidShareSuccessful");
                }
                this.shareViaIntent(activity, type, sharetext, title, requestcode);
            }
        } else {
            if (allowWhatsAppShare) {
                this.trackShareEvent(state, options, "WhatsappShareSuccessful");
                this.shareViaWhatsAppChooser(activity, title, sharetext, requestcode);
            } else {
                this.trackShareEvent(state, options, "AndroidShareSuccessful");
                this.shareViaIntent(activity, type, sharetext, title, requestcode);
            }

        }
    }

    /**
     * requestCode must parse as an int.
     */
    public void shareWithSubject(Activity activity, String msg, String subject, String requestCode) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, msg);
        activity.startActivityForResult(sharingIntent, (Integer.parseInt(requestCode)));
    }


    /**
     * Unlike the chooser methods, this starts ACTION_SEND directly, so the system resolves the
     * target and the title travels only as EXTRA_SUBJECT.
     */
    public void shareViaIntent(Activity activity, final String type, final String sharetext, String title, String requestCode) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, sharetext);
        activity.startActivityForResult(sharingIntent, (Integer.parseInt(requestCode)));
    }

    public void shareViaWhatsAppChooser(Activity activity, String title, String sharetext, String requestCode) {
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, sharetext);
        whatsappIntent.setType("text/*");
        whatsappIntent.setPackage("com.whatsapp");
        activity.startActivityForResult(Intent.createChooser(whatsappIntent, title), (Integer.parseInt(requestCode)));
    }

    /**
     * Uses the com.whatsapp chooser only when the package is installed and sharevia is exactly
     * shareWhatsApp. Any other case falls back to shareWithSubject, with the title as subject.
     */
    public void shareToWhatsAppOrDefault(Activity activity, String sharetext, String title, String requestCode, String sharevia) {
        final boolean whatsAppInstalled = isAppInstalled(activity, "com.whatsapp");
        if (whatsAppInstalled && sharevia.equals("shareWhatsApp")) {
            shareViaWhatsAppChooser(activity, title, sharetext, requestCode);
        } else {
            shareWithSubject(activity, sharetext, title, requestCode);
        }
    }

    /**
     * Sends one analytics map with keys st2, st3 and n, where n holds the event name; shareText
     * always passes an empty st2.
     */
    void trackShareEvent(String st2, String st3, String eventName) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("st2", st2);
        map.put("st3", st3);
        map.put("n", eventName);
        TrackingUtility.sendMap(map);
    }

}
