/*
 * Renders text in one of many layered outline-and-fill styles chosen by an integer, and turns the
 * rendered view into libGDX textures. Each capture method builds the view's drawing cache, copies
 * it into its own Bitmap, encodes that as PNG bytes, decodes the bytes into a Pixmap and posts a
 * runnable that builds the Texture on the libGDX render thread and hands it to a receiver. The
 * MenuItem path also keeps GameHelper.textStyleCount in step, decrementing it under a class-level
 * lock and never below zero. The drawing style comes from langStyle, which onDraw reads on every
 * draw, so it must be set before the view is drawn or captured.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import app.config.GameConfig;
import app.lobby.GameHelper;
import app.messaging2.MenuItem;
import app.ui.IconLabel;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

/**
 * Every capture reads whatever text, size and style the view has when the drawing cache is built,
 * so those must be in place before any capture method is called.
 */
public class StyledTextView extends TextView {
	Bitmap myBitmap;
	public static ArrayList registry = new ArrayList();

	public StyledTextView(Context context) {
		super(context);
	}

	/**
	 * Captures the rendered text for a MenuItem. The region size is set on the calling thread, and
	 * the texture arrives later, when the render thread runs the posted runnable. On each path
	 * that completes, GameHelper.textStyleCount is decremented once: here if there is no cache,
	 * otherwise inside postTexture's runnable after the texture is set.
	 */
	public void captureToTarget(final MenuItem menuItem) {

		this.setDrawingCacheEnabled(true);
		this.buildDrawingCache();
		// Without a cache nothing can be captured, so the counter is still decremented here to
		// match a capture that finished. Otherwise that decrement would never happen for this
		// item.
		if (this.getDrawingCache() == null) {
			// Uses the same class-level lock as the decrement in postTexture's runnable, which
			// runs on the render thread. The floor keeps the count at zero: 0 becomes -1 and is
			// reset to 0.
			synchronized (StyledTextView.class) {
				--GameHelper.textStyleCount;
				if (GameHelper.textStyleCount < 0)
					GameHelper.textStyleCount = 0;
			}
			return;
		}
		// Copies the cache into a Bitmap of its own before caching is switched off, so later work
		// does not depend on the view's cache.
		Bitmap bitmap = Bitmap.createBitmap(this.getDrawingCache());
		this.setDrawingCacheEnabled(false);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect. The bytes are only a
		// carrier between the Android Bitmap and the libGDX Pixmap.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		byte[] bitmapdata = bos.toByteArray();
		// Uses the Bitmap's pixel size, which matches the Pixmap decoded from the same PNG bytes.
		// It is set before the texture exists, because the texture only arrives later on the
		// render thread.
		menuItem.setRegionSize(bitmap.getWidth(), bitmap.getHeight());
		// The Pixmap is decoded here on the calling thread, so a decode failure throws from this
		// method rather than from postTexture's try block.
		postTexture(new Pixmap(bitmapdata, 0, bitmapdata.length), menuItem);
		// The Pixmap already holds its own decoded pixels, so the Bitmap is recycled as soon as
		// the PNG bytes exist.
		bitmap.recycle();
	}

