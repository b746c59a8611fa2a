/*
 * Read-only connection and identity settings; BaseService keeps one instance of this type.
 */
package br.com.minonia.clientservices.services;

public interface Configuration {
	
	String getCompanyCode();
	String getStoreCode();
	String getStoreCnpj();
	String getHost();
	String getUser();
	String getPassword();
	String getMobilePosCode();
	String getExternalCode();
}
