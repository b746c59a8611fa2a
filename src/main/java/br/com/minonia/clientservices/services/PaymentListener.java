/*
 * Callback for a payment message, invoked once per registered listener.
 */
package br.com.minonia.clientservices.services;

import br.com.minonia.clientservices.model.Payment;

public interface PaymentListener {
	
	void onPayment(SessionMessage sessionMessage, Payment payment);

}
