/*
 * Turns Gson JsonObjects into model instances and builds outgoing request payloads. Every parsing
 * method catches any exception, logs it and returns null instead of throwing, so callers must
 * check for null. The request payload builder takes its name and method from the message type's
 * enum constant.
 */
package br.com.minonia.clientservices.services;

import br.com.minonia.clientservices.model.ListDataModel;
import br.com.minonia.clientservices.model.RequestPayloadModel;
import br.com.minonia.clientservices.model.ResultModel;
import br.com.minonia.clientservices.util.gson.GsonBuilderUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ModelFactory {

    private static Log log = LogFactory.getLog(ModelFactory.class);

    public static <T extends Serializable> T build(JsonObject jsonObject, Class<T> clazz) {

	try {
	    // A new Gson is created on each call from the builder returned by
	    // GsonBuilderUtils.getDefaultBuild, so any adapters configured there apply to every parse.
	    Gson gson = GsonBuilderUtils.getDefaultBuild().create();
	    T model = gson.fromJson(jsonObject, clazz);
	    return model;
	} catch (Exception e) {
	    // Both the message and the stack trace are logged; the caller sees only a null return
	    // value.
	    log.error(e.getMessage(), e);
	}

	return null;
    }

    public static ResultModel buildFromResultModel(JsonObject jsonObject) {
	try {
	    // build already catches its own failures, so a parse error arrives here as a null return
	    // value rather than an exception.
	    return ModelFactory.build(jsonObject, ResultModel.class);
	} catch (Exception e) {
	    log.error(e.getMessage(), e);
	}

	return null;
    }

    public static <T extends Serializable> ListDataModel<T> buildFromListaDataModel(JsonObject jsonObject,
	    Class<T> clazz) {

	try {
	    Gson gson = GsonBuilderUtils.getDefaultBuild().create();
	    // The parameterized type tells Gson the element class; without it, generic erasure would
	    // make Gson fill the list with plain maps instead of T.
	    Type type = TypeToken.getParameterized(ListDataModel.class, clazz).getType();
	    ListDataModel<T> lista = gson.fromJson(jsonObject, type);
	    return lista;
	} catch (Exception e) {
	    log.error(e.getMessage(), e);
	}

	return null;
    }

    public static <T extends Serializable> RequestPayloadModel<T> buildFromRequestPayloadModel(
	    SessionMessage sessionMessage, Class<T> clazz, String sessionId) {

	// Only the message type is read here. For example, get_checkout gives the name "get_checkout"
	// and the method "GET".
	SessionMessageType sessionMessageType = sessionMessage.getType();

	RequestPayloadModel<T> requestPayload = new RequestPayloadModel<T>(sessionId);
	requestPayload.setName(sessionMessageType.name());
	requestPayload.setMethod(sessionMessageType.method());

	return requestPayload;
    }

}
