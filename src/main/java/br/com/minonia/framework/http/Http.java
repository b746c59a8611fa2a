package br.com.minonia.framework.http;

import br.com.minonia.clientservices.util.JsonUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import org.apache.http.client.utils.URIBuilder;

public class Http {

	/**
	 * Monta a URI de um GET ou DELETE: cada campo do json de dados vira um parametro da query.
	 */
	public static URI convertJsonToUriParameter(String url, String data) throws URISyntaxException {
		URIBuilder builder = new URIBuilder(url);
		// Only the first value of each key becomes a parameter, so a JSON array field sends just
		// its first element.
		for (Map.Entry<String, String> entry : JsonUtil.jsonStringToMap(data).toSingleValueMap().entrySet()) {
			builder.addParameter(entry.getKey(), entry.getValue());
		}
		return builder.build();
	}

}
