/*
 * Builds and drives the in-game buttons that spend force tokens: a force-show button, a
 * force-side-show button, a token counter and a want-tokens button. The caller supplies the token
 * balance, costs, limits and lock flags through setters. Clicks compare the balance with the
 * matching cost and then do one of three things: send a turn action through the current
 * GameScreenController, open a confirmation or out-of-tokens popup from ForceTokensPopupManager,
 * or dispatch a purchase action. Showing and hiding go through the show methods, which track
 * visibility in flags so the entry tween runs only on a hidden-to-shown change. Counts of
 * side-show uses per day live in GlobalData rather than in this panel.
 */
package app.forceshow;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.config.GameConfig;
import app.controller.GameScreenController;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.ui.TextLabel;

import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;

import java.util.HashMap;
import java.util.Map;


/**
 * Only sideShowGroup, countButton and countLabel are children of this group; forceShowGroup and
 * wantTokensGroup are added straight to the stage, so they are placed in stage coordinates and do
 * not move with the panel.
 */
public class ForceShowPanel extends Group {
    private Button forceShowButton,forceSideShowButton,countButton;
    private Skin skin;
    private Stage stage;
    private Group forceShowGroup,sideShowGroup,wantTokensGroup;
    private Label  forceShowCountLabel,sideShowCountLabel,countLabel;
    /**
     * Last requested visibility, compared with the new request so the entry tween plays only when
     * a group goes from hidden to shown.
     */
    private boolean forceShowVisible,sideShowVisible;
    private int dailyLimit;
    /**
     * Current force-token balance, compared against forceShowCost and sideCost on each click and
     * when a cost label's colour is picked.
     */
    private long tokens;
    /**
     * Either flag blocks both button handlers: clicks are ignored while inputLocked is true or
     * inputEnabled is false.
     */
    private boolean inputLocked;
    private boolean inputEnabled;
    private int forceShowCost;
    private int sideCost;
    private int sideShowLimit;
    private int forceShowLimit;
    /**
     * Added to the counter's x position; at 0 the counter sits flush against the left edge of the
     * side-show button.
     */
    private int countOffset=0;
    /**
     * Only reported in the counter's click analytics, as 1 or 0.
     */
    private boolean sideShowFlag=false;

    /**
     * Construction order matters: buildSideShow must run before buildCountDisplay and setWidth,
     * because both read forceSideShowButton.
     */
    public ForceShowPanel(Skin skin_, Stage stage_) {
        inputLocked=false;
        inputEnabled=true;
        skin=skin_;
        forceShowVisible=sideShowVisible=false;
        stage=stage_;

        buildSideShow();

        // The force-show group is built only when the A/B features exist and enable both flags;
        // otherwise forceShowGroup, forceShowButton and forceShowCountLabel stay null, which is
        // why later code null-checks them.
        if(GlobalData.getInstance().getAbFeatures()!=null && GlobalData.getInstance().getAbFeatures().isShowForceToken() && GlobalData.getInstance().getAbFeatures().isForceShowEnable()) {
            buildForceShow();
        }

        buildCountDisplay();

        // The panel takes the side-show button's width, so the counter placed at a negative x lies
        // outside that width.
        setWidth(forceSideShowButton.getWidth());
        buildWantTokens();
    }

    public void setInputLocked(boolean inputLocked){
        this.inputLocked = inputLocked;
    }

    public void setForceShowLimit(int forceShowLimit){
        this.forceShowLimit = forceShowLimit;
    }

