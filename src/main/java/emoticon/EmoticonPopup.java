/*
 * Shows a 300 by 122 board of emoticons that the player taps to send one to the room. The
 * constructor reads the emoticon count from GlobalData, fills a scrollable table with one cell per
 * emoticon, lays a light strip and a close button over it, and animates contentGroup in through
 * the table tween manager. The close button, a tap on an emoticon and the 10-second timer all go
 * through closeWithAnimation(), whose tween ends in close(). owner.autoFold is set to true while
 * the board is open and back to false in close().
 */
package emoticon;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import analytics2.GameState;
import analytics2.TrackingUtility;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.SmileRequest;

import java.util.HashMap;
import java.util.Map;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import app.ui.BasePopup;

public class EmoticonPopup extends BasePopup {

	GamePlayScreen owner;

	Group smileyCell;
	ScrollPane scroll;

	protected final int boardWidth = 300;
	protected final int boardHeight = 122;

	private Table table = null;
	private Group tableGroup = null;

	public final int autoCloseInterval = 10;
	float column = 0;
	float elapsed;
	private int padding = 7;
	private int smileyCount;
	private long playerId;
	private long roomId;
	boolean fromStore;
	/**
	 * Holds every visible part; the constructor creates it before init(), because init() adds it
	 * to content and fills it.
	 */
	private Group contentGroup;

	public EmoticonPopup(Skin skin, long playerId, long roomId, boolean fromStore, GamePlayScreen owner) {
		super(skin);
		sizeContent(boardWidth, boardHeight);
		smileyCount = GlobalData.getInstance().getEmoticons().getCount();
		this.playerId = playerId;
		this.roomId = roomId;
		this.fromStore = fromStore;
		contentGroup = new Group();
		init(owner);
		// Runs after init(), so the button is added after the light overlay and draws above it.
		addCloseButton();
		hideShade();
		setShadeVisible(false);
		animateIn();
	}

	private void buildTable() {
		table = new Table();
		tableGroup = new Group();
		// The table must exist before init()'s loop adds cells. The 275-wide scroll pane is inset
		// 15 from the board's left and 7 from its bottom.
		scroll = GameState.addScrollableTable(table, tableGroup, true, true);
		scroll.setSize(boardWidth - 25, boardHeight);
		scroll.setPosition(15, 7);
		contentGroup.addActor(scroll);
		scroll.layout();
	}

	private void init(GamePlayScreen owner) {
		sizeContent(boardWidth, boardHeight);

		content.addActor(contentGroup);
		this.owner = owner;
		// Origin-relative transforms of contentGroup, such as scaling and rotation, pivot about
		// (280, 20), near the right end of the 300-wide board.
		contentGroup.setOrigin(280, 20);
		contentGroup.addActor(createBoard());

		buildTable();

		for (int i = 0; i < smileyCount; i++) {
			addSmileyCell(i);
		}

		contentGroup.addActor(createLightOverlay());

		if (owner != null) {
			owner.autoFold = true;
		}
	}

	private Image createBoard() {
		Image board = new Image(skin.getDrawable("emoticons_board"));
		board.setSize(boardWidth, boardHeight);
		return board;
	}

	private Image createLightOverlay() {
		Image light = new Image(skin.getDrawable("emoticons_light"));
		light.setSize(46.2f, 122.76f);
		light.setPosition(boardWidth - light.getWidth(), 0);
		// Disabled so that taps on the strip, which spans x 253.8 to 300, reach the cells
		// underneath.
		light.setTouchable(Touchable.disabled);
		return light;
	}

	private void animateIn() {
		// The first tween sets the type-3 value to (0, 0) at once; the second takes it to (1, 1)
		// over 0.6 seconds.
		Tween.to(contentGroup, 3, 0f).target(0f, 0f).setCallbackTriggers(TweenCallback.END).start(GamePlayScreen.tableTweenManager);
		Tween.to(contentGroup, 3, 0.6f).target(1, 1).setCallbackTriggers(TweenCallback.END).start(GamePlayScreen.tableTweenManager);
	}

