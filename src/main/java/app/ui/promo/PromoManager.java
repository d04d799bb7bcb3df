/*
 * Creates the two wallet promo popups on a stage and supplies their downloaded images. The show
 * methods build a popup, add it to the stage and animate it in. The two request methods start
 * cached PlayerImage downloads with this object as the callback, and onPixmapReady routes each
 * finished pixmap by its end-frame tag. requestPaytmPromo fetches the tutorial image under 2124,
 * which goes to the info popup; requestInfoPromo fetches the image URL under 2123, which goes to
 * the main popup. A pixmap that arrives while its popup is null is only disposed.
 */
package app.ui.promo;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.LobbyScreen;
import app.message.PayTMResponse;

import analytics2.PlayerImage;
import analytics2.TrackingUtility;

import java.util.HashMap;
import java.util.Map;


import app.ui.PixmapSlice;

public class PromoManager implements PlayerImage.PixmapCallback {

	public PromoManager(Stage stage,
			com.badlogic.gdx.scenes.scene2d.ui.Skin skin,
			TweenManager apparray,
			PayTMResponse response){
		this.stage=stage;
		this.skin=skin;
		this.assets=apparray;
		promoData = response;
	}
	
	private Stage stage;
	private com.badlogic.gdx.scenes.scene2d.ui.Skin skin;
	private TweenManager assets;
	
	PaytmInfoPopup infoPopup = null;
	PaytmPopup paytmPopup;
	private PayTMResponse promoData;

	/**
	 * This only drops the reference, which turns later applyPaytmImage and trackPaytmLoaded calls
	 * into no-ops.
	 */
	public void clearPaytmPopup(){
		if(paytmPopup!=null){
			paytmPopup = null;
		}
	}
	
	public void requestPaytmPromo() {
		if (promoData == null) {
			return;
		}

		// The suffix is "_en.png" for state 0 and "_hi.png" otherwise. For example, a tutorial URL
		// "t" under state 0 becomes "t_en.png", and that name is used both in the download path
		// and as the cache name.
		String lang = "_hi.png";
		if (GameConfig.state == 0) {
			lang = "_en.png";
		}

		String imageName = promoData.getTutorialURL() + lang;
		PlayerImage paytmPromoPlayer = new PlayerImage(
				PlayerImage.directUrlPlayerId, 2124L,
				"https://assets.game.example/images/"
						+ "WalletPromo/" + imageName, "wallet");
		paytmPromoPlayer.setCallback(this);
		paytmPromoPlayer.configureCache(true, imageName);
		paytmPromoPlayer.startDownload();
	}

	@Override
	public void onPixmapReady(PixmapSlice pixmapSlice) {
		// 2123 is the popup image, 2124 the info popup image
		if (pixmapSlice.getEndFrame() == 2123L)
			applyPaytmImage(pixmapSlice.getPixmap());
		// This is a plain if rather than else-if, but the two tags differ, so at most one branch
		// runs.
		if (pixmapSlice.getEndFrame() == 2124L)
			applyInfoImage(pixmapSlice.getPixmap());

	}

	public void requestInfoPromo() {
		if (promoData == null) {
			return;
		}
		String lang = "_hi.png";
		if (GameConfig.state == 0) {
			lang = "_en.png";
		}
		String imageName = promoData.getImageURL() + lang;
		PlayerImage paytmPromoPlayer = new PlayerImage(
				PlayerImage.directUrlPlayerId, 2123L,
				"https://assets.game.example/images/"
						+ "WalletPromo/" + imageName, "wallet");
		paytmPromoPlayer.setCallback(this);
		paytmPromoPlayer.configureCache(true, imageName);
		paytmPromoPlayer.startDownload();
	}

	public void trackPaytmLoaded() {
		if(paytmPopup!=null){
			final Map<String, Object> data = new HashMap<String, Object>();
			data.put("st1", "PaytmPurchaseFlow");
			data.put("st2", GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen ? "0" : "1");
			data.put("st3", GameConfig.state == 0 ? "0" : "1");
			data.put("n", "PaytmPopupLoaded");
			// v "2" marks this event apart from the constructor's "0" or "1" values.
			data.put("v", "2");
			TrackingUtility.sendMap(data);
		}
	}

	public void showInfoPopup() {
		infoPopup = new PaytmInfoPopup(skin, promoData);
		stage.addActor(infoPopup);
		// The popup is added to the stage before animateIn and show are called.
		infoPopup.animateIn(this.assets);
		infoPopup.show(true, true);
	}

	public void applyInfoImage(Pixmap pixmap) {
		if (infoPopup != null)
			infoPopup.addImage(new TextureRegion(new Texture(pixmap)));
		// The Texture has already taken the pixmap's data, so the pixmap is disposed whether or
		// not a popup used it.
		if(pixmap!=null)pixmap.dispose();
	}

	public void showPaytmPopup() {
		paytmPopup = null;	
		paytmPopup = new PaytmPopup(skin, promoData);
		stage.addActor(paytmPopup);
		paytmPopup.animateIn(this.assets);
		paytmPopup.show(true, false);
	}

	public void applyPaytmImage(Pixmap pixmap) {
		if (paytmPopup != null)
			paytmPopup.addImage(new TextureRegion(new Texture(pixmap)));
		if(pixmap!=null)pixmap.dispose();
	}

	
}
