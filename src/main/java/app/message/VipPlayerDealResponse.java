/*
 * Response describing a deal in eleven fields, each read in load and written in toJson under a key
 * equal to its field name. Seven are long (purchaseAmt, totalAmt, chips, totalChips,
 * vipDealExpiry, shopChips and extraChips) and four are int (vipId, maxPurchase, productId and
 * shopPrice). Each read and write uses the accessor that matches the field's type. The values are
 * only stored here; none is computed from another.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class VipPlayerDealResponse extends BaseMessage {
    private int vipId;
    private long purchaseAmt;
    private long totalAmt;
    private long chips;
    private long totalChips;
    private int maxPurchase;
    private long vipDealExpiry;
    private int productId;
    private int shopPrice;
    private long shopChips;
    private long extraChips;

    public VipPlayerDealResponse() {
        // Only constructor; all eleven fields stay zero until load runs, and no setter exists to
        // change them afterwards.
        super(2097301, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        this.vipId = object.getInt("vipId");
        this.purchaseAmt = object.getLong("purchaseAmt");
        this.totalAmt = object.getLong("totalAmt");
        this.chips = object.getLong("chips");
        this.totalChips = object.getLong("totalChips");
        this.maxPurchase = object.getInt("maxPurchase");
        // vipDealExpiry is read as a long and kept as given, with no conversion and no check
        // against a clock.
        this.vipDealExpiry = object.getLong("vipDealExpiry");
        this.productId = object.getInt("productId");
        // shopPrice is an int while the chip counts beside it are long, so load and toJson use
        // getInt and putInt for this field.
        this.shopPrice = object.getInt("shopPrice");
        this.shopChips = object.getLong("shopChips");
        this.extraChips = object.getLong("extraChips");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        // Keys are written in the same order that load reads them, from vipId first to extraChips
        // last.
        object.putInt("vipId", this.vipId);
        object.putLong("purchaseAmt", this.purchaseAmt);
        object.putLong("totalAmt", this.totalAmt);
        object.putLong("chips", this.chips);
        object.putLong("totalChips", this.totalChips);
        object.putInt("maxPurchase", this.maxPurchase);
        object.putLong("vipDealExpiry", this.vipDealExpiry);
        object.putInt("productId", this.productId);
        object.putInt("shopPrice", this.shopPrice);
        object.putLong("shopChips", this.shopChips);
        object.putLong("extraChips", this.extraChips);
        return object;
    }

    public long getExtraChips() {
        return this.extraChips;
    }

    public int getMaxPurchase() {
        return this.maxPurchase;
    }

    public int getProductId() {
        return this.productId;
    }

    public long getPurchaseAmt() {
        return this.purchaseAmt;
    }

    public long getShopChips() {
        return this.shopChips;
    }

    public int getShopPrice() {
        return this.shopPrice;
    }

    public long getTotalAmt() {
        return this.totalAmt;
    }

    public long getTotalChips() {
        return this.totalChips;
    }

    public long getVipDealExpiry() {
        return this.vipDealExpiry;
    }

    public int getVipId() {
        return this.vipId;
    }

    @Override
    public String toString() {
        return "VIPPlayerDealResponse{vipId=" + this.vipId + ",purchaseAmt=" + this.purchaseAmt + ",totalAmt=" + this.totalAmt + ",chips=" + this.chips
                + ",totalChips=" + this.totalChips + ",maxPurchase=" + this.maxPurchase + ",vipDealExpiry=" + this.vipDealExpiry + ",productId=" + this.productId + ",shopPrice="
                + this.shopPrice + ",shopChips=" + this.shopChips + ",extraChips=" + this.extraChips + "}";
    }
}
