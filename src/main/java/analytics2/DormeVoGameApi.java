/*
 * Bridges the game to the DormeVo monetization SDK: it forwards balances, purchases, user tags and
 * key-value pairs, and keeps the payment walls it reads from the SDK. Wall lookups go through a
 * cached PaymentWallContainer that is re-fetched only on request or when nothing is cached. An SDK
 * ad-change callback refreshes the target-deal, lobby and daily-chips walls on the render thread,
 * and may then open a pending store. Server config passed to saveServerConfigValues rewrites the
 * static wall keys those lookups use. Consume data for a purchase is persisted in PreferenceStore
 * as signed JSON and signature joined by a delimiter, and read back by splitting on it.
 */
package analytics2;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.dormevo.api.PaymentWallAdListener;
import com.dormevo.api.DormeVo;
import com.dormevo.api.constants.BalanceDecreaseReason;
import com.dormevo.api.constants.BalanceIncreaseReason;
import com.dormevo.api.paymentwall.PaymentWall;
import com.dormevo.api.paymentwall.PaymentWallContainer;
import com.dormevo.api.paymentwall.PaymentWallSlot;

import app.lobby.TeenPattiGame;
import app.config.GameConfig;
import app.core.GlobalData;
import app.message.DormeVoConfig;
import app.message.PaymentShopDetails;
import app.message.SrabNameValue;
import app.message.PaymentShopResponse;
import app.message.SrDataRange;
import app.message.SRNameValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton wrapper around the DormeVo SDK. Most calls into the SDK are gated by
 * isSdkReady, so on desktop, outside test mode, or before a session header exists they do nothing.
 */
public class DormeVoGameApi {
	private final String tag = getClass().getSimpleName();
	
    /**
     * Wall keys used for lookups in the container. All but dailyChipsKey are overwritten by
     * applyStoreConfig once server config arrives; being static, the new values outlive clearState
     * and any fresh instance.
     */
    public static String mainStorefrontSpecialKey ="MainStorefrontSpecial";
    public static String tableSpecialKey ="TableSpecial";
    public static String mainStorefrontComboKey ="MainStorefrontHAMMERS+COMBO";
    public static String mainStorefrontChipsKey ="MainStorefrontCHIPS"; //CHIPS
	public static String lobbySpecialWallKey ="LobbySpecial";

	public static String chipsBankKey ="ChipsBank"; 
	public static String lobbySpecialAltKey ="LobbySpecial";
    public static String dailyChipsKey ="DailyChips";
	/**
	 * Shared instance; clearState sets it to null so the next getInstance call builds a new
	 * object.
	 */
	private static DormeVoGameApi instance;
	/**
	 * Cached wall container from the SDK; see getPaymentWalls for when it is re-fetched.
	 */
	private PaymentWallContainer walletContainer = null;
	
	/**
	 * Last wall passed to consumePaymentWall, or null after it was called with null.
	 */
	private PaymentWall consumedWall =null;
	
	/**
	 * Last joined consume string written by saveConsumeData or read back by getConsumeData; empty
	 * when none.
	 */
	private String pendingConsumeData = "";
	// Separates the signed JSON from its signature in the stored consume data
	private String consumeDelimiter = "__STRSPLIT__";
	
	
	private PaymentWall targetDealWall =null;
	private PaymentWall dailyChipsWall =null;
	private PaymentWall lobbyWall =null;
	DormeVoConfig serverConfig = null;
	private Map purchaseData = null;
	private String targetedDealTag = "";
	private String userId = "na";
	
	private PaymentWall storeWall = null;
	/**
	 * When true, the next ad-change callback posts the target deal message and may open the
	 * pending store, then resets this flag.
	 */
	private boolean awaitingTagSync = false;
	/**
	 * Checked only while awaitingTagSync is set; if true, the ad-change callback shows the store
	 * with openStoreData and then clears this mark.
	 */
	private boolean storeInited = false;
	private PaymentShopResponse openStoreData = null;
	
	protected DormeVoGameApi() {
		
	}

	private void sendGameVersion(){

		sendKeyValue("GameVersion", getVersionCode());
	}
	
