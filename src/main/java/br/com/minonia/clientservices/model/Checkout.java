/*
 * Checkout identifier read by Gson from the JSON field "id", exposed only through a getter.
 */
package br.com.minonia.clientservices.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Dados basicos de um checkout
 */
public class Checkout implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("id")
	private String id;

	public String getId() {
		return id;
	}

}
