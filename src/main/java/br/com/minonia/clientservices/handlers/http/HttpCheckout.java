/*
 * Builds the checkout endpoint URL from the configured base and the message type, reusing the rest
 * of the request flow unchanged.
 */
package br.com.minonia.clientservices.handlers.http;

import br.com.minonia.clientservices.handlers.HandlerConfiguration;
import br.com.minonia.clientservices.model.Checkout;
import br.com.minonia.clientservices.services.SessionMessage;
import br.com.minonia.clientservices.services.SessionMessageType;

public class HttpCheckout<T extends Checkout> extends DefaultHttpRequest<T> {

	public HttpCheckout(SessionMessage sessionMessage, T payload, HandlerConfiguration configuration) {
		super(sessionMessage, payload, configuration);
	}
	
	@Override
	protected String getUrl() {
		
		String url = super.getUrl();
		SessionMessageType type = getSessionMessage().getType();
		// For example, with checkout id 42, start payment gives base/checkout/42/start-payment;
		// any type not matched here keeps the bare base URL.
		if(type == SessionMessageType.post_checkout_start_payment) {
			url = String.format("%s/checkout/%s/start-payment", url, getPayload().getId());
		} else 
		if(type == SessionMessageType.post_checkout_cancel_payment) {
			url = String.format("%s/checkout/%s/cancel-payment", url, getPayload().getId());
		} else 
		if(type == SessionMessageType.get_checkout) {
			url = String.format("%s/checkout", url);
		}
		return url;
	}

}
