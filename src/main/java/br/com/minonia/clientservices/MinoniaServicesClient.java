package br.com.minonia.clientservices;

import br.com.minonia.clientservices.handlers.ExecutableHandler;
import br.com.minonia.clientservices.handlers.http.ExecutableHttpHandler;
import br.com.minonia.clientservices.handlers.socket.ExecutableSocketHandler;
import br.com.minonia.clientservices.services.Configuration;
import br.com.minonia.clientservices.services.MessageService;
import br.com.minonia.clientservices.services.PaymentRequestListener;
import br.com.minonia.clientservices.services.PaymentResultListener;
import br.com.minonia.clientservices.services.ampq.AMQPMessageService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Facade that owns one AMQP message service and the handlers it feeds. Handlers are built once
 * here and are started or stopped together with the broker connection.
 */
public class MinoniaServicesClient {

	private Log logger = LogFactory.getLog(MinoniaServicesClient.class);
	
	public static final String VERSION = "1.0.2";
	
	private Configuration configuration;
	private MessageService messageService;
	private List<ExecutableHandler> handlers;
	
	/**
	 * Creates the message service and both handlers, but nothing connects until connect() is
	 * called.
	 */
	public MinoniaServicesClient(Configuration configuration) {
		this.configuration = configuration;
		this.handlers = new ArrayList<>();
		this.messageService = new AMQPMessageService(configuration);
		initializeHandlers();
	}

	private void initializeHandlers() {
		// Only logs. The handlers below are still created with whatever messageService holds.
		if(messageService == null) logger.error("message service invalido para inicializacao dos handlers.");
		// connect() starts handlers in insertion order: HTTP first, then socket.
		handlers.add(new ExecutableHttpHandler(messageService, null));
		logger.info("handler: " + ExecutableHttpHandler.class.getName()); 
		handlers.add(new ExecutableSocketHandler(messageService, null));
		logger.info("handler: " + ExecutableSocketHandler.class.getName());
	}
	
	/**
	 * Retorna se o cliente de servicos esta em execucao ou nao. Pode estar ou em processo de inicializacao ou nao 
	 * iniciado por problemas de conexao com o provedor do servico (rabbitmq)
	 * 
	 * status: 
	 * 		**nao** => false
	 * 		**sim** => true
	 * 
	 * @return true | false 
	 */
	public boolean isRunning() {
		// False both when the service was never created and when it exists but is not connected.
		return (messageService != null && messageService.isRunning());
	}

	/**
	 * Inicializa a conexao com o broker (RabbitMQ)
	 * @return true = conectou com sucesso 
	 */
	public boolean connect() {
		try {
			
			logger.info("inicializando cliente de servicos Minonia...");
			logger.info("version: ".concat(VERSION));
			
			// When already running, this returns false without reconnecting or restarting
			// handlers. So false here does not mean the client is down.
			if(!isRunning()) {

				// Handlers start only after the broker connects, so none registers listeners on a
				// disconnected service.
				if(messageService.connect()) {
					logger.info("cliente de servicos conectado com sucesso");
					for(ExecutableHandler handler : handlers) {
						handler.start();
					}
					return true;
				} else {
					logger.error("nao foi possivel inicializar o cliente de servicos");
				}
				
			}
			
		} catch (Exception e) {
			// Any exception, including one from a handler's start(), ends in false. Handlers
			// started before it stay started.
			logger.error("InterruptedException when setting up the broker client:" + e.getMessage());
		}
		return false;
	}
	
	/**
	 * Finaliza a conexao com o broker (RabbitMQ)
	 * @return true = desconectou com sucesso
	 */
	public boolean disconnect() {
		try {
			// The broker is disconnected before handlers stop. An exception at any step returns
			// false and skips the remaining handlers.
			if(messageService !=null) {
				messageService.disconnect();
				for(ExecutableHandler handler : handlers) {
					handler.stop();
				}
				logger.info("cliente de servicos desconectado com sucesso");
				return true;
			}
		} catch (Exception e) {
			logger.error("nao foi possivel desconectar do hub de servicos");
		}
		return false;
	}

	/**
	 * Registra um event listener para requisicoes de pagamento.
	 * 
	 * @param paymentRequestListener
	 */
	public void addPaymentRequestListener(PaymentRequestListener paymentRequestListener) {
		// Listeners go straight to the message service, so they can be added before or after
		// connect().
		messageService.addPaymentRequestListener(paymentRequestListener);
	}
	
	public void removePaymentRequestListener(PaymentRequestListener paymentRequestListener) {
		messageService.removePaymentRequestListener(paymentRequestListener);
	}
	
	/**
	 * Registra um event listener para resultados de pagamento.
	 * 
	 * @param listener
	 */
	public void addPaymentResultListener(PaymentResultListener listener) {
		messageService.addPaymentResultListener(listener);
	}

	public void removePaymentResultListener(PaymentResultListener listener) {
		messageService.removePaymentResultListener(listener);
	}

}
