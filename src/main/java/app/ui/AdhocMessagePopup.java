/*
 * Shows a server-driven announcement popup. The constructor pulls the current adhoc response from
 * the GlobalData singleton and lays out a 724x413 panel with a spinning loader, up to two labelled
 * action buttons and a close button, then logs a seen event. The loader spins until
 * setContentImage supplies the picture or a button hides it. Both action buttons share one
 * listener, which maps the clicked actor's name to the response's button id and label.
 * handleAction then dispatches to the current controller or the message handler, closes the popup
 * and logs the choice.
 */
package app.ui;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;

import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.TeenPattiGame;
import app.message.AdhocMessageResponse;

public class AdhocMessagePopup extends BasePopup {

	protected final int popupWidth;
	protected final int popupHeight;
	private Group topLeftGroup;
	private Group contentGroup;
	private Group bottomBarGroup;
	private Image popupBackground;
	private Image loaderImage;
	private TweenManager loaderAnimator;
	private String leftButtonText;
	private String rightButtonText;
	private AdhocMessageResponse popupData;

	public AdhocMessagePopup(Skin skin) {
		super(skin);
		topLeftGroup = null;
		contentGroup = null;
		bottomBarGroup = null;
		popupBackground = null;
		popupWidth = 724;
		popupHeight = 413;
		loaderAnimator = null;

		// Read before buildLayout, because addBottomBar and the listeners take the button labels,
		// ids and redirect from it.
		popupData = GlobalData.getInstance().getAdhocResponse();
		sizeContent(724f, 413f);
		// Field initializers run right after super(skin), so buttonListener is already set when
		// buildLayout's buttons attach it.
		buildLayout();

		Map map = new HashMap();
		map.put("st1", "CustomPopUp");
		map.put("st3", popupData.getImage() + "");
		map.put("n", "CustomPopUpSeen");
		TrackingUtility.sendMap(map);
	}

	private void addRightButton() {
		LocalizedButton  rightButton = GameHelper.createCustomButton("green_button_312_105_default","green_button_312_105_default_sel",skin);
		rightButton.setSize(205.92f, 69.3f);
		// Right-aligned 40 units from the background edge, so x = 724 - 205.92 - 40 = 478.08
		// within the bottom bar group.
		rightButton.setPosition(popupBackground.getWidth() - rightButton.getWidth() - 40, 20);
		rightButton.setText("@###"+rightButtonText);
		// buttonListener uses this name to tell this button from the left one.
		rightButton.setName("buttonNameX2");
		rightButton.addListener(buttonListener);
		rightButton.setOffset(0,5);
		// With no left button, the right one is centred on the content width instead.
		if (leftButtonText.equals("na"))
			rightButton.setX((content.getWidth() - rightButton.getWidth()) / 2);
		bottomBarGroup.addActor(rightButton);
	}

	private void addBackground() {
		popupBackground = new Image(skin.getDrawable("luckydrawnewbg"));
		popupBackground.setSize(724, 413);
		// This works out to 206 + 206.5 - 413 - 15 = -15.5, so the panel sits slightly below the
		// content origin; the corner groups and the loader are placed from this y.
		popupBackground.setY(206+popupBackground.getHeight()/2-popupBackground.getHeight()-15);
		popupBackground.setTouchable(Touchable.disabled);
		content.addActor(popupBackground);
	}

	private void addBottomBar() {
		bottomBarGroup = new Group();
		content.addActor(bottomBarGroup);
		// The labels are stored before either button is built, because each add method checks the
		// other label to decide on centring. A label of "na" means that button is left out.
		leftButtonText = popupData.getLabel1();
		rightButtonText = popupData.getLabel2();
		Image bottomBarBackground = new Image(skin.getDrawable("lucky_draw_bottombar_bg"));
		bottomBarBackground.setSize(713f, 113f);
		bottomBarBackground.setTouchable(Touchable.disabled);
		bottomBarGroup.addActor(bottomBarBackground);
		if (!leftButtonText.equals("na"))
			addLeftButton();
		if (!rightButtonText.equals("na"))
			addRightButton();
		bottomBarGroup.setSize(bottomBarBackground.getWidth(), bottomBarBackground.getHeight());
		bottomBarGroup.setPosition(6.5f, -1);
	}

