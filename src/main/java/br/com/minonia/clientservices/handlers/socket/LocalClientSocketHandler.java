/*
 * Per-connection handler that exchanges newline-delimited text with a local client. Checkout, tax
 * receipt and payment events from the message service are wrapped in a RequestPayloadModel with a
 * fresh random id, serialized to JSON and written as one line. The session that raised the event
 * is kept in a concurrent map under that id. Replies read line by line go to
 * DefaultMessageSocketHandler, which removes the session by id and forwards the reply to it.
 */
package br.com.minonia.clientservices.handlers.socket;

import br.com.minonia.clientservices.model.Checkout;
import br.com.minonia.clientservices.model.Payment;
import br.com.minonia.clientservices.model.RequestPayloadModel;
import br.com.minonia.clientservices.model.SearchCheckout;
import br.com.minonia.clientservices.model.TaxReceiptRequest;
import br.com.minonia.clientservices.services.CheckoutListener;
import br.com.minonia.clientservices.services.ModelFactory;
import br.com.minonia.clientservices.services.PaymentListener;
import br.com.minonia.clientservices.services.SessionMessage;
import br.com.minonia.clientservices.services.TaxReceiptListener;
import br.com.minonia.framework.socket.DefaultSocketHandler;
import br.com.minonia.framework.socket.MessageSocketHandler;
import br.com.minonia.framework.socket.MonitorSocketHandler;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LocalClientSocketHandler extends DefaultSocketHandler implements CheckoutListener, TaxReceiptListener, PaymentListener {
	
	protected Log log = LogFactory.getLog(LocalClientSocketHandler.class);
	
	private Scanner scanner;
	
	/**
	 * Maps each generated request id to the session awaiting its reply; in this code an entry
	 * leaves only through removeSessionMessage, so a request that never gets a reply keeps its
	 * entry.
	 */
	private ConcurrentMap<String, SessionMessage> sessionsCache = new ConcurrentHashMap<String, SessionMessage>();

	public <T extends MessageSocketHandler> LocalClientSocketHandler(Class<T> messageSocketHandeler, SocketChannel socket, MonitorSocketHandler monitorSocket) {
		super(messageSocketHandeler, socket, monitorSocket);
	}
	
	@Override
	protected byte[] doRead(SocketChannel client) throws Exception {
		// The scanner is created on first read and then reused, so input it has already buffered
		// past one line is still there for the next read.
		if(scanner==null) {
			scanner = new Scanner(client);
		}
		try {
			return read(scanner);
		} catch (Exception e) {
			scanner.close();
			log.error(e.getMessage(), e);
			throw e;
		}
	}
	
	private byte[] read(Scanner scanner) {
		// nextLine drops the line terminator, and getBytes uses the platform default charset.
		String line = scanner.nextLine();
		return line.getBytes();
	}

	@Override
	public void send(byte[] message )  {
		try {
			// The trailing newline lets the client split messages by line, and the loop repeats
			// because a channel write may consume only part of the buffer.
			ByteBuffer buffer = ByteBuffer.wrap((new String(message)+"\n").getBytes());
			while (buffer.hasRemaining()) getSocketChannel().write(buffer);
		} catch (IOException e) {
			log.error("nao foi possivel enviar mensagem.",e);
		} catch (Exception e) {
			log.error("erro no tratamento de envio da mensagem",e);
		}
		
	}

	@Override
	public void close() {
		if(scanner!=null) {
			scanner.close();
		}
		super.close();
	}
	
	protected final SessionMessage getSessionMessage(String id) {
		return sessionsCache.get(id);
	}

	protected final SessionMessage removeSessionMessage(String id) {
		return this.sessionsCache.remove(id);
	}
	
	@Override
	public void onGetCheckout(SessionMessage sessionMessage, SearchCheckout checkout) {
		eventHandler(sessionMessage, SearchCheckout.class, checkout);
	}

	@Override
	public void onPostStartPayment(SessionMessage sessionMessage, Checkout checkout) {
		eventHandler(sessionMessage, Checkout.class, checkout);
	}

	@Override
	public void onPostCancelPayment(SessionMessage sessionMessage, Checkout checkout) {
		eventHandler(sessionMessage, Checkout.class, checkout);
	}

	@Override
	public void onGetTaxReceipt(SessionMessage sessionMessage, TaxReceiptRequest taxReceiptRequest) {
		eventHandler(sessionMessage, TaxReceiptRequest.class, taxReceiptRequest);
		
	}

	@Override
	public void onTaxReceiptGenerate(SessionMessage sessionMessage, TaxReceiptRequest taxReceiptRequest) {
		eventHandler(sessionMessage, TaxReceiptRequest.class, taxReceiptRequest);
	}

	@Override
	public void onPayment(SessionMessage sessionMessage, Payment payment) {
		eventHandler(sessionMessage, Payment.class, payment);
	}

	/**
	 * All six listener callbacks funnel here with their payload type.
	 */
	private <T extends Serializable> void eventHandler(SessionMessage sessionMessage, Class<T> classOfT, T payload) {
		RequestPayloadModel<T> requestPayload = ModelFactory.buildFromRequestPayloadModel(sessionMessage, classOfT, UUID.randomUUID().toString());
		// A null model means ModelFactory could not build one for this session's type; then
		// nothing is cached or sent.
		if(requestPayload!=null) {
			requestPayload.setPayload(payload);
			Gson gson = new Gson();
	        String json = gson.toJson(requestPayload, RequestPayloadModel.class);
	        
	        // The session is cached before sending so that a reply arriving quickly already finds
	        // it.
	        sessionsCache.put(requestPayload.getId(), sessionMessage);
	        send(json.getBytes());
		}else {
			log.error("nao foi possivel tratar request_payload_model para evento do tipo '" + sessionMessage.getType().name()+"'");
		}
	}

}
