/*
 * Each getter returns a fixed upper-case string literal, so a sender and a receiver agree on an
 * extra only when both use the same getter.
 */
package com.galridex.reader.utility;

// Keys of the checkout extras handed between the payment screens
public class IntentExtraKeys {
    public static String getCouponCodeKey() {
        return "COUPON_CODE";
    }

    public static String getPaymentModeKey() {
        return "PAYMENT_MODE";
    }

    public static String getTransactionIdKey() {
        return "TRANSACTION_ID";
    }

    public static String getPaymentGatewayKey() {
        return "PAYMENT_GATEWAY";
    }

    public static String getDiscountKey() {
        return "DISCOUNT";
    }

    public static String getTaxKey() {
        return "TAX";
    }

    /**
     * IS_FREE and IS_RENEWAL name flag extras; the getters fix only the key, not the type of value
     * put under it.
     */
    public static String getIsFreeKey() {
        return "IS_FREE";
    }

    public static String getIsRenewalKey() {
        return "IS_RENEWAL";
    }

    public static String getSourceKey() {
        return "SOURCE";
    }

    public static String getIsCommunityKey() {
        return "IS_COMMUNITY";
    }
}
