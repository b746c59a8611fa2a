/*
 * Gson serializer and deserializer for ListDataModel of any element type. Once registered on a
 * GsonBuilder, it writes every such value as an empty JSON object {} and reads any JSON input back
 * as null, ignoring the given type and context.
 */
package br.com.minonia.clientservices.util.gson;

import br.com.minonia.clientservices.model.ListDataModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ListDataModelTypeAdapter implements JsonSerializer<ListDataModel<?>>, JsonDeserializer<ListDataModel<?>> {

	@Override
	public JsonElement serialize(ListDataModel<?> src, Type typeOfSrc, JsonSerializationContext context) {
		JsonObject jsonObject = new JsonObject();
		return jsonObject;
	}

	@Override
	public ListDataModel<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		return null;
	}
	
}
