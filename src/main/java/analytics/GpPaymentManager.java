/*
 * Drives in-app purchases through the Play Billing client and reports each outcome to the game
 * server. connect builds the client and starts the connection. onBillingSetupFinished then queries
 * one item for price and currency data, and getSkuDetails queries the configured item list in
 * batches on a worker thread before opening the requested store screen. makePayment stores the
 * product id and payload in fields and launches the billing flow; its result comes back through
 * onPurchasesUpdated, while queryPurchases returns owned purchases through
 * onQueryPurchasesResponse. Both paths end in sendPaymentResult, which reads those shared fields,
 * sends a PaymentCompleteRequest and clears pendingProductId, so makePayment must come before the
 * result it pairs with.
 */
package analytics;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.bralanor.android.games.teenpatti.views.TeenPattiActivity;
import com.dormevo.api.paymentwall.PaymentWall;

import app.lobby.GamePlayScreen;
import app.lobby.LobbyScreen;
import app.lobby.TeenPattiGame;
import app.core.Analytics;
import app.core.GlobalData;
import app.message.EventProcessingMessageRequest;
import app.message.PaymentCompleteRequest;
import app.messaging.MessageHandler;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.PreferenceStore;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;
import resourceids.MiscIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One shared instance serves as the billing client's listener for setup, purchase updates and
 * purchase queries, so all callbacks read and write the same payment fields.
 */
public class GpPaymentManager implements BillingClientStateListener, PurchasesUpdatedListener, PurchasesResponseListener {

    private static GpPaymentManager instance = null;
    protected GpPaymentManager() {
        // Exists only to defeat instantiation.
    }
    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller shares the pending-payment state below.
     */
    public static GpPaymentManager getInstance() {
        if(instance == null) {
            instance = new GpPaymentManager();
        }
        return instance;
    }

    /**
     * Set by each consumePurchase call and raised by its listener on each retry, up to
     * maxRetryCount.
     */
    int consumeRetryCount;
    private final int maxRetryCount = 3;
    private final String responseCodeKey = "RESPONSE_CODE";
    private final String inAppType = "inapp";
    private final String buyIntentKey = "BUY_INTENT";
    private final String purchaseItemListKey = "INAPP_PURCHASE_ITEM_LIST";
    private final String purchaseDataListKey = "INAPP_PURCHASE_DATA_LIST";
    private final String dataSignatureListKey = "INAPP_DATA_SIGNATURE_LIST";
    private final String dataSignatureKey = "INAPP_DATA_SIGNATURE";
    private final String purchaseDataKey = "INAPP_PURCHASE_DATA";
    private final int successCode = 0;
    private final String purchaseTokenKey = "\"purchaseToken\":\"";
    /**
     * Search prefix for extractJsonValue: the quoted field name, the colon and the opening quote,
     * so the match ends exactly where the value starts.
     */
    private final String productIdKey = "\"productId\":\"";
    private final String developerPayloadKey = "\"developerPayload\":\"";
    /**
     * Activity passed to connect; launchBillingFlow runs on it, and the SKU worker thread stops
     * while it is null.
     */
    private TeenPattiActivity gameView = null;
    private BillingClient billingClient;
    private int billingVersion = 0;
    private boolean paymentInProgress;
    /**
     * State of the payment in flight, written by makePayment and read by sendPaymentResult:
     * productId holds numeric ids, and pendingProductId holds "sr_" ids when the SDK is ready.
     */
    private String purchaseData = "";
    private String developerPayload = "";
    private int productId = 0;
    private String pendingProductId = "";

    /**
     * Returns the text between the end of key and the next double quote, or an empty string when
     * the range check fails. For example, for {"productId":"sr_12","x":1} with productIdKey,
     * startPos lands on the s and endPos on the quote after 2, which yields sr_12.
     */
    private String extractJsonValue(final String json, final String key) {
        String vaule = "";
        int startPos = json.indexOf(key) + key.length();
        int endPos = json.indexOf("\"", startPos + 1);

        if (startPos > -1 && startPos < endPos && endPos < json.length()) {
            vaule = json.substring(startPos, endPos);
        }
        return vaule;
    }

