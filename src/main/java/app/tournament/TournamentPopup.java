/*
 * Shows a tournament leaderboard panel that slides in from the left, with a close tab, ranking and
 * prize tabs, a loader and a scrollable table of rows. A tab click plays a sound, sends a tracking
 * map and posts btn_leader or btn_prize to the current screen; the table changes only when
 * showRankings or showPrizes is called, and each rebuilds rowTable, sizes and places the scroll
 * pane and hides the loader. All tweens run on the shared GamePlayScreen.tableTweenManager, so
 * nothing moves or fires unless that manager is updated.
 */
package app.tournament;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.ui.LocalizedButton;
import app.ui.TextLabel;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.core.GlobalData;
import analytics2.GameState;
import analytics2.TrackingUtility;

public class TournamentPopup extends Group {

    Button closeButton;
    Image hitArea;
    Button rankingButton;
    Button prizeButton;
    Skin skin;
    Image background;
    Image closeIcon;
    Image loader;
    Group scrollHolder;
    ScrollPane scrollPane;
    ScrollPane.ScrollPaneStyle scrollStyle;
    /**
     * Content of the scroll pane; cleared and refilled by showRankings and showPrizes.
     */
    Table rowTable = new Table();
    /**
     * Set by the first close call so later calls, including the per-frame ones from act, start no
     * further slide-out tween.
     */
    boolean closing = false;
    Image shadowTop;
    Image shadowBottom;
    Image headerBar;
    TextLabel rankHeader;
    TextLabel prizeHeader;
    Image trophyIcon;
    /**
     * Read once at construction, so this popup keeps using whichever manager GamePlayScreen held
     * at that moment.
     */
    TweenManager tweenManager = GamePlayScreen.tableTweenManager;

