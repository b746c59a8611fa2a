/*
 * Starts a python script as a local HTTP server, writes its port into
 * clientservices-http.properties as default.url, connects a client for store "http" and sends
 * requests through Hub that the client forwards to that server. Each test checks one round trip:
 * searching checkouts, starting and cancelling a payment, generating and reading a tax receipt,
 * registering a payment, errors passed back with accents stripped, and no request being sent while
 * the properties file is missing. The script is started in setup and destroyed afterwards, so each
 * test begins from the checkouts it serves at start.
 */
package br.com.minonia.clientservices.handlers.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.minonia.clientservices.Hub;
import br.com.minonia.clientservices.MinoniaServicesClient;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.ProcessBuilder.Redirect;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Jobs 5 a 10: o hub pede, o handler HTTP chama o stand-in da automacao comercial e a resposta volta ao hub.
 */
public class HttpJobsTest {

	/**
	 * A relative path, resolved against the working directory; the last test shows that deleting
	 * this file stops requests, so the client reads this same file.
	 */
	private static final Path PROPERTIES = Paths.get("clientservices-http.properties");

	private Process automation;
	/**
	 * Kept so the test that deletes the file can write the same contents back.
	 */
	private byte[] properties;
	private MinoniaServicesClient client;
	private Hub hub;

	@BeforeEach
	public void start() throws Exception {
		// The basedir system property must be set, otherwise the script path begins with "null";
		// stderr is inherited so script errors appear in the test output.
		automation = new ProcessBuilder("python3", System.getProperty("basedir") + "/stubs/automation.py", "0").redirectError(Redirect.INHERIT).start();
		// Blocks until the script prints its first line, which is taken as the port to call.
		String port = new BufferedReader(new InputStreamReader(automation.getInputStream())).readLine();
		properties = ("default.url=http://localhost:" + port + "\n").getBytes();
		// Written before the client connects, so the first request already finds the URL.
		Files.write(PROPERTIES, properties);
		client = new MinoniaServicesClient(Hub.configuration("http", "guest"));
		assertTrue(client.connect());
		hub = new Hub("http");
	}

	@AfterEach
	public void stop() throws Exception {
		// Destroying the process drops any checkout changes a test made; the next setup starts a
		// fresh one.
		automation.destroy();
		hub.close();
		client.disconnect();
	}

	@Test
	public void searchCheckouts() throws Exception {
		JsonObject reply = hub.request("get_checkout", "GET", "{\"checkout_status\":\"all\",\"fuel_pump_code\":\"2\"}");
		// Status "all" with pump "2" is expected to list 1002 and 1003, in that order.
		assertEquals("[1002, 1003]", ids(reply));
	}

	@Test
	public void startPayment() throws Exception {
		JsonObject reply = hub.request("post_checkout_start_payment", "POST", "{\"id\":\"1001\"}");
		assertEquals(204, reply.get("status").getAsInt());
		assertEquals(0, reply.get("code").getAsInt());
		// After starting payment, 1001 is listed under "payment-started" for pump 1, so the POST
		// reached the server and changed its state.
		assertEquals("[1001]", ids(hub.request("get_checkout", "GET", "{\"checkout_status\":\"payment-started\",\"fuel_pump_code\":\"1\"}")));
	}

	@Test
	public void cancelPayment() throws Exception {
		JsonObject reply = hub.request("post_checkout_cancel_payment", "POST", "{\"id\":\"1002\"}");
		assertEquals(204, reply.get("status").getAsInt());
		// After cancelling, 1002 shows up as "pending" again for pump 2.
		assertEquals("[1002]", ids(hub.request("get_checkout", "GET", "{\"checkout_status\":\"pending\",\"fuel_pump_code\":\"2\"}")));
	}

	@Test
	public void generateTaxReceipt() throws Exception {
		JsonObject reply = hub.request("post_tax_receipt_generate", "POST", "{\"checkout_id\":\"1003\",\"consumer_identification\":\"12345678909\"}");
		assertEquals("12345678909", reply.get("consumer_identification").getAsString());
		assertEquals(80.0, reply.get("total_amount").getAsDouble());
	}

	@Test
	public void getTaxReceipt() throws Exception {
		// The receipt has to be generated first because the GET reads what that POST created; its
		// answer is not checked.
		hub.request("post_tax_receipt_generate", "POST", "{\"checkout_id\":\"1003\",\"consumer_identification\":\"12345678909\"}");
		JsonObject reply = hub.request("get_tax_receipt", "GET", "{\"checkout_id\":\"1003\"}");
		assertEquals(5003, reply.get("document_number").getAsInt());
		assertEquals(200, reply.get("status").getAsInt());
		assertEquals(0, reply.get("code").getAsInt());
	}

	@Test
	public void registerPayment() throws Exception {
		JsonObject reply = hub.request("post_payment", "POST", "{\"checkout_id\":\"1002\",\"amount\":120.0,\"card_brand\":\"ELO D\u00e9bito\"}");
		// Accents are removed by NFD decomposition: the é in the card brand splits into e plus a
		// combining mark, the mark is deleted, and "ELO Débito" comes back as "ELO Debito".
		assertEquals("ELO Debito", reply.get("card_brand").getAsString());
		assertEquals(201, reply.get("status").getAsInt());
		assertEquals(0, reply.get("code").getAsInt());
	}

	@Test
	public void automationErrorsGoBackWithTheirCodeAndAccentsStripped() throws Exception {
		JsonObject paid = hub.request("post_checkout_start_payment", "POST", "{\"id\":\"1003\"}");
		assertEquals(5, paid.get("code").getAsInt());
		// The server's code 5 is passed through and its message comes back with its accents
		// stripped too.
		assertEquals("Checkout ja esta quitado.", paid.get("message").getAsString());
		assertEquals(404, hub.request("post_checkout_cancel_payment", "POST", "{\"id\":\"9\"}").get("status").getAsInt());
	}

	@Test
	public void withoutPropertiesFileNoRequestIsSent() throws Exception {
		Files.delete(PROPERTIES);
		// With the file deleted no answer comes within 1 s; after it is restored, 1001 is still
		// "pending", so the earlier start never reached the server and the file is consulted when
		// a request is handled, not only at connect.
		assertNull(hub.reply(hub.publish("{\"id\":\"s\",\"name\":\"post_checkout_start_payment\",\"method\":\"POST\",\"data\":{\"id\":\"1001\"}}"), 1000));
		Files.write(PROPERTIES, properties);
		assertEquals("[1001]", ids(hub.request("get_checkout", "GET", "{\"checkout_status\":\"pending\",\"fuel_pump_code\":\"1\"}")));
	}

	private static String ids(JsonObject reply) {
		List<String> ids = new ArrayList<>();
		// Ids are collected as strings, so List.toString gives a form such as "[1002, 1003]".
		reply.getAsJsonArray("data").forEach(checkout -> ids.add(checkout.getAsJsonObject().get("id").getAsString()));
		return ids.toString();
	}

}
