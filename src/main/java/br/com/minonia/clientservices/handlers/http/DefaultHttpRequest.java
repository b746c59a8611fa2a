/*
 * Runs one outgoing HTTP call for a session message on a worker thread: run calls execute, which
 * reads clientservices-http.properties, turns the payload into JSON with Gson and sends it through
 * SingleHttpRequest. The HTTP method comes from the message type, while URL, proxy and headers
 * come from the properties, and subclasses override getUrl to add the path for their message type.
 * The reply goes to a DefaultHttpResponseHandler built around the same session message, which
 * answers the caller.
 */
package br.com.minonia.clientservices.handlers.http;

import br.com.minonia.clientservices.handlers.HandlerConfiguration;
import br.com.minonia.clientservices.services.SessionMessage;
import br.com.minonia.framework.http.HttpResponseHandler;
import br.com.minonia.framework.http.SingleHttpRequest;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultHttpRequest<T extends Serializable> implements Runnable {

	private Log log = LogFactory.getLog(DefaultHttpRequest.class);
	
	private T payload;
	private SessionMessage sessionMessage;
	/**
	 * Filled by loadProperties at the start of every execute, so the getters that read it must
	 * only run after that call.
	 */
	private Properties properties;

	public DefaultHttpRequest(SessionMessage sessionMessage, T payload, HandlerConfiguration configuration) {
		this.sessionMessage = sessionMessage;
		this.payload = payload;
	}
	
	/**
	 * Retorna o objeto de envio/recebimento de dados do servico.
	 * @return {@link SessionMessage}
	 */
	protected final SessionMessage getSessionMessage() {
		return sessionMessage;
	}
	
	/**
	 * Retorna o objeto de dados do servico.
	 * @return dados do servico {@code T}
	 */
	protected final T getPayload() {
		return payload;
	}

	private boolean loadProperties() {
		properties = new Properties();
		String fileName = "clientservices-http.properties";
		// The file name is relative, so it is resolved against the process working directory and
		// read again for each request.
		try (FileInputStream input = new FileInputStream(new File(fileName))) {
			properties.load(input);
			return true;
		} catch (FileNotFoundException e) {
			log.error(String.format("arquivo de configuracao '%s' nao encontrado.", fileName));
			return false;
		} catch (IOException e) {
			log.error(String.format("erro na leitura das configuracoes do handler http -> '%s'.", fileName));
			return false;
		}
	}

	protected void execute() {
		log.info(String.format("http request -> %s (%s)", sessionMessage.getType().name(), sessionMessage.getSessionId()));
		if(!loadProperties()) {
			log.error(String.format("nao foi possivel carregar configuracoes para request do servico '%s'.", getSessionMessage().getType().name()));
			// When the file is missing or unreadable, no request is made and nothing is sent back
			// on the session message.
			return;
		}
		Gson gson = new Gson();
		String json = gson.toJson(payload);
		SingleHttpRequest executeSingleHttp = new SingleHttpRequest(getMethod(), getUrl(), getHeaders(), getHttpResponseHandler());
		// The proxy is applied only when default.proxy is set; otherwise the request goes direct.
		if(getProxy() != null) {
			executeSingleHttp.configProxy(getProxy());
		}
		executeSingleHttp.execute(json);
		
	}

	protected String getUrl() {
		return properties.getProperty("default.url");
	}

	protected String getProxy() {
		return properties.getProperty("default.proxy", null);
	}

	protected Map<String, String> getHeaders() {
		// Each header is added only if its key exists, so an empty map is passed when neither is
		// configured.
		Map<String, String> headers = new HashMap<>();
		if(properties.containsKey("default.header@client_id")) {
			headers.put("client_id", properties.getProperty("default.header@client_id"));
		}
		if(properties.containsKey("default.header@client_secret")) {
			headers.put("client_secret", properties.getProperty("default.header@client_secret"));
		}
		return headers;
	}

	protected HttpResponseHandler getHttpResponseHandler() {
		return new DefaultHttpResponseHandler(sessionMessage);
	}

	private String getMethod() {
		return sessionMessage.getType().method();
	}

	@Override
	public void run() {
		execute();
	}
	
}
