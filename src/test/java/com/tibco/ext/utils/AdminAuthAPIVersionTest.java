/*
 * Runs AdminAuthAPIVersion's main in a child JVM and checks its first output line against
 * getVersion().
 */
package com.tibco.ext.utils;

import org.junit.Test;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import static org.junit.Assert.*;

public class AdminAuthAPIVersionTest {

    @Test
    public void mainPrintsTheVersionThatGetVersionGives() throws Exception {
        // Uses the same java binary and class path; merging stderr means an error line would fail
        // the banner check.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), AdminAuthAPIVersion.class.getName())
                .redirectErrorStream(true).start();
        String banner = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        assertEquals(0, process.waitFor());
        assertEquals("5.6.0_V7", AdminAuthAPIVersion.getVersion().toString());
        assertTrue(banner, banner.endsWith(" " + AdminAuthAPIVersion.getVersion()));
    }
}
