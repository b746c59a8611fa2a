/*
 * Lists the generic response codes, each pairing a numeric value with a Portuguese message, and
 * looks one up by its value.
 */
package br.com.minonia.clientservices.model;

/**
 * Enumerador dos Códigos de Resposta Genérico
 */
public enum ResponseCode {

    SUCCESS(0, "Requisição efetuada com sucesso."),

    GENERIC_ERROR(1, "Erro genérico."),

    NOT_FOUND(2, "Registro não encontrado."),

    SECURITY_ERROR(3, "Erro de segurança."),

    CHECKOUT_NOT_FOUND(4, "Checkout não encontrado."),

    CHECKOUT_ALREADY_PAID(5, "Checkout já está quitado."),

    TAX_RECEIPT_NOT_FOUND(6, "Nota Fiscal não emitida.");

    private Integer value;
    /**
     * getName returns this message text, accents included, not the constant's name(). For example,
     * SUCCESS.getName() gives "Requisição efetuada com sucesso." while SUCCESS.name() gives
     * "SUCCESS".
     */
    private String name;

    ResponseCode(Integer value, String name) {
        this.value = value;
        this.name = name;
    }

    public Integer getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans the constants in declaration order, unboxing c.value and widening it to long before
     * ==. So fromValue(4) returns CHECKOUT_NOT_FOUND, while 7, -1 or any other unlisted value ends
     * the loop and throws IllegalArgumentException with no message.
     */
    public static ResponseCode fromValue(long v) {
        for (ResponseCode c : ResponseCode.values()) {
            if (c.value == v) {
                return c;
            }
        }

        throw new IllegalArgumentException();
    }

}