	/**
	 * Sends each A/B name/value pair from the server config as its own key-value notification,
	 * skipping null entries, then the game version. A missing config or list only skips the pairs;
	 * the version is still sent while the SDK is ready.
	 */
	private void sendServerKeyValues(){
		
		if(isSdkReady()){
			DormeVoConfig dormeVoConfig = getServerConfig();
			if(dormeVoConfig !=null){
		
		        List<SrabNameValue> srABNameValueList = dormeVoConfig.getSrABNameValueList();
		        logMessage("sendKeyValueMessage : srABNameValueList "+srABNameValueList);
		
		        if(srABNameValueList !=null){
		        	int size = srABNameValueList.size();
		        	for(int i=0;i<size;i++){
		        		SrabNameValue srABNameValue = srABNameValueList.get(i);
		        		if(srABNameValue !=null){
		        		
		        			sendKeyValue(srABNameValue.getName(), ""+srABNameValue.getSrValue());
		        		}
		        	}
		        }
			}
			
			sendGameVersion();
		}
	}
	
	
	/**
	 * Overwrites the static wall keys with the server's names; null leaves them unchanged. Both
	 * lobby keys take getLobbySpecial, and dailyChipsKey is never touched.
	 */
	private void applyStoreConfig(SRNameValue storeConfig){

		if(storeConfig!=null){
			
			mainStorefrontSpecialKey = storeConfig.getMainStorefrontSpecial();
			tableSpecialKey = storeConfig.getTableSpecial();
			mainStorefrontComboKey = storeConfig.getMainStorefrontHammersCombo();
			mainStorefrontChipsKey = storeConfig.getMainStorefrontChips();
			lobbySpecialWallKey = storeConfig.getLobbySpecial();
			chipsBankKey = storeConfig.getChipsBank();
			lobbySpecialAltKey = storeConfig.getLobbySpecial();
		}
	}
	private void logMessage(String methodKey) {
		GameState.logDebug(tag+" : "+methodKey);
	}
	/**
	 * Builds a code from the dot-separated string GlobalData returns from getLocale: the first
	 * part is kept and each later single-digit part is zero-padded to two digits. Example:
	 * "1.2.15" gives "1" + "02" + "15" = "10215"; parts of two or more digits are appended as they
	 * are.
	 */
	private String getVersionCode() {
		
		String locale = GlobalData.getInstance().getLocale();
		String[] versionSplit = locale.split("\\.");
		String versionCode = versionSplit[0];
		for (int i = 1; i < versionSplit.length; i++) {
			
			String part = versionSplit[i];
			if(part.length()==1){
				
				part ="0"+part;
				
			}
			versionCode += part;
		}
		return versionCode;
	}
	
	
	/**
	 * Lazily creates the shared instance on first use, or again after clearState.
	 */
	public static DormeVoGameApi getInstance(){
		
		if(instance ==null){
			
			instance = new DormeVoGameApi();
		}
		
		return instance;
		
	}
	

/**
 * Returns true as soon as any element has a discount above zero; a null list, or discounts all at
 * or below zero, give false. Elements must be PaymentShopDetails or null, since each is cast.
 */
public boolean hasPositiveItem(List shopResponseList){
		
		if(shopResponseList!=null){
			int size = shopResponseList.size();
			
			for (int i = 0; i < size; i++) {
				
				PaymentShopDetails sr = (PaymentShopDetails) shopResponseList.get(i);
				if(sr!=null&&sr.getDiscount()>0){
					
					return true;
					
				}
			}
		}
		
		
		return false;
		
		
	}
	/**
	 * Asks the SDK to refresh walls from the server, then reads the cached container (fetched only
	 * if none is cached yet). Reports true only when the SDK is ready and a non-null wall sits
	 * under dailyChipsKey.
	 */
	public boolean isWallAvailable() {
	
		
		boolean isAvailable = false;
		
			if(isSdkReady()){
				boolean val = true;
				DormeVo.refreshPaymentWallFromServer();
				final PaymentWallContainer refreshedwalletContainer = getPaymentWalls(false);
				if(refreshedwalletContainer!=null){
				
					val = refreshedwalletContainer.containsKey(dailyChipsKey);
				
					GameState.logDebug("KKKK DormeVoGameApi : isAvailable = "+val);
				
					if(val){
					
						PaymentWall pw = refreshedwalletContainer.get(dailyChipsKey);
					
						if(pw!=null){
							GameState.logDebug("KKKK DormeVoGameApi : pw.getOrigin() = "+pw.getOrigin());
							isAvailable = true;
						}
					
					}

				}
			}
		
		return isAvailable;
	}
	public boolean isAwaitingTagSync(){
		
		
		return awaitingTagSync;
	}
	
	
	/**
	 * Unlike setUserTag and tagAsFbUser, this asks the SDK for a wall refresh from the server
	 * after adding the tag.
	 */
	public void addUserTag(String tag){
		
		if(isSdkReady()){
			logMessage("notifyAddUserTag : tag = "+tag);
			DormeVo.notifyAddUserTag(tag);
			DormeVo.refreshPaymentWallFromServer();
		}
		
	}
	public void sendBalance(String referenceKey, long amt) {
		
		if(isSdkReady()){
			
			DormeVo.notifyBalance(referenceKey, amt);
			logMessage("notifyBalance : referenceCode = "+referenceKey+ " : amount = "+amt);
		}
		
		
	}

