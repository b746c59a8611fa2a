/*
 * Keeps one lazily created list per listener kind and one Configuration instance. Subclasses
 * receive messages and call the protected fire methods, which walk the matching list in
 * registration order and invoke one callback per listener. The add and remove methods only change
 * these lists; nothing else reads them. All three checkout events share a single list, and tax
 * receipt events are routed by message type inside a single fire method.
 */
package br.com.minonia.clientservices.services;

import br.com.minonia.clientservices.model.Checkout;
import br.com.minonia.clientservices.model.Payment;
import br.com.minonia.clientservices.model.PaymentResult;
import br.com.minonia.clientservices.model.SearchCheckout;
import br.com.minonia.clientservices.model.TaxReceiptRequest;

import java.util.ArrayList;
import java.util.List;

public class BaseService implements BaseListenerService{
	
	/**
	 * Each list stays null until its first add. Every remove and fire method checks for null
	 * first, so with no listeners registered they do nothing.
	 */
	private List<PaymentRequestListener> paymentRequestListeners;
	private List<PaymentResultListener> paymentResultListeners;
	private List<CheckoutListener> checkoutRequestListeners;
	private List<TaxReceiptListener> taxReceiptListeners;
	private List<PaymentListener> paymentListeners;
	/**
	 * Stored as passed in, with no null check; getConfiguration returns this same reference.
	 */
	private Configuration configuration;

	public BaseService(Configuration configuration) {
		this.configuration = configuration;
	}

	
	public Configuration getConfiguration() {
		return this.configuration;
	}
	
	@Override
	public void addPaymentRequestListener(PaymentRequestListener paymentRequestListener) {
		
		// A null listener is ignored, but duplicates are not filtered, so a listener added twice
		// is called twice per fire.
		if(paymentRequestListener !=null){
			if(this.paymentRequestListeners==null)
				this.paymentRequestListeners = new ArrayList<PaymentRequestListener>();
			this.paymentRequestListeners.add(paymentRequestListener);
		}
	}
	
	@Override
	public void removePaymentRequestListener(PaymentRequestListener paymentRequestListener) {
		
		// ArrayList.remove matches by equals and drops only the first match; a listener added
		// twice needs two removes.
		if(this.paymentRequestListeners!=null)
			this.paymentRequestListeners.remove(paymentRequestListener);
		
	}

	
	/**
	 * Listeners are called in the order they were added. An exception thrown by one listener
	 * propagates out and skips every later listener.
	 */
	protected void firePaymenteRequestListener(SessionMessage sessionMessage, Checkout checkout) {
		
		if(this.paymentRequestListeners!=null){
			
			
			// A listener that adds or removes listeners of this kind while being called makes the
			// for-each loop throw ConcurrentModificationException; the same applies to every fire
			// method.
			for (PaymentRequestListener paymentRequestListener : this.paymentRequestListeners) {
				
				paymentRequestListener.onGetPayment(sessionMessage, checkout);
			}
			
			
			
		}
		
	}
	
	@Override
	public void addPaymentResultListener(PaymentResultListener paymentResultListener) {
		
		if(paymentResultListener !=null){
			if(this.paymentResultListeners==null)
				this.paymentResultListeners = new ArrayList<PaymentResultListener>();
			this.paymentResultListeners.add(paymentResultListener);
		}
	}
	
	@Override
	public void removePaymentResultListener(PaymentResultListener paymentResultListener) {
		
		if(this.paymentResultListeners!=null)
			this.paymentResultListeners.remove(paymentResultListener);
		
	}

	
	protected void firePaymenteResultListener(SessionMessage sessionMessage, PaymentResult paymentResult) {
		
		if(this.paymentResultListeners!=null){
			
			
			for (PaymentResultListener paymentResultListener : this.paymentResultListeners) {
				
				paymentResultListener.onPaymentResult(sessionMessage, paymentResult);
			}
			
			
			
		}
		
	}

	@Override
	public void addCheckoutListener(CheckoutListener checkoutRequestListener) {
		if(checkoutRequestListener !=null){
			if(this.checkoutRequestListeners==null)
				this.checkoutRequestListeners = new ArrayList<CheckoutListener>();
			this.checkoutRequestListeners.add(checkoutRequestListener);
		}		
	}
	
