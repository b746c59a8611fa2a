/*
 * Event pairing an OPEN or CLOSE code with the SocketHandler it concerns, passed to
 * MonitorSocketHandler callbacks such as those in ServerSocket.
 */
package br.com.minonia.framework.socket;

import java.io.Serializable;

public class MonitorSocketEvent implements Serializable {

	private static final long serialVersionUID = 1L;

	public static int OPEN = 1;
	public static int CLOSE = 2;

	private int evento;
	private SocketHandler origem;

	public MonitorSocketEvent(int evento, SocketHandler origem){
		this.evento = evento;
		this.origem = origem;
	}

	public int getEvento(){
		return evento;
	}

	public SocketHandler getOrigem(){
		return origem;
	}

}
