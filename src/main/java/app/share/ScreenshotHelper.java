package app.share;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class ScreenshotHelper extends Group {

	/**
	 * Returns a new RGBA8888 pixmap the size of the region, or null when tr is null. The caller
	 * owns it and must dispose it.
	 */
	public static Pixmap composeRegion(TextureRegion tr, Pixmap profilePixmap) {
		if (tr != null) {
			Texture t = tr.getTexture();
			// consumePixmap needs prepared texture data, so the data is prepared first if that has
			// not happened yet.
			if (!t.getTextureData().isPrepared()) {
				t.getTextureData().prepare();
			}
			Pixmap rp = t.getTextureData().consumePixmap();
			Pixmap r = new Pixmap(tr.getRegionWidth(), tr.getRegionHeight(), Pixmap.Format.RGBA8888);
			r.drawPixmap(rp, tr.getRegionX(), tr.getRegionY(), r.getWidth(), r.getHeight(), 0, 0, r.getWidth(),
					r.getHeight());
			if (t.getTextureData().disposePixmap()) {
				rp.dispose();
			}
			if (profilePixmap != null) {
				// overlay the picture into a fixed 180x180 box
				r.drawPixmap(profilePixmap, 0, 0, profilePixmap.getWidth(), profilePixmap.getHeight(), 470, 200,
						180, 180);
			}
			return r;
		} else {
			return null;
		}
	}

	public static void saveScreenshot(Pixmap pmScreen) {
		FileHandle stage;
		if (pmScreen != null) {
			try {
				String filepath = "com.example.cardgame.playstore/ShareWorthy/shareWorthyShareImg.png";
				stage = Gdx.files.external(filepath);
				PixmapIO.writePNG(stage, pmScreen);
			} catch (Exception e) {
			}
		}
	}

}
