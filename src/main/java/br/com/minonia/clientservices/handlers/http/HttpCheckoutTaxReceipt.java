/*
 * Builds the tax receipt URL for a checkout from the configured base and the message type, leaving
 * the rest of the request flow to the parent class.
 */
package br.com.minonia.clientservices.handlers.http;

import br.com.minonia.clientservices.handlers.HandlerConfiguration;
import br.com.minonia.clientservices.model.TaxReceiptRequest;
import br.com.minonia.clientservices.services.SessionMessage;
import br.com.minonia.clientservices.services.SessionMessageType;

public class HttpCheckoutTaxReceipt<T extends TaxReceiptRequest> extends DefaultHttpRequest<T> {

	public HttpCheckoutTaxReceipt(SessionMessage sessionMessage, T payload, HandlerConfiguration configuration) {
		super(sessionMessage, payload, configuration);
	}

	@Override
	protected String getUrl() {
		
		String url = super.getUrl();
		SessionMessageType type = getSessionMessage().getType();
		if(type == SessionMessageType.post_tax_receipt_generate) {
			// The consumer identification is formatted into the query string as is; a
			// get_tax_receipt uses the same checkout path without the generate suffix.
			url = String.format("%s/checkout/%s/tax-receipt/generate?consumer_identification=%s", url, getPayload().getCheckoutId(), getPayload().getConsumerIdentification());
		} else 
		if(type == SessionMessageType.get_tax_receipt) {
			url = String.format("%s/checkout/%s/tax-receipt", url, getPayload().getCheckoutId());
		}
		return url;
	}

}
