/*
 * Shows a popup with a close button, a title, and one downloaded image inside a scroll pane, with
 * a spinning loader until the image arrives. The constructor builds the layout and then starts a
 * PlayerImage download, registering itself as the callback. When the download finishes,
 * onPixmapReady turns the pixmap into a texture and hands it to setImage, which stops the loader.
 * Every spinner tween runs on the shared TweenManager held in callback, and the texture this popup
 * creates is freed in onClosed.
 */
package ui.bankroll;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import analytics2.PlayerImage;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.ui.BasePopup;
import app.ui.PixmapSlice;
import app.ui.TextLabel;

/**
 * Popup used to show additional info with an image
 * The image can be localized.
 */
public class BankRollInfoPopup extends BasePopup implements PlayerImage.PixmapCallback {

	protected final int popupType = 459;
	String imageName;
	Image contentImage;
	private Texture contentTexture;

	/**
	 * Build order matters: addBackground sizes content, and every later step positions from that
	 * size. addScrollPane must run before the download can complete, because setImage writes into
	 * contentImage. The download URL and the cache key both end in imageName plus the language
	 * suffix, so each language version is fetched and cached separately.
	 */
	public BankRollInfoPopup(Skin skin, final TweenManager callback, String imageName) {

		super(skin);
		this.imageName = imageName;
		this.callback = callback;
		addBackground();
		addCloseButton();
		addTitle();
		addScrollPane();
		createLoader();
		spinLoader(1);

		PlayerImage playerImage = new PlayerImage(PlayerImage.directUrlPlayerId, -3699,
				GlobalData.getInstance().getServerParam("bankrollImagesURL") + imageName + getLanguageSuffix());
		playerImage.setCallback(this);
		playerImage.configureCache(true, imageName + getLanguageSuffix());
		playerImage.startDownload();
	}

	private Image loaderImage;

	/**
	 * The loader is 88x88 with its origin at its centre so rotation spins it in place. It sits
	 * horizontally centred with its bottom edge at y = 125 + 44 = 169, and stays hidden until
	 * spinLoader makes it visible.
	 */
	private void createLoader() {
		loaderImage = new Image(skin.getDrawable("roundloader"));
		loaderImage.setSize(88, 88);
		loaderImage.setOrigin(loaderImage.getWidth() / 2f, loaderImage.getHeight() / 2f);
		loaderImage.setPosition(content.getWidth() / 2f - loaderImage.getWidth() / 2f, 125 + loaderImage.getHeight() / 2f);
		content.addActor(loaderImage);
		loaderImage.setVisible(false);
	}

	/**
	 * The spinner tween repeats without end, so it is killed on the shared manager here; hiding
	 * the image alone would leave the tween running.
	 */
	private void hideLoader() {
		if (loaderImage != null) {
			loaderImage.setVisible(false);

			if (callback.containsTarget(loaderImage)) {
				callback.killTarget(loaderImage);
			}
		}
	}

	private void addBackground() {
		Image background = new Image(skin.getDrawable("big_popup_bg"));
		// These dimensions become the content size through sizeContent, and the close button,
		// title, loader and scroll pane are all placed relative to them.
		background.setSize(836.16f, 461.34003f);
		content.addActor(background);
		sizeContent(background.getWidth(), background.getHeight());
	}

	private void addCloseButton() {
		Actor closeBtn = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
		closeBtn.setSize(72.600006f, 72.600006f);
		// The button spans from width - 0.9w to width + 0.1w and up to height + 0.2h, so it
		// overhangs the top-right corner by 10% of its width and 20% of its height.
		closeBtn.setPosition(content.getWidth() - closeBtn.getWidth() * 0.9f, content.getHeight() - closeBtn.getHeight() * 0.8f);
		content.addActor(closeBtn);

		closeBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				animateOut();
			}
		});
	}

	/**
	 * The rotation is reset to 0 so every spin starts from the same angle. The tween runs linearly
	 * toward -360 over speed * 3 time units (3 when speed is 1) and repeats endlessly with no
	 * delay.
	 */
	private void spinLoader(float speed) {
		if (loaderImage != null) {
			loaderImage.setVisible(true);
			loaderImage.setRotation(0);
			Tween.to(loaderImage, 4, speed * 3f).ease(TweenEquations.easeNone).repeat(-1, 0f).target(-360f).start(callback);
		}
	}

	private void addTitle() {
		TextLabel title = new TextLabel();
		title.setText("@###brollhelptitle");
		title.setSize(483.78003f, 38.940002f);
		title.setPosition((content.getWidth() - title.getWidth()) / 2f,
				content.getHeight() - (title.getHeight() * 1.75f) + 7.0f - 10);
		content.addActor(title);
	}

	/**
	 * The image is shown at half its pixel size, so a 600x400 region appears as 300x200 inside the
	 * scroll pane.
	 */
	public void setImage(TextureRegion image) {
		hideLoader();
		Image img = new Image(image);
		contentImage.setDrawable(img.getDrawable());
		contentImage.setSize(0.5f * img.getWidth(), 0.5f * img.getHeight());

	}

	@Override
	public void onPixmapReady(PixmapSlice slice) {
		// The texture belongs to this popup and is disposed in onClosed; the pixmap is disposed
		// once the texture has been created from it.
		contentTexture = new Texture(slice.getPixmap());
		setImage(new TextureRegion(contentTexture));

		if (slice.getPixmap() != null) {
			slice.getPixmap().dispose();
		}
	}

	@Override
	public void onClosed() {
		// The texture field is cleared after disposal so that a repeated call does not dispose it
		// twice.
		super.onClosed();
		super.close();
		dismissable = false;
		if (contentTexture != null) {
			contentTexture.dispose();
			contentTexture = null;
		}
	}

	@Override
	public void close() {
		super.close();
		hideLoader();
	}

	/**
	 * GameConfig states 0 to 3 map to the four suffixes, and any other value falls back to
	 * "_en.png".
	 */
	public String getLanguageSuffix() {
		String res = "_en.png";
		int state = GameConfig.getState();
		if (state == 0) {
			res = "_en.png";
		} else if (GameConfig.getState() == 1) {
			res = "_hi.png";
		} else if (GameConfig.getState() == 2) {
			res = "_mr.png";
		} else if (GameConfig.getState() == 3) {
			res = "_gu.png";
		} else {
			res = "_en.png";
		}
		return res;
	}

	/**
	 * The image sits in a single table cell inside a scroll pane with an empty default style. The
	 * pane is 816.16 wide (content width minus 20) and 342 tall at (10, 15), so images larger than
	 * that area can be scrolled.
	 */
	public void addScrollPane() {
		Table table = new Table();
		contentImage = new Image();
		table.add(contentImage);
		table.row();

		ScrollPane.ScrollPaneStyle styleS = new ScrollPane.ScrollPaneStyle();
		final ScrollPane scrollPanel = new ScrollPane(table, styleS);
		scrollPanel.setSize(content.getWidth() - 20, 342);
		scrollPanel.setPosition(10, 15);
		content.addActor(scrollPanel);
	}

}
