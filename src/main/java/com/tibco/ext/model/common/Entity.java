package com.tibco.ext.model.common;

/**
 * Base interface for objects retrieved through factory methods.
 */
public interface Entity {
    /**
     * Role and User redeclare this, so both expose their names through Entity.
     */
    public String getName();
}
