package com.tibco.ext.model.authorization;

/**
 * Interface defining role membership configuration
 */
public interface RoleMembershipConfig {

    /**
     * Get role for which this role membership configuration is valid
     *
     * @return associated role
     */
    public Role getRole();
}
