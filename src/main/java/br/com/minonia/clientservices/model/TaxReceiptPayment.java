/*
 * Empty serializable type for a tax receipt payment, with no fields.
 */
package br.com.minonia.clientservices.model;

import java.io.Serializable;

public class TaxReceiptPayment implements Serializable {
	private static final long serialVersionUID = 1L;

}
