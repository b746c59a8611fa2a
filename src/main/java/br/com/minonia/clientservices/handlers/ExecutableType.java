package br.com.minonia.clientservices.handlers;

/**
 * Tipos de handler executavel.
 *
 */
public enum ExecutableType {

	/**
	 * HTTP Handler
	 */
	http,
	
	/**
	 * Socket Handler
	 */
	socket;
	
}
