/*
 * Receives checkout, tax receipt and payment events from the message service and turns each into
 * an HTTP request object run on a thread pool. Each callback returns as soon as the task is
 * queued, so the listener thread is not held by network calls. Which endpoint is called depends on
 * the request class and the session message type, and the shared configuration is handed to every
 * request.
 */
package br.com.minonia.clientservices.handlers.http;

import br.com.minonia.clientservices.handlers.HandlerConfiguration;
import br.com.minonia.clientservices.model.Checkout;
import br.com.minonia.clientservices.model.Payment;
import br.com.minonia.clientservices.model.SearchCheckout;
import br.com.minonia.clientservices.model.TaxReceiptRequest;
import br.com.minonia.clientservices.services.CheckoutListener;
import br.com.minonia.clientservices.services.PaymentListener;
import br.com.minonia.clientservices.services.SessionMessage;
import br.com.minonia.clientservices.services.TaxReceiptListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Classe de manipulo de mensagem do tipo HTTP
 *
 */
public class HttpClient implements CheckoutListener, TaxReceiptListener, PaymentListener {

	private HandlerConfiguration configuration;
	private ExecutorService executor;
	
	public HttpClient(HandlerConfiguration configuration) {
		
		this.configuration = configuration;
		// A cached pool creates threads on demand and reuses idle ones, so events arriving
		// together each get a worker without a fixed limit.
		executor = Executors.newCachedThreadPool();
		
	}

	@Override
	public void onGetTaxReceipt(SessionMessage sessionMessage, TaxReceiptRequest taxReceiptRequest) {
		// Both tax receipt callbacks build the same request class; the session message type
		// decides whether the generate or the query URL is used.
		HttpCheckoutTaxReceipt<TaxReceiptRequest> httpRequestHandler = new HttpCheckoutTaxReceipt<TaxReceiptRequest>(sessionMessage, taxReceiptRequest, configuration);
		executor.execute(httpRequestHandler);
	}

	@Override
	public void onTaxReceiptGenerate(SessionMessage sessionMessage, TaxReceiptRequest taxReceiptRequest) {
		HttpCheckoutTaxReceipt<TaxReceiptRequest> httpRequestHandler = new HttpCheckoutTaxReceipt<TaxReceiptRequest>(sessionMessage, taxReceiptRequest, configuration);
		executor.execute(httpRequestHandler);
	}
	
	@Override
	public void onGetCheckout(SessionMessage sessionMessage, SearchCheckout checkout) {
		// The checkout callbacks share HttpCheckout as well, which picks the get, start or cancel
		// path from the message type.
		HttpCheckout<SearchCheckout> httpRequestHandler = new HttpCheckout<SearchCheckout>(sessionMessage, checkout, configuration);
		executor.execute(httpRequestHandler);
	}
	
	@Override
	public void onPostStartPayment(SessionMessage sessionMessage, Checkout checkout) {
		HttpCheckout<Checkout> httpRequestHandler = new HttpCheckout<Checkout>(sessionMessage, checkout, configuration);
		executor.execute(httpRequestHandler);
	}
	
	@Override
	public void onPostCancelPayment(SessionMessage sessionMessage, Checkout checkout) {
		HttpCheckout<Checkout> httpRequestHandler = new HttpCheckout<Checkout>(sessionMessage, checkout, configuration);
		executor.execute(httpRequestHandler);
	}

	@Override
	public void onPayment(SessionMessage sessionMessage, Payment payment) {
		HttpPayment<Payment> httpRequestHandler = new HttpPayment<Payment>(sessionMessage, payment, configuration);
		executor.execute(httpRequestHandler);
	}

}