    public TournamentPopup(final Skin skin) {
        scrollStyle = new ScrollPane.ScrollPaneStyle();
        scrollPane = new ScrollPane(rowTable, scrollStyle);
        this.skin = skin;
        background = new Image(skin.getDrawable("tournerankbg"));
        final float rankPopupWidth = 202.62001f;
        final float rankPopupHeight = 355.08002f;

        background.setSize(rankPopupWidth, rankPopupHeight);
        final float buttonWidth = 55.04f;
        final float buttonHeight = 41.28f;
        closeButton = GameHelper.createButton("next_button_normal","next_button_select",skin);
        closeButton.setSize(buttonWidth, buttonHeight);
        hitArea = new Image();
        hitArea.setSize(100, 100);
        closeIcon = new Image(skin.getDrawable("next_button_popup"));
        final float iconWidth = 73.96f;
        final float iconHeight = 72.24f;
        closeIcon.setSize(iconWidth, iconHeight);
        // Children draw in the order they are added, so the background, added after the close
        // icon, covers the 15-unit strip where the icon overlaps it.
        addActor(closeIcon);

        addActor(hitArea);
        addActor(closeButton);
        addActor(background);
        // Width is the background plus the icon minus that overlap: 202.62 + 73.96 - 15 = 261.58.
        setSize(rankPopupWidth+iconWidth-15, rankPopupHeight);
        final float iconOffsetY = 15f;
        closeIcon.setPosition(background.getWidth()-iconOffsetY, background.getHeight()-iconHeight);
        // The button is vertically centred on the icon, whose top lines up with the background's
        // top: icon y = 355.08 - 72.24 = 282.84, button y = 282.84 + 36.12 - 20.64 = 298.32.
        closeButton.setPosition(closeIcon.getX(),
                closeIcon.getY()+(closeIcon.getHeight()/2f-closeButton.getHeight()/2f));

        // The blank 100 x 100 image shares the button's left and top edges and reaches 100 units
        // below, enlarging the touchable close region; its listener also calls close.
        hitArea.setPosition(closeButton.getX(), closeButton.getY()+closeButton.getHeight()-hitArea.getHeight());
        hitArea.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                GameHelper.playSound("button_click");
                GameState.logDebug("closebtn");
                close();
            }
        });

        closeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                GameHelper.playSound("button_click");
                GameState.logDebug("closebtn");
                close();

            }
        });
        // Both tab styles share the disabled drawable; the tab left enabled marks the active view,
        // starting with rankings because prizeButton is disabled further down.
        Button.ButtonStyle prizeTabStyle = new Button.ButtonStyle(skin.getDrawable("btn_trprize"),skin.getDrawable("btn_trprize_sel"),null);
        prizeTabStyle.disabled = skin.getDrawable("tourne_btn_dis");
        Button.ButtonStyle rankingTabStyle = new Button.ButtonStyle(skin.getDrawable("btn_trranking"),skin.getDrawable("btn_trranking_sel"),null);
        rankingTabStyle.disabled = skin.getDrawable("tourne_btn_dis");
        TextLabel rankText = new TextLabel();
        rankText.setText("@###rankHeaderTourne2");
        rankText.setSize(rankText.getWidth()*0.4f,rankText.getHeight()*0.4f);
        rankText.setTouchable(Touchable.disabled);
        TextLabel prizeText = new TextLabel();
        prizeText.setText("@###prizeHeaderTourne2");
        prizeText.setSize(prizeText.getWidth()*0.4f,prizeText.getHeight()*0.4f);
        prizeText.setTouchable(Touchable.disabled);
        rankingButton = new LocalizedButton(rankingTabStyle);
        rankingButton.addActor(rankText);
        rankingButton.setSize(76.560005f,35.640003f);
        prizeButton = new LocalizedButton(prizeTabStyle);
        prizeButton.addActor(prizeText);
        prizeButton.setSize(76.560005f,35.640003f);
        rankText.setPosition(rankingButton.getWidth()/2f-rankText.getWidth()/2f,rankingButton.getHeight()/2f-rankText.getHeight()/2f + 2);
        prizeText.setPosition(prizeButton.getWidth()/2f-prizeText.getWidth()/2f,prizeButton.getHeight()/2f-prizeText.getHeight()/2f + 2);
        prizeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                Map<String,String> map = new HashMap<String, String>();
                map.put("st1","Tournament");
                map.put("st2","Leaderboard");
                map.put("st3","GameTable");
                map.put("n","ClickedPrizes");
                TrackingUtility.sendMap(map);
                // Only posts the request; nothing in this class fills the table until showPrizes
                // is called. Then the prize tab is enabled and the ranking tab disabled.
                GlobalData.getInstance().getCurrentScreen().postMessage("btn_prize", null);
                rankingButton.setDisabled(true);
                prizeButton.setDisabled(false);
            }
        });
        rankingButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                Map<String,String> map = new HashMap<String, String>();
                map.put("st1","Tournament");
                map.put("st2","Leaderboard");
                map.put("st3","GameTable");
                map.put("n","ClickedRankings");
                TrackingUtility.sendMap(map);

                // Mirrors the prize tab: posts btn_leader, enables the ranking tab and disables
                // the prize tab; the table changes only once showRankings is called.
                GlobalData.getInstance().getCurrentScreen().postMessage("btn_leader", null);
                rankingButton.setDisabled(false);
                prizeButton.setDisabled(true);
            }
        });
        final float buttonFirstX = 13f;
        final float buttonMargin = 89f;
        prizeButton.setPosition(buttonFirstX+buttonMargin, 9);
        rankingButton.setPosition(buttonFirstX, 8);
        prizeButton.setDisabled(true);

        final float loaderSize = 35.20f;
        loader = new Image(skin.getDrawable("roundloader"));
        loader.setSize(loaderSize, loaderSize);
        loader.setOrigin(loader.getWidth()/2, loader.getHeight()/2);
        loader.setTouchable(Touchable.disabled);
        // The loader is centred in the part of the popup left of the close icon, 261.58 - 73.96 =
        // 187.62 wide, and raised 20 units.
        final float loaderX = (getWidth()-iconWidth);
        final float loaderY = getHeight();
        final float loaderOffsetY = 20;
        scrollHolder = new Group();
        // Added before the loader, shadows, header and tabs, so whatever scroll pane it holds
        // draws beneath them even after being re-added on each refresh.
        scrollHolder.setSize(getWidth()-iconWidth, getHeight());
        addActor(scrollHolder);
        loader.setPosition(loaderX/2-loader.getWidth()/2, loaderY/2-loader.getHeight()/2+loaderOffsetY);
        // Starts before any data exists; it is stopped by showRankings, showPrizes or the close
        // callback.
        setLoading(true);
        addActor(loader);
        shadowTop = new Image(skin.getDrawable("shadow_top"));
        shadowBottom = new Image(skin.getDrawable("shadow_down"));
        shadowTop.setSize(191.40001f,25.740002f);
        shadowBottom.setSize(191.40001f,24.42f);
        addActor(shadowTop);
        addActor(shadowBottom);
        final float shadowTopX = 0;
        final float shadowTopOffsetY = 6f;

        // Top shadow y = 355.08 - 25.74 - 6 = 323.34; the bottom shadow sits at y = 50, just above
        // the tab buttons.
        shadowTop.setPosition(shadowTopX, getHeight()-shadowTop.getHeight()-shadowTopOffsetY);
        shadowBottom.setPosition(0, 50);
        shadowBottom.setTouchable(Touchable.disabled);
        shadowTop.setTouchable(Touchable.disabled);
        // Must run after both shadows are placed, since the pane's bounds come from them.
        layoutScrollPane();

        headerBar = new Image(skin.getDrawable("headertrprize"));
        final float headerWidth = 193.38f;
        final float headerHeight = 35.640003f;
        headerBar.setSize(headerWidth,headerHeight);
        headerBar.setPosition(shadowTop.getX(),shadowTop.getY());
        addActor(headerBar);
        // The header bar, rank and prize headers and trophy stay hidden until showPrizes reveals
        // them; showRankings hides them again.
        headerBar.setVisible(false);
        headerBar.setTouchable(Touchable.disabled);
        final float rankHeaderOffsetX = 38f;
        rankHeader = new TextLabel();
        rankHeader.setText("@###rankHeaderTourne1");
        rankHeader.setSize(rankHeader.getWidth()*0.5f,rankHeader.getHeight()*0.5f);
        rankHeader.setVisible(false);
        prizeHeader = new TextLabel();
        final float prizeHeaderOffsetX = 102.00f;
        prizeHeader.setText("@###prizeHeaderTourne1");
        prizeHeader.setSize(prizeHeader.getWidth()*0.5f,prizeHeader.getHeight()*0.5f);
        prizeHeader.setVisible(false);
        rankHeader.setPosition(headerBar.getX()+rankHeaderOffsetX, headerBar.getY()+headerBar.getHeight()/2-rankHeader.getHeight()/2);
        // Prize header x = 0 + 102 + 38 = 140; the trophy ends up 26.4 + 6 + 12 = 44.4 units left
        // of it, vertically centred on it.
        prizeHeader.setPosition(shadowTop.getX()+prizeHeaderOffsetX+38, headerBar.getY()+headerBar.getHeight()/2-prizeHeader.getHeight()/2);
        trophyIcon = new Image(skin.getDrawable("trophy"));
        final float trophyWidth = 26.400002f;
        final float trophyHeight = 28.380001f;
        final float trophyX = prizeHeader.getX()-trophyWidth-6;
        final float trophyY = prizeHeader.getY()+prizeHeader.getHeight()/2-trophyHeight/2;
        trophyIcon.setSize(trophyWidth,trophyHeight);
        trophyIcon.setPosition(trophyX-12, trophyY);
        trophyIcon.setVisible(false);
        addActor(rankingButton);
        addActor(prizeButton);
        addActor(rankHeader);
        addActor(prizeHeader);
        addActor(trophyIcon);
        // any touch on the popup restarts the auto-close timer
        addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                elapsed =0;
                return super.touchDown(event, x, y, pointer, button);
            }
        });

    }

    private void layoutScrollPane() {
        // Spans from the bottom shadow's bottom to the top shadow's top: 323.34 - 50 + 25.74 =
        // 299.08.
        final float height = shadowTop.getY()-shadowBottom.getY()+shadowTop.getHeight();
        scrollPane.setSize(shadowTop.getWidth(), height);
        scrollPane.setPosition(shadowBottom.getX(), shadowBottom.getY());
        scrollHolder.addActor(scrollPane);
    }


    private float elapsed;

    @Override
    public void act(float delta) {
        super.act(delta);

        // closes itself after 5 seconds without a touch
        elapsed = elapsed + delta;
        // elapsed keeps growing past the limit, so close runs every frame from then on and returns
        // early through the closing flag.
        if(elapsed>5){
            close();

        }
    }

    /**
     * The flag is set when the tween is started, so calls during the 0.08 s slide-out or after
     * removal return at once; nothing in this class clears it.
     */
    public void close() {
        if(closing) {
            return;
        }
        // slide out to the left, leaving the close icon visible, then remove
        Tween.to(this, 1, 0.08f).target(-getWidth()+closeIcon.getWidth(), getY()).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> tweenEvent) {

                remove();
                // Kills a loader tween that may still be running when the popup goes away.
                setLoading(false);
            }
        }).start(tweenManager);
        closing = true;
    }

    /**
     * Puts the popup at the x where close leaves it, -261.58 + 73.96 = -187.62, then tweens it to
     * x = 0 over 0.08 s after the given delay, keeping y.
     */
    public void slideIn(float delay) {
        setX(-getWidth()+closeIcon.getWidth());
        Tween.to(this, 1, 0.08f).delay(delay).target(0, getY()).start(tweenManager);

    }

    /**
     * Rebuilds the table with one PlayerRankRow per entry and hangs the pane just below the top
     * edge; the header elements belong to the prize view and are hidden.
     */
    public void showRankings(ArrayList<PlayerInfo> list) {
            headerBar.setVisible(false);
            prizeHeader.setVisible(false);
            rankHeader.setVisible(false);
            trophyIcon.setVisible(false);

            scrollPane.remove();
            // Provisional size, 323.34 - 50 = 273.34 high, which stays in place when the list is
            // empty.
            scrollPane.setSize(shadowTop.getWidth(), shadowTop.getY()-shadowBottom.getY()+shadowTop.getHeight()-shadowTop.getHeight());
            rowTable.clear();
            float tableHeight =0;
            float tableWidth=0;
            int count = 0;
            for(int i =0;i<list.size();i++){
                PlayerInfo next = list.get(i);
                PlayerRankRow prize = new PlayerRankRow(skin,next);
                rowTable.add(prize);
                if(count==0){
                    tableHeight = prize.getHeight();
                    tableWidth = prize.getWidth();
                }
                count++;
                if(i<list.size()-1) {
                    rowTable.row();
                }
            }
            if(list.size()>0) {
                // Total height assumes each row is as tall as the first (52.8). It is capped at
                // 299.08 - 8 = 291.08 and hung from y = 355.08 - 8 = 347.08: three rows give 158.4
                // high at y = 188.68 with the top shadow hidden; six give 316.8, capped to 291.08
                // with the shadow shown because the list then scrolls.
                tableHeight = count*tableHeight;
                float max = shadowTop.getY() - shadowBottom.getY() + shadowTop.getHeight() - 8;
                final float paddingTop = 8;
                float topY = background.getHeight()-paddingTop;
                if (tableHeight >= max) {
                    shadowTop.setVisible(true);
                    tableHeight = max;
                } else {
                    shadowTop.setVisible(false);
                }
                scrollPane.setSize(tableWidth, tableHeight);
                // Centred on the background, then shifted 5 left: (202.62 - 186.78) / 2 - 5 =
                // 2.92.
                scrollPane.setPosition((background.getWidth()-scrollPane.getWidth())/2-5,topY-tableHeight);



            }
        scrollHolder.addActor(scrollPane);
        // delayed callback on a throwaway target scrolls the list to the bottom once laid out
        Tween.to(new Image(), 2, 1).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> tweenEvent) {
                // setScrollPercentY takes a fraction clamped to 0..1, so 100 scrolls fully to the
                // bottom.
                scrollPane.setScrollPercentY(100);
                scrollPane.layout();
            }
        }).start(tweenManager);
        setLoading(false);
    }

    /**
     * Showing resets rotation to 0 and starts a linear 0.9 s tween of type 4 towards -360 that
     * repeats without end (count -1); hiding kills that tween only if the manager still holds it.
     */
    void setLoading(boolean loading) {
        if(loading){
            loader.setVisible(true);
            loader.setRotation(0);
            Tween.to(loader, 4, 0.9f).ease(TweenEquations.easeNone).repeat(-1, 0).target(-360).start(tweenManager);
        } else {
            loader.setVisible(false);
            if(tweenManager.containsTarget(loader)) {
                tweenManager.killTarget(loader);
            }
        }
    }


    /**
     * A null list returns before anything changes, leaving the loader running; otherwise the
     * header row is shown and the table rebuilt with one PrizeRow per rank.
     */
    public void showPrizes(ArrayList<RankPrize> list) {
        if(list==null) return;

        shadowTop.setVisible(true);
        headerBar.setVisible(true);
        prizeHeader.setVisible(true);
        rankHeader.setVisible(true);
        trophyIcon.setVisible(true);

            scrollPane.remove();
            // Provisional height 299.08 - 35.64 = 263.44, kept when the list is empty.
            scrollPane.setSize(shadowTop.getWidth(), shadowTop.getY()-shadowBottom.getY()+shadowTop.getHeight()-headerBar.getHeight());

            rowTable.clear();
            float tableHeight =0;
            float tableWidth=0;
            int count = 0;
            for(int i =0;i<list.size();i++){
                RankPrize next = list.get(i);
                PrizeRow prize = new PrizeRow(skin,next);
                    rowTable.add(prize);
                if(count==0){

                    tableHeight = prize.getHeight();
                    tableWidth = prize.getWidth();
                }
                count++;
                if(i<list.size()-1) {
                    rowTable.row();
                }
            }
            if(list.size()>0) {

                // Heights are capped at 263.44 and hung from y = 355.08 - 35 = 320.08, just below
                // the header: four 52.8 rows give 211.2 at y = 108.88; six give 316.8, capped to
                // 263.44 at y = 56.64. The top shadow stays visible in either case.
                tableHeight = count*tableHeight;
                final float max = shadowTop.getY() - shadowBottom.getY() + shadowTop.getHeight() - headerBar.getHeight();
                final float paddintTop =35f;
                float topY = background.getHeight()-paddintTop;
                if (tableHeight > max) {
                    tableHeight = max;
                }
                scrollPane.setSize(tableWidth, tableHeight);
                scrollPane.setPosition((background.getWidth()-scrollPane.getWidth())/2-5,topY-tableHeight);
            }

        // Unlike showRankings, the pane keeps its default scroll position instead of being
        // scrolled to the bottom.
        scrollHolder.addActor(scrollPane);
        setLoading(false);
    }
}
