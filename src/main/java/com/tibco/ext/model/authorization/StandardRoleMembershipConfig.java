package com.tibco.ext.model.authorization;

import java.util.Collection;

/**
 * Role membership configuration specifying a list of roles.
 * Membership can be specified as intersection or union of listed roles.
 */
public interface StandardRoleMembershipConfig extends UsersListRoleMembershipConfig {

    /**
     * Get list of roles
     *
     * @return Collection of roles
     */
    public Collection getRoles();

    /**
     * Get role intersection flag
     *
     * @return true if intersection
     *         false if union
     */
    public boolean getRoleIntersectionFlag();

}
