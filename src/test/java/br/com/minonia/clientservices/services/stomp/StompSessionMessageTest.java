/*
 * Checks that StompSessionMessage answers with STOMP SEND frames to the request's reply-to
 * destination, carrying its correlation-id. A real DefaultStompSession is connected to a
 * TcpConnection that only stores frames, then a typed result and a raw JsonObject are sent and the
 * stored frames are compared.
 */
package br.com.minonia.clientservices.services.stomp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.minonia.clientservices.model.ResultModel;
import br.com.minonia.clientservices.services.SessionMessageType;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.messaging.Message;
import org.springframework.messaging.simp.stomp.DefaultStompSession;
import org.springframework.messaging.simp.stomp.StompCommand;
import org.springframework.messaging.simp.stomp.StompHeaderAccessor;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSessionHandlerAdapter;
import org.springframework.messaging.tcp.TcpConnection;
import org.springframework.util.concurrent.ListenableFuture;
import org.springframework.util.concurrent.SettableListenableFuture;

public class StompSessionMessageTest {

	/** conexao que guarda os frames enviados pela sessao STOMP */
	private static class KeptFrames implements TcpConnection<byte[]> {
		/**
		 * Frames are kept in send order so each answer can be picked by index.
		 */
		private final List<Message<byte[]>> frames = new ArrayList<>();

		public ListenableFuture<Void> send(Message<byte[]> message) {
			frames.add(message);
			// An already completed future lets the session treat each send as done at once.
			SettableListenableFuture<Void> future = new SettableListenableFuture<>();
			future.set(null);
			return future;
		}

		/**
		 * Inactivity callbacks are ignored, since heartbeats are not exercised here.
		 */
		public void onReadInactivity(Runnable runnable, long duration) {
		}

		public void onWriteInactivity(Runnable runnable, long duration) {
		}

		public void close() {
		}
	}

	private static void assertSendFrame(Message<byte[]> frame, String json) {
		StompHeaderAccessor accessor = StompHeaderAccessor.wrap(frame);
		assertEquals(StompCommand.SEND, accessor.getCommand());
		assertEquals("/queue/replies", accessor.getDestination());
		assertEquals("c1", accessor.getFirstNativeHeader("correlation-id"));
		assertEquals(json, new String(frame.getPayload(), StandardCharsets.UTF_8));
	}

	@Test
	public void sendAnswersToReplyToWithCorrelationId() {
		KeptFrames connection = new KeptFrames();
		DefaultStompSession session = new DefaultStompSession(new StompSessionHandlerAdapter() {
		}, new StompHeaders());
		// afterConnected makes the session write its CONNECT frame, so the answers sent below are
		// at indexes 1 and 2.
		session.afterConnected(connection);
		StompHeaders request = new StompHeaders();
		request.add("correlation-id", "c1");
		request.add("reply-to", "/queue/replies");
		// The request headers supply the correlation-id and reply-to that the answers must copy.
		StompSessionMessage sessionMessage = new StompSessionMessage("s1", request, session, SessionMessageType.get_payment_request);

		ResultModel result = new ResultModel();
		result.setRequestId("s1");
		sessionMessage.send(result);
		JsonObject json = new JsonObject();
		json.addProperty("code", 0);
		sessionMessage.send(json);

		// A ResultModel with only the request id set serializes to its id and a status of 0; its
		// other fields are absent from the JSON.
		assertSendFrame(connection.frames.get(1), "{\"id\":\"s1\",\"status\":0}");
		// A JsonObject is sent as it is, without going through a model.
		assertSendFrame(connection.frames.get(2), "{\"code\":0}");
	}

}
