/*
 * Callback contract for HttpRequest: handle receives the status and response, and error receives
 * failures.
 */
package br.com.minonia.framework.http;

import org.apache.http.HttpResponse;

public interface HttpResponseHandler {

	void handle(int statusCode, HttpResponse response);

	<T extends Exception> void error(T exception);

}