    private void buildForceShow() {
        forceShowGroup=new Group();
        // Added to the stage, not this panel, so its position below is measured from the stage
        // origin.
        stage.addActor(forceShowGroup);
        forceShowGroup.setVisible(false);

        forceShowButton=GameHelper.createButton("forceshowbut","forceshowbut_sel",skin);
        forceShowButton.setSize(156.42001f, 52.140003f);
        forceShowButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                onForceShowClicked();
            }
        });
        forceShowGroup.addActor(forceShowButton);

        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.labelFont.getFont(), Color.WHITE);
        forceShowCountLabel=new Label(" ", labelStyle);
        forceShowCountLabel.setAlignment(Align.right);
        forceShowCountLabel.setTouchable(Touchable.disabled);
        forceShowGroup.addActor(forceShowCountLabel);

        TextLabel forceShowTextImg = new TextLabel();
        forceShowTextImg.setText("@###ac_forceShowButLabel");
        forceShowTextImg.setTouchable(Touchable.disabled);
        // Centres the caption within the button width less 50 and then shifts it 18 left, leaving
        // the right part of the button for the cost label.
        forceShowTextImg.setPosition(forceShowButton.getX()+(forceShowButton.getWidth()-50)/2-forceShowTextImg.getWidth()/2-18,forceShowButton.getY()+forceShowButton.getHeight()/2-forceShowTextImg.getHeight()/2);
        forceShowGroup.addActor(forceShowTextImg);

        forceShowGroup.setHeight(forceShowButton.getHeight());
        // Anchors the group 50 units in from the right edge of the design width and 5 units above
        // the bottom.
        forceShowGroup.setPosition(GameHelper.designWidth - forceShowButton.getWidth() - 50,5);
        // Starts hidden; hidePopup is true here, so if a GamePlayScreen is current its popup is
        // dismissed during construction.
        showForceShow(false, 0,true);
    }

    private void buildSideShow() {
        sideShowGroup=new Group();
        addActor(sideShowGroup);

        forceSideShowButton=GameHelper.createButton("forcesideshowbut","forcesideshowbut_sel",skin);
        forceSideShowButton.setSize(115.50001f, 64.68f);
        forceSideShowButton.setName("force_side_show");
        forceSideShowButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                onSideShowClicked();
            }
        });
        sideShowGroup.addActor(forceSideShowButton);

        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.labelFont.getFont(), Color.WHITE);
        sideShowCountLabel=new Label(" ", labelStyle);
        sideShowCountLabel.setAlignment(Align.center);
        sideShowCountLabel.setTouchable(Touchable.disabled);
        sideShowGroup.addActor(sideShowCountLabel);

        TextLabel forceSideShowTextImg = new TextLabel();
        forceSideShowTextImg.setText("@###ac_forceSideShowButLabel");
        forceSideShowTextImg.setTouchable(Touchable.disabled);
        forceSideShowTextImg.setPosition(forceSideShowButton.getX()+(forceSideShowButton.getWidth()-50)/2-forceSideShowTextImg.getWidth()/2+2,forceSideShowButton.getY()+forceSideShowButton.getHeight()/2-forceSideShowTextImg.getHeight()/2-15);
        sideShowGroup.addActor(forceSideShowTextImg);

        // At this point tokens is still 0, so 0 < 999 and the label gets the ffd701 colour until a
        // real cost is set through setSideCost.
        refreshSideShowLabel(999);
        sideShowGroup.setHeight(forceSideShowButton.getHeight());
        // Starts hidden; the call returns early when the force-token A/B flag is off, leaving the
        // group visible.
        showSideShow(false);
    }

    private void buildCountDisplay() {
        countButton=GameHelper.createButton("fcountdisplay","fcountdisplay_sel",skin);
        countButton.setSize(95.700005f, 36.960003f);
        // With countOffset 0 and the side button at x 0, the counter's x is -95.7, so it sits just
        // left of the side button.
        countButton.setPosition(forceSideShowButton.getX()-countButton.getWidth()+countOffset,countButton.getY());
        countButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                GameHelper.playSound("button_click");
                GameState.logDebug("requiredForceTokens"+tokens);
                Map<String, String> map=new HashMap<>();
                map.put("st1","ForceTokens");
                // Analytics map for the counter tap: st2 is the side-show flag and v is whether
                // the side-show group was last shown, both as 1 or 0, and st3 is the balance.
                map.put("st2",""+(sideShowFlag?1:0));
                map.put("st3",""+tokens);
                map.put("n","ForceCount");
                map.put("v",""+(sideShowVisible?1:0));
                TrackingUtility.sendMap(map);
                ForceTokensPopupManager.getInstance().showPopup("pTypeForceShow", true);
            }
        });
        addActor(countButton);
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.countFont.getFont(), Color.WHITE);
        countLabel=new Label(" ", labelStyle);
        countLabel.setAlignment(Align.center);
        countLabel.setName("totalFCountLabel");
        countLabel.setTouchable(Touchable.disabled);
        addActor(countLabel);

        // Initial text until setTokens supplies the balance; like every counter update it is
        // skipped while the A/B flag is off.
        setCountText(99);
        // The counter is shown only when the force-token A/B feature is enabled, matching the
        // early returns in the show and label methods.
        countButton.setVisible(ForceTokensPopupManager.getInstance().isForceTokenAbEnabled());
    }

    private void buildWantTokens() {
        wantTokensGroup=new Group();
        stage.addActor(wantTokensGroup);

        Button button=GameHelper.createButton("want_force_token_but","want_force_token_but_sel",skin);
        button.setSize(139.26001f, 42.24f);
        button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                GameHelper.playSound("button_click");
                Map<String, String> map=new HashMap<>();
                map.put("st1","ForceTokens");
                map.put("n","ForceAd");
                // v is added only when token details exist, so the event may carry just st1 and n.
                if(GlobalData.getInstance().getForceTokenDetails()!=null)
                map.put("v",""+GlobalData.getInstance().getForceTokenDetails().getToken());
                TrackingUtility.sendMap(map);
                // getAbFeatures() is dereferenced here without a null check, unlike in the
                // constructor; a token sale routes to the purchase action, otherwise a running-low
                // popup of type 3 opens.
                if(GlobalData.getInstance().getAbFeatures().isForceTokenSale())
                    GlobalData.getInstance().getCurrentController().dispatchAction("BTN_BUYHAMMER",null);
                else ForceTokensPopupManager.getInstance().showPopupForType("pTypeRunningLowTokens", true,3);
            }
        });
        wantTokensGroup.addActor(button);
        wantTokensGroup.setSize(button.getWidth(),button.getHeight());

        TextLabel styledTextImage = new TextLabel();
        styledTextImage.setText("@###ac_wantForceTokensButLabel");
        styledTextImage.setPosition(button.getX()+button.getWidth()/2-styledTextImage.getWidth()/2-20,button.getY()+button.getHeight()/2-styledTextImage.getHeight()/2+2);
        wantTokensGroup.addActor(styledTextImage);

        wantTokensGroup.setSize(button.getWidth(),button.getHeight());
        // The cast assumes the current screen is a GamePlayScreen; any other screen type throws
        // ClassCastException.
        GamePlayScreen screen=(GamePlayScreen)(GlobalData.getInstance().getCurrentScreen());
        if(screen!=null){
            Actor group=(screen.getCurrentTable());
            // Places the group one and a half widths in from the table's right edge plus 20,
            // centred vertically; with width 139.26 the x is table width minus 188.89. With no
            // screen or table the group stays at 0,0.
            if(group!=null)
                wantTokensGroup.setPosition(group.getWidth()-wantTokensGroup.getWidth()-wantTokensGroup.getWidth()/2+20,group.getHeight()/2-wantTokensGroup.getHeight()/2);
        }
        showWantTokens(false);
    }

    //shows or hides the force show group
    public void showForceShow(boolean show,int cost,boolean hidePopup){
        // When no popup is available, nothing changes: not visibility, not the label and not
        // forceShowVisible.
        if(!ForceTokensPopupManager.getInstance().isPopupAvailable())return;
        // The cost label is refreshed before the group becomes visible so it never shows stale
        // text.
        if(show)
            refreshForceShowLabel(cost);
        if(forceShowGroup != null)
            forceShowGroup.setVisible(show);
        // hidePopup lets callers hide the button without closing whatever popup the screen has
        // open.
        if(!show){
            GamePlayScreen screen=(GamePlayScreen)(GlobalData.getInstance().getCurrentScreen());
            if(screen!=null && hidePopup)
                screen.dismissPopup();
        }
        else{
                GamePlayScreen screen = (GamePlayScreen)(GlobalData.getInstance().getCurrentScreen());
                // The tooltip shows only while GameConfig.tableId is empty; writing a marker
                // afterwards stops later calls from showing it again until tableId is cleared
                // elsewhere.
                if(screen!=null && GameConfig.tableId.equals(""))
                {
                    screen.showForceSideShowTooltip();
                    GameConfig.tableId = "REPEATEDCALLFS1";
                }
        }

        // On a hidden-to-shown change, alpha is zeroed and the group is raised to z-index 1000
        // before the 0.25 s tween, so it fades in on top of the other stage actors.
        if(show && forceShowGroup!=null && !forceShowVisible){
            forceShowGroup.setColor(forceShowGroup.getColor().r,forceShowGroup.getColor().g,forceShowGroup.getColor().b,0);
            forceShowGroup.setZIndex(1000);
            Tween.to(forceShowGroup, 5,0.25f).target(1f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> event) {
                }
            }).start(GamePlayScreen.tableTweenManager);
        }
        else if(forceShowGroup != null && !forceShowGroup.isVisible()){
            // Kills any running fade-in when the group ends up hidden, so the tween cannot keep
            // changing it.
            GamePlayScreen.tableTweenManager.killTarget(forceShowGroup);
        }
        // Recorded even when forceShowGroup is null, so the flag reflects the request and not an
        // existing group.
        forceShowVisible=show;
    }

    //shows or hides sideShow button.
    public void showSideShow(boolean show){
        // Unlike showForceShow, this depends on the A/B flag and not on popup availability.
        if (!ForceTokensPopupManager.getInstance().isForceTokenAbEnabled())return;
        if(show)
            refreshSideShowLabel(sideCost);
        // Hiding always dismisses the screen's popup; there is no hidePopup parameter here.
        sideShowGroup.setVisible(show);
        if(!show){
            GamePlayScreen screen=(GamePlayScreen)(GlobalData.getInstance().getCurrentScreen());
            if(screen!=null)
                screen.dismissPopup();
        }
        else{
                GamePlayScreen screen = (GamePlayScreen)(GlobalData.getInstance().getCurrentScreen());
                // The force-tokens tooltip appears on every show while GameConfig.gameId holds
                // this value; nothing in this method changes it.
                if(screen!=null && GameConfig.gameId.equals("REPEATEDCALL1"))
                {
                    screen.showForceTokensTooltip();
                }
        }
        // Only a hidden-to-shown change moves the group below its own height and tweens y back to
        // 0 over 0.25 s; repeated show calls do not restart the slide.
        if(show && !sideShowVisible){
            //slide in from below
            sideShowGroup.setY(-sideShowGroup.getHeight());
            Tween.to(sideShowGroup,1,0.25f).target(sideShowGroup.getX(),0).start(GamePlayScreen.tableTweenManager);
        }
        sideShowVisible=show;
    }

    public void showWantTokens(boolean show){
        if(!ForceTokensPopupManager.getInstance().isForceTokenAbEnabled())return;
        // The origin is set to the centre because scene2d applies scale and rotation around an
        // actor's origin.
        wantTokensGroup.setOrigin(wantTokensGroup.getWidth()/2,wantTokensGroup.getHeight()/2);
        // Both tweens are started on every call, whether showing or hiding: first an instant one
        // to (0,0), then one over 0.5 s to (1,1).
        Tween.to(wantTokensGroup,3,0f).target(0,0).setCallbackTriggers(TweenCallback.ANY).start(GamePlayScreen.tableTweenManager);
        Tween.to(wantTokensGroup,3,0.5f).target(1f,1f).setCallbackTriggers(TweenCallback.ANY).start(GamePlayScreen.tableTweenManager);
        wantTokensGroup.setVisible(show);
    }


    /**
     * Counts up to 999 are shown as plain digits; from 1000 the text comes from
     * NumberFormatter.formatCompactWithFlag with the flag false.
     */
    public void setCountText(long count){
        if(!ForceTokensPopupManager.getInstance().isForceTokenAbEnabled())return;
        String countTxt= ((count > 999 ? NumberFormatter.formatCompactWithFlag(count,1,3,false) : count+""));
        if(countLabel!=null){
            countLabel.setText(countTxt);
            countLabel.pack();
            // The label is packed first so its new width is known, then centred over the button
            // with +21 on x and 14 taken off the button height on y.
            countLabel.setPosition(countButton.getX()+17+countButton.getWidth()/2-countLabel.getWidth()/2+4,countButton.getY()+(countButton.getHeight()-14)/2-countLabel.getHeight()/2);
        }
    }

    /**
     * The colour is white when tokens cover the cost and ffd701 when they do not; for example,
     * tokens 40 and cost 50 gives ffd701. Because the colour is set only here, a later setTokens
     * does not recolour the label.
     */
    public void refreshForceShowLabel(int cost){
        if(!ForceTokensPopupManager.getInstance().isForceTokenAbEnabled())return;
        Color color=Color.WHITE;
        if(tokens < cost)
           color = Color.valueOf("ffd701");

        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.labelFont.getFont(), color);
        if(forceShowCountLabel!=null){
            forceShowCountLabel.setStyle(labelStyle);
            // The compact format is used only above 9999, unlike the counter's threshold of 999,
            // and here its flag is true.
            String text=""+(cost > 9999 ? NumberFormatter.formatCompactWithFlag(cost,1,3,true) : cost);
            forceShowCountLabel.setText(""+text);
            forceShowCountLabel.pack();
            forceShowCountLabel.setPosition(forceShowButton.getX()+33+forceShowButton.getWidth()/2-forceShowCountLabel.getWidth()/2,forceShowButton.getY()+forceShowButton.getHeight()/2-forceShowCountLabel.getHeight()/2);
        }
    }

    /**
     * Same colour and format rules as refreshForceShowLabel, with the label offset 13 lower and 4
     * further right on the side-show button.
     */
    public void refreshSideShowLabel(int cost){
        if(!ForceTokensPopupManager.getInstance().isForceTokenAbEnabled())return;
        Color color=Color.WHITE;
        if(tokens < cost)
            color = Color.valueOf("ffd701");

        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.labelFont.getFont(), color);
        if(sideShowCountLabel!=null){
            sideShowCountLabel.setStyle(labelStyle);
            String text=""+(cost > 9999 ? NumberFormatter.formatCompactWithFlag(cost,1,3,true): cost);
            sideShowCountLabel.setText(""+text);
            sideShowCountLabel.pack();
            sideShowCountLabel.setPosition(forceSideShowButton.getX()+33+forceSideShowButton.getWidth()/2-sideShowCountLabel.getWidth()/2+4,forceSideShowButton.getY()+forceSideShowButton.getHeight()/2-sideShowCountLabel.getHeight()/2-13);
        }

    }

    /**
     * With enough tokens the force show is sent at once; otherwise a token sale records the
     * shortfall and promo tag and then dispatches the purchase action, and without a sale the
     * out-of-tokens popup opens.
     */
    public void onForceShowClicked() {
        if(inputLocked || !inputEnabled)return;
        ((GamePlayScreen)GlobalData.getInstance().getCurrentScreen()).sendTooltipEvent("UsedForceShow");
        GameHelper.playSound("button_click");
        if(tokens>=forceShowCost)//FORCESHOW
            useForceShow();
        else if(GlobalData.getInstance().getAbFeatures().isForceTokenSale()){
            // The long difference is cast to int, e.g. cost 50 and tokens 20 records 30.
            GlobalData.getInstance().setTokenShortfall((int)(forceShowCost-tokens));
            GlobalData.getInstance().setPromoTag("pTypeOutOfForceTokensFS");
            GlobalData.getInstance().getCurrentController().dispatchAction("BTN_BUYHAMMER",null);
        } else{
            ForceTokensPopupManager.getInstance().showPopup("pTypeOutOfForceTokensFS", true);

        }
    }

    /**
     * Whatever branch runs, the side-show button is hidden at the end.
     */
    public void onSideShowClicked(){
        if(inputLocked || !inputEnabled)return;
        ((GamePlayScreen)GlobalData.getInstance().getCurrentScreen()).sendTooltipEvent("UsedForceSideShow");
        GameHelper.playSound("button_click");
        GameState.logDebug("requiredForceTokens"+tokens);
        Map<String, String> map=new HashMap<>();
        map.put("st1","ForceTokens");
        // st3 is the balance left after paying, which can be negative, e.g. tokens 3 and sideCost
        // 5 sends -2.
        map.put("st3",""+(tokens-sideCost));
        map.put("n","ForceSideshow");
        map.put("v",""+sideCost);
        TrackingUtility.sendMap(map);
        if(tokens>=sideCost){//SIDESHOW
            // While the manager's attempt count is below sideShowLimit, a click opens the confirm
            // popup and adds one attempt instead of acting; once the limit is reached, clicks go
            // straight to useForceSideShow. With a limit of 0 the confirmation is never shown.
            if(ForceTokensPopupManager.getInstance().getSideShowAttempts() < sideShowLimit){
                ForceTokensPopupManager.getInstance().showPopup("pTypeForceCardUseConfirm", true);
                ForceTokensPopupManager.getInstance().incrementSideShowAttempts();
            }else {
                useForceSideShow();
            }
        }
        else if(GlobalData.getInstance().getAbFeatures().isForceTokenSale()){
            // Unlike the force-show path, no promo tag is set before the purchase action.
            GlobalData.getInstance().setTokenShortfall((int)(sideCost-tokens));
            GlobalData.getInstance().getCurrentController().dispatchAction("BTN_BUYHAMMER",null);
        } else{
            ForceTokensPopupManager.getInstance().showPopup("pTypeOutOfForceTokens", true);
        }
        showSideShow(false);
    }

    /**
     * The button is hidden and any screen popup dismissed before the turn action is sent; the
     * action goes only when a controller exists.
     */
    public void useForceShow(){
        showForceShow(false, 0, true);
        int forceshowCode = GameState.PlayerAction.FORCE_SHOW.getCode();
        GameScreenController gsc = (GameScreenController)GlobalData.getInstance().getCurrentController();
        if(gsc != null)
            gsc.sendTurnAction(forceshowCode, false);
    }

    /**
     * The daily count is read from GlobalData. Until setDailyLimit is called, dailyLimit is 0, so
     * any non-negative count is refused with the toast.
     */
    public void useForceSideShow(){
        if (getUsedToday() >= dailyLimit) {
            String text = "Cannot use more than "+dailyLimit+" times today.";
            TeenPattiGame.messageHandler.onEvent("showToast", text);
        }else{
            int forceSideshowCode = GameState.PlayerAction.FORCE_SIDESHOW.getCode();
            GameScreenController gsc = (GameScreenController) GlobalData.getInstance().getCurrentController();
            if(gsc != null) {
                gsc.sendTurnAction(forceSideshowCode, true);
                // The count goes up only after the action has been handed to a controller; with no
                // controller, nothing is sent and nothing is counted.
                setUsedToday(getUsedToday()+1);
            }
        }
    }

    public Group getForceShowGroup() {
        return forceShowGroup;
    }

    public Group getSideShowGroup() {
        return sideShowGroup;
    }
    public int getUsedToday() {
        return GlobalData.getInstance().getForceUsedToday();
    }
    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }
    /**
     * Updates the counter text but not the cost label colours, which change only on their next
     * refresh.
     */
    public void setTokens(long tokens) {
        this.tokens = tokens;
        setCountText(tokens);
    }

    public void setUsedToday(int usedToday) {
        GlobalData.getInstance().setForceUsedToday(usedToday);
    }

    public void setDailyLimit(int dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    /**
     * Setting a cost also refreshes its label, so the colour reflects the balance at that moment.
     */
    public void setForceShowCost(int forceShowCost) {
        this.forceShowCost = forceShowCost;
        refreshForceShowLabel(forceShowCost);
    }

    public void setSideCost(int sideCost) {
        this.sideCost = sideCost;
        refreshSideShowLabel(sideCost);
    }

    public void setSideShowLimit(int sideShowLimit) {
        this.sideShowLimit = sideShowLimit;
    }
    public void setSideShowFlag(boolean sideShowFlag) {
        this.sideShowFlag = sideShowFlag;
    }
}
