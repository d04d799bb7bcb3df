/*
 * Builds and saves share images: composeRegion copies one atlas region into a new RGBA8888 pixmap,
 * optionally overlays a second picture, and saveScreenshot writes a pixmap as a PNG to external
 * storage.
 */
package app.share;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class ScreenshotHelper extends Group {

	public static Pixmap composeRegion(TextureRegion tr, Pixmap profilePixmap) {
		if (tr != null) {
			Texture texture = tr.getTexture();
			// Unprepared texture data cannot hand over a pixmap, so it is prepared first.
			if (!texture.getTextureData().isPrepared()) {
				texture.getTextureData().prepare();
			}
			Pixmap sourcePixmap = texture.getTextureData().consumePixmap();
			Pixmap composed = new Pixmap(tr.getRegionWidth(), tr.getRegionHeight(), Pixmap.Format.RGBA8888);
			composed.drawPixmap(sourcePixmap, tr.getRegionX(), tr.getRegionY(), composed.getWidth(), composed.getHeight(), 0, 0, composed.getWidth(),
					composed.getHeight());
			// The source pixmap is disposed only when the texture data says the caller owns it;
			// the returned pixmap belongs to the caller.
			if (texture.getTextureData().disposePixmap()) {
				sourcePixmap.dispose();
			}
			if (profilePixmap != null) {
				// overlay the picture into a fixed 180x180 box
				composed.drawPixmap(profilePixmap, 0, 0, profilePixmap.getWidth(), profilePixmap.getHeight(), 470, 200,
						180, 180);
			}
			return composed;
		} else {
			return null;
		}
	}

	/**
	 * A null pixmap is ignored. The PNG overwrites the same file on each call, and any exception
	 * during writing is swallowed without a signal to the caller.
	 */
	public static void saveScreenshot(Pixmap pmScreen) {
		FileHandle file;
		if (pmScreen != null) {
			try {
				String filepath = "com.example.cardgame.playstore/ShareWorthy/shareWorthyShareImg.png";
				file = Gdx.files.external(filepath);
				PixmapIO.writePNG(file, pmScreen);
			} catch (Exception e) {
			}
		}
	}

}
