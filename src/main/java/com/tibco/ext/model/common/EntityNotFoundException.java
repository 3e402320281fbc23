package com.tibco.ext.model.common;

/**
 * Exception thrown indicating that an operation references an entity
 * which does not exist.
 */
public class EntityNotFoundException extends EntityException {

    /**
     * A subclass of EntityException, so handlers for EntityException also catch it.
     * UserFactory.getUserSource declares it.
     */
    public EntityNotFoundException() {
        super();
    }

    public EntityNotFoundException(String s) {
        super(s);
    }

    public EntityNotFoundException(Throwable throwable) {
        super(throwable);
    }

    public EntityNotFoundException(String s, Throwable throwable) {
        super(s, throwable);
    }

}
