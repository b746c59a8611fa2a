/*
 * Serializable payment record that Gson maps to snake_case JSON through SerializedName, for
 * example nsuCTF as "nsu_ctf" and cardBrand as "card_brand". All fields are boxed or strings, so
 * keys missing from the JSON stay null instead of turning into zero or false. The getters and
 * setters only read and write fields. LocalClientSocketHandler sends this type as the payload of
 * payment events.
 */
package br.com.minonia.clientservices.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Payment implements Serializable {
	
	/**
	 * Fixed so that Java serialization of this class keeps a stable version id.
	 */
	private static final long serialVersionUID = 1L;

	@SerializedName("checkout_id")
	private String checkoutId;
	
	@SerializedName("amount")
	private Float amount;
	
	@SerializedName("nsu_ctf")
	private String nsuCTF;
	
	@SerializedName("nsu_authorizer")
	private String nsuAuthorizer;

	@SerializedName("approval_code")
	private String approvalCode;
	
	@SerializedName("response_code_authorizer")
	private String responseCodeAuthorizer;
	
	@SerializedName("receipt_printed")
	private Boolean receiptPrinted;
	
	@SerializedName("acquirer")
	private String acquirer;
	
	@SerializedName("authorizer")
	private String authorizer;
	
	@SerializedName("card_brand")
	private String cardBrand;
	
	@SerializedName("product_code")
	private String productCode;
	
	/**
	 * Kept as a plain string and passed through without date parsing.
	 */
	@SerializedName("scheduled_date")
	private String scheduledDate;
	
	/**
	 * Null when the JSON carries no "installments" key.
	 */
	@SerializedName("installments")
	private Integer installments;
	
	/**
	 * Both receipt texts are held as whole strings, taken from and written to the JSON as they
	 * are.
	 */
	@SerializedName("consumer_receipt")
	private String consumerReceipt;
	
	@SerializedName("company_receipt")
	private String companyReceipt;
	
	public String getApprovalCode() {
		return approvalCode;
	}

	public void setApprovalCode(String approval_code) {
		this.approvalCode = approval_code;
	}

	public String getResponseCodeAuthorizer() {
		return responseCodeAuthorizer;
	}

	public void setResponseCodeAuthorizer(String response_code_authorizer) {
		this.responseCodeAuthorizer = response_code_authorizer;
	}

	public Float getAmount() {
		return amount;
	}

	public void setAmount(Float amount) {
		this.amount = amount;
	}
	/**
	 * This getter and getReceiptPrinted return the same field. Gson reads and writes fields rather
	 * than accessors, so neither name affects the JSON.
	 */
	public Boolean isReceipt_printed() {
		return receiptPrinted;
	}

	public void setReceiptPrinted(Boolean receipt_printed) {
		this.receiptPrinted = receipt_printed;
	}

	public String getCardBrand() {
		return cardBrand;
	}

	public void setCardBrand(String card_brand) {
		this.cardBrand = card_brand;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String product_code) {
		this.productCode = product_code;
	}

	public String getScheduledDate() {
		return scheduledDate;
	}

	public void setScheduledDate(String scheduled_date) {
		this.scheduledDate = scheduled_date;
	}

	public Integer getInstallments() {
		return installments;
	}

	public void setInstallments(Integer installments) {
		this.installments = installments;
	}

	public String getConsumerReceipt() {
		return consumerReceipt;
	}

	public void setConsumerReceipt(String consumer_receipt) {
		this.consumerReceipt = consumer_receipt;
	}

	public String getCompanyReceipt() {
		return companyReceipt;
	}

	public void setCompanyReceipt(String company_receipt) {
		this.companyReceipt = company_receipt;
	}

	public String getNsuCTF() {
		return nsuCTF;
	}

	public void setNsuCTF(String nsu_ctf) {
		this.nsuCTF = nsu_ctf;
	}

	public String getNsuAuthorizer() {
		return nsuAuthorizer;
	}

	public void setNsuAuthorizer(String nsu_authorizer) {
		this.nsuAuthorizer = nsu_authorizer;
	}

	public String getCheckoutId() {
		return checkoutId;
	}

	public void setCheckoutId(String checkout_id) {
		this.checkoutId = checkout_id;
	}

	public String getAcquirer() {
		return acquirer;
	}

	public void setAcquirer(String acquirer) {
		this.acquirer = acquirer;
	}

	public String getAuthorizer() {
		return authorizer;
	}

	public void setAuthorizer(String authorizer) {
		this.authorizer = authorizer;
	}

	public Boolean getReceiptPrinted() {
		return receiptPrinted;
	}

}
