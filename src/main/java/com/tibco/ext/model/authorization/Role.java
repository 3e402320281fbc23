package com.tibco.ext.model.authorization;

import com.tibco.ext.model.common.Entity;

import java.util.Collection;

/**
 * Role entity
 * A Role is an abstract concept which can contain other roles.
 */
public interface Role extends Entity {

    /**
     * Return the name of the role.
     *
     * @return role name
     */
    public String getName();

    /**
     * Get description for the role
     *
     * @return the description for the role
     */
    public String getDescription();

    /**
     * Get the child roles contained in this parent role
     *
     * @return Collection of child roles.  Each element is of type Role.
     */
    public Collection getChildRoles();


    /**
     * Get inherit from child roles membership
     *
     * @return boolean whether to inherit from child roles membership
     */
    public boolean getInheritFromChildRolesMembership();

}
