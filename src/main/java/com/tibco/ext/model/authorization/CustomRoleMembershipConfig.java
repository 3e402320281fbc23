package com.tibco.ext.model.authorization;

/**
 * Role membership configured on the basis of a custom registered type.
 */
public interface CustomRoleMembershipConfig extends RoleMembershipConfig {

    /**
     * Registered custom role membership type
     *
     * @return the custom role membership type
     */
    public String getCustomRoleMembershipType();

}
