/*
 * Parses one incoming line from a local client as JSON, finds the session that the matching
 * outbound request left in the client handler's cache, and forwards the reply to that session. The
 * reply is matched by "id", or by "request_id" when "id" is absent. The cache entry is removed on
 * lookup, so a second reply with the same id only logs a warning.
 */
package br.com.minonia.clientservices.handlers.socket;

import br.com.minonia.clientservices.services.SessionMessage;
import br.com.minonia.clientservices.services.SessionMessageType;
import br.com.minonia.framework.socket.MessageSocketHandler;
import br.com.minonia.framework.socket.SocketHandler;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultMessageSocketHandler extends MessageSocketHandler {

	protected Log log = LogFactory.getLog(DefaultMessageSocketHandler.class);

	private LocalClientSocketHandler localClientHandler;

	public DefaultMessageSocketHandler(SocketHandler client, byte[] message) {
		super(client, message);
		// The cast means this handler only works with clients that are LocalClientSocketHandler
		// instances; any other client type fails here with a ClassCastException.
		localClientHandler = (LocalClientSocketHandler) getClient();
	}

	@Override
	public void execute() {
		try {
			JsonObject jsonObject = new JsonParser().parse(new String(getMessage())).getAsJsonObject();
			String requestId = null;
			if(jsonObject.has("id")) {
				requestId = jsonObject.get("id").getAsString();
			}else if(jsonObject.has("request_id")) {
				requestId = jsonObject.get("request_id").getAsString();
			}
			if(requestId!=null) {
				SessionMessage sessionMessage = localClientHandler.removeSessionMessage(requestId);
				if (sessionMessage != null) {
					// The local correlation id is stripped so the forwarded reply carries only the
					// client's content.
					if (jsonObject.has("id")) {
						jsonObject.remove("id");
					}
					// For tax receipt and payment replies the "data" object becomes the reply,
					// with status, code and message copied into it:
					// {"id":"a","status":200,"data":{"x":1}} is sent as {"x":1,"status":200}.
					if ((sessionMessage.getType()==SessionMessageType.get_tax_receipt || sessionMessage.getType()==SessionMessageType.post_payment) && jsonObject.has("data")){
						JsonObject newJsonObject = jsonObject.getAsJsonObject("data");
						if(jsonObject.has("status")) {
							newJsonObject.add("status", jsonObject.get("status"));
						}
						if(jsonObject.has("code")) {
							newJsonObject.add("code", jsonObject.get("code"));
						}
						if(jsonObject.has("message")) {
							newJsonObject.add("message", jsonObject.get("message"));
						}
						jsonObject = newJsonObject;
					}
					sessionMessage.send(jsonObject);
				} else {
					log.warn("nao foi possivel identificar uma sessao valida para o id " + requestId);
				}
			}else {
				log.error("id ou request_id nao encontrado");
			}
			
		} catch (JsonParseException e) {
			log.error(e.getMessage(), e);
		}
	}

	@Override
	public void abort() {
	}

}
