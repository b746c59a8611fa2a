package br.com.minonia.clientservices.handlers;

/**
 * Key-based access to handler settings. The caller's assignment infers the return type.
 */
public interface HandlerConfiguration {

	/**
	 * Outras configuracoes para o servico executar, quando definivel, algumas excecoes podem ser lancadas pela classe concreta
	 * mesmo o parametro sendo enviado porem alguma restricao esta sendo violada ou leitura errada foi feita.
	 */
	public <T> T getOption(String key);

}
