/*
 * Serves one accepted connection on its own thread using frames made of an 8-byte header (STX, six
 * ASCII length digits, ETX) followed by the body. run() waits on a private selector, and doRead
 * pulls whole frames and queues each body as a MessageSocketHandler. send() frames outgoing bytes
 * the same way, and close() aborts queued tasks and reports CLOSE to the monitor.
 */
package br.com.minonia.framework.socket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultSocketHandler extends SocketHandler {

	private ByteBuffer sizeBuffer = null;
	private Selector selector;
	private ExecutorService executor;
	private MonitorSocketHandler monitorSocket;

	public <T extends MessageSocketHandler> DefaultSocketHandler(
			Class<T> messageSocketHandeler, SocketChannel socket,
			MonitorSocketHandler monitorSocket) {
		super(messageSocketHandeler, socket, monitorSocket);
		this.monitorSocket = monitorSocket;

		// With an unbounded queue this pool never grows past its one core thread, so messages from
		// this connection are handled one at a time in arrival order.
		executor = new ThreadPoolExecutor(1, 40, 60, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>());

	}


	@Override
	public void run() {

		try {
			sizeBuffer = ByteBuffer.allocateDirect(8);

			selector = getSocketChannel().provider().openSelector();

			getSocketChannel().register(selector, SelectionKey.OP_READ);

			// Ends when close() shuts the channel; close() also shuts the selector, so a pending
			// select throws and is logged below.
			while (getSocketChannel().isOpen()) {
				selector.select();

				Set<SelectionKey> keys = selector.selectedKeys();
				Iterator<SelectionKey> iterator = keys.iterator();

				log.trace("preparar leitura de dados");
				while (iterator.hasNext()) {
					SelectionKey selectionKey = iterator.next();
					iterator.remove();

					if (selectionKey.isValid() && selectionKey.isReadable()) {
						log.debug("'select' valido para leitura");
						doRead(selectionKey);
					}
				}
			}
		} catch (Exception e) {
			log.error("erro na leitura do socket", e);
		}
	}

	protected byte[] doRead(SocketChannel client) throws Exception {

		// cabecalho de 8 bytes: STX + tamanho com 6 digitos + ETX
		sizeBuffer.clear();
		byte[] sizeMsg = read(client, 8, sizeBuffer);

		// Characters 1 to 6 are the length digits, e.g. a header of STX 000042 ETX gives 42. A
		// non-numeric header throws, and the connection is closed.
		String strSize = new String(sizeMsg).substring(1, 7);

		int size = Integer.parseInt(strSize);
		log.debug("dados a receber. tam: " + size);

		byte[] receivedBytes = read(client, size);

		return receivedBytes;
	}

	@Override
	public void send(byte[] buffer) {
		try {
			int tam = buffer.length;
			String strTam = String.valueOf(tam);

			// Pads to six digits, e.g. 42 becomes 000042 and the frame is 50 bytes. A body of
			// 1000000 bytes or more gives seven digits, the header no longer fits and the error is
			// only logged.
			while (strTam.length() < 6) {
				strTam = "0" + strTam;
			}

			strTam = "2" + strTam + "3";

			buffer = ByteBuffer.allocate(tam + 8).put(strTam.getBytes()).put(buffer).array();

			// substitui os digitos delimitadores por STX e ETX
			buffer[0] = (byte) 2;
			buffer[7] = (byte) 3;

			// A non-blocking channel may take only part of the buffer, so writing repeats until
			// every byte is out.
			ByteBuffer out = ByteBuffer.wrap(buffer);
			while (out.hasRemaining()) getSocketChannel().write(out);
		} catch (IOException e) {
			log.error("nao foi possivel enviar mensagem.", e);
		} catch (Exception e) {
			log.error("erro no tratamento de envio da mensagem", e);
		}
	}

	private void doRead(SelectionKey key) {

		SocketChannel client = getSocketChannel();
		try {

			// Reads frames back to back until a zero-length body arrives. Any exception, including
			// a peer disconnect, cancels the key and closes the handler.
			while (true) {
				byte[] receivedBytes = doRead(client);

				if (receivedBytes == null || receivedBytes.length == 0) {
					return;
				}

				log.trace("dados lidos. tam: " + receivedBytes.length);

				MessageSocketHandler messageSocketHandler = createMessageSocketHandler(receivedBytes);
				executor.execute(messageSocketHandler);
			}

		} catch (Exception ex) {
			key.cancel();
			close();
		}
		return;
	}


	private byte[] read(SocketChannel client, int size, ByteBuffer buffer)
			throws IOException {
		int count = 0;
		ByteArrayOutputStream outstream = new ByteArrayOutputStream();

		// Stops once at least size bytes have arrived. A read of 0 on the non-blocking channel
		// adds nothing and is retried, while -1 means the peer closed.
		while (count < size) {
			int chunkReceived = client.read(buffer);
			count += chunkReceived;

			if (chunkReceived < 0) {
				throw new IOException("socket desconectado");
			} else {
				buffer.flip();
				while (buffer.hasRemaining()) {
					outstream.write(buffer.get());
				}
			}

			buffer.clear();
		}

		return outstream.toByteArray();
	}


	private byte[] read(SocketChannel client, int size) throws IOException {

		ByteBuffer buffer = ByteBuffer.allocateDirect(size);
		return read(client, size, buffer);
	}

	@Override
	public void close() {
		try {
			// termina os connectors
			if (selector != null) selector.close();
			getSocketChannel().close();

			// cancela as threads em processamento.
			List<Runnable> runnables = executor.shutdownNow();
			// shutdownNow returns tasks that were queued but never started. Only
			// MessageSocketHandler tasks are submitted here, so the cast holds and each one gets
			// abort().
			if (runnables != null && runnables.size() > 0) {
				for (Runnable runnable : runnables) {
					MessageSocketHandler messageSocketHandler = (MessageSocketHandler) runnable;
					messageSocketHandler.abort();
				}
			}

			executor.shutdown();
			monitorSocket.OnClose(new MonitorSocketEvent(
					MonitorSocketEvent.CLOSE, this));
		} catch (IOException e) {
			log.error("nao foi possivel fechar a conexao.", e);
		}
	}
}
