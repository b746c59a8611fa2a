/*
 * Runs the local socket server as the socket-type executable handler. The constructor builds a
 * LocalServiceSocket with a null host. Each connection is handled by a LocalClientSocketHandler
 * and each incoming message by a DefaultMessageSocketHandler, while start and stop only delegate
 * to that socket.
 */
package br.com.minonia.clientservices.handlers.socket;

import br.com.minonia.clientservices.handlers.ExecutableHandler;
import br.com.minonia.clientservices.handlers.ExecutableType;
import br.com.minonia.clientservices.services.MessageService;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExecutableSocketHandler extends ExecutableHandler{

	protected Log log = LogFactory.getLog(ExecutableSocketHandler.class);

	/**
	 * The port is fixed here and is not read from the options map.
	 */
	private int port = 2502;

	private LocalServiceSocket localServiceSocket;

	public ExecutableSocketHandler(MessageService messageService, Map<String, Object> options) {
		super(messageService, options);

		localServiceSocket = new LocalServiceSocket(null, port, DefaultMessageSocketHandler.class, LocalClientSocketHandler.class, messageService);
	}

	@Override
	public ExecutableType getType() {
		return ExecutableType.socket;
	}

	@Override
	public void start() {
		log.info("inicializando socket handler na prota " + port);
		localServiceSocket.start();
	}

	@Override
	public void stop() {
		localServiceSocket.stop();
	}
}
