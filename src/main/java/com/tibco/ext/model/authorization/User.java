package com.tibco.ext.model.authorization;

import com.tibco.ext.model.common.Entity;

/**
 * Represents local or synchronized user
 */
public interface User extends Entity {

    /**
     * Return the user name
     *
     * @return user name
     */
    public String getName();

    /**
     * Attempt to match the provided password to the
     * stored password information
     *
     * @param password password to match
     *
     * @return true if provided password matches stored value
     */
    public boolean matchPassword(char[] password);

}
