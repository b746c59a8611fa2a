/*
 * Holds a tax receipt as Gson reads it from JSON. Each @SerializedName fixes the snake_case key
 * that maps onto a field, so a field can be renamed in Java but its annotation text must stay as
 * it is. Every scalar field is a boxed type, so a key missing from the JSON leaves that field null
 * rather than zero or false. The receipt lines and payments are nested lists of TaxReceiptItem and
 * TaxReceiptPayment. No accessor validates, converts or copies anything; each getter returns
 * exactly what Gson or the last setter stored.
 */
package br.com.minonia.clientservices.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so every nested type in items and payments must also be Serializable for Java
 * serialization of a whole receipt to succeed.
 */
public class TaxReceipt implements Serializable{
	/**
	 * Java serialization checks this value, so changing it makes bytes written with the old value
	 * fail to deserialize into this class.
	 */
	private static final long serialVersionUID = 9093881616697707583L;	
	@SerializedName("checkout_id") private String checkoutId;	
	/**
	 * Kept as raw text: nothing here parses it, so its format is whatever the sender put in the
	 * JSON, and the same holds for authorizationTimestamp.
	 */
	@SerializedName("timestamp") private String timestamp;
	@SerializedName("document_number") private Integer documentNumber;
	@SerializedName("document_series") private Integer documentSeries;
	@SerializedName("store_cnpj") private String storeCnpj;
	@SerializedName("state_registration") private String stateRegistration;
	@SerializedName("store_name") private String storeName;
	@SerializedName("store_address") private String storeAddress;
	@SerializedName("items_count") private Integer itemsCount;	
	/**
	 * The three amounts are stored independently and nothing here ties them together; for example,
	 * a total of 100.0 with a discount of 10.0 yields a payable amount of 90.0 only if the JSON
	 * says so.
	 */
	@SerializedName("total_amount") private Float totalAmount;
	@SerializedName("discount") private Float discount;
	@SerializedName("payable_amount") private Float payableAmount;
	@SerializedName("access_key") private String accessKey;
	@SerializedName("access_url") private String accessUrl;
	@SerializedName("website_url") private String websiteUrl;
	@SerializedName("consumer_identification") private String consumerIdentification;
	@SerializedName("authorization_protocol") private String authorizationProtocol;
	@SerializedName("authorization_timestamp") private String authorizationTimestamp;
	/**
	 * A Boolean with three states: true, false, or null when the key is absent, so callers
	 * unboxing it must handle null first.
	 */
	@SerializedName("contingency") private Boolean contingency;
	/**
	 * The JSON key is spelled exactly as in the annotation, and only that spelling is matched on
	 * read and written on output.
	 */
	@SerializedName("aditional_information") private String aditionalInformation;	
	/**
	 * Gson fills this list from the items array. If the key is absent, the field stays null rather
	 * than becoming an empty list, and the same is true for payments.
	 */
	@SerializedName("items") private List<TaxReceiptItem> items;	
	@SerializedName("payments") private List<TaxReceiptPayment> payments;
	
	public String getCheckoutId() {
		return checkoutId;
	}
	public void setCheckoutId(String checkoutId) {
		this.checkoutId = checkoutId;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public Integer getDocumentNumber() {
		return documentNumber;
	}
	public void setDocumentNumber(Integer documentNumber) {
		this.documentNumber = documentNumber;
	}
	public Integer getDocumentSeries() {
		return documentSeries;
	}
	public void setDocumentSeries(Integer documentSeries) {
		this.documentSeries = documentSeries;
	}
	public String getStoreCnpj() {
		return storeCnpj;
	}
	public void setStoreCnpj(String storeCnpj) {
		this.storeCnpj = storeCnpj;
	}
	public String getStateRegistration() {
		return stateRegistration;
	}
	public void setStateRegistration(String stateRegistration) {
		this.stateRegistration = stateRegistration;
	}
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public String getStoreAddress() {
		return storeAddress;
	}
	public void setStoreAddress(String storeAddress) {
		this.storeAddress = storeAddress;
	}
	public Integer getItemsCount() {
		return itemsCount;
	}
	public void setItemsCount(Integer itemsCount) {
		this.itemsCount = itemsCount;
	}
	public Float getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(Float totalAmount) {
		this.totalAmount = totalAmount;
	}
	public Float getDiscount() {
		return discount;
	}
	public void setDiscount(Float discount) {
		this.discount = discount;
	}
	public Float getPayableAmount() {
		return payableAmount;
	}
	public void setPayableAmount(Float payableAmount) {
		this.payableAmount = payableAmount;
	}
	public String getAccessKey() {
		return accessKey;
	}
	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}
	public String getAccessUrl() {
		return accessUrl;
	}
	public void setAccessUrl(String accessUrl) {
		this.accessUrl = accessUrl;
	}
	public String getWebsiteUrl() {
		return websiteUrl;
	}
	public void setWebsiteUrl(String websiteUrl) {
		this.websiteUrl = websiteUrl;
	}
	public String getConsumerIdentification() {
		return consumerIdentification;
	}
	public void setConsumerIdentification(String consumerIdentification) {
		this.consumerIdentification = consumerIdentification;
	}
	public String getAuthorizationProtocol() {
		return authorizationProtocol;
	}
	public void setAuthorizationProtocol(String authorizationProtocol) {
		this.authorizationProtocol = authorizationProtocol;
	}
	public String getAuthorizationTimestamp() {
		return authorizationTimestamp;
	}
	public void setAuthorizationTimestamp(String authorizationTimestamp) {
		this.authorizationTimestamp = authorizationTimestamp;
	}
	public Boolean getContingency() {
		return contingency;
	}
	public void setContingency(Boolean contingency) {
		this.contingency = contingency;
	}
	public String getAditionalInformation() {
		return aditionalInformation;
	}
	public void setAditionalInformation(String aditionalInformation) {
		this.aditionalInformation = aditionalInformation;
	}
	public List<TaxReceiptItem> getItems() {
		return items;
	}
	/**
	 * Stores the caller's list reference itself, so later changes the caller makes to that list
	 * show through getItems.
	 */
	public void setItems(List<TaxReceiptItem> items) {
		this.items = items;
	}
	public List<TaxReceiptPayment> getPayments() {
		return payments;
	}
	public void setPayments(List<TaxReceiptPayment> payments) {
		this.payments = payments;
	}
}
