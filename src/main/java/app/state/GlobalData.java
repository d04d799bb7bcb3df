/*
 * Lazily created holder for Android-side data: the Play Billing SkuDetails for each product id,
 * the app context, and the screen size, which is also copied into app.core.GlobalData.
 */
package app.state;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

import com.android.billingclient.api.SkuDetails;

import analytics2.GameState;

import java.util.HashMap;
import java.util.Map;

public class GlobalData {
    private static GlobalData instance;
    /**
     * Keyed by product id; setSkuData replaces any earlier entry for the same id.
     */
    Map skuDetails = new HashMap();
    private int screenWidth = 0;
    private int screenHeight = 0;
    private Context context;

    protected GlobalData() {
    }

    public static GlobalData getInstance() {
        if (instance == null)
            instance = new GlobalData();
        return instance;
    }

    public Map getSkuDetails() {
        return this.skuDetails;
    }

    public void setContext(Context c) {
        context = c;
    }

    public void updateScreenSize(Activity activity) {
        Point size = new Point();
        // Fills size with the default display's size in pixels, which is then pushed to the core
        // GlobalData.
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        app.core.GlobalData.getInstance().setScreenSize(screenWidth, screenHeight);
    }

    public void setSkuData(String productID, SkuDetails skuData) {
        // Logs the map as it was before this put.
        GameState.logDebug("GlobalData : setSkuData : productId = " + productID + " : skuData = " + skuDetails);
        skuDetails.put(productID, skuData);
    }

}