    private void logMessage(String message) {
        GameState.logDebug(this.getClass().getSimpleName() + " : " + message);
    }

    /**
     * Posts only when the current screen is a GamePlayScreen or a LobbyScreen. Otherwise the
     * deal is not posted.
     */
    private void sendTargetedDeal(Map params) {
        if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
            GamePlayScreen gameplay = (GamePlayScreen) GlobalData.getInstance().getCurrentScreen();
            if (gameplay != null) {
                gameplay.postMessage("targeteddealgplobby", params);
            }
        } else if (GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen) {
            LobbyScreen lobby = (LobbyScreen) GlobalData.getInstance().getCurrentScreen();
            if (lobby != null) {
                lobby.postMessage("targeteddealgplobby", params);
            }
        }
    }

    /**
     * Counts failures per getPlayerId value in PreferenceStore: status 100 under the ET2 key,
     * any other status under the ET3 key. Once a count reaches its SkuFlag limit, every further
     * failure sends an event carrying the new count.
     */
    private void recordFailedTransaction(int status, int productId, String srProductId) {
        // -200 is chosen when the current screen is a GamePlayScreen and -100 for any other
        // screen, the same rule sendPaymentResult uses.
        long gameType = (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen ? -200 : -100);
        long appInstanceId = GlobalData.getInstance().getPlayerId();
        String productIdToSend = "" + productId;
        // With the SDK ready, the stored last product id is the string srProductId; otherwise it
        // is the numeric productId as text. The request itself always carries the numeric
        // productId.
        productIdToSend = DormeVoGameApi.getInstance().isSdkReady() ? srProductId : productIdToSend;
        // For example, with getEvent2Count() of 3, the third status-100 failure and every later
        // one send an event of type 2 with the running count, because nothing here resets the
        // stored counters.
        if (status == 100) {
            String keyFailedTxnET2 = "FAILEDTXTET2_" + GlobalData.getInstance().getPlayerId();
            int responseCodeET2Count = PreferenceStore.getIntSameKey(keyFailedTxnET2) + 1;
            PreferenceStore.setIntSameKey(keyFailedTxnET2, responseCodeET2Count);
            if (responseCodeET2Count >= GlobalData.getInstance().getEventProcessing().getEvent2Count()) {
                GlobalData.getInstance().setLastProductId(productIdToSend);
                EventProcessingMessageRequest request = new EventProcessingMessageRequest(gameType,
                        appInstanceId, 2, responseCodeET2Count, productId);
                MessageHandler.peekInstance().sendMessage(request);
            }
        } else {
            String keyFailedTxnET3 = "FAILEDTXTET3_" + GlobalData.getInstance().getPlayerId();
            int responseCodeET3Count = PreferenceStore.getIntSameKey(keyFailedTxnET3) + 1;
            PreferenceStore.setIntSameKey(keyFailedTxnET3, responseCodeET3Count);
            if (responseCodeET3Count >= GlobalData.getInstance().getEventProcessing().getEvent3Count()) {
                GlobalData.getInstance().setLastProductId(productIdToSend);
                EventProcessingMessageRequest request = new EventProcessingMessageRequest(gameType,
                        appInstanceId, 3, responseCodeET3Count, productId);
                MessageHandler.peekInstance().sendMessage(request);
            }
        }
    }

    /**
     * Sends a PaymentLoaderStarted tracking event with the purchase JSON, the order id and only
     * the first SKU of the purchase.
     */
    private void trackPurchaseStarted(Purchase purchase) {
        Map<String, String> params = new HashMap<>();
        Map<String, String> tracker = new HashMap<>();
        tracker.put("st1", "" + purchase.getOriginalJson());
        tracker.put("st2", "" + purchase.getOrderId());
        tracker.put("st3", "" + purchase.getSkus().get(0));
        tracker.put("n", "PaymentLoaderStarted");
        TrackingUtility.sendMap(tracker);
    }

    // Result of querying existing purchases
    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        int status = billingResult.getResponseCode();
        String message = billingResult.getDebugMessage();
        // A nonzero response code ends here with no report, and so does a null list, apart from
        // the printed line.
        if (status == 0) {
            if (purchases == null) {
                System.out.println("onPurchasesUpdated: null purchase list");
            } else {
                for (Purchase purchase : purchases) {
                    // The productId field is overwritten for each purchase, so sendPaymentResult
                    // reports the SKU of the purchase being handled.
                    productId = Integer.parseInt(purchase.getSkus().get(0));
                    // Acknowledged purchases are only consumed, with the retry count starting at
                    // zero. Unacknowledged ones are reported to the server as successes and are
                    // not consumed here.
                    if (purchase.isAcknowledged()) {
                        consumePurchase(purchase.getPurchaseToken(), 0);
                    } else {
                        trackPurchaseStarted(purchase);
                        sendPaymentSuccess(purchase.getOriginalJson(), purchase.getSignature());
                    }
                }
            }
        }
    }

    // Result of a purchase flow
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult == null) {
            System.out.println("onPurchasesUpdated: null BillingResult");
            return;
        }
        int status = billingResult.getResponseCode();
        String message = billingResult.getDebugMessage();
        if (status != 0) {
            // Only codes 1, 5, 6 and 7 send a failure result with response code 100 and a
            // SKUPurchaseFailedReason event carrying the billing code. Other nonzero codes produce
            // neither.
            if (status == 1 || status == 5 || status == 6 || status == 7) {
                System.out.println("Activity Result failure");
                sendPaymentFailure(100, "User Cancelled the purchase.");
                Map<String, String> params = new HashMap<>();
                Map<String, String> tracker = new HashMap<>();
                tracker.put("st1", "" + status);
                tracker.put("n", "SKUPurchaseFailedReason");
                TrackingUtility.sendMap(tracker);
            }
        } else if (purchases == null) {
            System.out.println("onPurchasesUpdated: null purchase list");
        } else {
            // Each purchase in the list becomes its own success result, and all of them share the
            // productId and payload fields set by the last makePayment.
            for (Purchase purchase : purchases) {
                logMessage("Activity Result success");
                trackPurchaseStarted(purchase);
                sendPaymentSuccess(purchase.getOriginalJson(), purchase.getSignature());
            }
        }
    }

    private void sendPaymentFailure(int responseCode, String errorMessage) {
        // The "na" placeholders for purchase data and signature still reach
        // DormeVoGameApi.addGpPurchaseData and the request.
        sendPaymentResult("na", "na", responseCode, errorMessage);
    }

    private void sendPaymentSuccess(String purchaseData, String signature) {
        sendPaymentResult(purchaseData, signature, successCode, "");
    }

    /**
     * Builds one PaymentCompleteRequest from the arguments plus the fields set by makePayment,
     * sends it, then clears pendingProductId. The purchase data is also kept in this.purchaseData
     * for extractJsonValue below.
     */
    private void sendPaymentResult(String purchaseData, String signature, int responseCode, String errorMessage) {
        DormeVoGameApi.getInstance().addGpPurchaseData(purchaseData, signature);
        this.purchaseData = purchaseData;
        logMessage("PaymentUtilsGP : sendPaymentSuccessRequest : purchaseData = " + this.purchaseData +
                " errorMessage : " + errorMessage);
        int status;
        long gameType = (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen ? -200 : -100);
        long appInstanceId = GlobalData.getInstance().getPlayerId();
        int index = GlobalData.getInstance().getPlatformIndex();
        String gpOrderId = "na";
        // status is 1 when responseCode equals successCode (0) and 2 otherwise. For example, the
        // failure path's code 100 gives status 2.
        status = responseCode == successCode ? 1 : 2;
        logMessage("PaymentUtilsGP : sendPaymentSuccessRequest : status = " + status);
        // Copies the pending-payment fields into locals of the same names, which shadow the fields
        // for the rest of the method.
        String developerPayload = this.developerPayload;
        int productId = this.productId;
        String srProductId = this.pendingProductId;

        // On success with the SDK ready, the product id comes from the purchase JSON rather than
        // the pending id. On failure it stays whatever makePayment stored, which may be empty.
        if (status == 1 && DormeVoGameApi.getInstance().isSdkReady()) {
            srProductId = extractJsonValue(this.purchaseData, productIdKey);
        }

        logMessage("PaymentUtilsGP : sendPaymentSuccessRequest : srProductId = " + srProductId + " : productId = " + productId);

        // Failures are counted only for blocked players on turn index 1 while the SDK is not
        // ready; in that case srProductId is the pending id.
        if (GlobalData.getInstance().isBlocked() && GameState.getTurnIndex() == 1 && status != 1
                && !DormeVoGameApi.getInstance().isSdkReady()) {
            recordFailedTransaction(responseCode, productId, srProductId);
        }

        String srSignature = "";
        String srSignedJson = "";
        // Signature and signed JSON come from the consumed wall when there is one, otherwise from
        // DormeVoGameApi's consume data for a non-empty srProductId. Both stay empty when the SDK
        // is not ready.
        if (DormeVoGameApi.getInstance().isSdkReady()) {
            PaymentWall consumedWall = DormeVoGameApi.getInstance().getConsumedWall();
            if (consumedWall != null) {
                srSignedJson = consumedWall.getSignedJson();
                srSignature = consumedWall.getSignature();
            } else if (consumedWall == null && srProductId != null && !srProductId.equalsIgnoreCase("")) {
                Map srData = DormeVoGameApi.getInstance().getConsumeData(srProductId);
                srSignedJson  = (String)srData.get("signedJson");
                srSignature = (String)srData.get("signature");
            }
        }

        String costOfitem = "0";
        String currencyCode = "";
        // Price and currency come from the SkuDetails cached by getSkuDetails under the numeric
        // productId. With no entry, the cost is "0" and the currency is empty. An sr_ payment
        // leaves the productId field as it was.
        SkuDetails sku = (SkuDetails) app.state.GlobalData.getInstance().getSkuDetails().get("" + productId);
        if (sku != null) {
            costOfitem = NumberFormatter.filterNumeric(sku.getPrice(), true);
            currencyCode = sku.getPriceCurrencyCode();
        }

        // srProductId counts as an sr_ id when "sr_" appears anywhere in it, not only at the
        // start.
        int srPrefixIndex = srProductId.indexOf("sr_");
        boolean isProductIdSR  = srPrefixIndex != -1 ? true : false;

        int packageId = 0;
        String userIdSR = "na";
        if (DormeVoGameApi.getInstance().isSdkReady()) {
            // packageId stays 0 when the SDK is not ready. When it is ready, a successful sr_
            // purchase gives 2 only if both srSignature and srProductId are non-empty; any other
            // case gives 2 when srProductId is a non-empty sr_ id, and 1 otherwise. For example, a
            // failed payment for sr_5 gives 2, and a successful one with an empty signature gives
            // 1.
            boolean isForceConsume = status == 1 && isProductIdSR;
            packageId = (isForceConsume ? (!srSignature.equalsIgnoreCase("") && !srProductId.equalsIgnoreCase("")) :
                    (!srProductId.equalsIgnoreCase("") && isProductIdSR)) ? 2 : 1;
            userIdSR = DormeVoGameApi.getInstance().getUserId();
        }

        // The analytics A/B flag combined with server payments overrides packageId to 3 in every
        // case above.
        if (GlobalData.getInstance().getAbFeatures().getAnalytics() && GlobalData.getInstance().isServerPaymentEnabled()) {
            packageId = 3;
        }

        // Any exception while parsing costOfitem, building or sending skips both the send and the
        // user id reset; pendingProductId is cleared either way.
        try {
            PaymentCompleteRequest paymentCompleteRequest = new PaymentCompleteRequest(gameType,
                    appInstanceId, status, responseCode, developerPayload, purchaseData, signature,
                    productId, userIdSR, index, gpOrderId, errorMessage,
                    Float.parseFloat(costOfitem), currencyCode, srSignature, srSignedJson, "",
                    1, 1, srProductId, packageId);
            MessageHandler.peekInstance().sendMessage(paymentCompleteRequest);

            // Resets the SDK user id to "na" after a send, so the next request reads "na" unless
            // something sets the id again.
            DormeVoGameApi.getInstance().setUserId("na");
        } catch (Exception e) {
        }
        pendingProductId = "";
    }

    public void refreshPurchases() {
        queryPurchases();
    }

    public void endConnection() {
        // Ends the connection only when the client reports that it is ready.
        if (billingClient.isReady()){
            billingClient.endConnection();
        }
    }
    /**
     * Query the list of SKUs from Google Play
     */
    public void getSkuDetails(final String storeType, Object conVObj, PaymentWall paymentWallAd) {
        // Turns the popup layer refresh on for every store type except the two targeted-deal types
        // and opendutchaucttion. The matching call at the end skips only opendutchaucttion.
        if(!storeType.equals("targeteddealgpgt") && !storeType.equals("targeteddealgplobby")
                && !storeType.equalsIgnoreCase("opendutchaucttion")) {
            TeenPattiGame.getInstance().refreshPopupLayer(true);
        }
        System.out.println("BillingClient: getSkuDetailsInternally connection...");
        // The batching loop runs on a new thread. Each query's callback arrives later, so the
        // store screen dispatched at the end can open before all SKU data is stored.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                // Stops when the game is disposed or when connect has not set gameView; the same
                // check runs again before and after each batch query.
                if((TeenPattiGame.getInstance() != null &&
                        TeenPattiGame.getInstance().isDisposed()) || gameView == null ) {
                    return;
                }
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                List<String> fullList = GlobalData.getInstance().getItemList();
                // SKUs are queried in batches of 15
                int batchSize = 15;
                List<String> skuList = null;
                int startIndex = 0;
                // For example, 32 items give the batches 0–15, 15–30 and 30–32, each sent as its
                // own query through one reused builder.
                while (startIndex < fullList.size()) {
                    int endIndex = startIndex + batchSize;
                    if (endIndex > fullList.size()) {
                        endIndex = fullList.size();
                    }
                    // Copies the sublist into a new ArrayList, so the params do not hold a view of
                    // the global item list.
                    skuList = new ArrayList<>(fullList.subList(startIndex, Math.min(endIndex, fullList.size())));
                    params.setSkusList(skuList).setType("inapp");
                    try {
                        if((TeenPattiGame.getInstance() != null &&
                                TeenPattiGame.getInstance().isDisposed()) || gameView == null ) {
                            return;
                        }
                        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                // Each returned item is stored twice: as a string map in app.core
                                // GlobalData, and as the SkuDetails object in app.state
                                // GlobalData, which makePayment and sendPaymentResult read.
                                if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                                    for (SkuDetails skuDetails : skuDetailsList) {
                                        String productId = skuDetails.getSku();
                                        String price = skuDetails.getPrice();
                                        String currencyCode = skuDetails.getPriceCurrencyCode();
                                        String introductoryPrice = skuDetails.getIntroductoryPrice();

                                        Map<String, String> detailsMap = new HashMap<>();
                                        detailsMap.put("price", price);
                                        detailsMap.put("price_currency_code", currencyCode);
                                        detailsMap.put("productId", productId);
                                        GlobalData.getInstance().setSkuData(productId, detailsMap);

                                        app.state.GlobalData.getInstance().setSkuData(productId, skuDetails);

                                        // Only the DUMMYSTORE query sets the global currency,
                                        // price and display price, once for each item it returns;
                                        // requestDummyStore asks for a single item.
                                        if(storeType.equals("DUMMYSTORE")) {
                                            GlobalData.getInstance().setCurrency(currencyCode);
                                            GlobalData.getInstance().setPrice("" + NumberFormatter.filterNumeric(price, true));
                                            // EUR prices are divided by 100
                                            if ("EUR".equals(currencyCode)) {
                                                // For example, a filtered price of 499 becomes 4.99,
                                                // which replaces the price set just above.
                                                float priceAsFloat = Float.parseFloat(NumberFormatter.filterNumeric(price, true));
                                                float priceInDollars = priceAsFloat / 100;
                                                String priceInDollarsString = "" + priceInDollars;
                                                GlobalData.getInstance().setPrice(priceInDollarsString);
                                            }
                                            // The display value is the price filtered with false
                                            // and stripped of commas.
                                            String priceTen = NumberFormatter.filterNumeric(skuDetails.getPrice(), false);
                                            priceTen = priceTen.replace(",", "").replace("\\+s", "");
                                            GlobalData.getInstance().setDisplayCurrency(priceTen);

                                            // A non-null introductory price without the currency
                                            // code marks prices as not carrying a currency;
                                            // nothing here sets the flag back to true.
                                            if(introductoryPrice != null && !introductoryPrice.contains(currencyCode)) {
                                                GlobalData.getInstance().setPriceHasCurrency(false);
                                            }
                                        }
                                    }
                                } else {
                                    Log.e("BillingClient", "Failed to query SKU details: " + billingResult.getDebugMessage());
                                }
                            }
                        });

                        if((TeenPattiGame.getInstance() != null &&
                                TeenPattiGame.getInstance().isDisposed()) || gameView == null ) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startIndex = endIndex;
                }

                // conVObj and paymentWallAd reach the screen under these keys, except that
                // failedtxndeal posts null and opensubscriptionstore posts conVObj alone.
                Map<String, Object> otherParams = new HashMap<>();
                otherParams.put("keyPaymentShopResponse", conVObj);
                otherParams.put("keyPaymentWallAd", paymentWallAd);

                logMessage("PaymentUtilsGP : getSkuDetailsInternally : storeType = " + storeType);
                logMessage("PaymentUtilsGP : getSkuDetailsInternally : paymentWallAd = " + otherParams.get("keyPaymentWallAd"));

                // Store types with no branch here, such as DUMMYSTORE, open no screen.
                // opennormalstore also stores an end time and tracks timing when the stored start
                // time is greater than zero.
                if (storeType.equals("opennormalstore")) {
                    GlobalData.getInstance().getCurrentController().dispatchAction("opennormalstore", otherParams);
                    long openNormal = Analytics.getInstance()
                            .getLong(Analytics.START_KEY);
                    if (openNormal > 0) {
                        Analytics.getInstance().
                                setLong(Analytics.END_KEY, System
                                        .currentTimeMillis());
                        Analytics.getInstance().trackTiming(Analytics.START_KEY, Analytics.END_KEY,
                                Analytics.DEFAULT_CATEGORY, "", "", "", false);
                    }
                } else if (storeType.equals("openvipstore")) {
                    GlobalData.getInstance().getCurrentController().dispatchAction("openvipstore", otherParams);
                } else if (storeType.equals("openbankaddchips")) {
                    GlobalData.getInstance().getCurrentScreen().postMessage("openbankaddchips", otherParams);
                } else if (storeType.equals("targeteddealgpgt")) {
                    GlobalData.getInstance().getCurrentScreen().postMessage("targeteddealgpgt", otherParams);
                } else if (storeType.equals("targeteddealgplobby")) {
                    sendTargetedDeal(otherParams);
                } else if (storeType.equals("failedtxndeal")) {
                    GlobalData.getInstance().getCurrentScreen().postMessage("failedtxndeal", null);
                } else if (storeType.equals("opensubscriptionstore")) {
                    GlobalData.getInstance().getCurrentScreen().postMessage("subscriptionpackresponse", conVObj);
                }
                if(!storeType.equalsIgnoreCase("opendutchaucttion")) {
                    TeenPattiGame.getInstance().refreshPopupLayer(false);
                }
            }
        });
        thread.start();
    }

    /**
     * Consumes the token asynchronously. On code 2 the listener calls again with the count raised
     * by one until it reaches maxRetryCount, so a token started at zero gets at most four
     * attempts; other failure codes are not retried.
     */
    public void consumePurchase(String purchaseToken, int retryCount) {
        consumeRetryCount = retryCount;
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        ConsumeResponseListener listener =  new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == 0) {
                    System.out.println("ConsumeResponseListener first consumed" + billingResult.getDebugMessage());
                }
                if (billingResult.getResponseCode() == 2 && consumeRetryCount < maxRetryCount) {
                    consumeRetryCount++;
                    consumePurchase(purchaseToken, consumeRetryCount);
                }
            }
        };
        billingClient.consumeAsync(consumeParams, listener);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        System.out.println("BillingClient: onBillingSetupFinished connection...");
        // Runs the dummy store query whatever code the setup result carries.
        requestDummyStore();
    }

    private void requestDummyStore() {
        // Replaces the global item list with the single item "15001" before the query, so later
        // getSkuDetails calls use that list until something sets it again.
        ArrayList<String> itemList = new ArrayList<String>();
        itemList.add("15001");
        GlobalData.getInstance().setItemList(itemList);

        getSkuDetails("DUMMYSTORE", null, null);
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    /**
     * Stores the activity and reads billing_version. The client is built and connected only for
     * the default locale, so otherwise billingClient is not created here.
     */
    public void connect(TeenPattiActivity activity) {
        try {
            gameView = activity;
            billingVersion = activity.getResources().getInteger(MiscIds.billing_version);
            if (GlobalData.getInstance().isDefaultLocale()) {
                billingClient = BillingClient.newBuilder(gameView).setListener(this).enablePendingPurchases().build();
                if (!billingClient.isReady()) {
                    System.out.println("BillingClient: Start connection...");
                    billingClient.startConnection(this);
                }
            }
            logMessage("Bind service done");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With the SDK ready, ids containing "sr_" go to pendingProductId and leave productId as it
     * was; any other id must parse as an integer. Any exception here, including a
     * NumberFormatException from that parse, is reported as failure 100 through
     * sendPaymentFailure.
     */
    public void makePayment(String productId, String developerPayload, float cost) {
        try {
            logMessage("PaymentUtilsGP : makePayment : productID = " + productId);
            if (DormeVoGameApi.getInstance().isSdkReady() && productId.indexOf("sr_") != -1) {
                this.pendingProductId = productId;
            } else {
                this.productId = Integer.parseInt(productId);
            }
            this.developerPayload = developerPayload;
            logMessage("Payment request with Product ID = " + productId +
                    " & Developer Payload = " + developerPayload);

            // Looks up the SkuDetails cached by getSkuDetails under the raw id string. The flow's
            // result arrives later in onPurchasesUpdated.
            final SkuDetails skuDetails = (SkuDetails) app.state.GlobalData.getInstance().getSkuDetails().get("" + productId);
            BillingFlowParams billingFlowParams =  BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            billingClient.launchBillingFlow(gameView, billingFlowParams);

            // send tracking payment initiated
            Map<String, String> params = new HashMap<>();
            Map<String, String> tracker = new HashMap<>();
            tracker.put("st1", productId + "");
            // paymentInProgress is never assigned in this class, so it is reported with its
            // default value.
            tracker.put("st2", paymentInProgress + "");
            tracker.put("n", "GPPaymentServiceInitiated");
            tracker.put("v", cost + "");
            TrackingUtility.sendMap(tracker);
        } catch (Exception e) {
            e.printStackTrace();
            sendPaymentFailure(100, "Payment Failed Internally");
        }
    }

    /**
     * Results go to onQueryPurchasesResponse. The request is sent even after the not-ready
     * message.
     */
    public void queryPurchases() {
        if (!billingClient.isReady()) {
            System.out.println("queryPurchases: BillingClient is not ready");
        }
        billingClient.queryPurchasesAsync("inapp", this);
    }
}
