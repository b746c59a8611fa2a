/*
 * A ResultModel whose two overrides only call the parent's versions, so it sets exactly the fields
 * ResultModel does.
 */
package br.com.minonia.clientservices.model;

import java.io.Serializable;

public class StatusCheck extends ResultModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public void setSucess() {
        super.setSucess();
    }

    public void setGenericError() {
        super.setGenericError();
    }
}
