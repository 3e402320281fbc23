/*
 * Stand-in for the hosting server's com.tibco.infra.base.Version, which no registry serves.
 * It holds only what AdminAuthAPIVersion uses.
 */
package com.tibco.infra.base;

/**
 * A release version: major, minor, update and cumulative numbers.
 */
public class Version {

    private int mMajor;

    private int mMinor;

    private int mUpdate;

    private int mCumulative;

    /**
     * Construct a version from its four numbers.
     */
    public Version(int major, int minor, int update, int cumulative) {
        mMajor = major;
        mMinor = minor;
        mUpdate = update;
        mCumulative = cumulative;
    }

    /**
     * Format: {major}.{minor}.{update}_V{cumulative}
     */
    public String toString() {
        return mMajor + "." + mMinor + "." + mUpdate + "_V" + mCumulative;
    }
}
