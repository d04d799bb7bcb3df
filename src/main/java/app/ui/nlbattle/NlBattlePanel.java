/*
 * Builds a slide-out side panel for a battle event that shows either a ranked player list or a
 * prize table in one shared scroll pane, with a spinning loader while data is awaited. The rank
 * and prize buttons ask for data through the current controller or screen. showLeaderboard and
 * showPrizes each rebuild the table, fit the scroll pane to its rows and hide the loader. slideIn
 * brings the panel on screen, and close slides it back and removes it. Closing follows a tap on
 * the arrow or close area, the info buttons, or five seconds without a touch. Every tween runs on
 * the shared table tween manager, so animations and delayed callbacks only advance when that
 * manager is updated.
 */
package app.ui.nlbattle;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import analytics2.GameState;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;
import subscription.InfoPopup;

public class NlBattlePanel extends Group {
	
	/**
	 * Shared manager behind every tween here, including the close callback, the spinner rotation
	 * and the delayed scroll.
	 */
	TweenManager tweens = GamePlayScreen.tableTweenManager;
	/**
	 * Set by the first close() so later calls start no second slide-out tween, such as those from
	 * act() on every frame after the timeout.
	 */
	boolean closing = false;
	Table leaderboardTable = new Table();
	ScrollPane.ScrollPaneStyle scrollStyle = new ScrollPane.ScrollPaneStyle();
	/**
	 * One scroll pane serves both the leaderboard and the prize list; each show method detaches
	 * it, clears its table and re-adds it to listContainer.
	 */
	ScrollPane leaderboardScroll = new ScrollPane(leaderboardTable, scrollStyle);
	Skin skin;
	Image rankBackground;
	Button arrowButton;
	Image closeArea;
	Image cornerBadge;
	Button rankButton,prizeButton;
	Image loadingSpinner;
	/**
	 * Seconds since the last touch on the panel; act() closes the panel once it passes 5.
	 */
	private float idleTimer;
	Group listContainer;
	Image topShadow,bottomShadow;
	Image headerBanner;
	TextLabel rankHeaderLabel,prizeHeaderLabel;
	Image trophyIcon;
	