	/**
	 * The SDK call takes itemId before reason, the reverse of this method's parameter order.
	 */
	public void sendBalanceDecrease(String referenceKey, long decBy, long newBalance,
			BalanceDecreaseReason reason,
			String itemId){
		
		if(isSdkReady()){
			
			DormeVo.notifyBalanceDecrease(referenceKey, decBy, newBalance,
					itemId, reason);
			logMessage("notifyBalanceDecrease : referenceCode = "+referenceKey+ " : decreaseAmount = "+decBy+"" +
					" : newBalance = "+newBalance+" : reason = "+reason+" : str = "+itemId);
			
		}
		

		
	}
	public void sendBalanceIncrease(String referenceKey, long incBy, long newBalance,
			BalanceIncreaseReason reason){
		
		
		if(isSdkReady()){
			
			DormeVo.notifyBalanceIncrease(referenceKey, incBy, newBalance, reason);
			logMessage("notifyBalanceIncrease : referenceCode = "+referenceKey+ " : increaseAmount = "+incBy+"" +
					" : newBalance = "+newBalance+" : reason = "+reason);
		}
		
		
	}

	public void sendPaymentWallClosed() {
		
		if(isSdkReady()){
			
			DormeVo.notifyPaymentWallClosed();
			
			logMessage("notifyPaymentWallClosed");
		}
		
		
	}

	/**
	 * Not gated by isSdkReady, so it calls the SDK in every case; paymentWall must be non-null.
	 */
	public void sendPaymentWallDisplayed(PaymentWall paymentWall, String productSku) {
		
		DormeVo.notifyPaymentWallDisplayed(paymentWall.getPaymentWallId(),productSku);
	}

