/*
 * Answers one client request over RabbitMQ, using the channel it arrived on and its AMQP
 * properties. Each send call turns the payload into JSON with Gson and builds fresh reply
 * properties that copy the request's correlation id and reply-to queue. It then publishes the
 * UTF-8 bytes to that queue. A publish IOException is caught and printed, so callers never see the
 * failure.
 */
package br.com.minonia.clientservices.services.ampq;

import br.com.minonia.clientservices.services.SessionMessage;
import br.com.minonia.clientservices.services.SessionMessageType;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;

import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AMQPSessionMessage implements SessionMessage {

	/**
	 * Logs under the SessionMessage category rather than this class's own name.
	 */
	protected Log logger = LogFactory.getLog(SessionMessage.class);

	private String sessionId;
	private Channel channel;
	/**
	 * Properties of the incoming request; only its correlation id and reply-to are read, when
	 * replying.
	 */
	private AMQP.BasicProperties properties;
	private SessionMessageType type;

	public AMQPSessionMessage(String sessionId, Channel channel, AMQP.BasicProperties properties,
			SessionMessageType type) {
		this.sessionId = sessionId;
		this.channel = channel;
		this.properties = properties;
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

		Gson gson = new Gson();
		String json = gson.toJson(object);
		logger.trace(String.format("response -> %s (%s): %s", getType().name(), sessionId, json));
		try {
			AMQP.BasicProperties.Builder propertiesBuilder = new AMQP.BasicProperties.Builder();
			// Echoing the request's correlation id lets the requester match this reply to its
			// request.
			propertiesBuilder.correlationId(properties.getCorrelationId());
			propertiesBuilder.replyTo(properties.getReplyTo());
			propertiesBuilder.contentType("application/json");
			propertiesBuilder.contentEncoding("UTF-8");
			AMQP.BasicProperties propertiesAMQP = propertiesBuilder.build();
			// The empty exchange name is the AMQP default exchange, which routes by queue name, so
			// using replyTo as the routing key delivers straight to the requester's queue.
			channel.basicPublish("", propertiesAMQP.getReplyTo(), propertiesAMQP, json.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			// Erro de comunicação com o cliente
			e.printStackTrace();
		}
		// Reached even when publishing failed, because the IOException is swallowed above.
		logger.info(String.format("response -> type: %s, sessionId: %s", type.name(), sessionId));

	}
	

	/**
	 * Same reply path as the generic overload, for an already-built JsonObject.
	 */
	@Override
	public void send(JsonObject object) {

		Gson gson = new Gson();
		String json = gson.toJson(object);
		logger.trace(String.format("response -> %s (%s): %s", getType().name(), sessionId, json));
		try {
			AMQP.BasicProperties.Builder propertiesBuilder = new AMQP.BasicProperties.Builder();
			propertiesBuilder.correlationId(properties.getCorrelationId());
			propertiesBuilder.replyTo(properties.getReplyTo());
			propertiesBuilder.contentType("application/json");
			propertiesBuilder.contentEncoding("UTF-8");
			AMQP.BasicProperties propertiesAMQP = propertiesBuilder.build();
			channel.basicPublish("", propertiesAMQP.getReplyTo(), propertiesAMQP, json.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			// Erro de comunicação com o cliente
			e.printStackTrace();
		}
		logger.info(String.format("response -> type: %s, sessionId: %s", type.name(), sessionId));

	}
}
