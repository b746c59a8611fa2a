/*
 * Feeds hand-built HTTP responses into DefaultHttpResponseHandler with a session that only records
 * the last answer, then inspects that JSON. answer() builds a response with the given status and
 * body, runs the handler for one message type and returns what was sent. The cases show how status
 * and code are filled per type: success for 204 and empty 201 bodies, passed-through or assigned
 * codes for errors, no status for a checkout list, and no code for an empty 500.
 */
package br.com.minonia.clientservices.handlers.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import br.com.minonia.clientservices.services.SessionMessage;
import br.com.minonia.clientservices.services.SessionMessageType;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.jupiter.api.Test;

public class DefaultHttpResponseHandlerTest {

	/** sessao que guarda o que foi respondido */
	private static class AnsweredSession implements SessionMessage {
		/**
		 * Returned by getType; the tests vary it to get different answer shapes from the handler.
		 */
		private final SessionMessageType type;
		private JsonObject answer;

		AnsweredSession(SessionMessageType type) {
			this.type = type;
		}

		public SessionMessageType getType() {
			return type;
		}

		public <Type extends Serializable> void send(Type payload) {
			// Typed payloads are turned into a Gson tree, so both send overloads store a
			// JsonObject; a payload that does not serialize to an object would throw from
			// getAsJsonObject.
			answer = new Gson().toJsonTree(payload).getAsJsonObject();
		}

		public void send(JsonObject jsonObject) {
			answer = jsonObject;
		}

		public String getSessionId() {
			return "s";
		}
	}

	private static JsonObject answer(SessionMessageType type, int status, String body) throws Exception {
		AnsweredSession session = new AnsweredSession(type);
		// The same status is used twice: in the response's status line and as the first argument
		// to handle.
		HttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, null);
		// An empty string gives an entity with no content, which the empty-body cases rely on.
		response.setEntity(new StringEntity(body));
		new DefaultHttpResponseHandler(session).handle(status, response);
		return session.answer;
	}

	private static void assertStatusAndCode(JsonObject answer, int status, int code) {
		assertEquals(status, answer.get("status").getAsInt());
		assertEquals(code, answer.get("code").getAsInt());
	}

	@Test
	public void noContentAnswersSuccess() throws Exception {
		assertStatusAndCode(answer(SessionMessageType.post_checkout_start_payment, 204, ""), 204, 0);
	}

	@Test
	public void taxReceiptAndPaymentAnswersGetStatusAndCode() throws Exception {
		assertStatusAndCode(answer(SessionMessageType.get_tax_receipt, 200, "{\"checkout_id\":\"1\"}"), 200, 0);
		// A 404 whose body has only a message is expected to get code 4, while a 400 that carries
		// its own code 5 keeps it.
		assertStatusAndCode(answer(SessionMessageType.post_payment, 404, "{\"message\":\"x\"}"), 404, 4);
		assertEquals(5, answer(SessionMessageType.post_payment, 400, "{\"code\":5}").get("code").getAsInt());
		// A checkout list answer carries no status field, unlike the tax receipt and payment
		// answers.
		assertFalse(answer(SessionMessageType.get_checkout, 200, "{\"data\":[]}").has("status"));
	}

	@Test
	public void emptyBodyAnswersItsStatus() throws Exception {
		assertStatusAndCode(answer(SessionMessageType.post_payment, 201, ""), 201, 0);
		JsonObject failed = answer(SessionMessageType.post_payment, 500, "");
		assertEquals(500, failed.get("status").getAsInt());
		// With an empty body, 201 gets code 0 but 500 gets only its status and no code field.
		assertFalse(failed.has("code"));
	}

}
