/*
 * Runs the client against a broker on localhost, with Hub publishing to the same store queue and
 * reading its own reply queue. Setup connects a client for store "client" and then opens a Hub on
 * that store. Each test registers a listener or relies on a built-in answer, publishes a request,
 * and checks both what the listener received and what came back under the request's correlation
 * id. Other cases cover connecting again after a failed login and the consumer outliving an
 * unknown name or a body that is not JSON.
 */
package br.com.minonia.clientservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.minonia.clientservices.model.Checkout;
import br.com.minonia.clientservices.model.PaymentResult;
import br.com.minonia.clientservices.model.ResultModel;

import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class MinoniaServicesClientTest {

	private MinoniaServicesClient client;
	private Hub hub;

	@BeforeEach
	public void connect() throws Exception {
		client = new MinoniaServicesClient(Hub.configuration("client", "guest"));
		assertTrue(client.connect());
		hub = new Hub("client");
	}

	@AfterEach
	public void disconnect() throws Exception {
		hub.close();
		client.disconnect();
	}

	@Test
	public void connectsAndDisconnects() {
		assertTrue(client.isRunning());
		assertTrue(client.disconnect());
		assertFalse(client.isRunning());
	}

	@Test
	public void failedConnectIsRetriedAndKeepsListenerAddedBeforeIt() throws Exception {
		client.disconnect(); // libera a porta 2502 do handler de socket
		// The password is read through the supplier on each call, so changing it between the two
		// connect calls makes the first login fail and the second succeed on the same client
		// instance.
		AtomicReference<String> password = new AtomicReference<>("wrong");
		MinoniaServicesClient retried = new MinoniaServicesClient(Hub.configuration("retry", password::get));
		// The listener is added before the failed connect; the reply after the second connect
		// shows it was kept. It echoes the Checkout back, so the reply's id equals the requested
		// id 43.
		retried.addPaymentRequestListener((sessionMessage, checkout) -> sessionMessage.send(checkout));
		assertFalse(retried.connect());
		assertFalse(retried.isRunning());
		password.set("guest");
		try (Hub retryHub = new Hub("retry")) {
			assertTrue(retried.connect());
			JsonObject reply = retryHub.request("get_payment_request", "GET", "{\"id\":\"43\"}");
			assertEquals("43", reply.get("id").getAsString());
		} finally {
			retried.disconnect();
		}
	}

	@Test
	public void paymentRequestReachesListenerAndItsAnswerTheReplyQueue() throws Exception {
		AtomicReference<Checkout> received = new AtomicReference<>();
		// The listener copies the session id into the result, so the reply's id "s1" comes from
		// the envelope id, not from the data id "42".
		client.addPaymentRequestListener((sessionMessage, checkout) -> {
			received.set(checkout);
			ResultModel result = new ResultModel();
			result.setRequestId(sessionMessage.getSessionId());
			result.setSucess();
			sessionMessage.send(result);
		});
		// The envelope is published raw instead of through request() so the test chooses its id.
		String correlationId = hub.publish("{\"id\":\"s1\",\"name\":\"get_payment_request\",\"method\":\"GET\",\"data\":{\"id\":\"42\"}}");
		JsonObject reply = hub.reply(correlationId, 10000);
		// The listener sets received before it sends, so once the reply has arrived the checkout
		// is already stored.
		assertEquals("42", received.get().getId());
		assertEquals("s1", reply.get("id").getAsString());
		assertEquals(0, reply.get("code").getAsInt());
	}

	@Test
	public void paymentResultReachesListener() throws Exception {
		AtomicReference<PaymentResult> received = new AtomicReference<>();
		client.addPaymentResultListener((sessionMessage, paymentResult) -> {
			received.set(paymentResult);
			ResultModel result = new ResultModel();
			result.setOK();
			sessionMessage.send(result);
		});
		// The "request_id" field is read into getRequestId, and setOK is expected to give status
		// 200.
		JsonObject reply = hub.request("post_payment_result", "POST", "{\"request_id\":\"r7\",\"amount\":12.5}");
		assertEquals(200, reply.get("status").getAsInt());
		assertEquals("r7", received.get().getRequestId());
		assertEquals("12.5", received.get().getAmount().toString());
	}

	@Test
	public void pinpadStatusCheckIsAnsweredBySuccess() throws Exception {
		// No listener is registered for this name, yet the client itself answers with status 200
		// and code 0.
		JsonObject reply = hub.request("get_pinpad_movel_status_check", "GET", "{}");
		assertEquals(200, reply.get("status").getAsInt());
		assertEquals(0, reply.get("code").getAsInt());
	}

	@Test
	public void unknownNameOrInvalidBodyIsDroppedAndNextRequestServed() throws Exception {
		// Both bad messages go out first; the valid request afterwards being answered shows the
		// consumer kept running.
		String unknown = hub.publish("{\"id\":\"s2\",\"name\":\"get_unknown\",\"method\":\"GET\",\"data\":{}}");
		String invalid = hub.publish("nao e json");
		assertEquals(0, hub.request("get_pinpad_movel_status_check", "GET", "{}").get("code").getAsInt());
		// The short waits check that nothing else arrives under the two earlier correlation ids.
		assertNull(hub.reply(unknown, 500));
		assertNull(hub.reply(invalid, 500));
	}

}