	private void addCloseButton() {
		Button closeButton = GameHelper.createButton("close_btn_green_normal","close_btn_green_click",skin);
		closeButton.setSize(72.6f, 72.6f);
		// About 60% of the button sticks out past the right edge and 80% of it sits below the top:
		// x = 724 - 43.56 = 680.44, y = 413 - 58.08 = 354.92.
		closeButton.setPosition(724 - closeButton.getWidth() * 0.6f, 413 - closeButton.getHeight() * 0.8f);
		closeButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Only the first pointer closes the popup; extra multitouch touches are ignored.
				if (event.getPointer() > 0)
					return;
				GameHelper.playSound("button_click");
				Map map = new HashMap();
				map.put("st1", "CustomPopUp");
				map.put("st3", popupData.getImage() + "");
				map.put("n", "ClickedClose");
				TrackingUtility.sendMap(map);
				// Stops the endless loader tween before closing, so the shared tween manager drops
				// it.
				hideLoader();
				AdhocMessagePopup.this.close();
			}
		});
		content.addActor(closeButton);
	}

	private void addCorners() {
		// Each group is created at most once. With the background at y -15.5, contentGroup's
		// anchor lands at about (7, 392.5), and setContentImage hangs the picture downward from
		// there.
		if (this.topLeftGroup == null) {
			topLeftGroup = new Group();
			topLeftGroup.setPosition(popupBackground.getX() + 7, popupBackground.getY() + popupBackground.getHeight() - 7);
			content.addActor(topLeftGroup);
		}
		if (contentGroup == null) {
			contentGroup = new Group();
			contentGroup.setPosition(popupBackground.getX() + 7, popupBackground.getY() + popupBackground.getHeight() - 5);
			content.addActor(contentGroup);
		}
	}

	private void buildLayout() {
		// Order matters here. The background must exist before the loader, the corners and the
		// right button read its position and size, and the loader must be added before spinLoader
		// starts it.
		addBackground();
		addLoader(BaseScreen.tweenManager);
		addCorners();
		addBottomBar();
		addCloseButton();
		spinLoader(1.0f);
	}

	private void handleAction(String button, String action) {
		hideLoader();
		Map map = new HashMap();
		map.put("st1", "CustomPopUp");
		map.put("n", "ClickedAction");
		// st3 carries the button label from its sixth character on; for example, "abcdefg" gives
		// "fg".
		map.put("st3", action.substring(5));
		// st2 starts as the raw redirect and is replaced by a short code only when a news_continue
		// redirect below matches.
		map.put("st2", popupData.getStrRedirect());
		if (button.equals("news_details")) {
			GlobalData.getInstance().getCurrentController().dispatchAction("updatenews_button1", null);
			close();
		} else if (button.equals("news_install")) {
			close();
			TeenPattiGame.messageHandler.onEvent("news_installapp", popupData.getAction());
		} else if (button.equals("news_update")) {
			close();
			TeenPattiGame.messageHandler.onEvent("settingRateUs", popupData.getAction());
		} else if (button.equals("news_continue")) {
			// Boot selection goes out first. It only fires for a TABLE redirect, which none of the
			// branches below match, so st2 keeps the raw redirect in that case.
			sendBootSelection();
			// Redirect matching ignores case, so "tl" and "TL" both dispatch adhoc_tl.
			if (popupData.getStrRedirect().equalsIgnoreCase("TL")) {
				GlobalData.getInstance().getCurrentController().dispatchAction("adhoc_tl", null);
				map.put("st2", "TRN");
			} else if (popupData.getStrRedirect().equalsIgnoreCase("store")) {
				GlobalData.getInstance().getCurrentController().dispatchAction("adhoc_store", null);
				map.put("st2", "Str");
			} else if (popupData.getStrRedirect().equalsIgnoreCase("VAR")) {
				GlobalData.getInstance().getCurrentController().dispatchAction("adhoc_variations", null);
				map.put("st2", "VAR");
			} else if (popupData.getStrRedirect().equalsIgnoreCase("SUBSCPN")) {
				GlobalData.getInstance().getCurrentController().dispatchAction("adhoc_subscription", null);
				map.put("st2", "SUBSCPN");
			}
			close();
		} else {
			close();
		}
		// Logged after every branch, once the popup has been closed.
		TrackingUtility.sendMap(map);
	}

	private void addLoader(TweenManager manager) {
		loaderAnimator = manager;
		loaderImage = new Image(skin.getDrawable("roundloader"));
		loaderImage.setSize(88f, 88f);
		// The origin is set at the centre, so rotating the image keeps it in place.
		loaderImage.setOrigin(loaderImage.getWidth() / 2, loaderImage.getHeight() / 2);
		// Centred horizontally on the background at x = 362 - 44 = 318, and placed at y = -15.5 +
		// 44 + 125 = 153.5.
		loaderImage.setPosition(popupBackground.getX() + popupBackground.getWidth() / 2 - loaderImage.getWidth() / 2, popupBackground.getY() + loaderImage.getHeight() / 2 + 125);
		content.addActor(loaderImage);
		// Stays hidden until spinLoader shows it.
		loaderImage.setVisible(false);
	}

	private void hideLoader() {
		// The null check covers calls made before addLoader has run. Killing the target stops the
		// repeating tween from updating a hidden image.
		if (loaderImage != null) {
			loaderImage.setVisible(false);
			if (loaderAnimator.containsTarget(loaderImage))
				loaderAnimator.killTarget(loaderImage);
		}
	}

	private void sendBootSelection() {
		// Both a positive template id and a TABLE redirect (in any case) are required; otherwise
		// nothing is dispatched.
		if (popupData.getTemplateId() > 0 && popupData.getStrRedirect().equalsIgnoreCase("TABLE")) {
			int templateId = popupData.getTemplateId();
			GlobalData.getInstance().getCurrentController().dispatchAction("onAdhocBootSelection", templateId);
		}
	}

	private void spinLoader(float duration) {
		if (loaderImage != null) {
			loaderImage.setVisible(true);
			// Rotation is reset to 0 so each call starts from the same angle. With duration 1, one
			// cycle toward -360 takes 3 seconds with linear easing and repeats without end (repeat
			// count -1) on the manager stored by addLoader.
			loaderImage.setRotation(0.0f);
			Tween.to(loaderImage, 4, duration * 3.0f).ease(TweenEquations.easeNone).repeat(-1, 0.0f).target(-360.0f).start(loaderAnimator);
		}
	}

	private void addLeftButton() {
		LocalizedButton  leftButton = GameHelper.createCustomButton("green_button_312_105_default","green_button_312_105_default_sel",skin);
		leftButton.setSize(205.92f, 69.3f);
		leftButton.setPosition(35, 20);
		leftButton.setText("@###"+leftButtonText);
		leftButton.setName("buttonNameX1");
		leftButton.addListener(buttonListener);
		leftButton.setOffset(0,5);
		// With no right button, the left one is centred on the content width instead of sitting at
		// x 35.
		if (rightButtonText.equals("na"))
			leftButton.setX((content.getWidth() - leftButton.getWidth()) / 2);
		bottomBarGroup.addActor(leftButton);
	}

	public void setContentImage(TextureRegion textureRegion) {
		// Replaces the loader with the fetched image; contentGroup exists from construction on.
		hideLoader();
		Image image = new Image(textureRegion);
		image.setSize(712.14f, 277.2f);
		// The negative y hangs the 277.2-high image below contentGroup's top-left anchor.
		image.setPosition(0, -image.getHeight());
		contentGroup.addActor(image);
	}
	ClickListener buttonListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			GameHelper.playSound("button_click");
			// Dispatches on the name set in addLeftButton or addRightButton. X1 maps to
			// button1/label1, and X2 maps to button2/label2 only when label2 is not "na".
			String name = event.getTarget().getName();
			if (name.equals("buttonNameX1")) {
				handleAction(popupData.getButton1(), popupData.getLabel1());
			} else if (name.equals("buttonNameX2") && !popupData.getLabel2().equals("na"))
				handleAction(popupData.getButton2(), popupData.getLabel2());
		}
	};
}