	private void addCloseButton() {
		Actor close = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
		close.setSize(44, 44);
		// At (-10, 107) the 44-pixel button overhangs the board's top-left corner, reaching 151
		// against a board height of 122.
		close.setPosition(-10, 107);
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				closeWithAnimation();
			}
		});
		contentGroup.addActor(close);
	}

	public void closeWithAnimation() {
		// close() runs only when the 0.5-second tween to 0.3 ends, so the board stays on screen
		// while the tween plays.
		Tween.to(contentGroup, 3, 0.5f).target(0.3f, 0.3f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				close();
			}
		}).start(GamePlayScreen.tableTweenManager);
	}

	protected void addSmileyCell(int index) {

		smileyCell = new Group();

		Actor bg = new Image(skin.getDrawable("emoticons_bg"));
		bg.setSize(46.08f, 46.08f);
		smileyCell.addActor(bg);

		String name = "smiley_icon" + index;
		// The sprite name is the emoticon set name followed by the index, using atlas region index
		// 1. With spacing, each cell measures 52.08 by 53.08.
		Actor icon = new Image(GameHelper.secondaryAtlas.createSprite(GlobalData.getInstance().getEmoticons().getEmoticonName() + index, 1));
		icon.setSize(42, 42);
		icon.setPosition(1.5f, 1);
		column++;
		smileyCell.addActor(icon);
		smileyCell.setSize(bg.getWidth() + 6, bg.getHeight() + padding);

		icon.setName(name);
		icon.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				String strIndex = event.getListenerActor().getName();
				// the actor name is "smiley_icon" followed by the index
				int emoIndex = Integer.parseInt(strIndex.substring(11, strIndex.length()));
				// Closing starts before the request is sent. The request carries the index parsed
				// from the actor name, which equals index.
				closeWithAnimation();
				SmileRequest req = new SmileRequest(roomId, playerId, emoIndex);
				TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", req);

				Map<String, String> evt = new HashMap<String, String>();
				evt.put("st1", "Emoticons");
				evt.put("st3", fromStore ? "1" : "0");
				evt.put("v", "" + index);
				evt.put("n", "PlayedEmoticon");
				TrackingUtility.sendMap(evt);
			}
		});

		table.add(smileyCell);
		// Breaks the row once column reaches smileyCount / 2 (integer division): 10 emoticons give
		// two rows of 5, and 11 give rows of 5, 5 and 1.
		if (column >= (smileyCount / 2)) {
			table.row();
		}

		if (column >= (smileyCount / 2)) {
			column = 0;
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		elapsed += delta;
		if (elapsed > autoCloseInterval) {
			// Reset so the timer starts closeWithAnimation() once per 10 seconds rather than on
			// every frame while the tween runs.
			elapsed = 0;
			closeWithAnimation();
		}
	}

	@Override
	public void close() {
		super.close();
		// Runs after BasePopup.close(): notifies the current controller, logs that the sheet
		// closed, then sets autoFold back to false.
		GlobalData.getInstance().getCurrentController().dispatchAction("closeSmileyItem", null);
		Map<String, String> evt = new HashMap<String, String>();
		evt.put("st1", "Emoticons");
		evt.put("st2", "" + GlobalData.getInstance().getEmoticons().getEmoticonFilename());
		evt.put("st3", fromStore ? "1" : "0");
		evt.put("n", "EmoticonSheetClosed");
		TrackingUtility.sendMap(evt);
		if (owner != null) {
			owner.autoFold = false;
		}
	}

	@Override
	protected void sizeContent(float width, float height) {
		content.setSize(width, height);
		// content sits at a fixed (10, 65) and pivots about its centre, which is (150, 61) for the
		// 300 by 122 board.
		content.setOrigin(content.getWidth() / 2f, content.getHeight() / 2f);
		content.setPosition(10, 65);
	}
}
