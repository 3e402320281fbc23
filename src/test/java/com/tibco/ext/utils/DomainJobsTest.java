/*
 * Runs the role, user and membership queries through the default factories and
 * AuthUtils.instance() against the users-and-roles file. The expected values encode that file: its
 * role paths, a users list for /Admin, group g1, custom type review, and a domain search limit.
 */
package com.tibco.ext.utils;

import com.tibco.ext.model.authorization.CustomRoleMembershipConfig;
import com.tibco.ext.model.authorization.GroupSyncRoleMembershipConfig;
import com.tibco.ext.model.authorization.Role;
import com.tibco.ext.model.authorization.RoleFactory;
import com.tibco.ext.model.authorization.StandardRoleMembershipConfig;
import com.tibco.ext.model.authorization.User;
import com.tibco.ext.model.authorization.UserFactory;
import com.tibco.ext.model.authorization.UsersListRoleMembershipConfig;
import com.tibco.ext.model.common.EntityNotFoundException;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import static org.junit.Assert.*;

/**
 * The role, user and membership jobs through the default implementations, on
 * src/test/resources/test-domain.properties.
 */
public class DomainJobsTest {

    private static RoleFactory sRoles = RoleFactory.getFactory();

    private static UserFactory sUsers = UserFactory.getFactory();

    private static Role role(String path) {
        return sRoles.getRoleByPath(path);
    }

    private static boolean member(String path, String user) {
        // The subject is authenticated but has no password, because the membership rules read only
        // its name and its authentication flag.
        return AuthUtils.instance().isMember(role(path), new AuthenticationSubject(user, null, true));
    }

    private static List names(Iterator names) {
        List list = new ArrayList();
        while (names.hasNext())
            list.add(names.next());
        return list;
    }

    @Test
    public void rolesAndTheirConfiguration() {
        // There are eight distinct paths: each key starting with '/' gives its part before the
        // last '.', so several attributes of one role count once.
        assertEquals(8, sRoles.getRoles().size());
        assertNull(sRoles.getRoleByPath("/None"));
        assertSame(role("/Admin"), sRoles.getSuperUsersRole());
        assertSame(role("/Auth"), sRoles.getAuthenticatedUsersRole());
        assertSame(role("/Guest"), sRoles.getGuestsRole());
        Role team = role("/Team");
        assertEquals("/Team", sRoles.getPath(team));
        assertTrue(team.getInheritFromChildRolesMembership());
        // Children are the paths exactly one segment below /Team, in sorted path order, so Dev
        // comes before Review.
        assertEquals(Arrays.asList(role("/Team/Dev"), role("/Team/Review")), team.getChildRoles());
        GroupSyncRoleMembershipConfig dev =
                (GroupSyncRoleMembershipConfig) sRoles.getRoleMembershipConfig(role("/Team/Dev"));
        assertSame(role("/Team/Dev"), dev.getRole());
        assertEquals("g1", dev.getGroupID());
        assertEquals("review", ((CustomRoleMembershipConfig) sRoles
                .getRoleMembershipConfig(role("/Team/Review"))).getCustomRoleMembershipType());
        StandardRoleMembershipConfig both =
                (StandardRoleMembershipConfig) sRoles.getRoleMembershipConfig(role("/Both"));
        // The listed roles keep the file's order, and an intersection value of true makes the role
        // require all of them.
        assertEquals(Arrays.asList(role("/Admin"), role("/Team/Dev")), both.getRoles());
        assertTrue(both.getRoleIntersectionFlag());
        Object admin = sRoles.getRoleMembershipConfig(role("/Admin"));
        // /Admin has no group, custom or roles key, so it falls through to the users-list
        // configuration.
        assertFalse(admin instanceof StandardRoleMembershipConfig);
        assertEquals(Arrays.asList("ann"), ((UsersListRoleMembershipConfig) admin).getUserNames());
        assertEquals(Arrays.asList("review"), new ArrayList(sRoles.getCustomRoleMembershipTypes()));
    }

    @Test
    public void userLookupAndPassword() {
        User ann = sUsers.getUserByName("ann");
        assertTrue(ann.matchPassword("a1".toCharArray()));
        assertFalse(ann.matchPassword("b2".toCharArray()));
        assertNull(sUsers.getUserByName("nobody"));
    }

    @Test
    public void userSearchKeepsTheDomainLimit() {
        // USE_DOMAIN_USERS_SEARCH_LIMIT is replaced by the file's limit. Four users exist (ann,
        // bea, ben, cat), so getting back only the first two sorted names shows a limit of 2.
        assertEquals(Arrays.asList("ann", "bea"),
                names(sUsers.searchUserNames("", UserFactory.USE_DOMAIN_USERS_SEARCH_LIMIT)));
        assertEquals(Arrays.asList("bea", "ben"), names(sUsers.searchUserNames("b", 10)));
    }

    @Test
    public void userSource() throws Exception {
        assertEquals(UserFactory.USER_SOURCE_LOCAL, sUsers.getUserSource(sUsers.getUserByName("ann")));
        // cat is named in the synchronized list; any other user with a password entry counts as
        // local.
        assertEquals(UserFactory.USER_SOURCE_SYNCHRONIZED,
                sUsers.getUserSource(sUsers.getUserByName("cat")));
        // This user has no password entry in the file, so getUserSource must reject it rather than
        // call it local.
        User stranger = new User() {
            public String getName() {
                return "nobody";
            }

            public boolean matchPassword(char[] password) {
                return false;
            }
        };
        try {
            sUsers.getUserSource(stranger);
            fail();
        } catch (EntityNotFoundException expected) {
        }
    }

    @Test
    public void isMember() {
        // The subject is unauthenticated, so only the guests role answers true; even ann, who is
        // listed for /Admin, fails there.
        AuthenticationSubject guest = new AuthenticationSubject("ann", null, false);
        assertTrue(AuthUtils.instance().isMember(role("/Guest"), guest));
        assertFalse(AuthUtils.instance().isMember(role("/Auth"), guest));
        assertFalse(AuthUtils.instance().isMember(role("/Admin"), guest));
        assertTrue(member("/Guest", "ben"));
        assertTrue(member("/Auth", "ben"));
        assertTrue(member("/Admin", "ann"));
        assertFalse(member("/Admin", "ben"));
        // Dev checks the members of group g1, and Review checks the members of the custom type
        // review.
        assertTrue(member("/Team/Dev", "cat"));
        assertTrue(member("/Team/Review", "bea"));
        // /Team inherits from its children, so cat counts through /Team/Dev, while ben is in
        // neither child.
        assertTrue(member("/Team", "cat"));
        assertFalse(member("/Team", "ben"));
        // /Both needs both /Admin and /Team/Dev: ann is in each, but cat is only in /Team/Dev.
        assertTrue(member("/Both", "ann"));
        assertFalse(member("/Both", "cat"));
        assertTrue(member("/Either", "bea"));
        assertTrue(member("/Either", "ben"));
        assertFalse(member("/Either", "cat"));
    }

    @Test
    public void searchMembers() {
        // searchMembers scans every user, regardless of the domain limit of 2, and tests each one,
        // so three members come back.
        assertEquals(Arrays.asList("ann", "bea", "cat"),
                AuthUtils.instance().searchMembers(role("/Team"), "", 10));
        assertEquals(Arrays.asList("ann"), AuthUtils.instance().searchMembers(role("/Team"), "a", 1));
        // Only ann is listed for /Admin, so the prefix b finds nobody.
        assertEquals(Collections.EMPTY_LIST, AuthUtils.instance().searchMembers(role("/Admin"), "b", 10));
    }
}
