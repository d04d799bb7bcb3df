/*
 * Builds an in-game popup that shows one of two layouts. The classic layout lists menu actions.
 * The switch layout applies when the switch-game feature is on and the table is not private: it
 * shows switch-table and back-to-lobby buttons plus a spinner, and show() later replaces the
 * spinner with one button per server-sent option. The constructor adds the background, close
 * button, title and buttons in that order, and each button takes the next vertical slot. One
 * shared ClickListener routes clicks by actor name: fixed names dispatch controller actions, while
 * numeric names index the stored options to send a switch request and log it.
 */
package app.ui;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.game.GameState;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.lucky7.ui.GameMessageRouter;
import app.message.SwitchBackMenuOption;
import app.message.SwitchBackMenuResponse;
import app.message.SwitchGameHandlerRequest;
import app.message.TableInfo;
import app.message2.BaseMessage;
import app.belrolin.BelroLinManager;

public class BackToLobbyMenu extends BasePopup {

    /**
     * Slot cursor measured down from the top of content: each button is placed at content height
     * minus nextButtonY, then nextButtonY grows by buttonSpacing. The switch layout resets these
     * to 170 and 90. With the 462-high background, its buttons then sit at y 292 and 202, and the
     * first option button at 112.
     */
    int nextButtonY = 140, buttonSpacing = 70;
    LocalizedButton switchButton;
    /**
     * Options received by show(); null until then, and the numeric click branch only sends a
     * request once this is set.
     */
    SwitchBackMenuResponse seatList;
    float listHeight = 200;
    /**
     * Loading indicator used only in the switch layout, hidden and un-tweened by show().
     */
    private  Image spinner;

