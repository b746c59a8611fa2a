/*
 * Callback that receives a StatusCheck together with its session message.
 */
package br.com.minonia.clientservices.services;

import br.com.minonia.clientservices.model.StatusCheck;

public interface StatusCheckListener {

	void onStatusCheck(SessionMessage message, StatusCheck status);
	
}
