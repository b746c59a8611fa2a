/*
 * Base for a thread that owns one accepted SocketChannel. It keeps the monitor to notify and the
 * class used to build a MessageSocketHandler for each received message, while subclasses supply
 * send() and close().
 */
package br.com.minonia.framework.socket;

import java.lang.reflect.Constructor;
import java.nio.channels.SocketChannel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class SocketHandler extends Thread {

	protected Log log = LogFactory.getLog(SocketHandler.class);

	private Class<? extends MessageSocketHandler> messageSocketHandler;
	private MonitorSocketHandler monitorSocket;
	private SocketChannel socketChannel;

	public <T extends MessageSocketHandler> SocketHandler(Class<T> messageSocketHandeler, 
			SocketChannel socketChannel, MonitorSocketHandler monitorSocket){
		this.monitorSocket = monitorSocket;
		this.socketChannel = socketChannel;
		this.messageSocketHandler = messageSocketHandeler;
	}

	public abstract void send(byte[] buffer);
	public abstract void close();

	public SocketChannel getSocketChannel(){
		return socketChannel;
	}

	public MonitorSocketHandler getMonitorSocket(){
		return monitorSocket;
	}

	public MessageSocketHandler createMessageSocketHandler(byte[] message)
			throws IllegalArgumentException {
		try{
			// The message handler class needs a public (SocketHandler, byte[]) constructor, which
			// receives this handler and the message bytes. Any lookup or construction failure
			// becomes an IllegalArgumentException.
			Class<?>[] params = { SocketHandler.class, byte[].class };
			Class<?> clazz = Class.forName(messageSocketHandler.getName());
			Constructor<?> constructor = clazz.getConstructor(params);
			return (MessageSocketHandler)constructor.newInstance(this, message);
		}catch(Exception e){
			throw new IllegalArgumentException(e);
		}

	}
}