	/**
	 * The wall's default slot position is what gets reported; paymentWall must be non-null
	 * whenever the SDK is ready.
	 */
	public void sendPurchaseStarted(String productSku,PaymentWall paymentWall){
		
	
		if(isSdkReady()){
			
			DormeVo.notifyPurchaseStarted(productSku,paymentWall.getDefaultSlotPosition());
			logMessage("notifyPurchaseStarted : productSku = "+productSku+" : paymentWall = "+paymentWall);
		}
		
		
	}
	
	
public void sendPurchaseSucceeded(String productSku,String paymentWallId,int displayPosition,
			String productData,String dataSignature){
		
		if(isSdkReady()){
			
			DormeVo.notifyPurchaseSucceded(productSku,paymentWallId,displayPosition,productData,dataSignature);
			
			logMessage("notifyPurchaseSucceeded : productSku = "+productSku+" : " +
					"paymentWallId = "+paymentWallId+" : displayPosition = "+displayPosition+" : " +
							"googlePurchaseData = "+productData+" : signature = "+dataSignature);
		}
		
		
	}

/**
 * Runs on the render thread via adListener. Only the first lookup passes toRefresh true, so the
 * container is re-fetched once and the other two walls read from that fresh cache; moving it later
 * would leave them on the old container. When the SDK is not ready all three walls become null. If
 * a tag sync is pending, it posts the target deal message, clears the flag, and when the store was
 * marked inited shows it with the saved shop data and the main storefront special wall before
 * clearing that mark.
 */
public void onPaymentWallAdsChanged() {
		
		//Refresh TargetDealWall
		PaymentWall pw = getPaymentWall(lobbySpecialWallKey, true);
		setTargetDealWall(pw);
		
		//Refresh LobbyWall
		PaymentWall lw = getPaymentWall(tableSpecialKey, false);
		setLobbyWall(lw);
		
		
		//Refresh dailyChipsWall
		PaymentWall dailyChipsWall = getPaymentWall(dailyChipsKey, false);
		setDailyChipsWall(dailyChipsWall);
		boolean isTagSentAndWaiting = isAwaitingTagSync();
		GameState.logDebug("HHHHHHHH DormeVoGameApi : onPaymentWallAdsChange : isTagSentAndWaiting = "+isTagSentAndWaiting);
		if(isTagSentAndWaiting){

			GlobalData.getInstance().getCurrentScreen().postMessage("targetdeal", GlobalData.getInstance().getDealFixValue());
			
			
			setAwaitingTagSync(false);
			boolean isOpenStoreInited = isStoreInited();
			GameState.logDebug("HHHHHHHH DormeVoGameApi : onPaymentWallAdsChange : isOpenStoreInited = "+isOpenStoreInited);
			if(isOpenStoreInited){
				
				PaymentShopResponse openStoreDataTemp = getInstance().getOpenStoreData();
				
				PaymentWall data = getPaymentWall(mainStorefrontSpecialKey, false);
	
				GlobalData.getInstance().getCurrentController().showOpenStore(openStoreDataTemp, data);
				
				setStoreInited(false);
				
			}
		}
		
	}

	/**
	 * Lazily creates the map; a later call overwrites the previous purchase data and signature
	 * under the same two keys.
	 */
	public void addGpPurchaseData(String productData, String signature) {
		
		if(purchaseData == null){
    		
    		purchaseData = new HashMap();
    	}
		purchaseData.put("gpInAppPurchaseData", productData);
		purchaseData.put("gpInAppDataSignature", signature);
		
	}

	/**
	 * srConfigValues must be non-null; its name-value part then replaces the static wall keys.
	 */
	public void saveServerConfigValues(DormeVoConfig srConfigValues) {
		
		GameState.logDebug(tag+" : saveServerConfigValues : srConfigValues = "+srConfigValues);
		this.serverConfig = srConfigValues;
		applyStoreConfig(srConfigValues.getSrNameValue());
		
		
	}

	/**
	 * A null wall clears the stored consume data for the key instead of saving any.
	 */
	public void consumePaymentWall(PaymentWall pw, String channelConsumeKey) {
		
		consumedWall=pw;
		
		if(pw!=null){
			saveConsumeData(channelConsumeKey,pw);
		}else{
			clearConsumeData(channelConsumeKey);
		}

	}
	
/**
 * Stores signed JSON and signature joined by consumeDelimiter under the key in the
 * srPaymentConsumeHandling namespace, also keeping the joined string in pendingConsumeData. key
 * must be non-null; an empty key or a null wall stores nothing.
 */
public void saveConsumeData(String key, PaymentWall pw){
	
	
	if(!key.equalsIgnoreCase("") && pw!=null){
		
		
		String json = pw.getSignedJson();
		String sig = pw.getSignature();
		pendingConsumeData = json+consumeDelimiter+sig;
		String ns = "srPaymentConsumeHandling";
		PreferenceStore.setString(ns, key, pendingConsumeData);
		
	}

}

