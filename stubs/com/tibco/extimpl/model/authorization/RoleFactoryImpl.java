/*
 * Stand-in for the hosting server's RoleFactoryImpl, the default RoleFactory. It computes every
 * answer from the users-and-roles file that load() reads (its format is in README.md).
 */
package com.tibco.extimpl.model.authorization;

import com.tibco.ext.model.authorization.CustomRoleMembershipConfig;
import com.tibco.ext.model.authorization.GroupSyncRoleMembershipConfig;
import com.tibco.ext.model.authorization.Role;
import com.tibco.ext.model.authorization.RoleFactory;
import com.tibco.ext.model.authorization.RoleMembershipConfig;
import com.tibco.ext.model.authorization.StandardRoleMembershipConfig;
import com.tibco.ext.model.authorization.UsersListRoleMembershipConfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Role factory over the users-and-roles file.
 */
public class RoleFactoryImpl extends RoleFactory {

    /**
     * System property naming the users-and-roles file.
     */
    public static final String DOMAIN_FILE_PROPERTY = "security.domain.file";

    private Properties mDomain = load();

    /**
     * Roles by path, sorted.
     */
    private Map mRoles = new TreeMap();

    /**
     * Every key of the file that begins with '/' is a role's path and, after its last '.', an
     * attribute of that role.
     */
    public RoleFactoryImpl() {
        for (Iterator i = mDomain.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            if (key.startsWith("/")) {
                String path = key.substring(0, key.lastIndexOf('.'));
                mRoles.put(path, new RoleImpl(path));
            }
        }
    }

    /**
     * Read the users-and-roles file named by DOMAIN_FILE_PROPERTY, by default
     * stubs/domain.properties.
     */
    public static Properties load() {
        Properties domain = new Properties();
        try {
            InputStream in = new FileInputStream(
                    System.getProperty(DOMAIN_FILE_PROPERTY, "stubs/domain.properties"));
            try {
                domain.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return domain;
    }

    /**
     * The trimmed items of a comma-separated value of the file; none when the key is absent.
     */
    public static List list(Properties domain, String key) {
        List items = new ArrayList();
        String[] parts = domain.getProperty(key, "").split(",");
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].trim().length() > 0)
                items.add(parts[i].trim());
        }
        return items;
    }

    public Role getRoleByPath(String path) {
        return (Role) mRoles.get(path);
    }

    public Collection getRoles() {
        return new ArrayList(mRoles.values());
    }

    public Role getAuthenticatedUsersRole() {
        return getRoleByPath(mDomain.getProperty("authenticatedUsersRole"));
    }

    public Role getGuestsRole() {
        return getRoleByPath(mDomain.getProperty("guestsRole"));
    }

    public Role getSuperUsersRole() {
        return getRoleByPath(mDomain.getProperty("superUsersRole"));
    }

    public String getPath(Role aRole) {
        return ((RoleImpl) aRole).mPath;
    }

    /**
     * A group gives a group configuration, else a custom type a custom one, else listed roles a
     * standard one; otherwise the role has a users list.
     */
    public RoleMembershipConfig getRoleMembershipConfig(Role role) {
        String path = getPath(role);
        Config config = new UsersListConfig();
        if (mDomain.getProperty(path + ".group") != null)
            config = new GroupConfig();
        else if (mDomain.getProperty(path + ".custom") != null)
            config = new CustomConfig();
        else if (mDomain.getProperty(path + ".roles") != null)
            config = new StandardConfig();
        config.mRole = role;
        config.mUserNames = list(mDomain, path + ".users");
        for (Iterator i = list(mDomain, path + ".roles").iterator(); i.hasNext();)
            config.mRoles.add(getRoleByPath((String) i.next()));
        config.mIntersection = "true".equals(mDomain.getProperty(path + ".intersection"));
        config.mGroupID = mDomain.getProperty(path + ".group");
        config.mCustomType = mDomain.getProperty(path + ".custom");
        return config;
    }

    public Collection getCustomRoleMembershipTypes() {
        Collection types = new TreeSet();
        for (Iterator i = mDomain.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            if (key.startsWith("custom."))
                types.add(key.substring("custom.".length()));
        }
        return types;
    }

    /**
     * A role of the file, named by the last part of its path.
     */
    class RoleImpl implements Role {

        private String mPath;

        RoleImpl(String path) {
            mPath = path;
        }

        public String getName() {
            return mPath.substring(mPath.lastIndexOf('/') + 1);
        }

        public String getDescription() {
            return mDomain.getProperty(mPath + ".description");
        }

        public Collection getChildRoles() {
            Collection children = new ArrayList();
            for (Iterator i = mRoles.values().iterator(); i.hasNext();) {
                RoleImpl role = (RoleImpl) i.next();
                if (role.mPath.startsWith(mPath + "/") && role.mPath.lastIndexOf('/') == mPath.length())
                    children.add(role);
            }
            return children;
        }

        public boolean getInheritFromChildRolesMembership() {
            return "true".equals(mDomain.getProperty(mPath + ".inherit"));
        }
    }

    /**
     * A role's membership configuration; the subclasses below give it its type.
     */
    static class Config implements RoleMembershipConfig {

        private Role mRole;

        private Collection mUserNames;

        private Collection mRoles = new ArrayList();

        private boolean mIntersection;

        private String mGroupID;

        private String mCustomType;

        public Role getRole() {
            return mRole;
        }

        public Collection getUserNames() {
            return mUserNames;
        }

        public Collection getRoles() {
            return mRoles;
        }

        public boolean getRoleIntersectionFlag() {
            return mIntersection;
        }

        public String getGroupID() {
            return mGroupID;
        }

        public String getCustomRoleMembershipType() {
            return mCustomType;
        }
    }

    static class UsersListConfig extends Config implements UsersListRoleMembershipConfig {
    }

    static class StandardConfig extends Config implements StandardRoleMembershipConfig {
    }

    static class GroupConfig extends Config implements GroupSyncRoleMembershipConfig {
    }

    static class CustomConfig extends Config implements CustomRoleMembershipConfig {
    }
}
