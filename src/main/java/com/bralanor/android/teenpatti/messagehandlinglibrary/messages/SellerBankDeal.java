/*
 * Holds two long amounts, sellerBankAmt and plChipBalance, received as a message. Only the
 * no-argument constructor exists, so both amounts come from fromJson, which reads plChipBalance
 * from the key "plchipBal". toJson writes that same short key, and toString also labels the value
 * "plchipBal", so the Java field name never appears in the JSON.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SellerBankDeal extends AbstractMessage {
    private long sellerBankAmt;
    private long plChipBalance;


    public SellerBankDeal() {
        super(4194349, 0L, 0L);
    }

    public long getSellerBankAmt() {
        return sellerBankAmt;
    }

    @Override
    public String toString() {
        return "SellerBankDeal{" +
                "sellerBankAmt=" + sellerBankAmt +
                ",plchipBal=" + plChipBalance +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();

        json.put("sellerBankAmt", sellerBankAmt);
        json.put("plchipBal", plChipBalance);

        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);
        sellerBankAmt = json.getLong("sellerBankAmt");
        plChipBalance = json.getLong("plchipBal");
    }
}
