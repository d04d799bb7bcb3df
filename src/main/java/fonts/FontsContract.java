package fonts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;

import app.util2.Checks;

/**
 * A helper class to provide support for font.
 */
public abstract class FontsContract {

	/**
	 * Builds a Typeface from an array of FontInfo.
	 * @param context A context to be used for getting the file.
	 *                If cannot create a Typeface, returns null.
	 * @param fonts FontInfo array that matches the style.
	 * @return Typeface built from the given fonts
	 */
	public static Typeface buildTypeface(Context context,
										 CancellationSignal cancellationSignal, 
										 FontInfo[] fonts) {
			// Style is fixed at 0 here, unlike the worker path, which passes the requested style.
			return androidx.core.graphics.i_2.b(context, cancellationSignal,
					fonts, 0 /* style */);
	}

	/**
	 * Fetches the font family result identified by the provider authority and query.
	 *
	 * @param context A context to be used for fetching from font provider.
	 * @param cancellationSignal A {@link CancellationSignal} object that can be used to cancel the
	 *                request.
	 * @param request A {@link FontRequest} object that identifies the provider and query for the
	 *                request.
	 */
	public static FontFamilyResult fetchFamily(Context context,
										   CancellationSignal cancellationSignal,
										   FontRequest request)
																throws PackageManager.NameNotFoundException {
		// Uses the caller's cancellation signal; unlike FontRequestWorker, the result is neither
		// cached nor shared between concurrent callers.
		return FontProvider.getFontFamilyResult(context, request, cancellationSignal);
	}

	/**
	 * Fonts fetch behavior.
	 * <p>
	 * A blocking fetch waits up to the given timeout; otherwise the font is fetched on a
	 * background executor. When the fetch finishes, call the callback accordingly.
	 */

	public static Typeface fetchFont(Context context,
		   FontRequest request,
		   int style,
		   boolean isBlockingFetch, int timeout, Handler handler, final FontResultCallback callback) {
		// Results from both paths are delivered through this wrapper around the callback and
		// handler.
		CallbackHandler callbackHandler = new CallbackHandler(callback, handler);
		// The blocking path returns the typeface or null and treats timeout -1 as a load on the
		// calling thread. The non-blocking path returns a typeface only on a cache hit and null
		// otherwise, with the result delivered through the callback.
		return isBlockingFetch ? FontRequestWorker.fetchFontSync(
				context, request, callbackHandler,
				style, timeout)
			: FontRequestWorker.fetchFontAsync(
				context, request, style, null, callbackHandler);
	}

	
	/**
	 * Status 0 is success and FontRequestWorker treats 1 as wrong certificates; fonts may be null.
	 * The array is stored and returned as given, so every holder sees changes made to it.
	 */
	public static class FontFamilyResult {
		private final int statusCode;
		private final FontInfo[] fonts;

		/**
		 * Constructs a family fetching result.
		 */
		public FontFamilyResult(int statusCode, FontInfo[] fonts) {
			this.statusCode = statusCode;
			this.fonts = fonts;
		}

		static FontFamilyResult create(int statusCode, FontInfo[] fonts) {
			return new FontFamilyResult(statusCode, fonts);
		}

		/**
		 * Returns the list of fonts.
		 *
		 * @see FontInfo
		 */
		public FontInfo[] getFonts() {
			return fonts;
		}

		/**
		 * Returns the statusCode.
		 */
		public int getStatusCode() {
			return statusCode;
		}
	}

	/**
	 * A class represent the result of fetching a font from a font provider.
	 */
	public static class FontInfo {
		private final Uri uri;
		private final int ttcIndex;
		private final int weight;
		private final boolean italic;
		private final int resultCode;

		/**
		 * @param uri                What this font file represents.
		 * @param ttcIndex           If the font file is a ttc, specify the index. Specify 0 if it is
		 *                           a ttf.
		 * @param weight             The weight of the file.
		 * @param italic             Whether this file should be resolved as an italic style
		 * @param resultCode         Returned fetch status from the font provider.
		 */
		public FontInfo(Uri uri, int ttcIndex,
						int weight, boolean italic, int resultCode) {
			// Only the URI is checked for null; the other fields are stored unchecked.
			this.uri = Checks.checkNotNull(uri);
			this.ttcIndex = ttcIndex;
			this.weight = weight;
			this.italic = italic;
			this.resultCode = resultCode;
		}

		static FontInfo create(Uri uri, int ttcIndex, int weight,
											 boolean italic, int resultCode) {
			return new FontInfo(uri, ttcIndex, weight, italic, resultCode);
		}

		/**
		 * Returns the weight value for the font.
		 */
		public int getWeight() {
			return weight;
		}

		/**
		 * Returns the TTC index of this font file.
		 */
		public int getTtcIndex() {
			return ttcIndex;
		}

		/**
		 * Returns the font URI
		 */
		public Uri getUri() {
			return uri;
		}

		/**
		 * Returns the status code returned from the font provider; 0 means success.
		 */
		public int getResultCode() {
			return resultCode;
		}

		/**
		 * Returns the italic information
		 */
		public boolean isItalic() {
			return italic;
		}
	}
	
	public abstract static class FontResultCallback {

		public abstract void onTypefaceRetrieved(Typeface typeface);
		
		public abstract void onFailed(int reason);
	}

	
}
