/*
 * Example caller of the API: looks a user up, checks the password, and prints the user's source
 * and, for each role, whether the user is a member. See README.md for the command that runs it.
 */
import com.tibco.ext.model.authorization.Role;
import com.tibco.ext.model.authorization.RoleFactory;
import com.tibco.ext.model.authorization.User;
import com.tibco.ext.model.authorization.UserFactory;
import com.tibco.ext.utils.AuthUtils;
import com.tibco.ext.utils.AuthenticationSubject;

import java.util.Iterator;

/**
 * Usage: CheckUser &lt;user name&gt; &lt;password&gt;
 */
public class CheckUser {

    public static void main(String[] args) throws Exception {
        UserFactory users = UserFactory.getFactory();
        User user = users.getUserByName(args[0]);
        if (user == null) {
            System.out.println("Unknown user: " + args[0]);
            System.exit(1);
        }
        boolean authenticated = user.matchPassword(args[1].toCharArray());
        if (!authenticated)
            System.out.println("Wrong password for " + args[0] + "; roles below are a guest's");
        System.out.println("Source: " + (users.getUserSource(user) == UserFactory.USER_SOURCE_LOCAL
                ? "local" : "synchronized"));
        AuthenticationSubject subject =
                new AuthenticationSubject(args[0], args[1].toCharArray(), authenticated);
        RoleFactory roles = RoleFactory.getFactory();
        for (Iterator i = roles.getRoles().iterator(); i.hasNext();) {
            Role role = (Role) i.next();
            System.out.println(roles.getPath(role) + ": "
                    + (AuthUtils.instance().isMember(role, subject) ? "member" : "not a member"));
        }
    }
}
