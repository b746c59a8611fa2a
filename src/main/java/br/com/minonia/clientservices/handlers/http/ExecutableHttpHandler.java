/*
 * Connects the HTTP client to the message service: start registers an HttpClient, which gets this
 * handler as its option source, for checkout, tax receipt and payment events, and stop removes it.
 * Requests then run on the HttpClient's own thread pool, not on the thread that start launches.
 */
package br.com.minonia.clientservices.handlers.http;

import br.com.minonia.clientservices.handlers.ExecutableHandler;
import br.com.minonia.clientservices.handlers.ExecutableType;
import br.com.minonia.clientservices.services.CheckoutListener;
import br.com.minonia.clientservices.services.MessageService;
import br.com.minonia.clientservices.services.PaymentListener;
import br.com.minonia.clientservices.services.TaxReceiptListener;

import java.util.Map;

/**
 * Classe de manipulo de mensagem do tipo HTTP
 *
 */
public class ExecutableHttpHandler extends ExecutableHandler implements Runnable {

	private boolean started = false;
	private HttpClient httpClientHandler = new HttpClient(this); 

	public ExecutableHttpHandler(MessageService messageService, Map<String, Object> options) {
		super(messageService, options);
	}

	@Override
	public ExecutableType getType() {
		return ExecutableType.http;
	}
	
	@Override
	public void start() {
		started = true;
		// HttpClient implements all three listener interfaces, so each check passes and the client
		// is registered three times, once per kind of event.
		if(httpClientHandler instanceof CheckoutListener) {
			getMessageService().addCheckoutListener(httpClientHandler);
		}
		if(httpClientHandler instanceof TaxReceiptListener) {
			getMessageService().addTaxReceiptListener(httpClientHandler);
		}
		if(httpClientHandler instanceof PaymentListener) {
			getMessageService().addPaymentListener(httpClientHandler);
		}
		new Thread(this).start();
	}

	@Override
	public void stop() {
		started = false;
		if(httpClientHandler instanceof CheckoutListener) {
			getMessageService().removeCheckoutListener(httpClientHandler);
		}
		if(httpClientHandler instanceof TaxReceiptListener) {
			getMessageService().removeTaxReceiptListener(httpClientHandler);
		}
		if(httpClientHandler instanceof PaymentListener) {
			getMessageService().removePaymentListener(httpClientHandler);
		}
	}

	@Override
	public void run() {
		// The thread sleeps once for 500 ms when started is set and then ends.
		if(started) {
			try {Thread.sleep(500);} catch (InterruptedException e) {e.printStackTrace();}
		}
		
	}
	
}
