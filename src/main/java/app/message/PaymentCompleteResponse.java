/*
 * Carries a payment outcome in one message: load lets the superclass parse first, then reads the
 * scalar keys, decodes the chipDetails list from a nested object through MessageListCodec and
 * reads four strings, and toJson mirrors this, re-encoding the list with a new codec. Only load
 * assigns the fields, and getters expose most of them. Three wire keys differ from their field
 * names, and both methods use the same spelling for each.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;
import app.json.JsonObject;

public class PaymentCompleteResponse extends BaseMessage {

	private String requestId;
	private int status;
	private long chips;
	private int powerChip;
	private int errorCode;
	private String errorMsg;
	private int paymentType;
	private int chipType;
	private boolean isFirstPurchase;
	private int purchaseDaySlab;
	private long offerChips;
	private boolean transactionComplete;
	private int productId;
	private float price;
	private boolean isFirstTxnIn24Hrs;
	private boolean isTPurchaseMoreThan5K;
	private int statusPoint;
	/**
	 * Raw List produced by MessageListCodec.decode; its element type comes from that codec and is
	 * not fixed in this class.
	 */
	private List chipDetails;
	private String srProductId;
	private String limitingPurchaseImgUrl;
	private String purchaseType;
	/**
	 * Defaults to na, but load overwrites it with whatever the purchaseToken key holds, so the
	 * default survives only on instances that are never loaded.
	 */
	private String purchaseToken = "na";

	public PaymentCompleteResponse() {
		super(2097166, 0, 0);
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
		requestId = jsonobj.getString("requestId");
		status = jsonobj.getInt("status");
		chips = jsonobj.getLong("chips");
		// The key is powerchip in lowercase while the field is powerChip; toJson and toString use
		// the lowercase form too.
		powerChip = jsonobj.getInt("powerchip");
		errorCode = jsonobj.getInt("errorCode");
		errorMsg = jsonobj.getString("errorMsg");
		paymentType = jsonobj.getInt("paymentType");
		chipType = jsonobj.getInt("chipType");
		// isFirstPurchase and the other booleans are read with getBoolean and stay false on a new
		// instance until load runs.
		isFirstPurchase = jsonobj.getBoolean("isFirstPurchase");
		purchaseDaySlab = jsonobj.getInt("purchaseDaySlab");
		offerChips = jsonobj.getLong("offerChips");
		transactionComplete = jsonobj.getBoolean("transactionComplete");
		productId = jsonobj.getInt("productId");
		// price is a float read with getFloat and written with putDouble, so 9.99f leaves as about
		// 9.989999771118164 and narrows back to 9.99f on reload.
		price = jsonobj.getFloat("price");
		// The key capitalizes TXN as isFirstTXNIn24Hrs, while the field and getter use Txn.
		isFirstTxnIn24Hrs = jsonobj.getBoolean("isFirstTXNIn24Hrs");
		isTPurchaseMoreThan5K = jsonobj.getBoolean("isTPurchaseMoreThan5K");
		statusPoint = jsonobj.getInt("statusPoint");
		// chipDetails arrives as a nested JSON object that MessageListCodec turns into a List,
		// with a new codec instance made for each decode.
		chipDetails = new MessageListCodec().decode(jsonobj
				.getJsonObject("chipDetails"));
		srProductId = jsonobj.getString("srProductId");
		// The key ends in URL in capitals, unlike the field name's Url; toJson writes the same
		// capitalized key.
		limitingPurchaseImgUrl = jsonobj.getString("limitingPurchaseImgURL");
		purchaseToken = jsonobj.getString("purchaseToken");
		purchaseType = jsonobj.getString("purchaseType");
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();

		obj.put("requestId", requestId);
		obj.putInt("status", status);
		obj.putLong("chips", chips);
		obj.putInt("powerchip", powerChip);
		obj.putInt("errorCode", errorCode);
		obj.put("errorMsg", errorMsg);
		obj.putInt("paymentType", paymentType);
		obj.putInt("chipType", chipType);
		obj.putBoolean("isFirstPurchase", isFirstPurchase);
		obj.putInt("purchaseDaySlab", purchaseDaySlab);
		obj.putLong("offerChips", offerChips);
		obj.putBoolean("transactionComplete", transactionComplete);
		obj.putInt("productId", productId);
		obj.putDouble("price", price);
		obj.putBoolean("isFirstTXNIn24Hrs", isFirstTxnIn24Hrs);
		obj.putBoolean("isTPurchaseMoreThan5K", isTPurchaseMoreThan5K);
		obj.putInt("statusPoint", statusPoint);
		// The list is encoded back into the nested form that load decodes, so a written message
		// loads back into an equivalent list.
		obj.put("chipDetails", new MessageListCodec()
				.encode(chipDetails));

		obj.put("srProductId", srProductId);
		obj.put("limitingPurchaseImgURL", limitingPurchaseImgUrl);
		obj.put("purchaseToken", purchaseToken);
		obj.put("purchaseType", purchaseType);
		return obj;
	}

	public List getChipDetails() {
		return chipDetails;
	}

	public int getChipType() {
		return chipType;
	}

	public long getChips() {
		return chips;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getLimitingPurchaseImgUrl() {
		return limitingPurchaseImgUrl;
	}

	public long getOfferChips() {
		return offerChips;
	}

	public float getPrice() {
		return price;
	}

	public int getProductId() {
		return productId;
	}

	public int getPurchaseDaySlab() {
		return purchaseDaySlab;
	}
	
	public String getPurchaseToken() {
		return purchaseToken;
	}

	public String getRequestId() {
		return requestId;
	}

	public String getSrProductId() {
		return srProductId;
	}

	public int getStatus() {
		return status;
	}

	public String getPurchaseType() {
		return purchaseType;
	}

	@Override
	public String toString() {
		return "PaymentCompleteResponse{requestId=" + requestId + ",status="
				+ status + ",chips=" + chips + ",powerchip=" + powerChip
				+ ",errorCode=" + errorCode + ",errorMsg=" + errorMsg
				+ ",paymentType=" + paymentType + ",chipType=" + chipType
				+ ",isFirstPurchase=" + isFirstPurchase + ",purchaseDaySlab="
				+ purchaseDaySlab + ",offerChips=" + offerChips
				+ ",transactionComplete=" + transactionComplete + ",productId="
				+ productId + ",price=" + price + ",isFirstTXNIn24Hrs="
				+ isFirstTxnIn24Hrs + ",isTPurchaseMoreThan5K="
				+ isTPurchaseMoreThan5K + ",statusPoint=" + statusPoint
				+ ",chipDetails=" + chipDetails + ",srProductId=" + srProductId
				+ ",limitingPurchaseImgURL=" + limitingPurchaseImgUrl + "purchaseToken=" + purchaseToken + ",purchaseType=" + purchaseType + ",}";
	}

	public boolean isFirstPurchase() {
		return isFirstPurchase;
	}

	public boolean isFirstTxnIn24Hrs() {
		return isFirstTxnIn24Hrs;
	}

	public boolean isTPurchaseMoreThan5K() {
		return isTPurchaseMoreThan5K;
	}

	public boolean isTransactionComplete() {
		return transactionComplete;
	}
}
