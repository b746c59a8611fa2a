/*
 * Declares add and remove pairs for five listener kinds. BaseService implements them, keeping one
 * list per kind, and MessageService extends this interface so that any message service accepts the
 * same registrations.
 */
package br.com.minonia.clientservices.services;

public interface BaseListenerService {
	
	public void addPaymentRequestListener(PaymentRequestListener paymentRequestListener);
	public void removePaymentRequestListener(PaymentRequestListener paymentRequestListener);
	
	public void addPaymentResultListener(PaymentResultListener paymentResultListener);
	public void removePaymentResultListener(PaymentResultListener paymentResultListener);

	public void addCheckoutListener(CheckoutListener checkoutRequestListener);
	public void removeCheckoutListener(CheckoutListener checkoutRequestListener);
	
	public void addTaxReceiptListener(TaxReceiptListener taxReceiptListener);
	public void removeTaxReceiptListener(TaxReceiptListener taxReceiptListener);

	public void addPaymentListener(PaymentListener paymentListener);
	public void removePaymentListener(PaymentListener paymentListener);
}
