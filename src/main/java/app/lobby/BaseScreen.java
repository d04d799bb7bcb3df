/*
 * Abstract screen base that builds the skin, a scene2d stage and a tween manager in its
 * constructor, then draws them each frame. It also keeps a collectibles panel, two notification
 * badges and a promo overlay in step with server replies. The constructor order matters:
 * loadAtlases creates skin, which the badges and the collectibles panel read later. setupTweens
 * replaces the static tweenManager, so each new screen takes over the shared manager. Reply
 * handlers pass data to the collectibles panel only while it is visible, then update the player
 * detail in SocialState and redraw the collectible badge.
 */
package app.lobby;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.HashMap;
import java.util.Map;

import analytics2.TrackingUtility;
import app.collectibles.CollectiblesScreen;
import app.collectibles.SocialState;
import app.core.Analytics;
import app.core.GlobalData;
import app.friends.FriendsInfraManager;
import app.message.CollectAndSendBackRes;
import app.message.CollectPlayerDetResponse;
import app.message.CollectibleDetail;
import app.message.ContactListResponse;
import app.message.CtsButtonResponse;
import app.message.CtsClaimResponse;
import app.message.CtsInviteUpdates;
import app.message.GetCollectiblesReq;
import app.message.InviteBonusRequest;
import app.message.PayTMResponse;
import app.messaging.MessageHandler;
import app.messaging2.ActorAccessor;
import app.messaging2.BaseScreen.KeyState;
import app.ui.promo.PromoManager;

public abstract class BaseScreen extends MessageQueueScreen{
	/**
	 * Static and shared by every screen; loadAtlases reassigns it from the game's asset manager
	 * each time a screen is built.
	 */
	public static TextureAtlas uiAtlas;
	/**
	 * Assigned only when the jpeg atlas is already loaded; otherwise it keeps whatever an earlier
	 * screen set, possibly null.
	 */
	public static TextureAtlas hudAtlas;
	CollectiblesScreen collectiblesPanel;
	/**
	 * Replaced by setupTweens on every construction, so it always belongs to the newest screen;
	 * render advances it and dispose kills it.
	 */
	public static TweenManager tweenManager;
	public Skin skin;
	private Label collectibleBadgeLabel, cardBadgeLabel;
	/**
	 * Null until showOverlay runs; every other overlay method checks for null first, so before
	 * that they do nothing.
	 */
	PromoManager overlay;
	/**
	 * Set at the end of dispose so that a second dispose call skips stage.dispose.
	 */
	private boolean disposed = false;
	private Group collectibleBadgeGroup, cardBadgeGroup;
	public BaseScreen(TeenPattiGame game) {
		super(game);
		Analytics.getInstance().setLong(Analytics.SCREEN_START_TIME, System.currentTimeMillis());
		GameHelper.updateLayoutScale();
		GameHelper.initPaths();
		loadAtlases();
		createStage();
		setupTweens();

	}
	private void setupTweens() {
		tweenManager = new TweenManager();
		Tween.registerAccessor(Actor.class, new ActorAccessor());
	}
	/**
	 * Sends the flag with -1 and the current player id, and sets the SocialState index at once
	 * without waiting for a reply: 1 when enabled, 0 when disabled.
	 */
	public void setCollectiblesEnabled(boolean enable){
		GetCollectiblesReq ccr = new GetCollectiblesReq(-1, GlobalData.getInstance().getPlayerId(), enable);
		MessageHandler.peekInstance().sendMessage(ccr);
		if(enable){
			SocialState.getInstance().setIndex(1);
		}
		else{
			SocialState.getInstance().setIndex(0);
		}
	}

