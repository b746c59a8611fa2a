package br.com.minonia.clientservices.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Lista de dados de uma resposta, sob "data"
 *
 * @param <T> Tipo dos itens da lista
 */
public class ListDataModel<T extends Serializable> implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("data")
	private List<T> data;

	public List<T> getData() {
		return data;
	}

}
