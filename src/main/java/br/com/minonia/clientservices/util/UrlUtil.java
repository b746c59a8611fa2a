/*
 * Parses a query string such as a=1&b=2&a=3 into a MultiValueMap, here a -> [1, 3] and b -> [2],
 * with no URL decoding; null gives an empty map.
 */
package br.com.minonia.clientservices.util;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class UrlUtil {

	public static MultiValueMap<String, String> querystringToMap(String querystring) {
		MultiValueMap<String, String> map = new LinkedMultiValueMap<>();
		String[] params = {};
		if (querystring != null) {
			params = querystring.split("&");
		}

		for (String paramStr : params) {
			String[] param = paramStr.split("=");
			// Pairs with no value, like flag or x=, are dropped.
			if (param.length > 1) {
				map.add(param[0], param[1]);
			}
		}

		return map;
	}

}