	/**
	 * Reuses the open panel through restoreState only when it is visible and the SocialState rank
	 * is not 2. In every other case it closes any old panel and adds a new CollectiblesScreen to
	 * the stage. Either way it sends one tracking event and refreshes the badge.
	 */
	public void showCollectibles(){

		if(collectiblesPanel!=null&& collectiblesPanel.isVisible()&& SocialState.getInstance().getRank()!=2){
			collectiblesPanel.restoreState();
		}else{
			if(collectiblesPanel!=null){
				collectiblesPanel.close();
				collectiblesPanel=null;
			}
			collectiblesPanel =  new CollectiblesScreen(skin);
			collectiblesPanel.show(true,false);
			this.stage.addActor(collectiblesPanel);

		}
		Map props = new HashMap<>();
		// st3 joins the selected count, count and target count with underscores, e.g. 5_2_3.
		props.put("st1",""+SocialState.getInstance().getStateKey());
		props.put("st2",""+SocialState.getInstance().getIndex());
		props.put("st3", SocialState.getInstance().getSelectedCount()
				+"_"+SocialState.getInstance().getCount()+"_"+SocialState.getInstance().getTargetCount());
		props.put("n","CollectiblesScreenLoaded");
		props.put("v",SocialState.getInstance().getRank()+"");
		TrackingUtility.sendMap(props);
		refreshCollectibleBadge();
		// refreshCollectibleBadge calls the hook only when a badge group and a player exist, so
		// this call covers screens without a badge. On screens that have one, the hook can run
		// twice.
		if(this instanceof GamePlayScreen){
			onCollectiblesRefreshed();
		}
	}
	public void pauseOverlay() {
		if(null!=overlay){
			overlay.showInfoPopup();
		}
	}
	public void onOverlayPixmap(Pixmap pix) {
		if(null!=overlay){
			overlay.applyInfoImage(pix);
		}
	}
	/**
	 * Each call builds a new PromoManager on this screen's stage, skin and shared tweenManager;
	 * later overlay calls act on the newest one.
	 */
	public void showOverlay(PayTMResponse ptu) {
		overlay = new PromoManager(stage, skin, tweenManager, ptu);
		overlay.showPaytmPopup();
	}
	public void updateOverlayPixmap(Pixmap pix) {
		if(null!=overlay)
			overlay.applyPaytmImage(pix);
	}
	protected void forwardEventToPanel(CtsClaimResponse acw) {
		if(collectiblesPanel!=null&& collectiblesPanel.isVisible()){
			collectiblesPanel.onPendingReward(acw);
		}

	}
	/**
	 * Expects SocialState to hold a player already, because cd is used without a null check. The
	 * reply's request count becomes the collect count and its send-tab count becomes the send
	 * count; the badge then shows their sum.
	 */
	protected void handleCollectibleEvent(CollectAndSendBackRes csr) {
		if(collectiblesPanel!=null&&collectiblesPanel.isVisible())
			collectiblesPanel.onCollectAndSend(csr);
		CollectibleDetail cd  = SocialState.getInstance().getPlayer();
		cd.setCollectCount(csr.getReqCnt());
		cd.setSendCount(csr.getSendTabCnt());
		SocialState.getInstance().setPlayer(cd);
		refreshCollectibleBadge();
	}
	/**
	 * Empty hook; it is called only for GamePlayScreen instances, from showCollectibles and
	 * refreshCollectibleBadge.
	 */
	protected void onCollectiblesRefreshed(){

	}
	/**
	 * Does nothing until createCollectibleBadge has built the group and SocialState holds a
	 * player. The total is collect count plus send count: 42 shows "42", 150 shows "99+", and zero
	 * or less hides the badge. The appear sound plays on every refresh with a positive total, not
	 * only when the total changes.
	 */
	protected void refreshCollectibleBadge(){
		CollectibleDetail cd  = SocialState.getInstance().getPlayer();

		if(this.collectibleBadgeGroup!=null && cd!=null){
			int val = cd.getCollectCount()+cd.getSendCount();
			if(val>0){
				collectibleBadgeGroup.setVisible(true);
				if(collectibleBadgeLabel!=null){
					if(val > 99) {
						collectibleBadgeLabel.setText("99" + "+");
					} else {
						collectibleBadgeLabel.setText(val+"");
					}
				}

					GameHelper.playSound("collectible_card_appear");
			}
			else {
				collectibleBadgeGroup.setVisible(false);
			}
			if(this instanceof GamePlayScreen){
				onCollectiblesRefreshed();
			}
		}
	}

