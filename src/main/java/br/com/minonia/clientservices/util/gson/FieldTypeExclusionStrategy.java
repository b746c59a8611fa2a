package br.com.minonia.clientservices.util.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Excludes nothing, so registering it leaves Gson output unchanged.
 */
public class FieldTypeExclusionStrategy implements ExclusionStrategy {

	// Exclude none classes even with @Expose annotation
	public boolean shouldSkipClass(Class<?> clazz) {
		return false;
	}

	public boolean shouldSkipField(FieldAttributes fieldAttributes) {
		// all field are be included
		return false;
	}

}
