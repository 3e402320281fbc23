package com.tibco.ext.utils;

import com.tibco.ext.model.authorization.Role;
import com.tibco.ext.model.common.BaseFactory;

import java.util.Collection;

/**
 * This is the singleton entry point to access authentication/authorization
 * utilities
 */
public abstract class AuthUtils extends BaseFactory {

    protected static final String DEF_IMPL_CLASSNAME =
            "com.tibco.extimpl.utils.AuthUtilsImpl";

    protected static AuthUtils sInstance = null;

    /**
     * Created lazily without synchronization, so concurrent first calls may each build an
     * instance, and the last assignment wins.
     */
    public static AuthUtils instance() {
        if (sInstance == null) {
            // Unlike the factories, this uses AuthUtils's own class loader rather than the thread
            // context loader.
            sInstance = (AuthUtils) getImplementation(AuthUtils.class,
                    AuthUtils.DEF_IMPL_CLASSNAME, AuthUtils.class.getClassLoader());
        }
        return sInstance;
    }

    /**
     * Instances are obtained through instance().
     */
    protected AuthUtils() {
        super();
    }

    /**
     * Whether the given subject is a member of the given role.
     */
    public abstract boolean isMember(Role role, AuthenticationSubject subject);

    /**
     * Search for members of the given role matching the given prefix,
     * up to the given limit.
     */
    public abstract Collection searchMembers(Role role, String prefix, int limit);

}
