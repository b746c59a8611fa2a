/*
 * Turns the HTTP reply to one request into a message sent back through the session message given
 * at construction. A 204 reply, an empty body and a JSON body each produce a different payload,
 * and for tax receipt queries and payments the JSON is completed with status and code fields the
 * caller can check.
 */
package br.com.minonia.clientservices.handlers.http;

import br.com.minonia.clientservices.model.HttpStatus;
import br.com.minonia.clientservices.model.ResponseCode;
import br.com.minonia.clientservices.model.ResultModel;
import br.com.minonia.clientservices.services.SessionMessage;
import br.com.minonia.clientservices.services.SessionMessageType;
import br.com.minonia.clientservices.util.TextUtil;
import br.com.minonia.framework.http.HttpResponseHandler;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class DefaultHttpResponseHandler implements HttpResponseHandler {

	private Log log = LogFactory.getLog(DefaultHttpResponseHandler.class);
	
	private SessionMessage sessionMessage;
	
	public DefaultHttpResponseHandler(SessionMessage sessionMessage) {
		this.sessionMessage = sessionMessage;
	}

	@Override
	public void handle(int httpStatusCode, HttpResponse httpResponse) {
		
		try {
			
			log.info(String.format("http response -> %s (%s), status: %s", sessionMessage.getType().name(), sessionMessage.getSessionId(), httpStatusCode));

			HttpEntity entity = httpResponse.getEntity();
			
			// A 204 carries no body, so the entity is not read and a no-content result marked
			// SUCCESS is sent instead.
			if (httpStatusCode == HttpStatus.NO_CONTENT.value()) {

				log.debug(String.format("http response -> http: %s", httpStatusCode));

				ResultModel resultModel = new ResultModel();
				resultModel.setNoContent();
				resultModel.setCode(ResponseCode.SUCCESS.getValue());
				
				sessionMessage.send(resultModel);
				
			} else {
				
				String response = EntityUtils.toString(entity);
				response = TextUtil.stripAccents(response); 
				log.debug(String.format("http response -> http: %s, message: %s", httpStatusCode, response));
				
				if (response != null && response.length() > 0) {

					// The body is read as a JSON object; malformed JSON raises JsonParseException,
					// which is caught below and logged, and then nothing is sent.
					JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
					
					if(sessionMessage.getType() == SessionMessageType.get_tax_receipt || 
					   sessionMessage.getType() == SessionMessageType.post_payment) {
						// Fields the server already sent are kept. Example: a post_payment reply
						// with status 404 and a body holding neither field gets status 404 and the
						// CHECKOUT_NOT_FOUND code; other statuses outside 2xx get only the status.
						if(!jsonObject.has("status")) jsonObject.addProperty("status", httpStatusCode);
						if(!jsonObject.has("code")) {
							if(httpStatusCode >= 200 && httpStatusCode <= 299) {
								jsonObject.addProperty("code", ResponseCode.SUCCESS.getValue());
							} else if (httpStatusCode == HttpStatus.NOT_FOUND.value()) {
								jsonObject.addProperty("code", ResponseCode.CHECKOUT_NOT_FOUND.getValue());
							}
						}
					}
					
					sessionMessage.send(jsonObject);
					
				} else {
					
					// With an empty body the status is always set but the code only for 2xx, so a
					// 500 with no body is sent with status 500 and no code set.
					ResultModel resultModel = new ResultModel();
					resultModel.setStatus(httpStatusCode);
					if(httpStatusCode >= 200 && httpStatusCode <= 299) {
						resultModel.setCode(ResponseCode.SUCCESS.getValue());
					}
					sessionMessage.send(resultModel);
				}
				
			}

		} catch (IOException e) {
			log.error(e.getMessage(), e);
		} catch (JsonParseException e) {
			log.error(e.getMessage(), e);
		}
	}

	@Override
	public <T extends Exception> void error(T e) {
		log.error(String.format("http response -> %s (%s), erro: %s", sessionMessage.getType().name(), sessionMessage.getSessionId(), e.getMessage()));
	}

}
