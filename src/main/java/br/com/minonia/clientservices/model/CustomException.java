/*
 * Checked exception carrying a ResponseCode and a Spring HTTP status. The one-argument constructor
 * maps ResponseCode.NOT_FOUND to 404 and every other code, null included, to 500; the two-argument
 * constructor stores the given status unchanged.
 */
package br.com.minonia.clientservices.model;

public class CustomException  extends Exception{

	private static final long serialVersionUID = 1L;
	
	private ResponseCode code;
	
	private org.springframework.http.HttpStatus status;
	
	public CustomException(ResponseCode code){
		setCode(code);
		if(code == ResponseCode.NOT_FOUND)
			setStatus(org.springframework.http.HttpStatus.NOT_FOUND);
		else
			setStatus(org.springframework.http.HttpStatus.INTERNAL_SERVER_ERROR);
	}
	
	public CustomException(ResponseCode code, org.springframework.http.HttpStatus status){
		setCode(code);
		setStatus(status);
	}

	public ResponseCode getCode() {
		return code;
	}

	public void setCode(ResponseCode code) {
		this.code = code;
	}

	public org.springframework.http.HttpStatus getStatus() {
		return status;
	}

	public void setStatus(org.springframework.http.HttpStatus status) {
		this.status = status;
	}

}
