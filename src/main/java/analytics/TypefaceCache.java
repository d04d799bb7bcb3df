/*
 * Loads typefaces from the font assets once at construction, keyed by font file name, and hands
 * them out by name, switching to the fallback font for any language state above 0.
 */
package analytics;

import android.content.Context;
import android.graphics.Typeface;

import app.config.GameConfig;

import java.util.HashMap;

public class TypefaceCache
{
	HashMap typefaces;
	public String[] fontFiles;

	public TypefaceCache(Context context)
	{
		this.typefaces = new HashMap();
		// Roboto is listed four times, so the map ends with two keys, and both are built from the
		// fallback file.
		this.fontFiles = new String[] { "Roboto-Medium_0.ttf", "Roboto-Medium_0.ttf", "Roboto-Medium_0.ttf", "Roboto-Medium_0.ttf",
			"DroidSansFallback.ttf" };

		for (int i = 0; i < this.fontFiles.length; ++i) {
			String ttfName = this.fontFiles[i];

			// Roboto entries are loaded from the fallback font file.
			if (this.fontFiles[i].equals("Roboto-Medium_0.ttf")
				|| this.fontFiles[i].equals("Roboto-Medium_0.ttf")) {
				ttfName = "DroidSansFallback.ttf";
			}

			this.typefaces.put(
				this.fontFiles[i],
				Typeface.createFromAsset(context.getAssets(), "data/fonts/" + ttfName));
		}
	}

	public Typeface getTypeface(String font)
	{
		// Any non-default language state uses the fallback font.
		if (GameConfig.getState() > 0) {
			return (Typeface) this.typefaces.get("DroidSansFallback.ttf");
		}

		if (font == null) {
			return (Typeface) this.typefaces.get("Roboto-Medium_0.ttf");
		}

		// A name not in the map returns null.
		return (Typeface) this.typefaces.get(font);
	}
}