	/**
	 * Same capture as captureToTarget, but it does not touch GameHelper.textStyleCount and sets no
	 * size up front. The LocalizedButton gets its size together with the texture.
	 */
	public void captureToReceiverA(final LocalizedButton receiver) {

		this.setDrawingCacheEnabled(true);
		this.buildDrawingCache();
		// With no cache, nothing is posted and the receiver keeps its previous texture, if it had
		// one.
		if (this.getDrawingCache() == null) {
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(this.getDrawingCache());
		this.setDrawingCacheEnabled(false);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		byte[] bitmapdata = bos.toByteArray();
		decodeToReceiverA(bitmapdata, receiver);
		bitmap.recycle();
	}

	/**
	 * Same capture pipeline for a TextLabel. Size comes with the texture, and the counter is not
	 * touched.
	 */
	public void captureToReceiverB(final TextLabel receiver) {

		this.setDrawingCacheEnabled(true);
		this.buildDrawingCache();
		if (this.getDrawingCache() == null) {
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(this.getDrawingCache());
		this.setDrawingCacheEnabled(false);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		byte[] bitmapdata = bos.toByteArray();
		decodeToReceiverB(bitmapdata, receiver);
		bitmap.recycle();
	}

	/**
	 * Same capture pipeline for an IconLabel. Like captureToTarget, it sets the image size from
	 * the Bitmap before the texture arrives.
	 */
	public void captureToReceiverC(final IconLabel receiver) {

		this.setDrawingCacheEnabled(true);
		this.buildDrawingCache();
		if (this.getDrawingCache() == null) {
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(this.getDrawingCache());
		this.setDrawingCacheEnabled(false);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		byte[] bitmapdata = bos.toByteArray();
		receiver.setImageSize(bitmap.getWidth(), bitmap.getHeight());
		decodeToReceiverC(bitmapdata, receiver);
		bitmap.recycle();
	}

	/**
	 * The try block covers only the posting of the runnable. An exception thrown inside run()
	 * happens later on the render thread and is not caught here, and in that case the counter is
	 * not decremented.
	 */
	public void postTexture(final Pixmap pixmap, final MenuItem menuItem) {
		try {
			// textures have to be created on the libGDX render thread
			Gdx.app.postRunnable(new Runnable() {

				public void run() {

					// The Texture takes its own copy of the pixels when it is built, so the Pixmap
					// can be disposed right after. Disposing it before this line would leave
					// nothing to upload.
					menuItem.setTexture(new Texture(pixmap));
					pixmap.dispose();
					// Decrements the counter only after setTexture returns, so the count drops
					// once the MenuItem actually holds its texture.
					synchronized (StyledTextView.class) {
						--GameHelper.textStyleCount;
						if (GameHelper.textStyleCount < 0)
							GameHelper.textStyleCount = 0;
					}
				}
			});
		} catch (Exception e) {
			// Logs with the tag "KS" and prints the stack trace. The caller is not told that the
			// capture failed.
			Gdx.app.log("KS", e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Hands a LocalizedButton its texture together with the Pixmap's width and height, all on the
	 * render thread.
	 */
	public void decodeToReceiverA(final byte[] bitmapdata,
			final LocalizedButton receiver) {
		try {
			// Decoding happens on the calling thread, inside the try block, so a failure to decode
			// the PNG bytes is logged here and nothing is posted.
			final Pixmap pixmap = new Pixmap(bitmapdata, 0, bitmapdata.length);
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					// The Pixmap is kept alive by this runnable until it runs. Its width and
					// height are read after the texture is built, and it is then disposed.
					Texture texture = new Texture(pixmap);
					// The Pixmap stays with the texture: ScratchCardView reads a label's pixels back.
					receiver.setTexture(texture, pixmap.getWidth(),
							pixmap.getHeight());
				}
			});
		} catch (Exception e) {
			Gdx.app.log("KS", e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Same hand-off as decodeToReceiverB's siblings, for a TextLabel. The width and height passed
	 * to setTexture are read before the Pixmap is disposed.
	 */
	public void decodeToReceiverB(final byte[] bitmapdata,
			final TextLabel receiver) {
		try {
			// As in decodeToReceiverA, only this decode and the posting are inside the try.
			// Failures inside run() surface on the render thread.
			final Pixmap pixmap = new Pixmap(bitmapdata, 0, bitmapdata.length);
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					Texture texture = new Texture(pixmap);
					receiver.setTexture(texture, pixmap.getWidth(),
							pixmap.getHeight());
					// Java evaluates the getWidth and getHeight arguments before setTexture runs,
					// so disposing the Pixmap on this line comes after its size has been read.
					pixmap.dispose();
				}
			});
		} catch (Exception e) {
			Gdx.app.log("KS", e.toString());
			e.printStackTrace();
		}
	}

	public Bitmap getMyBitmap() {
		return myBitmap;
	}

	public void setMyBitmap(Bitmap myBitmap) {
		this.myBitmap = myBitmap;
	}

	/**
	 * Same hand-off for an IconLabel. The image size was already set from the Bitmap in
	 * captureToReceiverC, and setTexture receives the Pixmap's size as well.
	 */
	public void decodeToReceiverC(final byte[] bitmapdata,
			final IconLabel receiver) {
		try {
			final Pixmap pixmap = new Pixmap(bitmapdata, 0, bitmapdata.length);
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					Texture texture = new Texture(pixmap);
					receiver.setTexture(texture, pixmap.getWidth(),
							pixmap.getHeight());
					// The texture keeps its own copy of the pixels, so the Pixmap is released once
					// setTexture has its dimensions.
					pixmap.dispose();
				}
			});
		} catch (Exception e) {
			Gdx.app.log("KS", e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Returns the rendered view as a standalone Bitmap without any texture work. It returns null
	 * when no drawing cache could be built.
	 */
	public Bitmap captureBitmap() {

		this.setDrawingCacheEnabled(true);
		this.buildDrawingCache();
		if (this.getDrawingCache() == null) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(this.getDrawingCache());
		this.setDrawingCacheEnabled(false);
		// The Bitmap is not recycled here; the caller owns it and decides when to release it.
		return bitmap;

	}

	/**
	 * Zero selects plain TextView drawing. Any other value picks one of the layered styles in
	 * onDraw, matched against the GameConfig constants.
	 */
	private int langStyle = 0;

	/**
	 * Only stores the value and does not redraw. The new style shows on the next draw or capture.
	 */
	public void setLangStyle(int style) {
		langStyle = style;
	}

	/**
	 * Each branch changes the shared Paint through getPaint() and leaves those changes in place.
	 * Style, stroke width, shadow and shader therefore carry over to the next draw unless a branch
	 * sets them again.
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		// each style draws the text several times: outline passes first, fill last

		// A shader left by a gradient style would override the text colours of the solid styles.
		if (langStyle != 0)
			this.getPaint().setShader(null);
		// Only this branch draws with the TextView's own settings untouched. A non-zero value that
		// matches none of the branches below draws no text at all.
		if (langStyle == 0) {
			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_1) {
			// The colour is switched with setTextColor and not on the Paint, because TextView's
			// onDraw copies the current text colour into the Paint before it draws, which would
			// overwrite a colour set there directly.
			this.setTextColor(Color.parseColor("#405b05"));
			// A stroke of width 6 spreads 3 px to each side of the glyph edge. The fill pass that
			// follows covers the inner half, leaving a 3 px outline visible around each letter.
			this.getPaint().setStrokeWidth(6); // set stroke width
			this.getPaint().setStyle(Paint.Style.STROKE); // set stroke style
			super.onDraw(canvas);

			// The second pass fills the glyphs over the outline. Drawing in the opposite order
			// would let the stroke cover the inner part of each letter.
			this.setTextColor(Color.parseColor("#fcd401"));
			this.getPaint().setStrokeWidth(4); // set stroke width
			this.getPaint().setStyle(Paint.Style.FILL); // set stroke style
			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_2) {
			this.setTextColor(Color.parseColor("#b53800"));
			this.getPaint().setStrokeWidth(6); // set stroke width
			this.getPaint().setStyle(Paint.Style.STROKE); // set stroke style
			super.onDraw(canvas);

			this.setTextColor(Color.parseColor("#fcd401"));
			this.getPaint().setStrokeWidth(4); // set stroke width
			this.getPaint().setStyle(Paint.Style.FILL); // set stroke style
			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_3) {
			this.setTextColor(Color.parseColor("#660909"));
			this.getPaint().setStrokeWidth(6); // set stroke width
			this.getPaint().setStyle(Paint.Style.STROKE); // set stroke style
			super.onDraw(canvas);

			this.setTextColor(Color.parseColor("#fcd401"));
			this.getPaint().setStrokeWidth(4); // set stroke width
			this.getPaint().setStyle(Paint.Style.FILL); // set stroke style
			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_9) {
			this.setTextColor(Color.parseColor("#03224e"));
			this.getPaint().setStrokeWidth(6); // set stroke width
			this.getPaint().setStyle(Paint.Style.STROKE); // set stroke style
			super.onDraw(canvas);

			this.setTextColor(Color.parseColor("#fcd401"));
			this.getPaint().setStrokeWidth(4); // set stroke width
			this.getPaint().setStyle(Paint.Style.FILL); // set stroke style
			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_10) {
			this.setTextColor(Color.parseColor("#310007"));
			this.getPaint().setStrokeWidth(6); // set stroke width
			this.getPaint().setStyle(Paint.Style.STROKE); // set stroke style
			super.onDraw(canvas);

			this.setTextColor(Color.parseColor("#fcd401"));
			this.getPaint().setStrokeWidth(4); // set stroke width
			this.getPaint().setStyle(Paint.Style.FILL); // set stroke style
			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_7) {
			// A stroke of width 4 leaves a 2 px outline around the fill, thinner than the 3 px of
			// the width-6 styles.
			this.setTextColor(Color.parseColor("#425e07"));
			this.getPaint().setStrokeWidth(4); // set stroke width
			this.getPaint().setStyle(Paint.Style.STROKE); // set stroke style
			super.onDraw(canvas);

			this.setTextColor(Color.parseColor("#eeffd4"));
			this.getPaint().setStrokeWidth(1); // set stroke width
			this.getPaint().setStyle(Paint.Style.FILL); // set stroke style
			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_8) {
			this.setTextColor(Color.parseColor("#425e07"));
			this.getPaint().setStrokeWidth(2); // set stroke width
			this.getPaint().setStyle(Paint.Style.STROKE); // set stroke style
			super.onDraw(canvas);

			this.setTextColor(Color.parseColor("#f4ffe2"));
			this.getPaint().setStrokeWidth(1); // set stroke width
			this.getPaint().setStyle(Paint.Style.FILL); // set stroke style
			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_4) {
			// Clears any shadow left on the shared Paint by a shadow style, so none of this
			// style's passes cast one.
			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(5);

			// A gradient whose two end colours are the same paints one flat colour. Because
			// TextView resets the Paint colour from the text colour on every draw, a shader is how
			// this pass gets a colour that is not the text colour.
			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#263903"), Color
							.parseColor("#263903"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(3);

			// A second, narrower stroke over the first. Width 5 reaches 2.5 px outside the edge
			// and width 3 reaches 1.5 px, so a 1 px band of the first colour shows outside a 1.5
			// px band of this one.
			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#151515"), Color
							.parseColor("#151515"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);
			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.FILL);
			// The fill gradient ends at a fraction of the height. With a height of 90 it runs from
			// y 0 to y 50, and CLAMP paints the lower 40 px in the end colour.
			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight() / 1.8f,
							Color.parseColor("#fffa91"), Color
									.parseColor("#c67118"),
							Shader.TileMode.CLAMP));
			this.getPaint().setStrokeWidth(2);

			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_11) {

			// The first pass draws in the text colour with a shadow offset by 5 px right and 6 px
			// down and blurred with radius 4. The shader is cleared so the text colour is used.
			this.getPaint().setShadowLayer(4, 5, 6, 0x77000000);
			this.getPaint().setShader(null);
			super.onDraw(canvas);

			// The shadow is cleared before the gradient fill so only the first pass casts it, and
			// the fill sits on top of its own shadow.
			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.FILL);
			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#f4fd73"), Color
							.parseColor("#6b5600"), Shader.TileMode.CLAMP));
			this.getPaint().setStrokeWidth(4);
			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_12) {

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(5);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#263903"), Color
							.parseColor("#263903"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(3);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#4f0507"), Color
							.parseColor("#4f0507"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);
			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.FILL);
			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight() / 1.8f,
							Color.parseColor("#fffa91"), Color
									.parseColor("#c67118"),
							Shader.TileMode.CLAMP));
			this.getPaint().setStrokeWidth(2);

			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_16) {

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(5);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#263903"), Color
							.parseColor("#263903"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(3);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#732000"), Color
							.parseColor("#732000"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);
			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.FILL);
			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight() / 1.8f,
							Color.parseColor("#fffa91"), Color
									.parseColor("#c67118"),
							Shader.TileMode.CLAMP));
			this.getPaint().setStrokeWidth(2);

			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_6) {
			this.setTextColor(Color.parseColor("#040f57"));
			this.getPaint().setStrokeWidth(6); // set stroke width
			this.getPaint().setStyle(Paint.Style.STROKE); // set stroke style
			super.onDraw(canvas);

			this.setTextColor(Color.parseColor("#ffffff"));
			this.getPaint().setStrokeWidth(6); // set stroke width
			this.getPaint().setStyle(Paint.Style.FILL); // set stroke style
			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_5) {
			this.setTextColor(Color.parseColor("#2a1904"));
			this.getPaint().setStrokeWidth(5); // set stroke width
			this.getPaint().setStyle(Paint.Style.STROKE); // set stroke style
			super.onDraw(canvas);

			this.setTextColor(Color.parseColor("#ffc100"));
			this.getPaint().setStrokeWidth(4); // set stroke width
			this.getPaint().setStyle(Paint.Style.FILL); // set stroke style
			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_13) {

			// A single fill pass with no outline. The gradient ends at height / 1.5, so for a
			// height of 90 it spans y 0 to y 60 and the rest takes the end colour.
			this.getPaint().setStyle(Paint.Style.FILL);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight() / 1.5f,
							Color.parseColor("#ffb305"), Color
									.parseColor("#ffe851"), Shader.TileMode.CLAMP));

			this.getPaint().setStrokeWidth(5);
			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_14) {
			// A zero offset with blur radius 13 spreads the shadow evenly around the stroke, in
			// the same colour as the stroke's flat shader.
			this.getPaint().setShadowLayer(13, 0, 0, 0xff34130a);
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(4);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#34130a"), Color
							.parseColor("#34130a"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.FILL);
			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight() / 1.8f,
							Color.parseColor("#fef9c1"), Color
									.parseColor("#cf8c07"),
							Shader.TileMode.CLAMP));
			this.getPaint().setStrokeWidth(2);

			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_15) {

			// The shadow is offset 2 px down with radius 1 and is cast only by the stroke pass.
			// Its colour comes from setTextColor, since the shader was cleared at the top of
			// onDraw.
			this.getPaint().setShadowLayer(1, 0, 2, 0xffe57500);
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(6);
			this.setTextColor(Color.parseColor("#522410"));
			
			super.onDraw(canvas);
			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.FILL);
			this.setTextColor(Color.parseColor("#ffffff"));
			this.getPaint().setStrokeWidth(2);
			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_17) {

			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(4);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#19317c"), Color
							.parseColor("#19317c"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.FILL);
			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight() / 1.8f,
							Color.parseColor("#fef9c1"), Color
									.parseColor("#d68619"),
							Shader.TileMode.CLAMP));
			this.getPaint().setStrokeWidth(2);

			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_18) {

			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(4);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#291808"), Color
							.parseColor("#291808"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.FILL);
			this.getPaint()
					.setShader(
							new LinearGradient(0, 0, 0,
									this.getHeight() / 1.8f,
									Color.parseColor("#ffc300"), Color
											.parseColor("#ffc300"),
									Shader.TileMode.CLAMP));
			this.getPaint().setStrokeWidth(2);

			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_19) {

			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(3);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#213808"), Color
							.parseColor("#213808"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.FILL);
			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight() / 1.8f,
							Color.parseColor("#ffef84"), Color
									.parseColor("#f7a600"),
							Shader.TileMode.CLAMP));
			this.getPaint().setStrokeWidth(2);

			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_20) {

			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(4);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#5d2e04"), Color
							.parseColor("#5d2e04"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.FILL);
			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight() / 1.8f,
							Color.parseColor("#ffeb6a"), Color
									.parseColor("#e69400"),
							Shader.TileMode.CLAMP));
			this.getPaint().setStrokeWidth(2);

			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_21) {

			// A width-1 stroke reaches only 0.5 px outside the glyph edge, so the fill pass covers
			// nearly all of it and the outline shows mostly as the shadow below.
			this.getPaint().setShadowLayer(1, 0, 2, 0xffe57500);
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(1);
			this.setTextColor(Color.parseColor("#6a2504"));
			
			super.onDraw(canvas);
			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.FILL);
			this.setTextColor(Color.parseColor("#ffffff"));
			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_22) {

			this.setTextColor(Color.parseColor("#1f3003"));
			this.getPaint().setStrokeWidth(5); // set stroke width
			this.getPaint().setStyle(Paint.Style.STROKE); // set stroke style
			super.onDraw(canvas);

			this.setTextColor(Color.parseColor("#feff02"));
			this.getPaint().setStrokeWidth(1); // set stroke width
			this.getPaint().setStyle(Paint.Style.FILL); // set stroke style
			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_23) {
			this.setTextColor(Color.parseColor("#071d3d"));
			// A fractional width is allowed: 6.6 reaches 3.3 px outside the glyph edge, slightly
			// wider than the width-6 styles.
			this.getPaint().setStrokeWidth(6.6f); // set stroke width
			this.getPaint().setStyle(Paint.Style.STROKE); // set stroke style
			super.onDraw(canvas);

			this.setTextColor(Color.parseColor("#fcd401"));
			this.getPaint().setStrokeWidth(4); // set stroke width
			this.getPaint().setStyle(Paint.Style.FILL); // set stroke style
			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_24) {
			this.setTextColor(Color.parseColor("#002400"));
			this.getPaint().setStrokeWidth(6.6f); // set stroke width
			this.getPaint().setStyle(Paint.Style.STROKE); // set stroke style
			super.onDraw(canvas);

			this.setTextColor(Color.parseColor("#ffffff"));
			this.getPaint().setStrokeWidth(4); // set stroke width
			this.getPaint().setStyle(Paint.Style.FILL); // set stroke style
			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_25) {
			this.setTextColor(Color.parseColor("#002400"));
			this.getPaint().setStrokeWidth(4); // set stroke width
			this.getPaint().setStyle(Paint.Style.STROKE); // set stroke style
			super.onDraw(canvas);

			this.setTextColor(Color.parseColor("#ffffff"));
			this.getPaint().setStrokeWidth(4); // set stroke width
			this.getPaint().setStyle(Paint.Style.FILL); // set stroke style
			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_26) {
			this.setTextColor(Color.parseColor("#350d53"));
			this.getPaint().setStrokeWidth(4); // set stroke width
			this.getPaint().setStyle(Paint.Style.STROKE); // set stroke style
			super.onDraw(canvas);

			this.setTextColor(Color.parseColor("#fffffd"));
			this.getPaint().setStrokeWidth(2); // set stroke width
			this.getPaint().setStyle(Paint.Style.FILL); // set stroke style
			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_27) {
			this.setTextColor(Color.parseColor("#6e3700"));
			this.getPaint().setStrokeWidth(3); // set stroke width
			this.getPaint().setStyle(Paint.Style.STROKE); // set stroke style
			super.onDraw(canvas);

			this.setTextColor(Color.parseColor("#fffeff"));
			this.getPaint().setStrokeWidth(2); // set stroke width
			this.getPaint().setStyle(Paint.Style.FILL); // set stroke style
			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_28) {
			this.setTextColor(Color.parseColor("#224701"));
			this.getPaint().setStrokeWidth(3); // set stroke width
			this.getPaint().setStyle(Paint.Style.STROKE); // set stroke style
			super.onDraw(canvas);

			this.setTextColor(Color.parseColor("#fffeff"));
			this.getPaint().setStrokeWidth(2); // set stroke width
			this.getPaint().setStyle(Paint.Style.FILL); // set stroke style
			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_29) {

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(5);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#263902"), Color
							.parseColor("#263902"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(3);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#151515"), Color
							.parseColor("#151515"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);
			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.FILL);
			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight() / 1.8f,
							Color.parseColor("#fffa91"), Color
									.parseColor("#c67118"),
							Shader.TileMode.CLAMP));
			this.getPaint().setStrokeWidth(2);

			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_30) {

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(5);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#263903"), Color
							.parseColor("#263903"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(3);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#001e54"), Color
							.parseColor("#001e54"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);
			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.FILL);
			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight() / 1.8f,
							Color.parseColor("#fffa91"), Color
									.parseColor("#c67118"),
							Shader.TileMode.CLAMP));
			this.getPaint().setStrokeWidth(2);

			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_31) {

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(5);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#263903"), Color
							.parseColor("#263903"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(3);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#151515"), Color
							.parseColor("#151515"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);
			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.FILL);
			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight() / 1.8f,
							Color.parseColor("#fffa91"), Color
									.parseColor("#c67118"),
							Shader.TileMode.CLAMP));
			this.getPaint().setStrokeWidth(2);

			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_32) {

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			// With outer width 6 and inner width 5, the outer colour shows as a band of only 0.5
			// px (3 px against 2.5 px outside the edge), and the inner colour shows 2.5 px outside
			// the fill.
			this.getPaint().setStrokeWidth(6);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#02f50f"), Color
							.parseColor("#02f50f"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(5);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#093500"), Color
							.parseColor("#093500"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);
			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.FILL);
			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight() / 1.8f,
							Color.parseColor("#fbfffa"), Color
									.parseColor("#e6e4e5"),
							Shader.TileMode.CLAMP));
			this.getPaint().setStrokeWidth(1);

			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_33) {

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(6);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#fe0000"), Color
							.parseColor("#fe0000"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(5);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#2b0102"), Color
							.parseColor("#2b0102"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);
			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.FILL);
			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight() / 1.8f,
							Color.parseColor("#fbfffa"), Color
									.parseColor("#e6e4e5"),
							Shader.TileMode.CLAMP));
			this.getPaint().setStrokeWidth(1);

			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_34) {

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(6);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#febf00"), Color
							.parseColor("#febf00"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(5);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#5f1000"), Color
							.parseColor("#5f1000"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);
			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.FILL);
			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight() / 1.8f,
							Color.parseColor("#ffe963"), Color
									.parseColor("#de9700"),
							Shader.TileMode.CLAMP));
			this.getPaint().setStrokeWidth(1);

			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_35) {

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(6);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#cca1fb"), Color
							.parseColor("#cca1fb"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(5);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#35145b"), Color
							.parseColor("#35145b"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);
			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.FILL);
			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight() / 1.8f,
							Color.parseColor("#fbfffa"), Color
									.parseColor("#e6e4e5"),
							Shader.TileMode.CLAMP));
			this.getPaint().setStrokeWidth(1);

			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_36) {

			// Only one outline pass here: the fill follows a single width-6 stroke, leaving a 3 px
			// outline of one colour.
			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(6);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#430102"), Color
							.parseColor("#430102"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);

			this.getPaint().clearShadowLayer();

			this.getPaint().setStyle(Paint.Style.FILL);
			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight() / 1.8f,
							Color.parseColor("#fbfffa"), Color
									.parseColor("#e6e4e5"),
							Shader.TileMode.CLAMP));
			this.getPaint().setStrokeWidth(1);

			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_37) {

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(6);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#009eff"), Color
							.parseColor("#009eff"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.STROKE);
			this.getPaint().setStrokeWidth(5);

			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight(), Color
							.parseColor("#01032a"), Color
							.parseColor("#01032a"), Shader.TileMode.CLAMP));
			super.onDraw(canvas);

			this.getPaint().clearShadowLayer();
			this.getPaint().setStyle(Paint.Style.FILL);
			this.getPaint().setShader(
					new LinearGradient(0, 0, 0, this.getHeight() / 1.8f,
							Color.parseColor("#fbfffa"), Color
									.parseColor("#e6e4e5"),
							Shader.TileMode.CLAMP));
			this.getPaint().setStrokeWidth(1);

			super.onDraw(canvas);

		} else if (langStyle == GameConfig.STATE_38) {

			// Follows the same two-pass pattern as the solid-colour styles: a width-6 stroke
			// leaves a 3 px outline, then a fill in the second colour is drawn over it.
			this.setTextColor(Color.parseColor("#06000f"));
			this.getPaint().setStrokeWidth(6); // set stroke width
			this.getPaint().setStyle(Paint.Style.STROKE); // set stroke style
			super.onDraw(canvas);

			this.setTextColor(Color.parseColor("#ecdb2b"));
			this.getPaint().setStrokeWidth(4); // set stroke width
			this.getPaint().setStyle(Paint.Style.FILL); // set stroke style
			super.onDraw(canvas);

		}
	}

}