	/**
	 * The SDK call used takes a map, so the pair is sent as a one-entry map.
	 */
	public void sendKeyValue(String key, String value) {
		
		if(isSdkReady()){
		
			logMessage("sendKeyValueMessage : key "+key +" value = "+value);
			Map tempKvMap = new HashMap();
	        tempKvMap.put(key, value);
	
	        DormeVo.notifyKeyValuePairWithMap(tempKvMap);
		}
	}

public void setTargetedDealTag(String tag){
		
		
		targetedDealTag = tag;
		
	}

public void setUserId(String userId){
	
	this.userId = userId;

}

/**
 * Adds the fixed FB_USER tag; no wall refresh is requested.
 */
public void tagAsFbUser(){
	
	
	if(isSdkReady()){
		
		String tagVal ="FB_USER";
		DormeVo.notifyAddUserTag(tagVal);
		logMessage("setIsFbUser");
	}
   

}

public void setStoreInited(boolean storeInited) {
	
	
	this.storeInited = storeInited;
	
}

public void setStoreWall(PaymentWall pw) {
	
	storeWall = pw;
	
}
/**
 * Adds or removes the tag by isAdd, without the server refresh that addUserTag requests.
 */
public void setUserTag(boolean isAdd,String tag) {
	
	if(isSdkReady()){
		if(isAdd){
			
			DormeVo.notifyAddUserTag(tag);
		}else{
			DormeVo.notifyRemoveUserTag(tag);
		}

	}
	
}

	
	/**
	 * Any exception while registering is printed and swallowed, so the caller carries on.
	 */
	public void registerAdListener() {
		
		try{
			if(isSdkReady()){
				
				DormeVo.setAdListener(adListener);
				
				logMessage("addPaymentWallUpdateListener");
			}
			
			
		}catch(Exception e){
			
			e.printStackTrace();
			
		}
		
	}
	
	public void setLobbyWall(PaymentWall lobbyWall){
		
		this.lobbyWall = lobbyWall;
	}
	
	/**
	 * Resets walls, the deal tag and pending consume data, then drops the singleton so getInstance
	 * builds a new object. applyStoreConfig(null) changes nothing, so the static wall keys keep
	 * whatever values they hold.
	 */
	public void clearState(){
		
		setLobbyWall(null);
		setTargetedDealTag("");
		setTargetDealWall(null);
		setStoreWall(null);
		applyStoreConfig(null);
		
	    pendingConsumeData = "";
		instance = null;
	}
	/**
	 * The SDK callback hops to a new thread that hands onPaymentWallAdsChanged to libGDX's render
	 * thread with Gdx.app.postRunnable, so wall fields and screen messages are updated there.
	 */
	PaymentWallAdListener adListener = new PaymentWallAdListener(){

		@Override
		public void currentAdsChanged() {
			
			 new Thread(new Runnable() {	     	   
	        	    @Override
					public void run() {
	        	        Gdx.app.postRunnable(new Runnable() {	     	   
	        	    	    @Override
	        	    		public void run() {

								onPaymentWallAdsChanged();

	        	       }
	      });
	     }
	   }).start();
		}

	};

	public void setDailyChipsWall(PaymentWall dailyChipsWall){
		
		this.dailyChipsWall = dailyChipsWall;
	}
	
	/**
	 * Empties pendingConsumeData and removes the stored entry for the key from the
	 * srPaymentConsumeHandling namespace.
	 */
	public void clearConsumeData(String channelConsumeKey){
		
		pendingConsumeData = "";
		PreferenceStore.removeKey("srPaymentConsumeHandling", channelConsumeKey);
	}
	
	
	/**
	 * Stores the wall first, then posts TARGETDEALFIX; any exception from posting, such as with no
	 * current screen, is ignored and the wall stays set.
	 */
	public void setTargetDealWall(PaymentWall pw){
		
		this.targetDealWall = pw;
		try{
			GlobalData.getInstance().getCurrentScreen().postMessage("TARGETDEALFIX",GlobalData.getInstance().getDealFixValue());
		}catch(Exception e){
			
		}
	}

public String getTargetedDealTag(){
		
		
		return targetedDealTag;
	}

	public void setOpenStoreData(PaymentShopResponse shopResponse) {
		
		openStoreData = shopResponse;
		
	}

		public String getUserId(){
		
		return userId;
		}

		
	public void setAwaitingTagSync(boolean awaitingTagSync) {
		
		this.awaitingTagSync = awaitingTagSync;
		
	}
	
	/**
	 * Re-fetches from the SDK when isToRefresh is set or nothing is cached; otherwise, or while
	 * the SDK is not ready, returns the cached container, which may be null.
	 */
	public PaymentWallContainer getPaymentWalls(boolean isToRefresh) {
			
		if(isSdkReady()){
			
		
			if(isToRefresh||(walletContainer==null)){
				
				walletContainer = DormeVo.getCurrentPaymentWalls();
				
			}
		}
		
		return walletContainer;
	}
	
