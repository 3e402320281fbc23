/*
 * Stand-in for the hosting server's AuthUtilsImpl, the default AuthUtils. It answers through
 * RoleFactory.getFactory() and UserFactory.getFactory(), and reads the users of groups and custom
 * types from the users-and-roles file that RoleFactoryImpl.load() reads.
 */
package com.tibco.extimpl.utils;

import com.tibco.ext.model.authorization.CustomRoleMembershipConfig;
import com.tibco.ext.model.authorization.GroupSyncRoleMembershipConfig;
import com.tibco.ext.model.authorization.Role;
import com.tibco.ext.model.authorization.RoleFactory;
import com.tibco.ext.model.authorization.RoleMembershipConfig;
import com.tibco.ext.model.authorization.StandardRoleMembershipConfig;
import com.tibco.ext.model.authorization.UserFactory;
import com.tibco.ext.model.authorization.UsersListRoleMembershipConfig;
import com.tibco.ext.utils.AuthUtils;
import com.tibco.ext.utils.AuthenticationSubject;
import com.tibco.extimpl.model.authorization.RoleFactoryImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Role membership over the role and user factories.
 */
public class AuthUtilsImpl extends AuthUtils {

    private Properties mDomain = RoleFactoryImpl.load();

    /**
     * Everyone is a guest; an authenticated subject is also an authenticated user and a member of
     * each role whose configuration takes its name.
     */
    public boolean isMember(Role role, AuthenticationSubject subject) {
        RoleFactory roles = RoleFactory.getFactory();
        if (role.equals(roles.getGuestsRole()))
            return true;
        if (!subject.isAuthenticated())
            return false;
        if (role.equals(roles.getAuthenticatedUsersRole()))
            return true;
        String name = subject.getUsername();
        RoleMembershipConfig config = roles.getRoleMembershipConfig(role);
        boolean member = false;
        if (config instanceof UsersListRoleMembershipConfig)
            member = ((UsersListRoleMembershipConfig) config).getUserNames().contains(name);
        if (!member && config instanceof StandardRoleMembershipConfig) {
            StandardRoleMembershipConfig standard = (StandardRoleMembershipConfig) config;
            member = isMember(standard.getRoles(), subject, standard.getRoleIntersectionFlag());
        }
        if (config instanceof GroupSyncRoleMembershipConfig) {
            String group = ((GroupSyncRoleMembershipConfig) config).getGroupID();
            member = RoleFactoryImpl.list(mDomain, "group." + group).contains(name);
        }
        if (config instanceof CustomRoleMembershipConfig) {
            String type = ((CustomRoleMembershipConfig) config).getCustomRoleMembershipType();
            member = RoleFactoryImpl.list(mDomain, "custom." + type).contains(name);
        }
        if (!member && role.getInheritFromChildRolesMembership())
            member = isMember(role.getChildRoles(), subject, false);
        return member;
    }

    /**
     * Whether the subject is a member of all the roles, or else of any of them.
     */
    private boolean isMember(Collection roles, AuthenticationSubject subject, boolean all) {
        for (Iterator i = roles.iterator(); i.hasNext();) {
            if (isMember((Role) i.next(), subject) != all)
                return !all;
        }
        return all;
    }

    public Collection searchMembers(Role role, String prefix, int limit) {
        List members = new ArrayList();
        Iterator names = UserFactory.getFactory().searchUserNames(prefix, Integer.MAX_VALUE);
        while (names.hasNext() && members.size() < limit) {
            String name = (String) names.next();
            if (isMember(role, new AuthenticationSubject(name, null, true)))
                members.add(name);
        }
        return members;
    }
}
