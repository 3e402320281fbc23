package com.tibco.ext.model.authorization;

import java.util.Collection;

/**
 * Role membership configuration specifying a list of users.
 */
public interface UsersListRoleMembershipConfig extends RoleMembershipConfig {

    /**
     * Get list of user names
     *
     * @return Collection of user names
     */
    public Collection getUserNames();

}
