/*
 * Two tax receipt callbacks; BaseService calls one or the other for each listener, depending on
 * the message type.
 */
package br.com.minonia.clientservices.services;

import br.com.minonia.clientservices.model.TaxReceiptRequest;

public interface TaxReceiptListener {
	
	void onGetTaxReceipt(SessionMessage sessionMessage,  TaxReceiptRequest taxReceiptRequest);

	void onTaxReceiptGenerate(SessionMessage sessionMessage,  TaxReceiptRequest taxReceiptRequest);
}
