/*
 * Envelope fields Gson reads from each incoming JSON request; AMQPMessageService takes id and name
 * to pick the handler, while name and method also have setters.
 */
package br.com.minonia.clientservices.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope padrao de uma requisicao: id da sessao, nome do servico e metodo
 */
public class RequestModel implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("method")
	private String method;

	public RequestModel() {
	}

	/**
	 * Sets only the id; name and method stay null until their setters run.
	 */
	public RequestModel(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMethod(String method) {
		this.method = method;
	}

}
