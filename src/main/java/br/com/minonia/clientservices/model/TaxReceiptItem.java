/*
 * Empty serializable type for a tax receipt item, with no fields.
 */
package br.com.minonia.clientservices.model;

import java.io.Serializable;

public class TaxReceiptItem implements Serializable {
	private static final long serialVersionUID = 1L;

}
