package com.tibco.ext.model.authorization;

import com.tibco.ext.model.common.BaseFactory;
import com.tibco.ext.model.common.EntityNotFoundException;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Factory for retrieving user information
 */
public abstract class UserFactory {

    protected static final String DEF_IMPL_CLASSNAME = "com.tibco.extimpl.model.authorization.UserFactoryImpl";

    public static final int USER_SOURCE_LOCAL = 1;

    public static final int USER_SOURCE_SYNCHRONIZED = 2;

    /**
     * Default maximum number of user names to return
     * from an outside database.
     */
    public static int USE_DOMAIN_USERS_SEARCH_LIMIT = -1;

    /**
     * Same as getFactory(null) on the nested class, which uses the services file's first line or
     * else the default implementation.
     */
    public static UserFactory getFactory() {
        return UserBaseFactory.getFactory(null);
    }

    public abstract User getUserByName(String name);

    public abstract Iterator searchUserNames(String filter, int maxResults);

    /**
     * UserFactory does not extend BaseFactory, so this nested subclass gives access to the
     * protected getImplementation.
     */
    protected static class UserBaseFactory extends BaseFactory {

        /**
         * Keyed by use case, including null. It is synchronized, but racing first lookups may
         * create two factories.
         */
        protected static Map sFactories = Collections.synchronizedMap(new WeakHashMap(3));

        public static UserFactory getFactory(String useCase) {
            UserFactory factory = (UserFactory) sFactories.get(useCase);
            if (factory == null) {
                factory = (UserFactory) getImplementation(useCase, UserFactory.class,
                        UserFactory.DEF_IMPL_CLASSNAME, Thread.currentThread().getContextClassLoader());
                sFactories.put(useCase, factory);
            }
            return factory;
        }
    }

    /**
     * Determine maximum number of user names to return from an outside
     * database.
     *
     * @return limit
     */
    public abstract int getDomainUsersSearchLimit();

    /**
     * Determine user source of the given user
     *
     * @param user the user to look up
     *
     * @return user source
     */
    public abstract int getUserSource(User user) throws EntityNotFoundException;

}
