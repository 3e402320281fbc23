/*
 * Checks the order in which BaseFactory.getImplementation picks a class, and that the role and
 * user factories return the same instance again for a use case. lookup asks for a List with
 * ArrayList as the default, so each result's class shows which source won: first a system property
 * named after List, then a file that LOADER sees for the use case, then the default. The @After
 * step removes the property, so results do not depend on the order the tests run in.
 */
package com.tibco.ext.model.authorization;

import com.tibco.ext.model.common.BaseFactory;
import com.tibco.extimpl.model.authorization.RoleFactoryImpl;
import com.tibco.extimpl.model.authorization.UserFactoryImpl;
import org.junit.After;
import org.junit.Test;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import static org.junit.Assert.*;

/**
 * BaseFactory.getImplementation and the factories' getFactory.
 */
public class FactoryLookupTest extends BaseFactory {

    /**
     * Public and static with an implicit no-argument constructor, so the lookup can create it by
     * name, the same way it creates the List classes below.
     */
    public static class TestRoleFactory extends RoleFactoryImpl {
    }

    public static class TestUserFactory extends UserFactoryImpl {
    }

    /**
     * Holds the services files under lookup/ and, through its parent, the test implementations.
     */
    private static final ClassLoader LOADER = new URLClassLoader(
            new URL[] {FactoryLookupTest.class.getResource("/lookup/")},
            FactoryLookupTest.class.getClassLoader());

    @After
    public void clearProperty() {
        System.clearProperty(List.class.getName());
    }

    private static Object lookup(String useCase, ClassLoader loader) {
        return getImplementation(useCase, List.class, "java.util.ArrayList", loader);
    }

    @Test
    public void systemPropertyWins() {
        System.setProperty(List.class.getName(), "java.util.Stack");
        assertEquals(Stack.class, lookup(null, LOADER).getClass());
        assertEquals(Stack.class, lookup("batch", LOADER).getClass());
    }

    @Test
    public void servicesFileElseDefault() {
        // Each use case has its own file: null gives LinkedList and "batch" gives Vector. "other"
        // has no file, and the plain test loader sees none of the files, so both of those fall
        // back to ArrayList.
        assertEquals(LinkedList.class, lookup(null, LOADER).getClass());
        assertEquals(Vector.class, lookup("batch", LOADER).getClass());
        assertEquals(ArrayList.class, lookup("other", LOADER).getClass());
        assertEquals(ArrayList.class, lookup(null, getClass().getClassLoader()).getClass());
    }

    @Test
    public void unusableClassFailsWithItsCause() {
        System.setProperty(List.class.getName(), "no.such.Impl");
        assertCause(ClassNotFoundException.class);
        System.setProperty(List.class.getName(), "java.lang.Integer");
        // Integer exists but has no no-argument constructor, so the failure moves from loading the
        // class to creating it.
        assertCause(NoSuchMethodException.class);
    }

    private static void assertCause(Class cause) {
        try {
            lookup(null, LOADER);
            fail();
        } catch (RuntimeException e) {
            assertEquals(cause, e.getCause().getClass());
        }
    }

    @Test
    public void factoriesAreKeptPerUseCase() {
        Thread thread = Thread.currentThread();
        ClassLoader saved = thread.getContextClassLoader();
        // The factories are expected to search the context class loader, and restoring it in
        // finally keeps LOADER from reaching other tests.
        thread.setContextClassLoader(LOADER);
        try {
            RoleFactory roles = RoleFactory.getFactory("cached");
            assertEquals(TestRoleFactory.class, roles.getClass());
            assertSame(roles, RoleFactory.getFactory("cached"));
            UserFactory users = UserFactory.UserBaseFactory.getFactory("cached");
            assertEquals(TestUserFactory.class, users.getClass());
            assertSame(users, UserFactory.UserBaseFactory.getFactory("cached"));
        } finally {
            thread.setContextClassLoader(saved);
        }
    }
}
