/*
 * Sends a payment to the configured base URL plus /payment; if default.url is unset, string
 * concatenation yields null/payment.
 */
package br.com.minonia.clientservices.handlers.http;

import br.com.minonia.clientservices.handlers.HandlerConfiguration;
import br.com.minonia.clientservices.model.Payment;
import br.com.minonia.clientservices.services.SessionMessage;

public class HttpPayment<T extends Payment> extends DefaultHttpRequest<T> {

	public HttpPayment(SessionMessage sessionMessage, T payload, HandlerConfiguration configuration) {
		super(sessionMessage, payload, configuration);
	}
	
	@Override
	protected String getUrl() {
		
		return super.getUrl() + "/payment";
	}

}
