package com.tibco.ext.model.authorization;

/**
 * Role membership taken from a synchronized group
 */
public interface GroupSyncRoleMembershipConfig extends RoleMembershipConfig {

    /**
     * Get group ID
     *
     * @return group id string
     */
    public String getGroupID();

}
