/*
 * Holds the result of increasing a wallet balance: a reference code, the amount added, the
 * resulting balance, a reason and an outcome. Values are set once through the full constructor and
 * read back through getters, since there are no setters. Equality and hashing cover all five
 * fields and tolerate nulls in each.
 */
package com.dormevo.messages.payload;

import com.dormevo.api.ReferenceCode;
import com.dormevo.api.WalletIncreaseOutcome;
import com.dormevo.api.WalletIncreaseReason;

import java.io.Serializable;

public class IncreaseReceiptPayload implements Serializable {

    private ReferenceCode referenceCode;
    private Long amount;
    private Long balance;
    private WalletIncreaseReason reason;
    private WalletIncreaseOutcome outcome;

    /**
     * Leaves every field null; equals, hashCode and toString all handle null fields without
     * throwing.
     */
    @SuppressWarnings("unused")
    public IncreaseReceiptPayload() {
    }

    public IncreaseReceiptPayload(
            final ReferenceCode referenceCode,
            final Long amount,
            final Long balance,
            final WalletIncreaseReason reason,
            final WalletIncreaseOutcome outcome) {
        this.referenceCode = referenceCode;
        this.amount = amount;
        this.balance = balance;
        this.reason = reason;
        this.outcome = outcome;
    }

    public ReferenceCode getReferenceCode() {
        return referenceCode;
    }

    public Long getAmount() {
        return amount;
    }

    public Long getBalance() {
        return balance;
    }

    public WalletIncreaseReason getReason() {
        return reason;
    }

    public WalletIncreaseOutcome getOutcome() {
        return outcome;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof rather than a class comparison, so an instance of a subclass can compare
        // equal to an instance of this class.
        if (!(o instanceof IncreaseReceiptPayload)) {
            return false;
        }

        IncreaseReceiptPayload that = (IncreaseReceiptPayload) o;

        // The boxed fields are compared by value with a null check, so two nulls count as equal.
        if (amount != null ? !amount.equals(that.amount) : that.amount != null) {
            return false;
        }
        if (balance != null ? !balance.equals(that.balance) : that.balance != null) {
            return false;
        }
        if (referenceCode != null ? !referenceCode.equals(that.referenceCode) : that.referenceCode != null) {
            return false;
        }
        // The reason and outcome are compared by identity, not with equals.
        if (outcome != that.outcome) {
            return false;
        }
        if (reason != that.reason) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, in a fixed order with multiplier 31,
        // and uses 0 for any null field.
        int result = referenceCode != null ? referenceCode.hashCode() : 0;
        result = 31 * result + (amount != null ? amount.hashCode() : 0);
        result = 31 * result + (balance != null ? balance.hashCode() : 0);
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        result = 31 * result + (outcome != null ? outcome.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "IncreaseReceiptPayload{" +
               "referenceCode=" + referenceCode +
               ", amount=" + amount +
               ", balance=" + balance +
               ", reason=" + reason +
               ", outcome=" + outcome +
               '}';
    }

}
