/*
 * Full-screen activity that picks one of three modes from its launch extras. The modes are an
 * upgrade popup, a maintenance countdown, or, with neither flag set, relaunching TeenPattiActivity
 * after two seconds. The countdown uses a java.util.Timer whose task posts each tick to a
 * main-thread Handler, which updates the message and starts TeenPattiActivity when time runs out.
 * downTimeMode ties onCreate, stopCountdown and onPause together: only in that mode does pausing
 * cancel the timer and finish the screen.
 */
package com.bralanor.android.games.teenpatti.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.config.GameConfig;

import resourceids.LayoutIds;
import resourceids.ViewIds;

import java.util.Timer;
import java.util.TimerTask;

public class OutOfRoom extends Activity {

    long initialSeconds;
    long remainingSeconds;
    Typeface typefaceBody;
    Typeface typefaceTitle;
    Typeface typefaceButton;
    Timer countdownTimer;
    TimerTask countdownTask;
    /**
     * Created with the activity on the main thread, so runnables posted here, including the
     * countdown ticks, run on the UI thread.
     */
    Handler handler = new Handler();
    boolean downTimeMode = false;
    /**
     * Sentinel meaning there is no upgrade link, in which case the upgrade button just closes the
     * screen.
     */
    private String upgradeUrl = "na";

    private void closeActivity(){
        finish();
    }

    /**
     * Does nothing outside downtime mode. Otherwise it cancels the timer and task and drops any
     * tick already posted to the handler before finishing, so no queued tick runs afterwards.
     */
    private void stopCountdown() {
        if (downTimeMode) {
            if (countdownTimer != null) countdownTimer.cancel();
            if (countdownTask != null) countdownTask.cancel();
            handler.removeCallbacksAndMessages(null);
            finish();
        }
    }

    /**
     * Splits whole seconds into zero-padded hours, minutes and seconds, so 3725 gives 01:02:05.
     * Hours are not wrapped at 24, and 100 hours or more prints three hour digits.
     */
    public String formatDuration(float durationSeconds) {
        int HH = (int) (durationSeconds / 3600);
        int MM = (int) (durationSeconds % (3600)) / 60;
        int SS = (int) (durationSeconds % (3600)) % 60;

        return ((HH < 10 ? "0" : "") + HH + ":" + (MM < 10 ? "0" : "") + MM + ":" + (SS < 10 ? "0" : "") + SS);
    }