    public BackToLobbyMenu(Skin skin) {
        super(skin);

        addBackground();
        addCloseButton();
        addTitle();

        buildButtons();

        // Aligns content with the popup's x and puts its top 15 units below GameHelper.zoom, using
        // the height already set from the background.
        content.setX(getX());
        content.setY(GameHelper.zoom - content.getHeight() - 15);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * buildButtons attaches it. Switch-layout names share branches with menu names, so both
     * layouts trigger the same controller actions.
     */
    ClickListener buttonListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {

            String actionName = event.getTarget().getName();

            if (actionName.equals("exit_to_lobby") || actionName.equals("switch_back_backtolobby")) {

                GameHelper.playSound("button_click");
                GlobalData.getInstance().getCurrentController().dispatchAction("exit_to_lobby", null);
                close();
            } else if (actionName.equals("switch_table") || actionName.equals("switch_back_switchtable")) {

                GameHelper.playSound("button_click");

                // Game state is locked only while a game is running, before the delayed switch
                // dispatch.
                if (GameMessageRouter.getInstance().isInGame()) {
                    GameState.getInstance().setLocked(true);
                }

                // Daemon timer, so it cannot keep the process alive; the task cancels it after its
                // single run at 50 ms, which ends the timer thread.
                final Timer timer = new Timer(true);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        // Hop back to the libGDX render thread before touching the current controller and
                        // closing the scene2d popup.
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                GlobalData.getInstance().getCurrentController().dispatchAction("switchTable", null);

                                close();
                            }
                        });
                    }
                }, 50);
            } else if (actionName.equals("store_backmenu")) {
                GameHelper.playSound("button_click");
                GlobalData.getInstance().getCurrentController().dispatchAction("store_backmenu", null);
                close();
            } else if (actionName.equals("settings_backmenu")) {

                GameHelper.playSound("button_click");
                GlobalData.getInstance().getCurrentController().dispatchAction("settings_backmenu", null);
                close();

            } else if (actionName.equals("info_backmenu")) {

                GameHelper.playSound("button_click");
                GlobalData.getInstance().getCurrentController().dispatchAction("info_backmenu", null);
                close();

            } else if (Integer.parseInt(actionName) >= 0) {
                // switch option buttons are named by their index in the option list

                GameHelper.playSound("button_click");

                // The index and request flag are stored even when no table info or options exist
                // yet, and the popup closes in every case.
                GlobalData.getInstance().setSwitchOptionIndex(Integer.parseInt(actionName));
                GlobalData.getInstance().setSwitchRequested(true);

                BaseMessage tableInfo = GlobalData.getInstance().getTableInfo();

                if (tableInfo != null) {
                    if (seatList != null) {
                        // The tempId is read with the same index that named the button in show(),
                        // so button i maps to option i even when some options got no button.
                        SwitchGameHandlerRequest request = new SwitchGameHandlerRequest(tableInfo.getReceiverID(),
                                GlobalData.getInstance().getPlayerId(),
                                0,
                                1,
                                ((SwitchBackMenuOption) seatList.getOptions().get(Integer.parseInt(actionName))).getTempId());

                        TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", request);

                        trackSwitch(actionName);
                    }
                }

                close();
            }
        }
    };

    /**
     * Builds one large button and consumes one layout slot. A negative actionName marks the fixed
     * switch and lobby buttons, which are named by their text key and sized 205.26 by 95.04. A
     * non-negative value is the option index used as the name, with size 201.76 by 88.92.
     * withSeatCount moves the text into two child labels instead of the button text.
     */
    private LocalizedButton createSwitchButton(String text, String style, boolean withSeatCount, boolean isPlayed, int actionName) {

        LocalizedButton button = GameHelper.createCustomButton(style, style + "_sel", skin);
        if (actionName < 0) {
            button.setSize(205.26f, 95.04f);
        } else {
            button.setSize(201.76f, 88.92f);
        }

        if (!isPlayed) {
            // Played options sit 3 units further left of centre (−5 instead of −2).
            button.setPosition((content.getWidth() - button.getWidth()) / 2 - 2, content.getHeight() - nextButtonY);
        } else {
            button.setPosition((content.getWidth() - button.getWidth()) / 2 - 5, content.getHeight() - nextButtonY);
        }
        nextButtonY += buttonSpacing;
        button.setOffset(0, 3);
        if (actionName < 0) {
            button.setName(text);
        } else {
            button.setName(actionName + "");
        }
        button.addListener(buttonListener);
        if (!withSeatCount) {
            button.setText("@###" + text);
        }

        if (withSeatCount) {

            TextLabel text1 = new TextLabel();
            text1.setText("@###" + text);
            text1.setPosition(button.getX() + button.getWidth() / 2 + 40, button.getHeight() / 2 - 10);
            text1.setScale(0.77f, 0.77f);
            // Disabling touch on the child labels lets hits land on the button itself, so the
            // listener's event target is the button and its numeric name.
            text1.setTouchable(Touchable.disabled);
            button.addActor(text1);

            TextLabel joinText = new TextLabel();
            // The go-to label appears only for played options when the GameConfig state is not 1;
            // every other case shows the play label.
            if (isPlayed && GameConfig.getState() != 1) {
                joinText.setText("@###switch_back_goto");
            }else{
                joinText.setText("@###switch_back_play");
            }
            joinText.setScale(0.77f, 0.77f);
            joinText.setPosition(button.getX() + button.getWidth() / 2 + joinText.getDrawWidth() / 2 + 5, button.getHeight() / 2 + 15);
            joinText.setTouchable(Touchable.disabled);
            button.addActor(joinText);

        }

        return button;
    }

    private void addTitle() {
        TextLabel button = new TextLabel();
        button.setText("@###title_backmenu");
        // Centres the title horizontally and puts its bottom 3.5 label heights below the top of
        // content.
        button.setPosition((content.getWidth() - button.getWidth()) / 2, (content.getHeight() - button.getHeight()) - (button.getHeight() * 2.5f));
        content.addActor(button);
    }

    private void buildButtons() {

        // Switch layout needs the feature flag plus either no table info or a private table code
        // of zero or less. updateSwitchButton repeats this test, so it restyles the same kind of
        // button this method created.
        if (GlobalData.getInstance().getAbFeatures().isSwitchGameEnabled() && (GlobalData.getInstance().getTableInfo() == null || GlobalData.getInstance().getTableInfo().getPrivateTableCode() <= 0)) {

            nextButtonY = 170;
            buttonSpacing = 90;

            switchButton = createSwitchButton("switch_back_switchtable", "switch_popup_back", false, false, -1);
            content.addActor(switchButton);

            content.addActor(createSwitchButton("switch_back_backtolobby", "switch_popup_back", false, false, -1));

            // The spinner stays until show() delivers the options.
            startSpinner();
        } else {

            switchButton = createMenuButton("switch_table");
            content.addActor(switchButton);
            content.addActor(createMenuButton("store_backmenu"));

            content.addActor(createMenuButton("settings_backmenu"));

            // The info button is added only for non-spectators who have played at least one game,
            // with info enabled and not hidden in the AB features.
            if (GlobalData.getInstance() != null
                    && GlobalData.getInstance().getAbFeatures() != null
                    && GlobalData.getInstance().getAbFeatures().isInfoEnabled()
                    && !GlobalData.getInstance().getAbFeatures().isInfoHidden()
                    && !analytics2.GameState.isSpectatorNow()
                    && GlobalData.getInstance().getAccountDetails().getNoOfGamePlayed() > 0) {

                content.addActor(createMenuButton("info_backmenu"));
            }
            content.addActor(createMenuButton("exit_to_lobby"));
        }
    }

    private LocalizedButton createMenuButton(String text) {

        LocalizedButton menuButton = GameHelper.createCustomButton("menu_btn_normal", "menu_btn_click", skin);
        menuButton.setSize(142.8f, 51.1f);
        // Only the label key differs; the name stays info_backmenu so the listener branch still
        // matches.
        if (text.equals("info_backmenu")) {
            menuButton.setText("@###settings_info");
        }
        else menuButton.setText("@###" + text);
        menuButton.setPosition((content.getWidth() - menuButton.getWidth()) / 2, content.getHeight() - nextButtonY);
        nextButtonY += buttonSpacing;
        menuButton.setOffset(0, 3);
        menuButton.setName(text);
        menuButton.addListener(buttonListener);
        return menuButton;
    }

    private void addBackground() {

        Image img = new Image(skin.getDrawable("SelectVariationPopupBg"));
        img.setSize(347.90f, 462);
        img.setPosition(-136.5f, 0);
        content.addActor(img);

        // Content is 211.4 wide. The 347.9-wide image starts at x −136.5, so it overhangs the left
        // edge and its right edge lands exactly on the content width.
        sizeContent(211.4f, img.getHeight());
    }

    private void addCloseButton() {

        Actor button = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
        button.setSize(55, 55);
        // Places the 55-unit button overlapping the top-right corner: 5.5 units past the right
        // edge and 11 units above the top.
        button.setPosition(content.getWidth() - button.getWidth() * 0.9f, content.getHeight() - button.getHeight() * 0.8f);
        content.addActor(button);
        button.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                GameHelper.playSound("button_click");
                close();
            }
        });
    }

    /**
     * Requires buildButtons to have run so switchButton exists. When reconnected, the button
     * becomes visible and touchable with its normal style. Otherwise a uniform disabled style and
     * Touchable.disabled block clicks, and the switch layout also swaps in the deselected label.
     * Visibility is only ever set true here.
     */
    public void updateSwitchButton(boolean isReconnected) {

        if (GlobalData.getInstance().getAbFeatures().isSwitchGameEnabled() && (GlobalData.getInstance().getTableInfo() == null || GlobalData.getInstance().getTableInfo().getPrivateTableCode() <= 0)) {

            if (isReconnected) {
                switchButton.setVisible(true);
                switchButton.setText("@###switch_back_switchtable");

                ButtonStyle buttonStyle = GameHelper.createButtonStyle("switch_popup_back", "switch_popup_back_sel", skin);
                switchButton.setStyle(buttonStyle);
                switchButton.setTouchable(Touchable.enabled);
            } else {

                switchButton.setText("@###switch_back_switchtable_desel");
                ButtonStyle buttonStyle = GameHelper.createUniformButtonStyle("switch_popup_switch", skin);
                switchButton.setStyle(buttonStyle);
                switchButton.setTouchable(Touchable.disabled);
            }
        } else {

            if (isReconnected) {
                switchButton.setVisible(true);

                ButtonStyle buttonStyle = GameHelper.createButtonStyle("menu_btn_normal", "menu_btn_click", skin);
                switchButton.setStyle(buttonStyle);
                switchButton.setTouchable(Touchable.enabled);
            } else {
                ButtonStyle buttonStyle = GameHelper.createUniformButtonStyle("menu_btn_disable", skin);
                switchButton.setStyle(buttonStyle);
                switchButton.setTouchable(Touchable.disabled);
            }
        }
    }

    /**
     * Only called after seatList was checked non-null. Example: with options No Limit and
     * Variation and index 1 clicked, st2 is "No Limit,Variation," with a trailing comma, and st3
     * is "Variation".
     */
    private void trackSwitch(String actionName) {

        Map<String, String> params = new HashMap<>();

        TableInfo info = GlobalData.getInstance().getTableInfo();

        if (info != null) {
            // st1 joins the table id and the GlobalData offset with an underscore.
            params.put("st1", "" + info.getTableId() + "_" + GlobalData.getInstance().getOffset());

            String tableNames = "";
            for (int i = 0; i < seatList.getOptions().size(); i++) {

                String name = ((SwitchBackMenuOption) seatList.getOptions().get(i)).getText();
                tableNames = tableNames + name + ",";
            }

            params.put("st2", "" + tableNames);
            params.put("st3", "" + ((SwitchBackMenuOption) seatList.getOptions().get(Integer.parseInt(actionName))).getText());
            params.put("n", "Switched from BML");
            TrackingUtility.sendMap(params);
        }
    }

    private void startSpinner() {

        if (spinner != null) {
            spinner = null;
        }
        float sizex = 42;
        float sizey = 38;
        // Uses the GamePlayScreen table skin and tween manager rather than the popup's skin, so
        // those statics must be set before the switch layout opens.
        spinner = new Image(GamePlayScreen.tableSkin.getDrawable("yellowprogress"));
        spinner.setSize(sizex, sizey);
        spinner.setOrigin(spinner.getWidth() / 2, spinner.getHeight() / 2);
        spinner.setPosition((content.getWidth() - spinner.getWidth()) / 2, (content.getHeight() - spinner.getHeight()) / 2 - 120);
        content.addActor(spinner);
        spinner.setRotation(0f);

        // rotate the loading indicator endlessly until the options arrive
        Tween.to(spinner, 4, .9f).ease(TweenEquations.easeNone).repeat(-1, 0).target(-360).start(GamePlayScreen.tableTweenManager);
    }

    /**
     * Stores the options and stops the spinner. It then adds a button for each option whose text
     * matches one of three labels case-insensitively, continuing the slots below the two fixed
     * buttons. Unmatched options get no button but keep their index and still appear in the
     * tracking text.
     */
    public void show(SwitchBackMenuResponse seatList) {
        this.seatList = seatList;

        String params = "";
        if (spinner != null) {
            spinner.setVisible(false);
            // Killing the tween stops the shared manager from updating the hidden image.
            if (GamePlayScreen.tableTweenManager.containsTarget(spinner)) {
                GamePlayScreen.tableTweenManager.killTarget(spinner);
            }
        }


        for (int i = 0; i < seatList.getOptions().size(); i++) {
            String name = ((SwitchBackMenuOption) seatList.getOptions().get(i)).getText();
            // Unlike trackSwitch, this join has no trailing comma: two options give "No
            // Limit,Variation".
            if (i == 0)
                params = name;
            else params = params + "," + name;
            boolean played = ((SwitchBackMenuOption) seatList.getOptions().get(i)).isPlayed();

            if (name.equalsIgnoreCase("No Limit")) {

                LocalizedButton btn = createSwitchButton("switch_join_gametitle1", "switchbutton1", true, played, i);
                content.addActor(btn);

            } else if (name.equalsIgnoreCase("Variation")) {

                LocalizedButton btn = createSwitchButton("switch_join_gametitle2", "switchbutton2", true, played, i);
                content.addActor(btn);

            } else if (name.equalsIgnoreCase("ccd")) {

                LocalizedButton btn = createSwitchButton("switch_join_gametitle3", "switchbutton3", true, played, i);
                content.addActor(btn);
            }


        }

        // Runs after the option buttons are laid out, whether or not any option matched.
        BelroLinManager.getInstance().autoHideTable();

        Map<String, String> map = new HashMap<>();
        TableInfo info = GlobalData.getInstance().getTableInfo();
        // The load event is sent only when table info exists, since st1 needs its table id.
        if (info != null) {
            map.put("st1", "" + info.getTableId() + "_" + GlobalData.getInstance().getOffset());
            map.put("st3", "" + params);
            map.put("n", "BacktoLobbyMenuLoaded");
            TrackingUtility.sendMap(map);
        }
    }

}
