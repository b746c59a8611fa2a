package br.com.minonia.clientservices.handlers;

import br.com.minonia.clientservices.services.MessageService;

import java.util.Map;

/**
 * Base for handlers driven by a MessageService. Subclasses supply start, stop and their type, and
 * options come from the constructor map.
 */
public abstract class ExecutableHandler implements HandlerConfiguration {
	
	private MessageService messageService;
	private Map<String, Object> options;

	/**
	 * Construtor padrao para um handler.
	 * 
	 * @param messageService - servico de comunicacao
	 * @param options - configuracoes do handler 
	 */
	public ExecutableHandler(MessageService messageService, Map<String, Object> options) {
		this.messageService = messageService;
		this.options = options;
	}
	
	/**
	 * Inicia a execucao do handler.
	 */
	public abstract void start();
	
	/**
	 * Para a execucao do handler.
	 */
	public abstract void stop();
	
	/**
	 * Retorna o tipo de classe implementavel de um handler.
	 */
	public abstract ExecutableType getType();
	
	/**
	 * Retorna o servico de comunicacao usado pelo handler.
	 */
	public final MessageService getMessageService() {
		return messageService;
	}

	/**
	 * Outras configuracoes para o handler executar, quando definvael, algumas excecoes podem ser lancadas pela classe concreta 
	 * mesmo o parametro sendo enviado porem alguma restricao esta sendo violada ou leitura errada foi feita.
	 */
	@Override
	public final <T> T getOption(String key) {
		// Unchecked cast. The caller's target type decides T, so a mismatch shows up as a
		// ClassCastException at the caller's assignment, not here.
		return (T) options.get(key);
	}
	
}
