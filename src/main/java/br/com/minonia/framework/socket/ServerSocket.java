/*
 * Accepts TCP connections on a background thread and gives each one a SocketHandler built by
 * reflection from the configured classes. start() binds a non-blocking server channel and launches
 * run(). run() waits on a selector for accepts, creates the handler, runs it on a cached pool and
 * records it through OnOpen. Handlers report back through OnClose. stop() closes every recorded
 * handler, the selector and the server channel, which ends the accept loop.
 */
package br.com.minonia.framework.socket;

import br.com.minonia.clientservices.handlers.socket.LocalClientSocketHandler;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServerSocket implements Runnable,
MonitorSocketHandler {

	private Log log = LogFactory.getLog(ServerSocket.class);

	private ServerSocketChannel server;
	private boolean started = false;
	private String host = null;
	private int port;
	private Class<? extends SocketHandler> socketHandler;
	private Class<? extends MessageSocketHandler> messageSocketHandler;
	private Selector selector = null;
	private ExecutorService executor;
	/**
	 * Live handlers: added in OnOpen after each accept and removed in OnClose when a handler
	 * closes.
	 */
	private List<SocketHandler> handlers = new LinkedList<SocketHandler>();

	public <M extends MessageSocketHandler> ServerSocket(String host, int porta,
			Class<M> messageSocketHandler) {
		// Uses LocalClientSocketHandler as the connection handler class.
		this(host, porta, messageSocketHandler,
				LocalClientSocketHandler.class);
	}

	public <S extends SocketHandler, M extends MessageSocketHandler> ServerSocket(String host, int porta,
			Class<M> messageSocketHandler, Class<S> socketHandler) {
		this.host = host;
		this.port = porta;
		this.socketHandler = socketHandler;
		this.messageSocketHandler = messageSocketHandler;

		// The cached pool gives each connection handler its own thread, since a handler's run()
		// lasts as long as its connection.
		this.executor = Executors.newCachedThreadPool();
	}

	public void start() {
		try {
			log.info("ServerSocket -> port: " + port);
			server = ServerSocketChannel.open();
			server.configureBlocking(false);

			// A null host or "*" binds the port on all local addresses.
			if (host != null && !host.equals("*")) {
				server.socket().bind(new InetSocketAddress(host, port));
			} else {
				server.socket().bind(new InetSocketAddress(port));
			}

			// Set before the thread starts so run() enters its loop.
			started = true;
			new Thread(this).start();

			log.info("Servidor inicializado");

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void stop(){
		if (server != null) {
			try {
				// fecha todas as conexoes ativas.
				for (SocketHandler socketHandler : new ArrayList<SocketHandler>(handlers)) {
					// Iterates a copy because close() calls back OnClose, which removes from
					// handlers during the loop.
					socketHandler.close();
				}

				// fecha o selector.
				if (selector != null) selector.close();

				// fecha o server socket
				server.close();
			} catch (IOException e) {
				log.error("nao foi possivel finalizar o ServerSocket.", e);
			}
		}

		started = false;
	}

	@Override
	public void run() {
		try {
			// REGISTRA OUVINTE DE CONEXAO
			selector = server.provider().openSelector();
			server.register(selector, SelectionKey.OP_ACCEPT);
			log.trace("ouvinte de conexao registrado");

			while (started) {
				log.trace("aguardando select");
				selector.select();
				log.trace("evento recebido no select");

				Set<SelectionKey> keys = selector.selectedKeys();
				Iterator<SelectionKey> iterator = keys.iterator();

				while (iterator.hasNext()) {
					SelectionKey selectionKey = iterator.next();
					iterator.remove();

					if (selectionKey.isAcceptable()) {
						// Get channel with connection request
						ServerSocketChannel ssc = (ServerSocketChannel) selectionKey
								.channel();
						SocketChannel socketChannel = ssc.accept();
						// Registering with a selector, as DefaultSocketHandler.run does, requires
						// non-blocking mode.
						socketChannel.configureBlocking(false);

						try {
							SocketHandler socketHandler = createSocketHandler(socketChannel);
							executor.execute(socketHandler);
							// dispara evento notificando conexao.
							OnOpen(new MonitorSocketEvent(
									MonitorSocketEvent.OPEN, socketHandler));
						} catch (IllegalArgumentException e) {
							// A handler that cannot be built is only logged; the accept loop
							// continues.
							log.error("nao foi possivel criar o SocketHandler",
									e);
						}
					}
				}
			}
		} catch (Exception ex) {
			// Closing the selector in stop() surfaces here as ClosedSelectorException.
			if (ex instanceof ClosedSelectorException) {
				log.error("socket desconectado...");
			} else if (ex instanceof BindException
						&& ex.getLocalizedMessage().indexOf(
								"Address already in use") >= 0) {
				log.error("nao foi possivel realizar bind na port " + port);
			} else {
				log.error("erro generico: ", ex);
			}
		} finally {
			try {
				// Errors while closing are ignored, including a null selector when run() failed
				// before opening it.
				selector.close();
			} catch (Exception ex) {
			}
		}
	}

	protected SocketHandler createSocketHandler(SocketChannel socketChannel)
			throws IllegalArgumentException {
		try{
			// messageSocketHandler.getClass() is Class itself, which matches the erased Class<T>
			// first parameter of handler constructors such as DefaultSocketHandler(Class,
			// SocketChannel, MonitorSocketHandler).
			Class<?>[] params = { messageSocketHandler.getClass(), 
								SocketChannel.class, 
								MonitorSocketHandler.class };
			Class<?> clazz = Class.forName(socketHandler.getName());
			Constructor<?> constructor = clazz.getConstructor(params);
			// Passes this server as the monitor, so the handler's close reports back to OnClose.
			// Any reflection failure is rethrown as IllegalArgumentException.
			return (SocketHandler)constructor.newInstance(messageSocketHandler, socketChannel, this);
		}catch(Exception e){
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public void OnOpen(MonitorSocketEvent event) {
		handlers.add(event.getOrigem());
		log.trace("monitor sockethandler OnOpen. tam: " + handlers.size());
	}

	@Override
	public void OnClose(MonitorSocketEvent event) {
		handlers.remove(event.getOrigem());
		log.trace("monitor sockethandler OnClose. tam: " + handlers.size());
	}
}
