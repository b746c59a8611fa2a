/*
 * Small set of HTTP status codes with their numeric values; fromValue scans the constants in order
 * and throws IllegalArgumentException for any value not listed, for example 302.
 */
package br.com.minonia.clientservices.model;

public enum HttpStatus {
	
	OK(200),
	
	CREATED(201),
	
	NO_CONTENT(204),
	
	BAD_REQUEST(400),
	
	NOT_FOUND(404),
		
	INTERNAL_SERVER_ERROR(500)
    
    ;

    private Integer value;

    private HttpStatus(Integer value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    public static HttpStatus fromValue(long v) {
        for (HttpStatus c : HttpStatus.values()) {
            if (c.value == v) {
                return c;
            }
        }
        throw new IllegalArgumentException();
    }

}
