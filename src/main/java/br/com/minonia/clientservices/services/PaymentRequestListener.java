/*
 * Callback that receives a Checkout together with the session message it came with.
 */
package br.com.minonia.clientservices.services;

import br.com.minonia.clientservices.model.Checkout;

public interface PaymentRequestListener {
	
	void onGetPayment(SessionMessage sessionMessage, Checkout checkoutRequest);

}
