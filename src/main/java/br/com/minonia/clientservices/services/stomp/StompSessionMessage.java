/*
 * Represents one incoming STOMP message and answers it. It keeps the session id, the request
 * headers, the session and the message type. Each send call serializes its argument with Gson to
 * JSON and publishes it on the same session. The reply goes to the destination named in the
 * request's reply-to header and carries the request's correlation-id, so the requester can match
 * the answer to its request.
 */
package br.com.minonia.clientservices.services.stomp;

import br.com.minonia.clientservices.services.SessionMessage;
import br.com.minonia.clientservices.services.SessionMessageType;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;

public class StompSessionMessage implements SessionMessage {
	protected Log logger = LogFactory.getLog(SessionMessage.class);

	private String sessionId;
	private StompSession stompSession;
	private StompHeaders stompHeaders;
	private SessionMessageType type;

	public StompSessionMessage(String sessionId, StompHeaders stompHeaders, StompSession stompSession,
			SessionMessageType type) {
		this.sessionId = sessionId;
		this.stompHeaders = stompHeaders;
		this.stompSession = stompSession;
		this.type = type;
	}

	@Override
	public String getSessionId() {
		return sessionId;
	}

	@Override
	public SessionMessageType getType() {
		return type;
	}

	@Override
	public <Type extends Serializable> void send(Type object) {
		StompHeaders sendHeaders = new StompHeaders();
		sendHeaders.add("correlation-id", stompHeaders.get("correlation-id").get(0));
		sendHeaders.add("destination", stompHeaders.get("reply-to").get(0));

		// transformar o Json em bytes de forma que o STOMP gere o frame correto
		Gson gson = new Gson();
		String json = gson.toJson(object);
		logger.trace(String.format("response -> %s (%s): %s", getType().name(), sessionId, json));
		// String.getBytes() without a charset encodes with the platform default charset. The trace
		// line above logs the full JSON; the info line below logs only the type and session id.
		stompSession.send(sendHeaders, json.getBytes());
		logger.info(String.format("response -> type: %s, sessionId: %s", type.name(), sessionId));
	}

	@Override
	public void send(JsonObject object) {
		StompHeaders sendHeaders = new StompHeaders();
		sendHeaders.add("correlation-id", stompHeaders.get("correlation-id").get(0));
		sendHeaders.add("destination", stompHeaders.get("reply-to").get(0));

		// transformar o Json em bytes de forma que o STOMP gere o frame correto
		Gson gson = new Gson();
		String json = gson.toJson(object);
		logger.trace(String.format("response -> %s (%s): %s", getType().name(), sessionId, json));
		stompSession.send(sendHeaders, json.getBytes());
		logger.info(String.format("response -> type: %s, sessionId: %s", type.name(), sessionId));
	}
}
