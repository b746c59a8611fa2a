/*
 * Checks that UrlUtil and JsonUtil turn a query string or JSON into maps from each key to a list
 * of values.
 */
package br.com.minonia.clientservices.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

public class MapsTest {

	@Test
	public void querystringGathersRepeatedKeysAndLeavesOutPairsWithoutValue() {
		// For "a=1&b&a=2&c=3", a gathers 1 and 2 in order and b, having no "=", is left out; null
		// input gives an empty map.
		assertEquals("{a=[1, 2], c=[3]}", UrlUtil.querystringToMap("a=1&b&a=2&c=3").toString());
		assertEquals("{}", UrlUtil.querystringToMap(null).toString());
	}

	@Test
	public void jsonMaps() {
		assertEquals("{a=[1, 2]}", JsonUtil.jsonToMap(JsonParser.parseString("{\"a\":[\"1\",\"2\"]}").getAsJsonObject()).toString());
		// The number 2 comes out as the string "2", and each single value is wrapped in a
		// one-element list.
		assertEquals("{a=[1], b=[2]}", JsonUtil.jsonStringToMap("{\"a\":\"1\",\"b\":2}").toString());
	}

}
