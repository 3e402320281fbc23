/*
 * Checked base exception for entity operations, extended by EntityNotFoundException; each
 * constructor hands its message and cause straight to Exception.
 */
package com.tibco.ext.model.common;

/**
 * Base exception for operations involving Entity objects
 */
public class EntityException extends Exception {

    public EntityException() {
        super();
    }

    public EntityException(String s) {
        super(s);
    }

    public EntityException(Throwable throwable) {
        super(throwable);
    }

    public EntityException(String s, Throwable throwable) {
        super(s, throwable);
    }

}
