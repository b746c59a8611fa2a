/*
 * Starts the JDK HTTP server on a free port, records the method and URI of what arrives, and
 * checks that HttpRequest.execute with DELETE puts the JSON data into the query string and hands
 * the response status to its handler.
 */
package br.com.minonia.framework.http;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.HttpResponse;
import org.junit.jupiter.api.Test;

public class HttpRequestTest {

	@Test
	public void deleteSendsItsDataAsQueryParameters() throws Exception {
		AtomicReference<String> received = new AtomicReference<>();
		// Port 0 lets the system pick a free port, read back later through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			received.set(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			// A length of -1 sends no body, as a 204 requires.
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		server.start();
		try {
			AtomicReference<Integer> status = new AtomicReference<>();
			new HttpRequest(new HttpResponseHandler() {
				public void handle(int statusCode, HttpResponse response) { status.set(statusCode); }
				// Any error reported by the request fails the test.
				public <T extends Exception> void error(T exception) { throw new AssertionError(exception); }
			}).execute("DELETE", "http://localhost:" + server.getAddress().getPort() + "/checkout", "{\"id\":\"7\"}", null);
			assertEquals(204, status.get());
			// The data {"id":"7"} must arrive as the query id=7 on the DELETE, with no body.
			assertEquals("DELETE /checkout?id=7", received.get());
		} finally {
			server.stop(0);
		}
	}

}
