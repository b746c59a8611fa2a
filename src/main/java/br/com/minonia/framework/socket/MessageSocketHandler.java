/*
 * Base for work on one received message. It keeps the receiving SocketHandler and the message
 * bytes, and run() just calls execute() so an executor can run it. DefaultSocketHandler.close
 * calls abort() for tasks that never started.
 */
package br.com.minonia.framework.socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class MessageSocketHandler implements Runnable {

	protected Log log = LogFactory.getLog(MessageSocketHandler.class);

	private SocketHandler socketHandler;
	private byte[] message;

	public MessageSocketHandler(SocketHandler socketHandler, byte[] message){
		this.socketHandler = socketHandler;
		this.message = message;
	}

	public abstract void execute();
	public abstract void abort();

	public SocketHandler getClient(){
		return socketHandler;
	}

	public byte[] getMessage(){
		return message;
	}

	public void run(){
		execute();
	}

}
