package com.tibco.ext.utils;

/**
 * Represents a user in a generic fashion: user name, password and
 * whether the user is authenticated.
 */
public class AuthenticationSubject {

    private String mUsername;

    private char[] mPassword;

    /**
     * The no-argument constructor leaves this false and leaves the name and password null.
     */
    private boolean mAuthenticated = false;

    public AuthenticationSubject() {
    }

    /**
     * Construct a populated authentication subject.
     */
    public AuthenticationSubject(String username, char[] password, boolean authenticated) {
        mUsername = username;
        // The array is kept and returned without copying, so clearing the caller's array clears
        // this one.
        mPassword = password;
        mAuthenticated = authenticated;
    }

    public boolean isAuthenticated() {
        return mAuthenticated;
    }

    public String getUsername() {
        return mUsername;
    }

    public char[] getPassword() {
        return mPassword;
    }

}
