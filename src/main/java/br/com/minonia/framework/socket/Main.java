/*
 * Entry point that starts a LocalServiceSocket on port 2501 with message and client handler
 * classes, then keeps the main thread alive by sleeping in an endless loop.
 */
package br.com.minonia.framework.socket;

import br.com.minonia.clientservices.handlers.socket.DefaultMessageSocketHandler;
import br.com.minonia.clientservices.handlers.socket.LocalClientSocketHandler;
import br.com.minonia.clientservices.handlers.socket.LocalServiceSocket;

public class Main {

	public static void main(String[] args) {
		LocalServiceSocket localService = new LocalServiceSocket(null, 2501,
				DefaultMessageSocketHandler.class,
				LocalClientSocketHandler.class);
		localService.start();
		for (;;) {
			try {
				Thread.sleep(500l);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
