package br.com.minonia.clientservices;

import br.com.minonia.clientservices.services.Configuration;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.GetResponse;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * Faz o papel do hub nos testes: publica requisicoes na fila da loja (broker em localhost) e le a resposta
 * na sua fila de retorno.
 */
public class Hub implements AutoCloseable {

	public static final String COMPANY = "test";

	private final Connection connection;
	private final Channel channel;
	private final String replyQueue;
	private final String queue;

	public Hub(String store) throws Exception {
		ConnectionFactory factory = new ConnectionFactory();
		factory.setHost("localhost");
		connection = factory.newConnection();
		channel = connection.createChannel();
		// A server-named, exclusive, auto-delete queue, so each Hub gets its own reply queue and
		// it goes away with the connection.
		replyQueue = channel.queueDeclare().getQueue();
		// The store queue is named company.store, for example test.client, and the client under
		// test must consume from that same name.
		queue = COMPANY + "." + store;
	}

	public static Configuration configuration(String store, String password) {
		return configuration(store, () -> password);
	}

	/**
	 * The supplier is read on every getPassword call, so a test can change the password between
	 * two connects.
	 */
	public static Configuration configuration(String store, Supplier<String> password) {
		return new Configuration() {
			public String getHost() { return "localhost"; }
			public String getUser() { return "guest"; }
			public String getPassword() { return password.get(); }
			public String getCompanyCode() { return COMPANY; }
			public String getStoreCode() { return store; }
			public String getStoreCnpj() { return null; }
			public String getMobilePosCode() { return null; }
			public String getExternalCode() { return null; }
		};
	}

	/** publica o corpo na fila da loja e devolve o correlation_id usado */
	public String publish(String body) throws Exception {
		String correlationId = UUID.randomUUID().toString();
		// replyTo routes the client's answer to this Hub's queue, and correlationId lets reply()
		// pick it out.
		AMQP.BasicProperties properties = new AMQP.BasicProperties.Builder().replyTo(replyQueue).correlationId(correlationId).build();
		// On the default exchange the routing key is the queue name, and a message to a queue that
		// does not exist is dropped.
		channel.basicPublish("", queue, properties, body.getBytes(StandardCharsets.UTF_8));
		return correlationId;
	}

	/** envia a requisicao no envelope do hub e espera a resposta */
	public JsonObject request(String name, String method, String data) throws Exception {
		// The envelope id is a fresh UUID, different from the correlation id. data is inserted
		// raw, so it must already be valid JSON.
		return reply(publish(String.format("{\"id\":\"%s\",\"name\":\"%s\",\"method\":\"%s\",\"data\":%s}", UUID.randomUUID(), name, method, data)), 10000);
	}

	/** resposta com o correlation_id, ou null quando nada chega no tempo */
	public JsonObject reply(String correlationId, long timeout) throws Exception {
		long end = System.currentTimeMillis() + timeout;
		while (System.currentTimeMillis() < end) {
			// With autoAck on, every message read is removed, and one with another correlation id
			// is silently discarded.
			GetResponse response = channel.basicGet(replyQueue, true);
			if (response == null) {
				// basicGet does not block, so an empty queue is polled every 50 ms until the
				// deadline.
				Thread.sleep(50);
			} else if (correlationId.equals(response.getProps().getCorrelationId())) {
				return JsonParser.parseString(new String(response.getBody(), StandardCharsets.UTF_8)).getAsJsonObject();
			}
		}
		return null;
	}

	@Override
	public void close() throws Exception {
		connection.close();
	}

}
