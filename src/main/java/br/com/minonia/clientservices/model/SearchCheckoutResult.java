/*
 * Describes one checkout found by a search: Checkout's fields plus the amount, document number,
 * storeCnpj, a free-form details object and a flag for printing the receipt.
 */
package br.com.minonia.clientservices.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Resultado de uma pesquisa de checkout
 */
public class SearchCheckoutResult extends Checkout {
	private static final long serialVersionUID = 1L;

	/**
	 * BigDecimal keeps the decimal digits of the JSON number exactly, with no floating-point
	 * rounding.
	 */
	@SerializedName("amount")
	private BigDecimal amount;

	@SerializedName("document_number")
	private String documentNumber;

	@SerializedName(value = "store_cnpj")
	private String storeCnpj;

	/**
	 * JsonObject keeps the details as an untyped Gson tree, so any nested structure passes through
	 * unmapped and readers must fetch members by key.
	 */
	@SerializedName("details")
	private JsonObject details;

	/**
	 * Primitive boolean, so an absent print_receipt reads as false, and Gson always writes it as
	 * true or false, never omits it.
	 */
	@SerializedName("print_receipt")
	private boolean printReceipt;

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getStoreCnpj() {
		return storeCnpj;
	}

	public void setStoreCnpj(String storeCnpj) {
		this.storeCnpj = storeCnpj;
	}

	public String getDocumentNumber() {
		return documentNumber;
	}

	public void setDocumentNumber(String documentNumber) {
		this.documentNumber = documentNumber;
	}

	public JsonObject getDetails() {
		return details;
	}

	public void setDetails(JsonObject details) {
		this.details = details;
	}

	public boolean isPrintReceipt() {
		return printReceipt;
	}

	public void setPrintReceipt(boolean printReceipt) {
		this.printReceipt = printReceipt;
	}

}
