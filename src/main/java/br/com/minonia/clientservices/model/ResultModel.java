/*
 * Holds the request id, HTTP status, response code and message returned to a caller, plus helpers
 * that set the outcome fields for common cases. Each helper overwrites only the fields it names,
 * so calling one after another mixes their values unless the later one sets all three.
 */
package br.com.minonia.clientservices.model;

import br.com.minonia.clientservices.util.TextUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Read from and written to JSON as id, not requestId.
     */
    @SerializedName(value = "id")
    private String requestId;

    /**
     * Primitive int, so it reads 0 until a helper or setStatus sets it, whereas code and message
     * start as null.
     */
    private int status;

    private Integer code;
    private String message;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Sets status 200 and code 0, with the SUCCESS message passed through TextUtil.stripAccents.
     * Unlike setOK, whose message is the status constant's name().
     */
    public void setSucess() {
        setStatus(HttpStatus.OK.value());
        setCode(ResponseCode.SUCCESS.getValue());
        setMessage(TextUtil.stripAccents(ResponseCode.SUCCESS.getName()));
    }

    public void setSucessNotContent() {
        setCode(ResponseCode.SUCCESS.getValue());
        setMessage(TextUtil.stripAccents(ResponseCode.SUCCESS.getName()));
        setStatus(HttpStatus.NO_CONTENT.value());
    }

    public void setGenericError() {
        setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
        setCode(ResponseCode.GENERIC_ERROR.getValue());
        setMessage(TextUtil.stripAccents("Erro de comunicação com a automação comercial."));
    }

    public void setNotFoundPayment() {
        setStatus(HttpStatus.NOT_FOUND.value());
        setCode(ResponseCode.NOT_FOUND.getValue());
        setMessage("Nenhum pagamento disponivel");
    }

    /**
     * Sets only the status; code and message keep whatever an earlier call left, or null on a
     * fresh object.
     */
    public void setNoContent() {
        setStatus(HttpStatus.NO_CONTENT.value());
    }

    public void setOK() {
        setStatus(HttpStatus.OK.value());
        setCode(ResponseCode.SUCCESS.getValue());
        setMessage(HttpStatus.OK.name());
    }

    /**
     * Status 404 as in setNotFoundPayment, but code 5398 is not a ResponseCode value, so passing
     * it to ResponseCode.fromValue throws IllegalArgumentException.
     */
    public void setTimestampError() {
        setStatus(HttpStatus.NOT_FOUND.value());
        setCode(5398);
        setMessage("timestamp invalido");
    }
}
