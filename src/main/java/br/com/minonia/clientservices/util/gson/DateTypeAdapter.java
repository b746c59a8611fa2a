/*
 * Gson adapter that writes a Date as a string in GsonBuilderUtils.DATE_FORMAT and reads such
 * strings back into a Date. Both directions depend on that one pattern, so changing it affects
 * every date read and written.
 */
package br.com.minonia.clientservices.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Serializa e deserializa datas no formato {@link GsonBuilderUtils#DATE_FORMAT}
 */
public class DateTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

	@Override
	public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
		// A new SimpleDateFormat is built on every call because instances keep mutable state and
		// must not be shared across threads.
		return new JsonPrimitive(new SimpleDateFormat(GsonBuilderUtils.DATE_FORMAT).format(src));
	}

	@Override
	public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		try {
			return new SimpleDateFormat(GsonBuilderUtils.DATE_FORMAT).parse(json.getAsString());
		} catch (ParseException e) {
			// The ParseException is wrapped in JsonParseException so that the failure reaches Gson
			// callers as a Gson error.
			throw new JsonParseException(e);
		}
	}

}
