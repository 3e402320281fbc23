package com.tibco.ext.utils;

import com.tibco.infra.base.Version;

/**
 * Utility class for retrieving extension version data
 */

public class AdminAuthAPIVersion {

    public static void main(String[] args) {
        System.out.println(
                "TIBCO Administrator Add-on for Authentication 5.6.0_V7\n" +
                        "Copyright 2009 TIBCO Software Inc.\n");

        System.exit(0);
    }

    /**
     * Get the {major,minor,update,cumulative} for this extension
     * Format for tagged releases: {major}.{minor}.{update}_V{cumulative}
     */
    public static Version getVersion() {
        // Matches the banner in main: 5.6.0_V7 is major 5, minor 6, update 0, cumulative 7.
        return new Version(5, 6, 0, 7);
    }
}