    public void showDowntime(long startTime, long durationTime) {

        ((TextView) findViewById(ViewIds.downtime_text)).setTypeface(typefaceBody);
        ((TextView) findViewById(ViewIds.downtime_message)).setTypeface(typefaceBody);

        long now = System.currentTimeMillis();
        // Whole seconds left in the window. For example, a 600000 ms duration that started 120000
        // ms ago gives 480. A window already over gives zero or less, so no timer starts and the
        // message keeps saying back soon.
        initialSeconds = (durationTime - (now - startTime)) / 1000;
        remainingSeconds = initialSeconds;

        ((TextView) findViewById(ViewIds.downtime_message)).setText(Html.fromHtml(
                "<font color=#ffffff> We had to take the game down to install<br>improvements.</font>" +
                        " <font color=#ffd500>We'll be back soon.</font>"
        ));

        if (initialSeconds > 0) {
            countdownTask = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The first tick fires at once because the delay is 0, so the first
                            // value shown is already one below initialSeconds, for example 479 for
                            // 480.
                            remainingSeconds = remainingSeconds - 1 ;
                            // At zero the game is relaunched and the countdown stopped, but the
                            // text below is still set once more and shows 00:00:00.
                            if (remainingSeconds <= 0) {
                                Intent intent = new Intent(OutOfRoom.this, TeenPattiActivity.class);
                                OutOfRoom.this.startActivity(intent);
                                stopCountdown();
                            }
                            String countdownFormat = "<font color=#ffffff>" +
                                    "We had to take the game down to install" + "<br>" +
                                    "improvements." +
                                    "</font>" + " " +
                                    "<font color=#ffd500>" + "We'll be back in " + formatDuration(remainingSeconds) +"</font>";

                            ((TextView) findViewById(ViewIds.downtime_message)).setText(Html.fromHtml(countdownFormat));
                        }
                    });
                }
            };

            countdownTimer = new Timer();
            // Fires every 1000 ms on the timer's own thread. The task only posts to the handler,
            // because views may be changed only on the UI thread.
            countdownTimer.schedule(countdownTask, 0, 1000);
        }

        // The generic close button is hidden here, and the downtime layout's own close button is
        // the way out.
        findViewById(ViewIds.close_button).setVisibility(View.INVISIBLE);
        findViewById(ViewIds.popup_container).setVisibility(View.VISIBLE);
        findViewById(ViewIds.downtime_layout).setVisibility(View.VISIBLE);

        TextView headerText = (TextView) findViewById(ViewIds.header_text);
        headerText.setText("Maintenance Time!");
        headerText.setTypeface(typefaceTitle);

        findViewById(ViewIds.downtime_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

    }

    public void openUrl(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    public void showUpgradePopup(String header, String content1, String content2, String btnLabel, String url, Boolean closeEnabled){
        upgradeUrl = url;
        TextView headerText = (TextView) findViewById(ViewIds.header_text);
        headerText.setText(header);
        headerText.setTypeface(typefaceTitle);

        TextView content1Text = (TextView) findViewById(ViewIds.content1_text);
        content1Text.setText(content1);
        content1Text.setTypeface(typefaceBody);

        TextView content2Text = (TextView) findViewById(ViewIds.content2_text);
        content2Text.setText(content2);
        content2Text.setTypeface(typefaceBody);


        GreenButton upgradeBtn = (GreenButton) findViewById(ViewIds.upgrade_button);
        upgradeBtn.setText(btnLabel);
        upgradeBtn.setTypeface(typefaceButton);
        upgradeBtn.setLangStyle(GameConfig.STATE_1);
        upgradeBtn.setTextSize(20);

        // The close button shows only when closeEnabled is true.
        int visibility = View.INVISIBLE;
        if (closeEnabled) {
            visibility = View.VISIBLE;
        }
        findViewById(ViewIds.close_button).setVisibility(visibility);

        findViewById(ViewIds.popup_container).setVisibility(View.VISIBLE);
        findViewById(ViewIds.upgrade_layout).setVisibility(View.VISIBLE);

        findViewById(ViewIds.upgrade_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A real URL finishes this screen and opens the link through ACTION_VIEW, while
                // the na default simply closes the screen.
                if (!upgradeUrl.equals("na")) {
                    finish();
                    openUrl(upgradeUrl);
                } else {
                    closeActivity();
                }
            }
        });

        findViewById(ViewIds.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.out_of_room);

        typefaceBody = Typeface.createFromAsset(getAssets(), "data/fonts/Roboto-Medium_0.ttf");
        typefaceTitle = Typeface.createFromAsset(getAssets(), "data/fonts/Roboto-Medium_0.ttf");
        typefaceButton = Typeface.createFromAsset(getAssets(), "data/fonts/Roboto-Medium_0.ttf");

        // The upgrade flag is checked first, so it wins when both flags are set. A missing
        // closeEnabled reads as false from getBoolean, which hides the close button.
        if(getIntent().getExtras()!= null && getIntent().getExtras().containsKey("upgradepopup") && getIntent().getExtras().getBoolean("upgradepopup")){

            showUpgradePopup(getIntent().getExtras().getString("header"),
                    getIntent().getExtras().getString("content1"),
                    getIntent().getExtras().getString("content2"),
                    getIntent().getExtras().getString("label"),
                    getIntent().getExtras().getString("url"),
                    getIntent().getExtras().getBoolean("closeEnabled"));

        }else if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("downTimepopup") && getIntent().getExtras().getBoolean("downTimepopup")){
            // Must be set before showDowntime so that stopCountdown, reached from the final tick
            // and from onPause, really stops the countdown and finishes.
            downTimeMode = true;
            showDowntime(getIntent().getExtras().getLong("starttime"),getIntent().getExtras().getLong("durationtime"));
        }else{
            // Open the game and close this screen after 2 seconds
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(OutOfRoom.this, TeenPattiActivity.class);
                    OutOfRoom.this.startActivity(intent);
                    finish();
                }
            }, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending two-second relaunch if the screen is destroyed first, along with any
        // queued countdown tick.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In downtime mode this ends the screen whenever it leaves the foreground; the other modes
        // are unaffected.
        stopCountdown();
    }
}