	/**
	 * Reports the fixed-limit and no-limit game counts from server config as balances, then
	 * resends the A/B key values and game version; nothing is sent without config.
	 */
	public void sendPlayedGamesBalances() {

	DormeVoConfig serverConfigVal = getServerConfig();
	if(serverConfigVal!=null){

		long fixlimitgcount = serverConfigVal.getFixlimitgcount();
		long nolimitgcount = serverConfigVal.getNolimitgcount();
		sendBalance("FIXED_LIMIT_GAMES_PLAYED", fixlimitgcount);
		sendBalance("NO_LIMIT_GAMES_PLAYED", nolimitgcount);
		sendServerKeyValues();
	}
}
	public Map getPurchaseData() {
		
		return purchaseData;
	}
	
	
/**
 * Returns the first slot in list order whose CHIPS redemption is strictly above minimumChips; it
 * is the smallest such slot only if slots are ordered by chips. Example: minimum 1000 with slots
 * of 500, 1000 and 2000 skips 1000 (not above) and returns 2000. Each slot checked must carry a
 * BigDecimal under CHIPS; returns null when none qualifies or the SDK is not ready.
 */
public PaymentWallSlot getMinimumSlot(PaymentWall pw,long minimumChips){
		
		if(isSdkReady()){
			
			List paymentWallSlots = pw.getPaymentWallSlots();
			PaymentWallSlot slot = null;
			for (Object object : paymentWallSlots) {
				
				slot = (PaymentWallSlot) object;

				Map redemption = slot.getRedemptionValue();
				BigDecimal bdc = (BigDecimal) redemption.get("CHIPS");
				
				if(bdc.compareTo(new BigDecimal(minimumChips))>0){
					
					logMessage("getMinimumSlot : pw = "+pw+" : chips = "+
							minimumChips + " slot = "+slot);

					return slot;
				}
				
			}
		}
		
		
		return null;
		
		
	}

/**
 * Any exception during lookup is printed and null is returned; null also results when the SDK is
 * not ready or no container is cached.
 */
public PaymentWall getPaymentWall(String paymentWallKey,
		boolean toRefresh){
	logMessage("getPaymentWall : paymentWallKey = "+paymentWallKey);
	PaymentWall out = null;
		try{
			if(isSdkReady()){
				PaymentWallContainer pwp = getPaymentWalls(toRefresh);

				if(pwp!=null){
					out = pwp.get(paymentWallKey);
				}

			}
			logMessage("getPaymentWall : paymentWall = "+out +" : toRefresh = "+toRefresh);
		}catch(Exception e){

			e.printStackTrace();

		}

	return out;

	
}

	public PaymentWall getStoreWall() {
		
		return storeWall;
		
	}

	public List getSlots(PaymentWall wall) {


		if(isSdkReady()&&wall!=null){
			return wall.getPaymentWallSlots();
		}
		
		return null;
	}
	/**
	 * Returns the value of the first server range whose type equals offerType and whose bounds
	 * contain spendAmount, both ends inclusive; an upper bound of -1 means no upper limit.
	 * Example: ranges (type 1, 0 to 99, value 5) and (type 1, 100 to -1, value 20) with spend 150
	 * give 20. Returns 0 with no config, no list or no match.
	 */
	public int getBonusChips(int offerType,long spendAmount) {
		
		 DormeVoConfig dormeVoConfig = getServerConfig();
		 if(dormeVoConfig !=null){
			 
			 List<SrDataRange> srDataRangeList = dormeVoConfig.getSrDataRangeList();
			 
			 if(srDataRangeList !=null){
				 
				 int size = srDataRangeList.size();
				 for (int i = 0; i < size; i++) {
					
					 SrDataRange srDataRange = srDataRangeList.get(i);
					 if(srDataRange !=null){
						 
						if(srDataRange.getType()==offerType){
							 
							 
							 if((spendAmount>=srDataRange.getLAmt())&&((spendAmount<=srDataRange.getUAmt())||srDataRange.getUAmt()==-1)){
								 
								 
								 int value = srDataRange.getValue();
								 return value;
								 
							 }
							 
							 
						 }
					 }
					
				}
			 }
		 }
		
		return 0;
	}
	
	
	public PaymentWall getConsumedWall() {
		
		return consumedWall;
	}