	public NlBattlePanel(Skin skin) {
		this.skin = skin;
		this.rankBackground = new Image(skin.getDrawable("nlbattle_rankbg"));
		rankBackground.setSize(198.66f, 299.64f);
		
		this.arrowButton = GameHelper.createButton("next_button_normal", "next_button_select", skin);
		arrowButton.setSize(55.04f,41.28f);
		closeArea = new Image();
		closeArea.setSize(100f,100f);
		
		cornerBadge = new Image(skin.getDrawable("next_button_popup"));
		cornerBadge.setSize(73.96f, 72.24f);
		addActor(cornerBadge);
		addActor(closeArea);
		
		addActor(arrowButton);
		addActor(rankBackground);
		
		// The width lets the badge overlap the background by 15 units: 198.66 + 73.96 - 15 =
		// 257.62 wide, 299.64 high.
		setSize(rankBackground.getWidth() + cornerBadge.getWidth() - 15, rankBackground.getHeight());
		
		// The badge sits at the top-right edge, x = 183.66, y = 299.64 - 72.24 = 227.4. The arrow
		// is centred on it vertically (y = 242.88). The 100-unit close area hangs down from the
		// arrow's top (y = 184.16), giving a larger tap target.
		cornerBadge.setPosition(
				rankBackground.getWidth() - 15, 
				rankBackground.getHeight() - cornerBadge.getHeight());
		arrowButton.setPosition(
				cornerBadge.getX() , 
				cornerBadge.getY()  + cornerBadge.getHeight()/2 - arrowButton.getHeight()/2 );
		closeArea.setPosition(
				arrowButton.getX(),
				arrowButton.getY() + arrowButton.getHeight() - closeArea.getHeight());

		// The invisible close area and the arrow react the same way: click sound, debug log, then
		// the slide-out close.
		closeArea.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				GameHelper.playSound("button_click");
				GameState.logDebug("closebtn");
				close();

			}
		});
		
		arrowButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				GameHelper.playSound("button_click");
				GameState.logDebug("closebtn");
				close();
			}
		});
		

		Button.ButtonStyle prizeStyle = new Button.ButtonStyle(
				skin.getDrawable("btn_nlbattle_prize"),
				skin.getDrawable("btn_nlbattle_prize_sel"),null);
		prizeStyle.disabled = skin.getDrawable("tourne_btn_dis");
		
		Button.ButtonStyle rankStyle = new Button.ButtonStyle(
				skin.getDrawable("btn_nlbattle_ranking"),
				skin.getDrawable("btn_nlbattle_ranking_sel"),null);
		rankStyle.disabled = skin.getDrawable("tourne_btn_dis");

		
		TextLabel rankLabel = new TextLabel();
		rankLabel.setText("@###rankHeaderTourne2");
		rankLabel.setSize(rankLabel.getWidth() * .4f,
				rankLabel.getHeight() * .4f);
		rankLabel.setTouchable(Touchable.disabled);
		
		TextLabel prizeLabel = new TextLabel();
		prizeLabel.setText("@###prizeHeaderTourne2");
		prizeLabel.setSize(prizeLabel.getWidth() * .4f,
				prizeLabel.getHeight() * .4f);
		prizeLabel.setTouchable(Touchable.disabled);
				
		rankButton = new LocalizedButton(rankStyle);
		rankButton.addActor(rankLabel);
		rankButton.setSize(75.240005f, 34.98f);
		prizeButton = new LocalizedButton(prizeStyle);
		prizeButton.addActor(prizeLabel);
		prizeButton.setSize(75.240005f, 34.98f);
		rankLabel.setPosition(rankButton.getWidth()/2 - rankLabel.getWidth()/2, 
				rankButton.getHeight()/2 - rankLabel.getHeight()/2f+2);

		prizeLabel.setPosition(prizeButton.getWidth()/2 - prizeLabel.getWidth()/2, 
				prizeButton.getHeight()/2 - prizeLabel.getHeight()/2f+2);
		
		// Requests prize data through the controller and shows the spinner until showPrizes hides
		// it; afterwards the rank button is disabled and the prize button enabled.
		prizeButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("st1", "NLBattle");
				map.put("n", "ClickedOnPrizes");
				TrackingUtility.sendMap(map);
				setLoading(true);
				GlobalData.getInstance().getCurrentController().dispatchAction("NLBATTLE_btn_prize", null);
				rankButton.setDisabled(true);
				prizeButton.setDisabled(false);
			}
		});
		
		// Requests leaderboard data by posting a screen message, without showing the spinner, and
		// reverses the disabled states the prize click sets.
		rankButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				GlobalData.getInstance().getCurrentScreen().postMessage("NLBattle_btn_leader", null);
				rankButton.setDisabled(false);
				prizeButton.setDisabled(true);
			}
		});

		prizeButton.setPosition(98 + 4,9); 
		rankButton.setPosition(13,8);
		// The panel starts with the prize button disabled and the rank button enabled.
		prizeButton.setDisabled(true);
		
		loadingSpinner = new Image(skin.getDrawable("roundloader"));
		loadingSpinner.setSize(35.2f, 35.2f);
		loadingSpinner.setOrigin(loadingSpinner.getWidth()/2f,
				loadingSpinner.getHeight()/2f);
		loadingSpinner.setTouchable(Touchable.disabled);

		listContainer = new Group(); 
		// The list area leaves out the badge column, 257.62 - 73.96 = 183.66 wide. The spinner is
		// centred in it at x = 91.83 - 17.6 = 74.23 and raised 20 above the middle, y = 152.22.
		listContainer.setSize(getWidth() - cornerBadge.getWidth(),getHeight());
		addActor(listContainer);
		loadingSpinner.setPosition(
				(getWidth() - cornerBadge.getWidth() ) /2f - loadingSpinner.getWidth()/2f,
				getHeight()/2f - loadingSpinner.getHeight()/2f + 20);
		
		// The spinner runs from construction until one of the show methods receives data.
		setLoading(true);
		addActor(loadingSpinner);
		topShadow = new Image(skin.getDrawable("shadow_top"));
		bottomShadow = new Image(skin.getDrawable("shadow_down"));
		topShadow.setSize(191.40001f, 25.740002f);		
		bottomShadow.setSize(191.40001f, 24.42f);		
		addActor(topShadow);
		addActor(bottomShadow);
		// The top shadow sits 6 below the panel top at y = 299.64 - 25.74 - 6 = 267.9 and the
		// bottom one at y = 50. layoutScrollPane reads these positions, so they must be set before
		// it runs.
		topShadow.setPosition(0, getHeight() - topShadow.getHeight()-6);
		bottomShadow.setPosition(0, 50);
		bottomShadow.setTouchable(Touchable.disabled);
		topShadow.setTouchable(Touchable.disabled);
		layoutScrollPane();
		
		// The header banner, its two labels and the trophy are created hidden; showPrizes makes
		// them visible and showLeaderboard hides them again.
		headerBanner = new Image(skin.getDrawable("headertrprize"));
		headerBanner.setSize(193.38f, 35.640003f);
		headerBanner.setPosition(topShadow.getX(), topShadow.getY());
		addActor(headerBanner);
		headerBanner.setVisible(false);
		headerBanner.setTouchable(Touchable.disabled);
		
		rankHeaderLabel = new TextLabel();
		rankHeaderLabel.setText("@###rankHeaderTourne1");
		rankHeaderLabel.setSize(
				rankHeaderLabel.getWidth()*.5f,
				rankHeaderLabel.getHeight()*.5f);
		rankHeaderLabel.setVisible(false);
		
		prizeHeaderLabel = new TextLabel();
		prizeHeaderLabel.setText("@###prizeHeaderTourne1");
		prizeHeaderLabel.setSize(
				prizeHeaderLabel.getWidth()*.5f,
				prizeHeaderLabel.getHeight()*.5f);
		prizeHeaderLabel.setVisible(false);
		
		rankHeaderLabel.setPosition(38,
				(headerBanner.getY() + headerBanner.getHeight()/2)-
				rankHeaderLabel.getHeight()/2);
		
		prizeHeaderLabel.setPosition(140,
				(headerBanner.getY() + headerBanner.getHeight()/2)-
				prizeHeaderLabel.getHeight()/2);	
		
		
		
		trophyIcon = new Image(skin.getDrawable("trophy"));
		trophyIcon.setSize(26.400002f, 28.380001f);
		// The trophy sits 18 left of the prize header label and is vertically centred on it.
		trophyIcon.setPosition(
				prizeHeaderLabel.getX()-trophyIcon.getWidth()-18, 
				prizeHeaderLabel.getY() + prizeHeaderLabel.getHeight()/2f - trophyIcon.getHeight()/2f);
		
		trophyIcon.setVisible(false);
		
		addActor(rankButton);
		addActor(prizeButton);
		addActor(rankHeaderLabel);
		addActor(prizeHeaderLabel);
		addActor(trophyIcon);
		addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// any touch on the panel restarts the auto-close countdown
				idleTimer = 0;
				return super.touchDown(event, x, y, pointer, button);
			}
		});

		
		addInfoButton();
	}
	
	
	/**
	 * Adds a side tab with an info button, plus a last-result button when the player's last battle
	 * had entry chips above zero. The background starts at x = 193.66, y = 20. With both buttons
	 * the info button moves up to y = 83.79, leaving room below for the result button at y = 38;
	 * without results it sits at y = 63.79.
	 */
	private void addInfoButton() {
		Group group = new Group();
		
		boolean resultsPresent = false;
		if(GlobalData.getInstance().getPlayerBattleDetails() != null && GlobalData.getInstance().getPlayerBattleDetails().isLastBattleDetAvailable() && 
				GlobalData.getInstance().getPlayerBattleDetails().getBattleDetails().getEntryChips() > 0) {
			resultsPresent = true;
		}
		
		Image infoBg = new Image(skin.getDrawable("nlbattle_infobg"));
		infoBg.setSize(66.66f, 107.58f);
		infoBg.setPosition(rankBackground.getX() + rankBackground.getWidth() - 5, rankBackground.getY() + 20);
		addActor(group);
		group.addActor(infoBg);
		
		Button btnInfo = GameHelper.createButton("nlbattle_info", "nlbattle_info_sel", skin);
		btnInfo.setSize(50.160004f, 33f);
		group.addActor(btnInfo);
		btnInfo.setName("nlbattleminiinfobutton");
		// The shared infoListener tells buttons apart by name, so this name must match the one it
		// checks.
		btnInfo.addListener(infoListener);
		
		if(resultsPresent) {
			
			btnInfo.setPosition(infoBg.getX() + 3, infoBg.getY() + infoBg.getHeight()/2 + 10);
			
			
		}else {

			btnInfo.setPosition(infoBg.getX() + 3, infoBg.getY() + infoBg.getHeight()/2 - 10);
		}
		
		if(resultsPresent) {
			LocalizedButton lastResultBtn = new LocalizedButton(skin.getDrawable("nlbattle_lastres"), skin.getDrawable("nlbattle_lastres_sel"), null);
			lastResultBtn.setSize(50.160004f, 33f);
			lastResultBtn.setPosition(infoBg.getX() + 3, infoBg.getY() + 18);
			group.addActor(lastResultBtn);
			lastResultBtn.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					GameHelper.playSound("button_click");
					// Closes the panel before asking the controller for the battle result view,
					// then sends a tracking event.
					close();
					GlobalData.getInstance().getCurrentController().dispatchAction("NLBATTLE_battle_result", null);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("st1", "NL Battle");
					map.put("st2", "leaderboard");
					map.put("n", "ClicksOnResults");
					TrackingUtility.sendMap(map);
				}
			});
			
			TextLabel lastResLbl = new TextLabel();
			lastResLbl.setText("@###nlb_mini_lastRes");
			lastResLbl.setPosition(lastResultBtn.getWidth()/2 - 5, 10);
			if(GameConfig.getState() == 1)	lastResLbl.setOffset(2f, 3f);
			lastResLbl.setTouchable(Touchable.disabled);
			lastResultBtn.addActor(lastResLbl);
		}
	}


	/**
	 * Gives the scroll pane the full span between the two shadows: 267.9 - 50 + 25.74 = 243.64
	 * high and 191.4 wide, starting at the bottom shadow.
	 */
	private void layoutScrollPane() { 
		leaderboardScroll.setSize(
				topShadow.getWidth() , 
				(topShadow.getY() - bottomShadow.getY()) + topShadow.getHeight());
		leaderboardScroll.setPosition(bottomShadow.getX(),
				bottomShadow.getY());
		listContainer.addActor(leaderboardScroll);
	}


	@Override
	public void act(float delta) {
		super.act(delta);
		// close automatically after five seconds without a touch
		idleTimer += delta;
		// Because close() sets closing, later frames past the limit start nothing new.
		if(idleTimer > 5) {
			close();
		}
	}

	/**
	 * Slides the panel left over 0.08 s to X = -257.62 + 73.96 = -183.66, which puts the badge
	 * column at the parent's origin, keeping Y. When the tween ends it kills any spinner tween and
	 * removes the panel from its parent.
	 */
	public void close() {
		if(closing)return;
		Tween.to(this, 1, .08f).target(-getWidth() + cornerBadge.getWidth(), getY())
		.setCallbackTriggers(TweenCallback.END)
		.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				tweens.killTarget(loadingSpinner);
				remove();
			}
		}).start(tweens);
		
		// Set right after start(), so any call during the slide returns early.
		closing = true;
	}

	/**
	 * Places the panel at the same hidden X that close() slides to, then tweens it back to X = 0
	 * after the given delay, keeping Y.
	 */
	public void slideIn(float delay) {
		setX(-getWidth() + cornerBadge.getWidth());
		Tween.to(this, 1, .08f)
		.delay(delay)
		.target(0, getY()).start(tweens);

	}


	/**
	 * Fills the scroll pane with one PlayerRow per PlayerInfo in list order; the first row's
	 * height and width stand for every row. With maxHeight 267.9 - 50 + 25.74 - 8 = 235.64 and
	 * 40-high rows, five rows give 200, so the top shadow is hidden and the pane sits at y =
	 * 291.64 - 200 = 91.64. Seven rows give 280, capped to 235.64 with the shadow shown.
	 */
	public void showLeaderboard(ArrayList list) {

		headerBanner.setVisible(false);
		prizeHeaderLabel.setVisible(false);
		rankHeaderLabel.setVisible(false);
		trophyIcon.setVisible(false);
		
		
		leaderboardScroll.remove();
		leaderboardScroll.setSize(
				topShadow.getWidth() , 
				(topShadow.getY() - bottomShadow.getY()) + topShadow.getHeight() - topShadow.getHeight());
		leaderboardTable.clear();
		
		float itemHeight = 0;
		float width = 0;
		int itemCount = 0;
		for (int i = 0; i < list.size(); i++) {
			PlayerRow row = new PlayerRow(skin, (PlayerInfo) list.get(i));
			leaderboardTable.add(row);
			if(itemCount == 0) {
				itemHeight = row.getHeight();
				width = row.getWidth();
			}
			itemCount++;
			// row() is skipped after the last entry so the table ends without an empty trailing
			// row.
			if(i < list.size() - 1)
				leaderboardTable.row();
			
			PlayerInfo ps = (PlayerInfo)list.get(i);
			// Each highlighted entry sends its rank and score to tracking, once per call.
			if(ps.isHighlighted()) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("st1", "NL Battle");
				map.put("st2", ""+ps.getRank());
				map.put("st3", ""+ps.getScore());
				map.put("n", "ClickedOnLeaderboard");
				TrackingUtility.sendMap(map);
			}

		}
		
		// On an empty list the pane keeps the 191.4 by 217.9 size set above and is re-added as is.
		if(list.size() > 0) {
			float height = itemCount * itemHeight;

			float maxHeight = topShadow.getY() - bottomShadow.getY() + topShadow.getHeight() - 8;
			float yPos = rankBackground.getHeight()-8;
			if(height >= maxHeight) {
				topShadow.setVisible(true);
				height = maxHeight;
			}else {
				topShadow.setVisible(false);
			}

			leaderboardScroll.setSize(width , height);
			// Centred horizontally on the background, shifted 5 left, with its top 8 below the
			// background's top.
			leaderboardScroll.setPosition(
					(rankBackground.getWidth() - leaderboardScroll.getWidth() ) /2f - 5,
					yPos - height);
		}

		listContainer.addActor(leaderboardScroll);
		
		// scroll to the bottom once the one-second tween has finished
		Tween.to(new Image(), 2, 1).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				leaderboardScroll.setScrollPercentY(100);
				leaderboardScroll.layout();
			}
		}).start(tweens);

		// The spinner is stopped and hidden only after the pane is back in place.
		setLoading(false);
	}

	/**
	 * true resets the rotation to 0 and starts a -360 rotation every 0.9 s, repeated without end;
	 * false hides the spinner and kills its tweens.
	 */
	void setLoading(boolean loading){
		if(loading){

			loadingSpinner.setVisible(true);
			loadingSpinner.setRotation(0);
			// endless rotation while loading
			Tween.to(loadingSpinner, 4, .9f).
			ease(TweenEquations.easeNone).
			repeat(-1, 0)
			.target(-360).start(tweens);
		}else{
			loadingSpinner.setVisible(false);
			if(tweens.containsTarget(loadingSpinner)) tweens.killTarget(loadingSpinner);
		}
	}

	/**
	 * Works like showLeaderboard but uses RankRow entries and shows the header banner above them.
	 * The banner takes 35.64 of the height, so the maximum is 243.64 - 35.64 = 208 and the pane's
	 * top sits at 299.64 - 35 = 264.64. A null list returns at once and leaves the spinner
	 * running. Any other list shows the top shadow, and its height is capped only when strictly
	 * above the maximum.
	 */
	public void showPrizes(ArrayList prizeInfos) {
		if(prizeInfos == null)return;
		
		topShadow.setVisible(true);

		headerBanner.setVisible(true);
		prizeHeaderLabel.setVisible(true);
		rankHeaderLabel.setVisible(true);
		trophyIcon.setVisible(true);

		leaderboardScroll.remove();

		float headerH = headerBanner.getHeight();
		
		leaderboardScroll.setSize(
				topShadow.getWidth() , 
				(topShadow.getY() - bottomShadow.getY()) + topShadow.getHeight() - headerH);
		leaderboardTable.clear();
		
		float itemHeight = 0;
		float width = 0;
		int itemCount = 0;
		for (int i = 0; i < prizeInfos.size(); i++) {
			RankRow row = new RankRow(skin, (RankInfo) prizeInfos.get(i));
			leaderboardTable.add(row);
			if(itemCount == 0) {
				itemHeight = row.getHeight();
				width = row.getWidth();
			}
			itemCount++;
			if(i < prizeInfos.size() - 1)
				leaderboardTable.row();

		}
		
		if(prizeInfos.size() > 0) {
			float height = itemCount * itemHeight;

			float maxHeight = topShadow.getY() - bottomShadow.getY() + topShadow.getHeight() - headerH;
			float yPos = rankBackground.getHeight() - 35;
			if(height > maxHeight) {
				height = maxHeight;
			}

			leaderboardScroll.setSize(width , height);
			leaderboardScroll.setPosition(
					(rankBackground.getWidth() - leaderboardScroll.getWidth() ) /2f - 5,
					yPos - height);
		}

		listContainer.addActor(leaderboardScroll);
		setLoading(false);
	}
	


	/**
	 * For the info button it closes the panel. When the battle details carry an image name, it
	 * opens an InfoPopup whose URL is the server's image base followed by that name, and tracks
	 * the URL.
	 */
	ChangeListener infoListener = new ChangeListener() {

		@Override
		public void changed(ChangeEvent event, Actor actor) {
			GameHelper.playSound("button_click");
			Button btn = (Button) event.getListenerActor();
			String name = btn.getName();

			if (name.equals("nlbattleminiinfobutton")) {
				close();
				if(GlobalData.getInstance().getPlayerBattleDetails()!= null) {
					if(GlobalData.getInstance().getPlayerBattleDetails().getBattleDetails().getBattleImgName() != null) {
						String url = GlobalData.getInstance().getServerParam("nlbattleImagesURL") + GlobalData.getInstance().getPlayerBattleDetails().getBattleDetails().getBattleImgName();
						BasePopup pw = new InfoPopup(skin, tweens, url, true);
						GlobalData.getInstance().getCurrentScreen().getPopupLayer().addActor(pw);
						pw.animateIn(tweens);
						pw.show(true, false);
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("st1", "NLBattle");
						map.put("st3", url);
						map.put("n", "ClicksOnInfo");
						TrackingUtility.sendMap(map);
					}
				}
			}
		}

	};
	
}
