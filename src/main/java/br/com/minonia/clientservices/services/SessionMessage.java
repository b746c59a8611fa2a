/*
 * A message within a session: its type, its session id, and two send overloads taking either a
 * Serializable object or a raw JsonObject.
 */
package br.com.minonia.clientservices.services;

import com.google.gson.JsonObject;

import java.io.Serializable;

public interface SessionMessage {

	SessionMessageType getType();
	
	public <Type extends Serializable> void send(Type payload);

	public void send(JsonObject jsonObject);

	String getSessionId();
	
}
