/*
 * Checkout status values whose Gson serialized name and toString text are the same lowercase
 * string, for example PAYMENT_STARTED as "payment-started", so the JSON form and the string form
 * stay aligned.
 */
package br.com.minonia.clientservices.model;

import com.google.gson.annotations.SerializedName;

public enum CheckoutStatus {
    @SerializedName("pending")
    PENDING("pending"),
    
    @SerializedName("paid")
    PAID("paid"),
    
    @SerializedName("payment-started")
    PAYMENT_STARTED("payment-started"),
    
    @SerializedName("all")
    ALL("all");

    private final String text;

    private CheckoutStatus(final String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