	/**
	 * Caps the number itself at 99 with no plus sign, so 150 shows "99". The friends manager is
	 * queried before the null check on cardBadgeGroup.
	 */
	protected void refreshCardBadge() {
		int val = FriendsInfraManager.getInstance().getRequestTabNotifCount();
		if(val > 99)
			val = 99;
		if(cardBadgeGroup == null) return;
		if(val > 0) {
			// The sound plays only while the lobby is the current screen.
			if(GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen){
				GameHelper.playSound("collectible_card_appear");
			}
			cardBadgeGroup.setVisible(true);
			if(cardBadgeLabel != null)
				cardBadgeLabel.setText(val+"");
		} else
			cardBadgeGroup.setVisible(false);
	}
	protected void forwardEventToPanelM(CtsButtonResponse cbr) {
		if(collectiblesPanel!=null&& collectiblesPanel.isVisible()){
			collectiblesPanel.onCardsEvent(cbr);
		}
	}
	/**
	 * Exceptions from disposing the stage or killing tweens are swallowed so that the flag is
	 * still set. killAll runs on every call, but stage.dispose runs only on the first.
	 */
	@Override
	public void dispose() {
		super.dispose();
		try{
			if(!disposed) {
			stage.dispose();
			}
		}catch(Exception e){

		}

		try{
			tweenManager.killAll();
		}catch(Exception e){

		}
		disposed = true;
		
	}
	@Override
	public boolean handleKey(KeyState keyState) {
		int key= keyState.keycode;
		if(key== Keys.MENU && keyState.repeatCount==1){
			// the menu key is ignored
		} 
		else if(key== Keys.BACK&& keyState.repeatCount==1){

			GlobalData.getInstance().getCurrentController().dispatchAction("enginebackPressed" , null);
		}
		return false;
	}

	/**
	 * Builds a hidden group in rightBottom, at x 69.3 when resetPos is true and 46.2 otherwise,
	 * holding a background image and a centred white label. It then refreshes the badge so
	 * existing counts show at once. Needs skin and GamePlayScreen.fontLarge to be ready.
	 */
	protected void createCollectibleBadge(Group rightBottom, boolean resetPos){
		collectibleBadgeGroup = new Group();
		collectibleBadgeGroup.setSize(29.04f, 31.68f);
		if(resetPos)
			collectibleBadgeGroup.setPosition(69.3f, 46.2f);
		else
			collectibleBadgeGroup.setPosition(46.2f, 46.2f);
		rightBottom.addActor(collectibleBadgeGroup);
		collectibleBadgeGroup.setVisible(false);
		Image fBg = new Image(skin.getDrawable("collectibles_Notification_bg"));
		fBg.setSize(23.76f, 26.400002f);
		collectibleBadgeGroup.addActor(fBg);
		LabelStyle cStyle = new LabelStyle(GamePlayScreen.fontLarge.getFont(),Color.WHITE);
		collectibleBadgeLabel = new Label("0", cStyle);
		// Taps pass through the label instead of landing on it.
		collectibleBadgeLabel.setTouchable(Touchable.disabled);
		collectibleBadgeLabel.setSize(fBg.getWidth(), fBg.getHeight());
		collectibleBadgeLabel.setAlignment(Align.center);
		collectibleBadgeLabel.setPosition(-0.5f, 2f);
		collectibleBadgeGroup.addActor(collectibleBadgeLabel);
		refreshCollectibleBadge();
	}

	/**
	 * Same layout as the collectible badge, except the label sits at x -1 instead of -0.5 and the
	 * count comes from the friends request tab.
	 */
	protected void createCardBadge(Group rightBottom, boolean resetPos){
		cardBadgeGroup = new Group();
		cardBadgeGroup.setSize(29.04f, 31.68f);
		if(resetPos)
			cardBadgeGroup.setPosition(69.3f, 46.2f);
		else
			cardBadgeGroup.setPosition(46.2f, 46.2f);
		rightBottom.addActor(cardBadgeGroup);
		cardBadgeGroup.setVisible(false);
		Image fBg = new Image(skin.getDrawable("collectibles_Notification_bg"));
		fBg.setSize(23.76f, 26.400002f);
		cardBadgeGroup.addActor(fBg);
		LabelStyle cStyle = new LabelStyle(GamePlayScreen.fontLarge.getFont(),Color.WHITE);
		cardBadgeLabel = new Label("0", cStyle);
		cardBadgeLabel.setTouchable(Touchable.disabled);
		cardBadgeLabel.setSize(fBg.getWidth(), fBg.getHeight());
		cardBadgeLabel.setAlignment(Align.center);
		cardBadgeLabel.setPosition(-1f, 2f);
		cardBadgeGroup.addActor(cardBadgeLabel);
		refreshCardBadge();
	}

