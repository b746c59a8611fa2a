/*
 * Holds the two keys of a tax receipt request, checkout_id and consumer_identification, as Gson
 * fills them from JSON. BaseService hands the object to each TaxReceiptListener.
 */
package br.com.minonia.clientservices.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaxReceiptRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	@SerializedName("checkout_id") private String checkoutId;
	@SerializedName("consumer_identification") private String consumerIdentification;

	public String getCheckoutId() {
		return checkoutId;
	}
	public void setCheckoutId(String checkoutId) {
		this.checkoutId = checkoutId;
	}
	public String getConsumerIdentification() {
		return consumerIdentification;
	}
	public void setConsumerIdentification(String consumerIdentification) {
		this.consumerIdentification = consumerIdentification;
	}


}
