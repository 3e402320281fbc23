package com.tibco.ext.model.authorization;

import com.tibco.ext.model.common.BaseFactory;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Factory for creating Role objects and configuration associated with the
 * role
 */
public abstract class RoleFactory extends BaseFactory {

    private static final String DEFAULT_IMPL = "com.tibco.extimpl.model.authorization.RoleFactoryImpl";

    /**
     * Cached factories keyed by use case, where the null key serves getFactory(). Access is
     * synchronized, but concurrent first lookups may each create a factory, and the last put
     * wins.
     */
    private static Map sFactories = Collections.synchronizedMap(new WeakHashMap(3));

    public abstract Role getRoleByPath(String path);

    public abstract Collection getRoles();

    public abstract Role getAuthenticatedUsersRole();

    public abstract Role getGuestsRole();

    public abstract Role getSuperUsersRole();

    public abstract String getPath(Role aRole);

    public abstract RoleMembershipConfig getRoleMembershipConfig(Role role);

    public abstract Collection getCustomRoleMembershipTypes();

    /**
     * Get an instance of the factory.
     */
    public static RoleFactory getFactory() {
        return getFactory(null);
    }

    /**
     * The use case names a property in the services file. Null makes getImplementation read the
     * file's first line instead.
     */
    protected static RoleFactory getFactory(String useCase) {
        RoleFactory factory = (RoleFactory) sFactories.get(useCase);
        if (factory == null) {
            factory = (RoleFactory) getImplementation(useCase,
                    RoleFactory.class,
                    DEFAULT_IMPL,
                    Thread.currentThread().getContextClassLoader());
            sFactories.put(useCase, factory);
        }
        return factory;
    }

}