	public void hideOverlay() {
		if(null!=overlay){
			overlay.clearPaytmPopup();
		}
	}
	/**
	 * Per frame: the parent's render, a colour clear, stage act and draw, then both tween managers
	 * advance, so tween changes appear on the next frame. tableTweenManager is advanced on every
	 * screen, and it drives the callback chains in this package.
	 */
	@Override
	public void render(float delta) {
		super.render(delta);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if(stage!=null){
			stage.act(delta);
			stage.draw();	
		}
		if(tweenManager!=null){
			tweenManager.update(Gdx.graphics.getDeltaTime());
		}
		GamePlayScreen.tableTweenManager.update(Gdx.graphics.getDeltaTime());
	}
	/**
	 * Only landscape sizes update the viewport; a size whose height is equal to or greater than
	 * its width keeps the old viewport. The true argument centres the camera.
	 */
	@Override
	public void resize(int width, int height) {
		if(width>height){
			if(stage!=null&&stage.getViewport()!=null){
				stage.getViewport().update(width,height,true);
			}
		}
	}
	@Override
	public void resume() {
		super.resume();
		if(null!=overlay)
			overlay.trackPaytmLoaded();
	}
	protected void forwardEventToPanelW(CollectPlayerDetResponse crp) {
		if(null!=collectiblesPanel&&collectiblesPanel.isVisible())
			collectiblesPanel.forwardCardData(crp);
	}
	/**
	 * Same flow as handleCollectibleEvent, but the counts come from the invite update's list: the
	 * gift-tab count becomes the collect count and the send-tab count becomes the send count.
	 */
	protected void handleCardEvent(CtsInviteUpdates cu) {
		if(collectiblesPanel!=null&& collectiblesPanel.isVisible()){
			collectiblesPanel.forwardCardRequest(cu);
		}

		CollectibleDetail cd  = SocialState.getInstance().getPlayer();
		cd.setCollectCount(cu.getCtsList().getGiftTabCnt());
		cd.setSendCount(cu.getCtsList().getSendTabCnt());
		SocialState.getInstance().setPlayer(cd);
		refreshCollectibleBadge();


	}

	public void disposeOverlay() {
		if(null!=overlay)
			overlay.requestPaytmPromo();
	}
	public void resumeOverlay() {
		if(null!=overlay)
			overlay.requestInfoPromo();
	}

	/**
	 * The main atlas must already be loaded in the asset manager. If fetching it throws, the error
	 * is only printed and skin stays null. The jpeg atlas is optional.
	 */
	public void loadAtlases(){
		try{
			String atlasPath = GameHelper.currentTexturePath + GameHelper.mainAtlasPath;
			uiAtlas = ((TeenPattiGame)game).assets.get(atlasPath,TextureAtlas.class);
			atlasPath = GameHelper.baseTexturePath + GameHelper.jpegAtlasPath;
			skin = new Skin(uiAtlas);
			if(((TeenPattiGame)game).assets.isLoaded(atlasPath)) {
				hudAtlas = ((TeenPattiGame)game).assets.get(atlasPath,TextureAtlas.class);
			}

		}catch(Exception e){
			e.printStackTrace();	
		}
	}

	/**
	 * Input goes to the stage first and to this screen second, so stage actors see events before
	 * handleKey. zoom becomes the stage y of screen point (0,0) plus one when it is unset or
	 * larger. For example, y 20 sets zoom 21, and a later screen with y 10 lowers it to 11, so
	 * zoom keeps the smallest value seen.
	 */
	public void createStage(){
		try{

			stage = new Stage(new FitViewport(GameHelper.designWidth, GameHelper.designHeight));
			Vector2 abc = stage.screenToStageCoordinates(new Vector2(0,0));
			if(GameHelper.zoom==0||abc.y+1<GameHelper.zoom){
				GameHelper.zoom = abc.y+1;
			}
			InputMultiplexer mutiplexer = new InputMultiplexer();
			mutiplexer.addProcessor(stage);
			mutiplexer.addProcessor(this);
			Gdx.input.setInputProcessor(mutiplexer);

		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	/**
	 * The print always runs; the toast and the InviteBonusRequest for the current player happen
	 * only when the invite bonus is enabled.
	 */
	public void onSmsSendSuccessfully(ContactListResponse clr) {
		System.out.print("BaseScreen : onSmsSendSuccessfully : " + GlobalData.getInstance().isInviteBonusEnabled());
		if(GlobalData.getInstance().isInviteBonusEnabled()) {
			TeenPattiGame.messageHandler.onEvent("showToast", clr.getMessage());
			InviteBonusRequest ibr = new InviteBonusRequest(0, GlobalData.getInstance().getPlayerId(), 1, "NA");
			MessageHandler.peekInstance().sendMessage(ibr);
		}
	}
}
