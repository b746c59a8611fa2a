/*
 * Server socket that, when given a MessageService, registers each new connection handler with it
 * for every listener interface the handler implements: checkout, tax receipt and payment. It
 * removes those registrations when the connection closes, so closed connections stop receiving
 * events. Built without a MessageService, through the first two constructors, it adds nothing to
 * the base ServerSocket.
 */
package br.com.minonia.clientservices.handlers.socket;

import br.com.minonia.clientservices.services.CheckoutListener;
import br.com.minonia.clientservices.services.MessageService;
import br.com.minonia.clientservices.services.PaymentListener;
import br.com.minonia.clientservices.services.TaxReceiptListener;
import br.com.minonia.framework.socket.MessageSocketHandler;
import br.com.minonia.framework.socket.MonitorSocketEvent;
import br.com.minonia.framework.socket.ServerSocket;
import br.com.minonia.framework.socket.SocketHandler;

import java.nio.channels.SocketChannel;

public class LocalServiceSocket extends ServerSocket {

	/**
	 * Stays null unless the five-argument constructor is used, and both overrides check it first.
	 */
	private MessageService messageService;

	public <M extends MessageSocketHandler> LocalServiceSocket(String host, int porta, Class<M> messageSocketHandler) {
		super(host, porta, messageSocketHandler);
	}

	public <S extends SocketHandler, M extends MessageSocketHandler> LocalServiceSocket(String host, int porta, Class<M> messageSocketHandler, Class<S> socketHandler) {
		super(host, porta, messageSocketHandler, socketHandler);
	}

	public <S extends SocketHandler, M extends MessageSocketHandler> LocalServiceSocket(String host, int porta, Class<M> messageSocketHandler, Class<S> socketHandler, MessageService messageService) {
		super(host, porta, messageSocketHandler, socketHandler);
		this.messageService = messageService;
	}

	@Override
	protected SocketHandler createSocketHandler(SocketChannel socketChannel) throws IllegalArgumentException {
		// The base class builds the handler; the three checks below are independent, so a handler
		// implementing all three interfaces, as LocalClientSocketHandler does, joins all three
		// listener lists.
		SocketHandler socketHandler = super.createSocketHandler(socketChannel);
		if (messageService == null) return socketHandler;
		if (socketHandler instanceof CheckoutListener) {
			CheckoutListener listener = (CheckoutListener) socketHandler;
			messageService.addCheckoutListener(listener);
		}
		if (socketHandler instanceof TaxReceiptListener) {
			TaxReceiptListener listener = (TaxReceiptListener) socketHandler;
			messageService.addTaxReceiptListener(listener);
		}
		if (socketHandler instanceof PaymentListener) {
			PaymentListener listener = (PaymentListener) socketHandler;
			messageService.addPaymentListener(listener);
		}
		return socketHandler;
	}

	@Override
	public void OnClose(MonitorSocketEvent event) {
		// The base close handling runs first; the handler that closed is then taken from
		// event.getOrigem() and removed from each listener list it could have joined, mirroring
		// createSocketHandler.
		super.OnClose(event);
		if (messageService == null) return;
		SocketHandler socketHandler = event.getOrigem();
		if (socketHandler instanceof CheckoutListener) {
			CheckoutListener listener = (CheckoutListener) socketHandler;
			messageService.removeCheckoutListener(listener);
		}
		if (socketHandler instanceof TaxReceiptListener) {
			TaxReceiptListener listener = (TaxReceiptListener) socketHandler;
			messageService.removeTaxReceiptListener(listener);
		}
		if (socketHandler instanceof PaymentListener) {
			PaymentListener listener = (PaymentListener) socketHandler;
			messageService.removePaymentListener(listener);
		}
	}
}
