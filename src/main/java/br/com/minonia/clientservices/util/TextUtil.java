package br.com.minonia.clientservices.util;

import java.text.Normalizer;

public class TextUtil {

	/**
	 * Remove os acentos de um texto.
	 *
	 * @param text - texto original
	 * @return texto sem acentos, ou null quando o texto for null
	 */
	public static String stripAccents(String text) {
		if (text == null) {
			return null;
		}
		return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}

}