	@Override
	public void removeCheckoutListener(CheckoutListener checkoutRequestListener) {
		
		if(this.checkoutRequestListeners!=null)
			this.checkoutRequestListeners.remove(checkoutRequestListener);
		
	}

	
	/**
	 * onGetCheckout, onPostStartPayment and onPostCancelPayment all go to the entries of
	 * checkoutRequestListeners, so every checkout listener receives all three events.
	 */
	protected void fireCheckoutListener(SessionMessage sessionMessage, SearchCheckout checkoutRequest) {
		
		if(this.checkoutRequestListeners!=null){		
			for (CheckoutListener checkoutRequestListener : this.checkoutRequestListeners) {				
				checkoutRequestListener.onGetCheckout(sessionMessage, checkoutRequest);
			}						
		}		
	}
	
	protected void fireCheckoutStartPaymentListener(SessionMessage sessionMessage, Checkout checkoutRequest) {
		
		if(this.checkoutRequestListeners!=null){		
			for (CheckoutListener checkoutRequestListener : this.checkoutRequestListeners) {				
				checkoutRequestListener.onPostStartPayment(sessionMessage, checkoutRequest);
			}						
		}		
	}

	protected void fireCheckoutCancelPaymentListener(SessionMessage sessionMessage, Checkout checkoutRequest) {
		
		if(this.checkoutRequestListeners!=null){		
			for (CheckoutListener checkoutRequestListener : this.checkoutRequestListeners) {				
				checkoutRequestListener.onPostCancelPayment(sessionMessage, checkoutRequest);
			}						
		}		
	}
	
	@Override
	public void addTaxReceiptListener(TaxReceiptListener taxReceiptListener) {
		if(taxReceiptListener !=null){
			if(this.taxReceiptListeners==null)
				this.taxReceiptListeners = new ArrayList<TaxReceiptListener>();
			this.taxReceiptListeners.add(taxReceiptListener);
		}		
	}

	@Override
	public void removeTaxReceiptListener(TaxReceiptListener taxReceiptListener) {
		
		if(this.taxReceiptListeners!=null)
			this.taxReceiptListeners.remove(taxReceiptListener);
		
	}
	
	protected void fireTaxReceiptListener(SessionMessage sessionMessage, TaxReceiptRequest taxReceiptRequest) {
		
		if(this.taxReceiptListeners!=null){		
			for (TaxReceiptListener taxReceiptListener : this.taxReceiptListeners) {				
			    
			    // sessionMessage must be non-null whenever listeners exist. A get_tax_receipt
			    // message reaches onGetTaxReceipt, a post_tax_receipt_generate message reaches
			    // onTaxReceiptGenerate, and any other type, such as get_checkout, invokes neither
			    // callback.
			    if(sessionMessage.getType() == SessionMessageType.get_tax_receipt) {
			        taxReceiptListener.onGetTaxReceipt(sessionMessage, taxReceiptRequest);
			    }
			    else if(sessionMessage.getType() == SessionMessageType.post_tax_receipt_generate) {
			        taxReceiptListener.onTaxReceiptGenerate(sessionMessage, taxReceiptRequest);
			    }
			}						
		}		
	}

	@Override
	public void addPaymentListener(PaymentListener paymentListener) {
		if(this.paymentListeners==null)
			this.paymentListeners = new ArrayList<PaymentListener>();
		
			this.paymentListeners.add(paymentListener);		
	}

	@Override
	public void removePaymentListener(PaymentListener paymentListener) {
		if(this.paymentListeners!=null)
			this.paymentListeners.remove(paymentListener);	
		
	}
	
	/**
	 * Follows the same ordered, stop-on-exception pattern as the other fire methods, over
	 * paymentListeners.
	 */
	protected void firePaymentListerner(SessionMessage sessionMessage, Payment payment) {
		
		if(this.paymentListeners!=null){		
			for (PaymentListener paymentListerner : this.paymentListeners) {				
				paymentListerner.onPayment(sessionMessage, payment);
			}						
		}
	}
}
