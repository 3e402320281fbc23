/*
 * Stand-in for the hosting server's UserFactoryImpl, the default UserFactory. It computes every
 * answer from the users-and-roles file that RoleFactoryImpl.load() reads.
 */
package com.tibco.extimpl.model.authorization;

import com.tibco.ext.model.authorization.User;
import com.tibco.ext.model.authorization.UserFactory;
import com.tibco.ext.model.common.EntityNotFoundException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * User factory over the users-and-roles file: password.&lt;name&gt; keys hold the users.
 */
public class UserFactoryImpl extends UserFactory {

    private static final String PASSWORD = "password.";

    private Properties mDomain = RoleFactoryImpl.load();

    public User getUserByName(String name) {
        String password = mDomain.getProperty(PASSWORD + name);
        return password == null ? null : new UserImpl(name, password);
    }

    /**
     * The user names that begin with filter, sorted; a negative maxResults means no limit.
     */
    public Iterator searchUserNames(String filter, int maxResults) {
        if (maxResults == USE_DOMAIN_USERS_SEARCH_LIMIT)
            maxResults = getDomainUsersSearchLimit();
        List names = new ArrayList();
        for (Iterator i = mDomain.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            if (key.startsWith(PASSWORD + filter))
                names.add(key.substring(PASSWORD.length()));
        }
        Collections.sort(names);
        if (maxResults >= 0 && names.size() > maxResults)
            names = names.subList(0, maxResults);
        return names.iterator();
    }

    public int getDomainUsersSearchLimit() {
        return Integer.parseInt(mDomain.getProperty("searchLimit", "-1"));
    }

    public int getUserSource(User user) throws EntityNotFoundException {
        if (getUserByName(user.getName()) == null)
            throw new EntityNotFoundException("No such user: " + user.getName());
        return RoleFactoryImpl.list(mDomain, "synchronized").contains(user.getName())
                ? USER_SOURCE_SYNCHRONIZED : USER_SOURCE_LOCAL;
    }

    /**
     * A user of the file with its stored password.
     */
    static class UserImpl implements User {

        private String mName;

        private String mPassword;

        UserImpl(String name, String password) {
            mName = name;
            mPassword = password;
        }

        public String getName() {
            return mName;
        }

        public boolean matchPassword(char[] password) {
            return password != null && mPassword.equals(new String(password));
        }
    }
}
