/*
 * Carries checkout search filters: the fields inherited from Checkout plus fuelPumpCode, a
 * CheckoutStatus and storeCnpj, each read from its own JSON key. Any filter whose key is absent
 * stays null.
 */
package br.com.minonia.clientservices.model;

import com.google.gson.annotations.SerializedName;

/**
 * Dados para uma pesquisa de checkout
 */
public class SearchCheckout extends Checkout {
	private static final long serialVersionUID = 1L;

	@SerializedName("fuel_pump_code")
	private String fuelPumpCode;

	/**
	 * Named status in Java but checkout_status in JSON, so a JSON key named status would not reach
	 * this field.
	 */
	@SerializedName("checkout_status")
	private CheckoutStatus status;

	@SerializedName(value = "store_cnpj")
	private String storeCnpj;

	public String getFuelPumpCode() {
		return fuelPumpCode;
	}

	public void setFuelPumpCode(String fuelPumpCode) {
		this.fuelPumpCode = fuelPumpCode;
	}

	public String getStoreCnpj() {
		return storeCnpj;
	}

	public void setStoreCnpj(String storeCnpj) {
		this.storeCnpj = storeCnpj;
	}

	public CheckoutStatus getStatus() {
		return status;
	}

	public void setStatus(CheckoutStatus status) {
		this.status = status;
	}

}
