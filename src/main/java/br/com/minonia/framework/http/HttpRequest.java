/*
 * Runs blocking HTTP calls with Apache HttpClient and reports each outcome to an
 * HttpResponseHandler. execute builds the request for the method, adds the headers, picks a TLS or
 * default client and applies any proxy set by configProxy. It then passes the status and response
 * to the handler, or any exception to the handler's error method. In-flight requests are kept in a
 * shared set so that abortAll can cancel them, and each request is removed when its call ends.
 */
package br.com.minonia.framework.http;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpHost;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.ssl.SSLContexts;

public class HttpRequest {
	protected Log log = LogFactory.getLog(HttpRequest.class);

	private HttpResponseHandler httpResponseHandler;
	/**
	 * Synchronized so that execute and abortAll can touch the set from different threads.
	 */
	private Set<HttpRequestBase> requests;
	private HttpHost proxy;

	public HttpRequest(HttpResponseHandler httpResponseHandler) {
		this.httpResponseHandler = httpResponseHandler;
		requests = Collections.synchronizedSet(new LinkedHashSet<>());
	}

	public void execute(String method, String url, String data, Map<String, String> headers) {
		execute(method, url, data, headers, httpResponseHandler);
	}

	public void execute(String method, String url, String data, Map<String, String> headers,
	        HttpResponseHandler httpResponseHandler) {
		// A null handler is rejected before any work; the overload above passes the handler given
		// to the constructor.
		if (httpResponseHandler == null) {
			throw new IllegalArgumentException("HttpResposseHandler is null");
		}

		HttpRequestBase request = null;
		try {
			// url
			if ("GET".equals(method) || "DELETE".equals(method)) {
				try {
					// For GET and DELETE, data is turned into URI parameters rather than a body. A
					// malformed URL is only logged, which leaves request null.
					URI uri = Http.convertJsonToUriParameter(url, data);
					if ("GET".equals(method)) {
						request = new HttpGet(uri);
					} else if ("DELETE".equals(method)) {
						request = new HttpDelete(uri);
					}
				} catch (URISyntaxException e) {
					log.error("erro na formatacao da url GET.", e);
				}
			} else if ("POST".equals(method) || "PUT".equals(method)) {
				if ("POST".equals(method)) {
					request = new HttpPost(url);
				} else if ("PUT".equals(method)) {
					request = new HttpPut(url);
				}
				// For POST and PUT, data is sent as a UTF-8 JSON body.
				StringEntity params = new StringEntity(data, StandardCharsets.UTF_8);
				((HttpEntityEnclosingRequestBase) request).setEntity(params);
				// add header
				request.addHeader("content-type", "application/json");
			}

			preparaHeader(request, headers);
			CloseableHttpClient client = null;
			// A URL containing https gets a client limited to TLSv1, TLSv1.1 and TLSv1.2, with the
			// default hostname verifier.
			if (url.contains("https")) {
				SSLConnectionSocketFactory sslConnectionSocketFactory = new SSLConnectionSocketFactory(
				        SSLContexts.createDefault(), new String[] { "TLSv1", "TLSv1.1", "TLSv1.2" }, null,
				        SSLConnectionSocketFactory.getDefaultHostnameVerifier());
				client = HttpClientBuilder.create().setSSLSocketFactory(sslConnectionSocketFactory).build();
			} else {
				client = HttpClients.createDefault();
			}

			try {
				if (request != null) {
					// Registered before sending so that abortAll can reach it while client.execute
					// blocks.
					requests.add(request);
				}

				// configura o proxy
				if (proxy != null) {
					log.debug("proxy -> " + proxy.toHostString());
					// The proxy is read at each call, so configProxy affects later requests.
					RequestConfig config = RequestConfig.custom().setProxy(proxy).build();
					request.setConfig(config);
				}

				CloseableHttpResponse httpResponse = client.execute(request);
				try {
					log.debug("----------------------------------------");
					log.debug(httpResponse.getStatusLine());
					int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

					httpResponseHandler.handle(httpStatusCode, httpResponse);
				} finally {
					// The response is closed once handle returns, so the handler must read the
					// body inside handle.
					httpResponse.close();
				}
			} finally {
				client.close();
			}

		} catch (Exception e) {
			// Any failure ends here and goes to the handler, not to the caller. This includes a
			// request left null by an unknown method or a bad URL.
			httpResponseHandler.error(e);
			return;
		} finally {
			// Runs on every path, so the set holds only requests still running.
			requests.remove(request);
		}
	}

	/**
	 * configura o proxy para todas as requisicoes atuais e futuras
	 *
	 * @param address
	 *            endereco do proxy no formato {schema}://{host}:{port} (http||https)://127.0.0.1:38080
	 */
	public void configProxy(String address) {
		// A null or blank address clears the proxy.
		if (address == null || "".endsWith(address.trim())) {
			proxy = null;
		} else {
			// verifica o endereco do proxy
			String[] array = address.split(":");
			if (array == null || array.length != 3) {
				log.error("endereco do proxy invalido.");
				return;
			}
			String host = array[1].replace("//", "");
			// A non-numeric port makes Integer.valueOf throw NumberFormatException out of this
			// method.
			proxy = new HttpHost(host, Integer.valueOf(array[2]), array[0]);
		}
	}

	/**
	 * aborta todas as requisicoes feitas
	 */
	public void abortAll() {
		if (requests == null)
			return;

		Iterator<HttpRequestBase> iterator = requests.iterator();
		while (iterator.hasNext()) {
			HttpRequestBase httpRequestBase = iterator.next();
			// Aborting makes the thread blocked in execute fail, which reports the failure to the
			// handler's error method.
			httpRequestBase.abort();
		}
	}

	private void preparaHeader(HttpRequestBase httpRequest, Map<String, String> header) {
		if (header != null && header.size() > 0) {
			Set<Map.Entry<String, String>> entries = header.entrySet();
			for (Map.Entry<String, String> entry : entries) {
				httpRequest.addHeader(entry.getKey(), entry.getValue());
			}
		}
	}
}
