/*
 * Connects to a RabbitMQ broker with the configured host and credentials, then consumes one queue
 * per company and store. Each delivery goes to onMessage, which parses the JSON envelope and uses
 * its name to choose a payload type and a listener from BaseService. Each request is wrapped in an
 * AMQPSessionMessage carrying the channel and properties, so the listener can reply on the same
 * session. connect must succeed before isRunning turns true, and disconnect closes the shared
 * connection.
 */
package br.com.minonia.clientservices.services.ampq;

import br.com.minonia.clientservices.model.Checkout;
import br.com.minonia.clientservices.model.Payment;
import br.com.minonia.clientservices.model.PaymentResult;
import br.com.minonia.clientservices.model.RequestModel;
import br.com.minonia.clientservices.model.SearchCheckout;
import br.com.minonia.clientservices.model.StatusCheck;
import br.com.minonia.clientservices.model.TaxReceiptRequest;
import br.com.minonia.clientservices.services.BaseService;
import br.com.minonia.clientservices.services.Configuration;
import br.com.minonia.clientservices.services.MessageService;
import br.com.minonia.clientservices.services.ModelFactory;
import br.com.minonia.clientservices.services.SessionMessageType;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.nio.charset.StandardCharsets;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Servico de mensagens sobre o broker RabbitMQ: consome a fila da loja e dispara os listeners.
 */
public class AMQPMessageService extends BaseService implements MessageService {

	private Log logger = LogFactory.getLog(AMQPMessageService.class);

	private Connection connection;

	public AMQPMessageService(Configuration configuration) {
		super(configuration);
	}

	@Override
	public boolean isRunning() {
		// A connect that failed before newConnection leaves connection null, so this returns
		// false.
		return connection != null && connection.isOpen();
	}

	@Override
	public boolean connect() {
		try {
			ConnectionFactory factory = new ConnectionFactory();
			factory.setHost(getConfiguration().getHost());
			factory.setUsername(getConfiguration().getUser());
			factory.setPassword(getConfiguration().getPassword());
			connection = factory.newConnection();

			// The queue name joins company and store codes with a dot, so company 10 and store 20
			// consume from "10.20".
			String queue = getConfiguration().getCompanyCode() + "." + getConfiguration().getStoreCode();
			Channel channel = connection.createChannel();
			// Declares the queue as durable, not exclusive and not auto-deleted, so it exists even
			// if no other process created it first.
			channel.queueDeclare(queue, true, false, false, null);
			// Auto-acknowledge is on: the broker treats each delivery as handled as soon as it is
			// sent, so a message that onMessage drops is not redelivered.
			channel.basicConsume(queue, true, new DefaultConsumer(channel) {
				@Override
				public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) {
					// The body is decoded as UTF-8 before parsing.
					onMessage(channel, properties, new String(body, StandardCharsets.UTF_8));
				}
			});
			logger.info("conectado ao broker, fila: " + queue);
			return true;
		} catch (Exception e) {
			// Any failure in the steps above is logged and reported as false, and connect throws
			// nothing.
			logger.error("nao foi possivel conectar ao broker: " + e.getMessage());
			return false;
		}
	}

	@Override
	public void disconnect() {
		try {
			// Closing is skipped when connection is null or already closed; close errors are only
			// logged.
			if (isRunning()) {
				connection.close();
			}
		} catch (Exception e) {
			logger.error("erro ao desconectar do broker: " + e.getMessage());
		}
	}

	private void onMessage(Channel channel, AMQP.BasicProperties properties, String body) {
		try {
			// Any failure here, such as text that is not a JSON object, is caught at the end,
			// logged with the body, and the message is dropped.
			JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
			RequestModel request = ModelFactory.build(jsonObject, RequestModel.class);
			// The envelope name must match a SessionMessageType constant exactly; otherwise
			// valueOf throws and the message is dropped.
			SessionMessageType type = SessionMessageType.valueOf(request.getName());
			JsonObject data = jsonObject.getAsJsonObject("data");
			AMQPSessionMessage sessionMessage = new AMQPSessionMessage(request.getId(), channel, properties, type);
			logger.info(String.format("request -> %s (%s)", type.name(), request.getId()));

			switch (type) {
			case get_payment_request:
				firePaymenteRequestListener(sessionMessage, ModelFactory.build(data, Checkout.class));
				break;
			case post_payment_result:
				firePaymenteResultListener(sessionMessage, ModelFactory.build(data, PaymentResult.class));
				break;
			// Status checks are answered here with a success StatusCheck and reach no listener.
			case get_pinpad_movel_status_check:
				StatusCheck statusCheck = new StatusCheck();
				statusCheck.setSucess();
				sessionMessage.send(statusCheck);
				break;
			case get_checkout:
				fireCheckoutListener(sessionMessage, ModelFactory.build(data, SearchCheckout.class));
				break;
			case post_checkout_start_payment:
				fireCheckoutStartPaymentListener(sessionMessage, ModelFactory.build(data, Checkout.class));
				break;
			case post_checkout_cancel_payment:
				fireCheckoutCancelPaymentListener(sessionMessage, ModelFactory.build(data, Checkout.class));
				break;
			// Both tax receipt types parse the same TaxReceiptRequest and go to the same listener.
			case post_tax_receipt_generate:
			case get_tax_receipt:
				fireTaxReceiptListener(sessionMessage, ModelFactory.build(data, TaxReceiptRequest.class));
				break;
			case post_payment:
				firePaymentListerner(sessionMessage, ModelFactory.build(data, Payment.class));
				break;
			}
		} catch (Exception e) {
			logger.error("mensagem invalida descartada: " + body, e);
		}
	}

}