	/**
	 * Reloads pendingConsumeData from storage and splits it on consumeDelimiter; with nothing
	 * stored both map values are empty strings. A stored value must contain the delimiter, or
	 * reading the second part throws.
	 */
	public Map getConsumeData(String channelConsumeKey) {
		
	       String ns = "srPaymentConsumeHandling";
	       
			pendingConsumeData = PreferenceStore.getString(ns, channelConsumeKey);
			
			String signedJson = "";
			String signature = "";
			if(!pendingConsumeData.equalsIgnoreCase("")){
				
				// split takes a regex, and the delimiter holds no special characters, so it
				// matches literally.
				String[] split = pendingConsumeData.split(consumeDelimiter);
				signedJson = split[0];
				signature = split[1];
			}
			
			Map out = new HashMap();
			out.put("signedJson", signedJson);
			out.put("signature", signature);
			
			return out;
		
	}

	public DormeVoConfig getServerConfig() {
		
		return serverConfig;
		
		
	}


	/**
	 * dwall must be non-null; yields one SKU per slot in slot order, with no SDK-ready check.
	 */
	public ArrayList getSkuIdList(PaymentWall dwall) {
		
		List paymentWallSlots = dwall.getPaymentWallSlots();
		
		ArrayList skuIdList = new ArrayList();
		for (Object object : paymentWallSlots) {
			
			 PaymentWallSlot pwSlot =      (PaymentWallSlot) object;
			
			
			String  sku = 	pwSlot.getSku();
			skuIdList .add(sku);
		}
		
		logMessage("getSkuIdList : skuIdList = "+skuIdList);
		return skuIdList;
	}

	public PaymentWall getLobbyWall() {
		
		return lobbyWall;
	}

	public PaymentWall getDailyChipsWall() {
		
		return dailyChipsWall;
	}

	public PaymentWall getTargetDealWall() {
		
		return targetDealWall;
	}

	public PaymentShopResponse getOpenStoreData() {

	
		return openStoreData;
	}
	/**
	 * Stores nothing here; when the SDK is ready it forwards uid, refillCount and targetDeal to
	 * the native side as a SCIENTIFIC_REVENUE_NATIVE_CALL event with keyed values.
	 */
	public void initialize(String uid,long refillCount,String targetDeal) {
		
		GameState.logDebug(tag+" : initialize : userId = "+uid + " : totalPurchase = "+refillCount + " : targetedDealTag = "+targetDeal);

		if(isSdkReady()){

			Map data = new HashMap();
			data.put("apiMethodKey","initialize");
			data.put("apiMethodValue",uid);
			data.put("apiMethodValue2",refillCount);
			data.put("apiMethodValue3",targetDeal);
			TeenPattiGame.messageHandler.onEvent("SCIENTIFIC_REVENUE_NATIVE_CALL",
					data);
		}
	}
	
	
	public boolean isStoreInited() {
		
		return storeInited;
	}

	/**
	 * True only off desktop when GlobalData and its A/B features exist, the SR feature is enabled
	 * and GameConfig.isTestMode is set; any other case gives false.
	 */
	public boolean isSdkReady(){
		
	  	if(Gdx.app.getType() == Application.ApplicationType.Desktop){
	   		
	   		return false;
	   	}
	  	
	   	boolean out = false;
	   	if(GlobalData.getInstance()!=null){
	   		
	   		if(GlobalData.getInstance().getAbFeatures()!=null){
	   			
	   			if(GlobalData.getInstance().getAbFeatures().isSrEnabled()){

	   				if(GameConfig.isTestMode){
	   					out = true;
	   				}
	   			}
	   		}
	   	
	  	}

		return out;
	}
	/**
	 * Adds the requirement that GameConfig.getState() returns 0.
	 */
	public boolean isReadyForUse(){

		return getInstance().isSdkReady()&&GameConfig.getState()==0;
	}
    
}
