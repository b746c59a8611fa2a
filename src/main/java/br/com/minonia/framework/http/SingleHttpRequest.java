/*
 * Fixes the method, URL, headers and handler once, so repeated calls pass only the body data. It
 * delegates to one HttpRequest created at construction. Because of that, abort cancels that
 * object's in-flight requests, and a proxy set here applies to later calls.
 */
package br.com.minonia.framework.http;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SingleHttpRequest {
	protected Log log = LogFactory.getLog(SingleHttpRequest.class);

	private String method;
	private String url;
	private Map<String, String> headers;
	private HttpResponseHandler httpResponseHandler;
	private HttpRequest executeHttpRequest;

	public SingleHttpRequest(String method, String url, Map<String, String> headers,
	        HttpResponseHandler httpResponseHandler) {
		this.method = method;
		this.url = url;
		this.headers = headers;
		this.httpResponseHandler = httpResponseHandler;
		init();
	}

	private void init() {
		executeHttpRequest = new HttpRequest(httpResponseHandler);
	}

	public void execute(String data) {
		// Runs synchronously in the calling thread.
		executeHttpRequest.execute(method, url, data, headers);
	}

	public void abort() {
		executeHttpRequest.abortAll();
	}

	public void configProxy(String proxy) {
		executeHttpRequest.configProxy(proxy);
	}

}
