/*
 * Message types, each paired with a GET or POST verb. The @SerializedName text equals the constant
 * name, so Gson reads and writes the same lowercase string, and ModelFactory uses name() and
 * method() to fill request payloads.
 */
package br.com.minonia.clientservices.services;

import com.google.gson.annotations.SerializedName;

public enum SessionMessageType {

    @SerializedName("get_payment_request")
    get_payment_request("GET"),

    @SerializedName("post_payment_result")
    post_payment_result("POST"),

    @SerializedName("get_pinpad_movel_status_check")
    get_pinpad_movel_status_check("GET"),

    @SerializedName("get_checkout")
    get_checkout("GET"),

    @SerializedName("post_checkout_start_payment")
    post_checkout_start_payment("POST"),

    @SerializedName("post_checkout_cancel_payment")
    post_checkout_cancel_payment("POST"),

    @SerializedName("post_tax_receipt_generate")
    post_tax_receipt_generate("POST"),

    @SerializedName("get_tax_receipt")
    get_tax_receipt("GET"),

    @SerializedName("post_payment")
    post_payment("POST");

    /**
     * Each constant supplies its verb at declaration; post_payment, for example, passes "POST".
     */
    private SessionMessageType(String method) {
	this.method = method;
    }

    private String method;

    public String method() {
	return method;
    }

}
