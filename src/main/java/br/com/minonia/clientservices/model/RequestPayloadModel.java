/*
 * Adds a typed data object, written under the JSON key data, to whatever RequestModel carries; T
 * is bounded to Serializable.
 */
package br.com.minonia.clientservices.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request padrão
 *
 * @param <T> Tipo do objeto de dados
 */
public class RequestPayloadModel<T extends Serializable> extends RequestModel {
	private static final long serialVersionUID = 1L;

	@SerializedName(value = "data")
	private T payload;

	public RequestPayloadModel() {
		super();
	}

	/**
	 * Passes id straight to the RequestModel constructor; payload stays null until setPayload is
	 * called.
	 */
	public RequestPayloadModel(String id) {
		super(id);
	}

	public T getPayload() {
		return payload;
	}

	public void setPayload(T payload) {
		this.payload = payload;
	}

}
