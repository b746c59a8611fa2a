/*
 * Converts JSON objects into Spring MultiValueMaps, where each key maps to a list of string
 * values.
 */
package br.com.minonia.clientservices.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class JsonUtil {

	/**
	 * Gson fills the map through its Map<String, List<String>> view, so every value must be a JSON
	 * array of strings; e.g. {"a":["1","2"]} gives a -> [1, 2].
	 */
	public static MultiValueMap<String, String> jsonToMap(JsonObject filterJson) {
		Gson gson = new Gson();
		// transforma o JsonObject em MultiValueMap
		return gson.fromJson(filterJson.toString(),
				new TypeToken<LinkedMultiValueMap<String, String>>() {
				}.getType());
	}

	public static MultiValueMap<String, String> jsonStringToMap(String json) {
		MultiValueMap<String, String> map = new LinkedMultiValueMap<>();
		JsonObject root = new JsonParser().parse(json).getAsJsonObject();
		for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
			// Each top-level value becomes a single string, so {"page":1} gives page -> ["1"]; a
			// nested object value makes getAsString throw.
			map.add(entry.getKey(), entry.getValue().getAsString());
		}

		return map;
	}
}
