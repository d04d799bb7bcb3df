/*
 * Shows a store sale popup that closes itself after the message's auto-close time and sends
 * tracking events when it is shown and when it is closed. The constructor converts the auto-close
 * milliseconds to whole seconds and builds the content at once: a background, a bottom and a top
 * graphic, and a close button. Each graphic is a text label built from the payment wall's titles
 * when the game API reports ready and a payment wall was given. Otherwise it is an empty image,
 * filled in later by a remote texture load whose file name ends in a language suffix. act adds up
 * frame time and closes the popup once that time exceeds the duration.
 */
package store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dormevo.api.paymentwall.PaymentWall;

import java.util.HashMap;
import java.util.Map;

import app.message.PromotionalStoreMessage;

import app.ui.BasePopup;
import app.ui.TextLabel;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.config.GameConfig;
import app.messaging2.RemoteTextureLoader;
import app.messaging2.ByteChunk;
import analytics2.TrackingUtility;
import analytics2.DormeVoGameApi;

public class StorePromoPopup extends BasePopup {
	/**
	 * Seconds accumulated by act since the popup began acting.
	 */
	float elapsed;
	protected final float popupWidth = 506.88f;
	protected final float popupHeight = 289.2f;
	protected final float promoBoxHeight = 82.0f;
	/**
	 * The promo band runs from 207.2 up to 289.2, the popup's top edge, and the bottom graphic is
	 * centered in it.
	 */
	protected final float promoBoxOffsetY = 207.20001f;
	
	/**
	 * The constructor replaces this with the auto-close milliseconds divided by 1000 using integer
	 * division, so 15500 becomes 15 and anything under 1000 becomes 0.
	 */
	long durationSeconds = 15;
	
	private PaymentWall paymentWall;
	private PromotionalStoreMessage promoInfo;
	
	public StorePromoPopup(Skin skin, PromotionalStoreMessage promoInfo, PaymentWall paymentWall) {
		super(skin);
		this.paymentWall = paymentWall;
		this.promoInfo = promoInfo;
		durationSeconds = promoInfo.getAutoClose() / 1000L;
		
		buildPopup();
	}
	
	private Image createBackground() {
		Image background = new Image(skin.getDrawable("big_popup_bg"));
		background.setSize(popupWidth, popupHeight);
		return background;
	}
	
