/*
 * Callbacks notified when a connection handler opens or closes.
 */
package br.com.minonia.framework.socket;

public interface MonitorSocketHandler {

	public void OnOpen(MonitorSocketEvent e);
	public void OnClose(MonitorSocketEvent e);

}
