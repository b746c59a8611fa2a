/*
 * Checkout callbacks. BaseService calls each method on every registered listener from its three
 * separate checkout fire methods.
 */
package br.com.minonia.clientservices.services;

import br.com.minonia.clientservices.model.Checkout;
import br.com.minonia.clientservices.model.SearchCheckout;

public interface CheckoutListener {

	void onGetCheckout(SessionMessage sessionMessage, SearchCheckout searchCheckout);

	void onPostStartPayment(SessionMessage sessionMessage, Checkout checkout);

	void onPostCancelPayment(SessionMessage sessionMessage, Checkout checkout);
}
