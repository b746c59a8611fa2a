/*
 * Checks the helpers that build and report results: ModelFactory turning parsed JSON into a
 * ResultModel and into a typed list, the default Gson builder reading and writing a Date, and the
 * preset errors on ResultModel and ServiceResponse.
 */
package br.com.minonia.clientservices;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.minonia.clientservices.model.CustomException;
import br.com.minonia.clientservices.model.ResponseCode;
import br.com.minonia.clientservices.model.ResultModel;
import br.com.minonia.clientservices.model.SearchCheckoutResult;
import br.com.minonia.clientservices.model.ServiceResponse;
import br.com.minonia.clientservices.services.ModelFactory;
import br.com.minonia.clientservices.util.gson.GsonBuilderUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.Date;

import org.junit.jupiter.api.Test;

public class HelpersTest {

	@Test
	public void modelFactoryBuildsModelsAndLists() {
		// The JSON "id" becomes the request id; the input also carries status 404, but only the
		// code is asserted here.
		ResultModel result = ModelFactory.buildFromResultModel(JsonParser.parseString("{\"id\":\"r1\",\"status\":404,\"code\":4}").getAsJsonObject());
		assertEquals("r1", result.getRequestId());
		assertEquals(4, result.getCode());
		// The "data" array is read into a list of the given class and its first element taken, so
		// an empty or missing array would fail this line.
		SearchCheckoutResult checkout = ModelFactory.buildFromListaDataModel(
				JsonParser.parseString("{\"data\":[{\"id\":\"1001\",\"amount\":50.0}]}").getAsJsonObject(), SearchCheckoutResult.class).getData().get(0);
		assertEquals("1001", checkout.getId());
		// Comparing the string form avoids a floating-point equality check on the amount.
		assertEquals("50.0", checkout.getAmount().toString());
	}

	@Test
	public void gsonDatesGoInDateFormat() {
		Gson gson = GsonBuilderUtils.getDefaultBuild().create();
		Date date = gson.fromJson("\"2026-12-10T13:45-0300\"", Date.class);
		// Writing the parsed Date and reading it back must give the same millisecond value, so the
		// builder's output and input formats have to agree.
		assertEquals(date.getTime(), gson.fromJson(gson.toJson(date), Date.class).getTime());
		// A fixed expected value can only hold if the offset written in the input is honoured,
		// whatever the machine's default time zone.
		assertEquals(1796921100000L, date.getTime());
	}

	@Test
	public void presets() {
		ResultModel error = new ResultModel();
		error.setGenericError();
		assertEquals("Erro de comunicacao com a automacao comercial.", error.getMessage());
		// ResponseCode.NOT_FOUND is expected to yield HTTP status 404 with code 2.
		ServiceResponse notFound = new ServiceResponse(new CustomException(ResponseCode.NOT_FOUND));
		assertEquals(404, notFound.getStatus());
		assertEquals(2, notFound.getCode());
		// An exception that is not a CustomException falls back to status 500 with GENERIC_ERROR's
		// name as the message.
		ServiceResponse generic = new ServiceResponse(new IllegalStateException());
		assertEquals(500, generic.getStatus());
		assertEquals(ResponseCode.GENERIC_ERROR.getName(), generic.getMessage());
	}

}
