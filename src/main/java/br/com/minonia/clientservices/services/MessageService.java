/*
 * Adds a connection lifecycle (connect, disconnect and isRunning) to listener registration.
 */
package br.com.minonia.clientservices.services;

public interface MessageService extends BaseListenerService{

	boolean isRunning();
	
	boolean connect();

	void disconnect();
		
}
