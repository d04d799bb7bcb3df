/*
 * Shows an anchored jackpot-split popup with a winner-type message and a "don't show" checkbox,
 * and keeps a per-key preference counter that shouldHide uses to tell whether it should appear
 * again. animateIn grows the content from zero scale around the anchor and starts a ten-second
 * timer that calls close. close stops that timer, records the checkbox choice in the counter and
 * in tracking, and starts animateOut, whose end runs onClosed to finish through BasePopup.
 */
package app.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;

import analytics2.GameState;
import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

public class JackpotSplitPopup extends BasePopup
{
    private Vector2 anchor=null;
    String splitKey;
    /**
     * Toggled by clicks on the checkbox; close reads it to pick the stored counter value and the
     * tracked "v" field.
     */
    boolean ticked;
    Image moneyImage,checkBox;
    TextLabel winnerLabel,dontShowLabel;
    private Image blocker;

    public JackpotSplitPopup(Skin skin,String key){
        super(skin);
        this.splitKey=key;
        moneyImage=new Image(skin.getDrawable("jackpotmoneydata"));
        moneyImage.setSize(466.62003f,168.96f);
        content.addActor(moneyImage);
        // Content takes the money image's size, 466.62 by 168.96, which setAnchor and the label
        // layout then rely on.
        content.setSize(moneyImage.getWidth(),moneyImage.getHeight());

        String winnerStr="winner_type"+GlobalData.getInstance().getJackpotWinner().getType();



        winnerLabel=new TextLabel();
        winnerLabel.setText("@###"+winnerStr);
        winnerLabel.setPosition(content.getWidth()/2-winnerLabel.getWidth()/2,100);
        content.addActor(winnerLabel);

        dontShowLabel=new TextLabel();

        dontShowLabel.setText("@###jackpotsplitinfodont");
        content.addActor(dontShowLabel);

        checkBox=new Image(skin.getDrawable("jackpot_text_untick"));
        checkBox.setSize(30.36f,30.36f);
        content.addActor(checkBox);
        checkBox.setPosition(70,20);

        // Puts the label 130 units past the checkbox's right edge (70 + 30.36 + 130 = 230.36) and
        // centres it vertically on the checkbox.
        dontShowLabel.setPosition(checkBox.getX()+checkBox.getWidth()+130,checkBox.getY()+checkBox.getHeight()/2-dontShowLabel.getHeight()/2);



        checkBox.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(ticked)
                    ticked=false;
                else
                    ticked=true;
                updateCheckBox(ticked);
            }
        });



    }

    public static void incrementDontShowCount(String key)
    {
        Preferences pref=Gdx.app.getPreferences(GameHelper.gameName);
        // Reads the stored count and writes it back one higher, flushing at once, so each call
        // adds exactly one for this key.
        int count=getDontShowCount(key)+1;
        pref.putInteger("potsplitdontshow"+key,count);
        pref.flush();
    }

    public static void setDontShowCount(String key, int count)
    {
        Preferences pref=Gdx.app.getPreferences(GameHelper.gameName);
        pref.putInteger("potsplitdontshow"+key,count);
        pref.flush();
    }

    public static boolean shouldHide(String key)
    {

       Preferences pref=Gdx.app.getPreferences(GameHelper.gameName);
        int times= pref.getInteger("potsplitdontshow"+key,0);
        // The popup hides once the count reaches 3: three unticked closes store 1, 2 and 3, and a
        // ticked close jumps straight to 4.
        return times>2;


    }

    public static int getDontShowCount(String key)
    {

        Preferences pref=Gdx.app.getPreferences(GameHelper.gameName);

        return pref.getInteger("potsplitdontshow"+key,0);


    }

    public void setAnchor(Vector2 anchor)
    {
        this.anchor = anchor;
        // Centres content horizontally on the anchor and puts its top 50 units below it; for
        // example, anchor (640, 400) gives the position (406.69, 181.04).
        content.setPosition(anchor.x-content.getWidth()/2,anchor.y-content.getHeight()-50);
    }


    public void updateCheckBox(boolean isChecked)
    {
        if(isChecked)
            checkBox.setDrawable(skin.getDrawable("jackpot_text_tick"));
        else
            checkBox.setDrawable(skin.getDrawable("jackpot_text_untick"));
    }

    @Override
    public void animateOut() {
        // The listener is told and the popup removed from GameState before any exit animation
        // starts.
        if (listener != null) {
            GameState.removeScreen(this);
            listener.onClose();
        }

        if(getAnchor()!=null) {

            // callback is set only in animateIn's anchored branch, so without it the anchored exit
            // plays nothing and onClosed is not reached from here.
            if (callback == null)
                return;
            content.setOrigin(getAnchor().x, getAnchor().y);
            content.setScale(1, 1);
            Tween.to(content, 3, 0.5f).target(0, 0).start(callback);
            // onClosed fires at the end of this one-second tween, after the half-second content
            // tween has finished.
            Tween.to(this, 5, 1f).target(0.2f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> source) {
                    onClosed();
                }
            }).ease(TweenEquations.easeOutExpo).start(callback);

        }
        else
        {
            super.animateOut();
        }
    }

    @Override
    public void onClosed() {
        super.onClosed();
        // Calls BasePopup's close rather than this class's override, which would rerun animateOut
        // and count and track the close a second time.
        super.close();


    }

    @Override
    public void animateIn(TweenManager tm) {

        if(getAnchor()!=null) {

            callback = tm;
            content.setScale(.0f, .0f);
            content.setOrigin(getAnchor().x, getAnchor().y);
            Tween.to(content, 3, 1).target(1, 1).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> source) {
                    content.setScale(1, 1);
                    onOpened();
                }
            }).ease(TweenEquations.easeOutExpo).start(tm);

        }

        else
        {
            super.animateIn(tm);

        }

        // Killing the earlier timer stops repeated animateIn calls from leaving an older
        // auto-close pending; blocker serves only as a tween target and is never added to content.
        if(GamePlayScreen.tableTweenManager.containsTarget(blocker)) {
            GamePlayScreen.tableTweenManager.killTarget(blocker);
        }
        blocker=new Image();

        // closes the popup automatically after a delay
        Tween.to(blocker, 2, 10f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> source) {
                close();
            }
        }).target(0,0).start(GamePlayScreen.tableTweenManager);





    }

    @Override
    public void close() {

        // Stops the pending auto-close so that a manual close is not followed by a second close
        // when the ten seconds run out.
        if(GamePlayScreen.tableTweenManager.containsTarget(blocker)) {
            GamePlayScreen.tableTweenManager.killTarget(blocker);
        }

        animateOut();

        Map<String, String> m = new HashMap<String, String>();
        m.put("st1","Jackpot");
        m.put("n","ClosedAboutPopup");

        if(ticked)
        {
            // Stored as 3 and raised to 4 by the increment below, above shouldHide's threshold of
            // 2, so a ticked close hides the popup for this key from then on.
            setDontShowCount(splitKey,3);

            m.put("v","1");
        }
        else
        {
            m.put("v","3");

        }

        // Runs on every close, ticked or not.
        incrementDontShowCount(splitKey);

        TrackingUtility.sendMap(m);



    }


    public Vector2 getAnchor() {
        return anchor;
    }
}
