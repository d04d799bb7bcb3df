/*
 * Static entry points for WebView features: adding and removing web message listeners, a feature
 * toggle, a multi-process query and the current WebView package. Each feature method first calls
 * d() on a field of w_2 and, when that returns false, throws the exception returned by w_2.a().
 * Otherwise it calls the provider built for the given WebView or the factory statics. The package
 * lookup uses g_2 from API 26 on and reflection below that.
 */
package app.webview;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import app.webview.c_2;

import b1.g_2;
import b1.w_2;
import b1.x_2;
import b1.y_2;
import b1.z_2;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public abstract class WebViewHelper {
    private static final Uri WILDCARD_URI = Uri.parse("*");
    private static final Uri EMPTY_URI = Uri.parse("");

    public static void addWebMessageListener(
            WebView webView, String jsObjectName, Set allowedOriginRules, PostMessageListener listener) {
        if (!w_2.U.d()) throw w_2.a();
        // The Set is copied into a String array, so each element must be a String, or toArray
        // throws ArrayStoreException.
        getProvider(webView).a(jsObjectName, (String[]) allowedOriginRules.toArray(new String[0]), listener);
    }

    private static WebViewProviderBoundaryInterface createWebViewProvider(WebView webView) {
        return getWebViewFactory().createWebView(webView);
    }

    public static PackageInfo getCurrentWebViewPackage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return g_2.a();
        }
        try {
            return getLoadedPackageInfoReflective();
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            return null;
        }
    }

    private static z_2 getWebViewFactory() {
        return x_2.c();
    }

    private static PackageInfo getLoadedPackageInfoReflective()
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // invoke(null) calls getLoadedPackageInfo as a static method, and its result is cast to
        // PackageInfo.
        return (PackageInfo)
                Class.forName("android.webkit.WebViewFactory")
                        .getMethod("getLoadedPackageInfo")
                        .invoke(null);
    }

    private static y_2 getProvider(WebView webView) {
        // A new y_2 and a new boundary WebView object are created on each call; nothing is cached
        // between calls.
        return new y_2(createWebViewProvider(webView));
    }

    public static boolean isMultiProcessEnabled2() {
        if (!w_2.R.d()) {
            throw w_2.a();
        }
        // Unlike the listener methods, which check U, this one checks R before it asks the factory
        // statics.
        return getWebViewFactory().getStatics().isMultiProcessEnabled();
    }

    public static void removeWebMessageListener(WebView webView, String jsObjectName) {
        if (!w_2.U.d()) {
            throw w_2.a();
        }
        getProvider(webView).b(jsObjectName);
    }

    public static void setFeatureEnabled(WebView webView, boolean enabled) {
        if (!w_2.f0.d()) {
            throw w_2.a();
        }
        getProvider(webView).c(enabled);
    }

    public interface PostMessageListener {
        void onPostMessage(WebView view, c_2 message, Uri sourceOrigin, boolean isMainFrame, a1.a_2 replyProxy);
    }
}