	private Button createCloseButton() {
		Button closeBtn = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
		closeBtn.setSize(78.0f, 78.0f);
		// x = 506.88 − 46.8 = 460.08, so 40% of the button hangs past the popup's top-right
		// corner.
		closeBtn.setPosition(popupWidth - closeBtn.getWidth() * 0.6f, popupHeight - closeBtn.getHeight() * 0.6f);
		closeBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				closePopup();
			}
		});
		return closeBtn;
	}
	
	/**
	 * Codes 0 to 3 pick a suffixed file name, and any other value falls back to a plain ".png".
	 */
	private String getLanguageSuffix() {
		int lCode = GameConfig.getState();
		String langSfx = ".png";
		
		switch (lCode){
			case 0:
				langSfx = "_en.png";
				break;
			case 1:
				langSfx = "_hi.png";
				break;
			case 2:
				langSfx = "_mr.png";
				break;
			case 3:
				langSfx = "_gu.png";
				break;
		}
		return langSfx;
	}
	
	private TextLabel createLabel(String msg, String color, int fontSize, boolean uniCodeFont, boolean addShadow, String shadowColor) {
		Label.LabelStyle textStyle = new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.valueOf("ffffff"));
		
		TextLabel label;
		
		label = new TextLabel();
		
		label.setTag("Roboto-Medium_0.ttf");
		if (addShadow) {
			label.setShadow(shadowColor, 3, 3, 1);
		}
		label.setFontSize(fontSize);
		label.setTextColor(color);
		label.setLocked(uniCodeFont);
		
		label.setText(msg);
		
		return label;
	}
	
	/**
	 * Called both by the close button and by the timeout in act.
	 */
	private void closePopup() {
		GameHelper.playSound("button_click");
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("st1", "Store");
		map.put("st2", "Sale");
		map.put("n", "ClosedDealPopUp");
		
		TrackingUtility.sendMap(map);
		
		close();
	}

	private void buildPopup() {

		// Children are drawn in the order they are added, so the close button ends up on top and
		// the top graphic over the bottom one.
		sizeContent(popupWidth, popupHeight);
		content.addActor(createBackground());
		content.addActor(createBottomImage());
		content.addActor(createTopImage());
		content.addActor(createCloseButton());
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("st1", "Store");
		map.put("st2", "Sale");
		map.put("n", "SawSalePopUp");
		TrackingUtility.sendMap(map);
	}
	
	/**
	 * When ready, returns a white title label at size 35, scaled to 66% and centered 15 below the
	 * popup middle. Otherwise it returns an empty image at once, which gets its drawable, size and
	 * position only when the load callback runs.
	 */
	protected Image createTopImage() {
		if (DormeVoGameApi.getInstance().isReadyForUse() && paymentWall != null) {
			TextLabel label = createLabel(paymentWall.getLongTitle(), "#ffffff", 35, false, false, "");
			label.setSize(label.getWidth() * 0.66f, label.getHeight() * 0.66f);
			label.setPosition(
					(popupWidth - label.getWidth()) / 2.0f,
					(popupHeight - label.getHeight()) / 2.0f - 15
			);	
			return label;
		}
		
		final Image top = new Image();
		
		try {
			RemoteTextureLoader.loadTexture(
					"https://assets.cardgame.example/images/storepromotion/" + promoInfo.getMessage() + getLanguageSuffix(),
					new RemoteTextureLoader.TextureCallback() {
						@Override
						public void onLoaded(TextureRegion textureRegion) {
							top.setSize(
									textureRegion.getRegionWidth() * 0.66f,
									textureRegion.getRegionHeight() * 0.66f
							);
							top.setDrawable(new Image(textureRegion).getDrawable());
							top.setPosition(
									(popupWidth - top.getWidth()) / 2.0f,
									(popupHeight - top.getHeight()) / 2.0f - 15
							);
						}
					},
					false,
					new ByteChunk()
			);
		} catch (Exception ex) {
			// If starting the load throws, the error is printed and the empty image is still
			// returned.
			ex.printStackTrace();
		}

		
		return top;
	}
	
	protected Image createBottomImage() {
		// Like the top image, the text path here also requires a payment wall.
		if (DormeVoGameApi.getInstance().isReadyForUse() && paymentWall != null) {
			// Dark red text at size 70 with a yellow shadow offset by 3,3, scaled to 66% and
			// centered in the promo band 10 above its middle.
			TextLabel label = createLabel(paymentWall.getShortTitle(), "#630408", 70, false, true, "#deca10");
			label.setSize(label.getWidth() * 0.66f, label.getHeight() * 0.66f);
			label.setPosition(
					(popupWidth - label.getWidth()) / 2.0f,
					promoBoxOffsetY + (promoBoxHeight - label.getHeight()) / 2.0f + 10
			);	
			return label;
		}
		
		final Image bottom = new Image();
		
		try {
			RemoteTextureLoader.loadTexture(
					"https://assets.cardgame.example/images/storepromotion/" + promoInfo.getHeader() + getLanguageSuffix(),
					new RemoteTextureLoader.TextureCallback() {
						@Override
						public void onLoaded(TextureRegion textureRegion) {
							bottom.setSize(
									textureRegion.getRegionWidth() * 0.66f,
									textureRegion.getRegionHeight() * 0.66f
							);
							bottom.setDrawable(new Image(textureRegion).getDrawable());
							// Centered in the promo band and raised by −5 + 13 = 8.
							bottom.setPosition(
									(popupWidth - bottom.getWidth()) / 2.0f,
									promoBoxOffsetY + (promoBoxHeight - bottom.getHeight()) / 2.0f - 5 + 13
							);
						}
					},
					false,
					new ByteChunk()
			);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
					
		return bottom;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// delta is in seconds, so elapsed compares directly with durationSeconds; a zero duration
		// closes the popup on the first frame with a positive delta.
		elapsed += delta;
		if (elapsed > durationSeconds) {
			closePopup();
		}
	}
}
