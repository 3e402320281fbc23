/*
 * Unchecked exception for an illegal id; since it extends RuntimeException, methods may throw it
 * without declaring it, unlike the checked EntityException family.
 */
package com.tibco.ext.model.common;

/**
 * Exception thrown indicating that an illegal id was used.
 */
public class IllegalIdRuntimeException extends RuntimeException {

    public IllegalIdRuntimeException() {
        super();
    }

    public IllegalIdRuntimeException(String s) {
        super(s);
    }

    public IllegalIdRuntimeException(Throwable throwable) {
        super(throwable);
    }

    public IllegalIdRuntimeException(String s, Throwable throwable) {
        super(s, throwable);
    }

}
