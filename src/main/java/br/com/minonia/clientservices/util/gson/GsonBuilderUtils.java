/*
 * Builds preconfigured Gson builders. Each call returns a new GsonBuilder, so a caller can add
 * settings without affecting other callers.
 */
package br.com.minonia.clientservices.util.gson;

import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.List;

public class GsonBuilderUtils {

	public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mmZ";

	public static GsonBuilder getDefaultBuild() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		// Dates are read and written through DateTypeAdapter.
		gsonBuilder.registerTypeAdapter(Date.class, new DateTypeAdapter());
		return gsonBuilder;
	}

	public static GsonBuilder getDefaultNoListBuild() {
		GsonBuilder gsonBuilder = getDefaultExponseBuild();
		// Starts from the expose-only builder and adds a serialization-only TypeExclusionStrategy
		// on List that keeps data.
		gsonBuilder.addSerializationExclusionStrategy(new TypeExclusionStrategy(List.class, "data"));
		gsonBuilder.excludeFieldsWithoutExposeAnnotation();
		return gsonBuilder;
	}

	public static GsonBuilder getDefaultExponseBuild() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(Date.class, new DateTypeAdapter());
		// Only fields annotated with @Expose are serialized or deserialized.
		gsonBuilder.excludeFieldsWithoutExposeAnnotation();

		return gsonBuilder;
	}

}
