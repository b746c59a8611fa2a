/*
 * Callback that receives a PaymentResult together with the session message it came with.
 */
package br.com.minonia.clientservices.services;

import br.com.minonia.clientservices.model.PaymentResult;

public interface PaymentResultListener {

	void onPaymentResult(SessionMessage message, PaymentResult paymentResult);
	
}
