/*
 * Tests the local socket path and the socket framing. With the HTTP properties file removed, a hub
 * request for store "socket" is written as a line to a local client on port 2502, and that
 * client's line reply is matched by id and sent back to the hub. Other tests start
 * LocalServiceSocket on port 2501 to check that it accepts two clients in a row and that its port
 * can be bound again after stop. The framing test compares DefaultSocketHandler, which sends a
 * header whose characters 1 to 6 hold the byte count, with LocalClientSocketHandler, which sends a
 * plain line.
 */
package br.com.minonia.clientservices.handlers.socket;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.minonia.clientservices.Hub;
import br.com.minonia.clientservices.MinoniaServicesClient;
import br.com.minonia.framework.socket.DefaultSocketHandler;
import br.com.minonia.framework.socket.MonitorSocketEvent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.StandardSocketOptions;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

public class SocketJobsTest {

	/**
	 * The forwarded request's id is taken from what arrives on the socket instead of being assumed
	 * equal to "s1".
	 */
	private static final String PAYMENT = "{\"id\":\"s1\",\"name\":\"post_payment\",\"method\":\"POST\",\"data\":{\"checkout_id\":\"1002\",\"amount\":120.0}}";

	/** cliente local na porta 2502: devolve a requisicao recebida e responde com o id dado */
	private static void serve(Hub hub, String unknownId) throws Exception {
		try (Socket socket = new Socket("localhost", 2502)) {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
			Thread.sleep(500); // o servidor registra o cliente como listener ao aceita-lo
			String correlationId = hub.publish(PAYMENT);
			// The whole request arrives as one line; its name and data are checked before
			// answering.
			JsonObject request = JsonParser.parseString(in.readLine()).getAsJsonObject();
			assertEquals("post_payment", request.get("name").getAsString());
			assertEquals("1002", request.getAsJsonObject("data").get("checkout_id").getAsString());
			if (unknownId != null) {
				// A reply whose id matches no pending request must not reach the hub, so the 1 s
				// wait returns null.
				out.println("{\"id\":\"" + unknownId + "\",\"status\":404,\"code\":4}");
				assertNull(hub.reply(correlationId, 1000));
			}
			// Echoing the id of the forwarded line matches the answer to the waiting request; the
			// reply then shows its data fields, such as checkout_id, at the top level next to
			// status.
			out.println("{\"id\":\"" + request.get("id").getAsString() + "\",\"status\":201,\"code\":0,\"data\":{\"checkout_id\":\"1002\"}}");
			JsonObject reply = hub.reply(correlationId, 10000);
			assertEquals("1002", reply.get("checkout_id").getAsString());
			assertEquals(201, reply.get("status").getAsInt());
		}
	}

	private static void withClient(String unknownId) throws Exception {
		Files.deleteIfExists(Paths.get("clientservices-http.properties")); // so o cliente local responde
		MinoniaServicesClient client = new MinoniaServicesClient(Hub.configuration("socket", "guest"));
		assertTrue(client.connect());
		try (Hub hub = new Hub("socket")) {
			serve(hub, unknownId);
		} finally {
			client.disconnect();
		}
	}

	@Test
	public void requestGoesToLocalClientAndItsReplyBackFlattened() throws Exception {
		withClient(null);
	}

	@Test
	public void replyWithUnknownIdSendsNothing() throws Exception {
		withClient("nao-existe");
	}

	@Test
	public void serverBuiltAsMainAcceptsClientsInARow() throws Exception {
		CountDownLatch accepted = new CountDownLatch(2);
		// The anonymous subclass counts each OnOpen so the test can wait for both accepts; port
		// 2501 keeps this server apart from the client's 2502.
		LocalServiceSocket server = new LocalServiceSocket(null, 2501, DefaultMessageSocketHandler.class, LocalClientSocketHandler.class) {
			@Override
			public void OnOpen(MonitorSocketEvent event) {
				super.OnOpen(event);
				accepted.countDown();
			}
		};
		server.start();
		// Both sockets connect one after the other, and the latch needs two OnOpen calls within 5
		// s.
		try (Socket first = new Socket("localhost", 2501); Socket second = new Socket("localhost", 2501)) {
			assertTrue(accepted.await(5, TimeUnit.SECONDS));
		} finally {
			server.stop();
		}
	}

	@Test
	public void largeMessageIsSentWholeWithItsByteCount() throws Exception {
		// Each "ação " is 7 UTF-8 bytes (a 1, ç 2, ã 2, o 1, space 1), so the payload is 700000
		// bytes, well above the 8192-byte send buffer set below and still within six digits.
		byte[] payload = String.join("", Collections.nCopies(100000, "a\u00e7\u00e3o ")).getBytes(StandardCharsets.UTF_8);
		try (ServerSocketChannel server = ServerSocketChannel.open().bind(new InetSocketAddress("localhost", 0));
				Socket peer = new Socket("localhost", server.socket().getLocalPort());
				SocketChannel channel = server.accept()) {
			// A non-blocking channel with a small send buffer accepts only part of the data per
			// write, so send has to keep writing until every byte is out; it runs asynchronously
			// because the buffer only drains as the peer reads.
			channel.configureBlocking(false);
			channel.setOption(StandardSocketOptions.SO_SNDBUF, 8192);
			peer.setSoTimeout(5000);
			DataInputStream in = new DataInputStream(peer.getInputStream());
			CompletableFuture<Void> framed = CompletableFuture.runAsync(() -> new DefaultSocketHandler(DefaultMessageSocketHandler.class, channel, null).send(payload));
			byte[] header = new byte[8];
			in.readFully(header);
			// Characters 1 to 6 of the 8-byte header are parsed as the decimal length, 700000
			// here, and exactly that many bytes are then read.
			byte[] received = new byte[Integer.parseInt(new String(header, 1, 6))];
			in.readFully(received);
			assertArrayEquals(payload, received);
			// Waiting on the future makes any exception from send fail the test.
			framed.get(5, TimeUnit.SECONDS);
			CompletableFuture<Void> line = CompletableFuture.runAsync(() -> new LocalClientSocketHandler(DefaultMessageSocketHandler.class, channel, null).send(payload));
			// In line mode there is no header: reading up to the newline must give back the whole
			// payload, which works because the payload has no newline of its own.
			assertEquals(new String(payload, StandardCharsets.UTF_8), new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).readLine());
			line.get(5, TimeUnit.SECONDS);
		}
	}

	@Test
	public void serverStoppedRightAfterStartReleasesItsPort() {
		// Starting and stopping twice on the same port checks that the first stop let the port be
		// bound again.
		for (int i = 0; i < 2; i++) {
			LocalServiceSocket server = new LocalServiceSocket(null, 2501, DefaultMessageSocketHandler.class, LocalClientSocketHandler.class);
			server.start();
			server.stop();
		}
	}

}
