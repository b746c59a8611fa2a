/*
 * Builds the code, HTTP status and message reported for a service call, from a ResponseCode paired
 * with a Spring HttpStatus, from an exception, or through the success helpers. Messages come
 * straight from ResponseCode.getName(), accents included, unlike ResultModel's success message.
 */
package br.com.minonia.clientservices.model;

import org.springframework.http.HttpStatus;

public class ServiceResponse {

	private Integer code;

	private Integer status;

	private String message;

	public ServiceResponse() {
	}

	/**
	 * Neither argument may be null, since getValue() and value() are called on them at once.
	 */
	public ServiceResponse(ResponseCode responseCode, HttpStatus status) {
		setCode(responseCode.getValue());
		setMessage(responseCode.getName());
		setStatus(status.value());
	}

	/**
	 * Both code and message come from the exception's code; a null status falls back to 500.
	 */
	public ServiceResponse(CustomException ex) {
		setCode(ex.getCode().getValue());

		if (ex.getStatus() != null) {
			setStatus(ex.getStatus().value());
		} else {
			setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
		}

		setMessage(ex.getCode().getName());
	}

	/**
	 * A CustomException held in an Exception variable ends up here, and the instanceof branch
	 * gives it the same result as the CustomException constructor. Any other exception, such as a
	 * RuntimeException, yields code 1, status 500 and "Erro genérico.".
	 */
	public ServiceResponse(Exception ex) {
		if (ex instanceof CustomException) {
			final CustomException customException = (CustomException) ex;
			setCode(customException.getCode().getValue());

			if (customException.getStatus() != null) {
				setStatus(customException.getStatus().value());
			} else {
				setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
			}

			setMessage(customException.getCode().getName());
		} else {
			setCode(ResponseCode.GENERIC_ERROR.getValue());
			setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
			setMessage(ResponseCode.GENERIC_ERROR.getName());
		}
	}

	public void setSuccess() {
		setCode(ResponseCode.SUCCESS.getValue());
		setMessage(ResponseCode.SUCCESS.getName());
		setStatus(HttpStatus.OK.value());
	}

	public void setSuccessCreated() {
		setCode(ResponseCode.SUCCESS.getValue());
		setMessage(ResponseCode.SUCCESS.getName());
		setStatus(HttpStatus.CREATED.value());
	}

	/**
	 * Status is 204, yet code and message are still filled with the SUCCESS values.
	 */
	public void setSuccessNoContent() {
		setCode(ResponseCode.SUCCESS.getValue());
		setMessage(ResponseCode.SUCCESS.getName());
		setStatus(HttpStatus.NO_CONTENT.value());
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String toJsonString() {
		return "";
	}

}
