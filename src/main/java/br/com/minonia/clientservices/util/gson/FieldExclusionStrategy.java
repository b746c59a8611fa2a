package br.com.minonia.clientservices.util.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import java.util.ArrayList;
import java.util.List;

/**
 * Skips the named fields on every declaring class except _clazz. With a null clazz, they are
 * skipped everywhere.
 */
public class FieldExclusionStrategy implements ExclusionStrategy {

	private Class<?> _clazz;
	List<String> _atributos;

	public FieldExclusionStrategy(Class<?> clazz, String... atributos) {
		_atributos = new ArrayList<String>();
		_clazz = clazz;
		if (atributos != null) {
			if (atributos.length > 0) {
				for (String atributo : atributos) {
					_atributos.add(atributo);
				}
			}
		}
	}

	// Exclude none classes even with @Expose annotation
	@Override
	public boolean shouldSkipClass(Class<?> clazz) {
		return false;
	}

	@Override
	public boolean shouldSkipField(FieldAttributes fieldAttributes) {
		// if the inner class isn't specified the skip is all class with
		// atributes specified
		if (_clazz != null) {
			// Classes are compared by name. For example, (A.class, "id") keeps A.id but skips
			// B.id.
			if (fieldAttributes.getDeclaringClass().getName().equals(_clazz.getName())) {
			} else {
				if (_atributos.contains(fieldAttributes.getName())) {
					return true;
				}
			}
		} else {
			if (_atributos.contains(fieldAttributes.getName())) {
				return true;
			}
		}

		// all field are be included
		return false;
	}

}
