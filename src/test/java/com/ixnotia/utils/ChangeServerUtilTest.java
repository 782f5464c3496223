/*
 * Tests that the ChangeServerUtil singleton writes the chosen app and video servers into a
 * properties file in the app's files directory and reads them back through its getters. Every test
 * first deletes that file, so each one starts with no stored keys. A preset server stores an IP
 * and port with an empty domain, while a domain server stores only the domain. A key that was
 * never written reads as null, not as an empty string.
 */
package com.ixnotia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeServerUtilTest {

    private final ChangeServerUtil util = ChangeServerUtil.getInstance();
    private File configFile;

    @Before
    public void startWithoutConfigFile() {
        // The singleton outlives each test's Application, so every test starts from no file.
        configFile = new File(util.getAppContext().getFilesDir(), ".dmconfig_default.properties");
        // The boolean result is ignored, so a file that is already absent is not an error.
        configFile.delete();
    }

    @Test
    public void appServerIsStoredForPresetAndDomainServers() {
        // setAppServer returns 0 on success, and the write creates the properties file.
        assertEquals(0, util.setAppServer(ServerContainer.IXNOTIA_APP_SERVER));
        assertTrue(configFile.exists());
        assertEquals("203.0.113.3", util.getCurAppServerIP());
        assertEquals("8099", util.getCurAppServerPort());
        assertEquals("", util.getCurAppServerDomain());

        // Switching to a domain server overwrites the earlier IP and port with empty strings
        // rather than leaving the preset's values in place.
        util.setAppServer(new ServerContainer("app.example.com", "domain server"));
        assertEquals("", util.getCurAppServerIP());
        assertEquals("", util.getCurAppServerPort());
        assertEquals("app.example.com", util.getCurAppServerDomain());
    }

    @Test
    public void videoServerIsStoredBesideAppServer() {
        // The app server is set first so the test can check that writing the video keys leaves the
        // app keys unchanged.
        util.setAppServer(ServerContainer.YIJU_APP_SERVER);
        assertEquals(0, util.setVideoServer(ServerContainer.IXNOTIA_VIDEO_SERVER));
        assertEquals("203.0.113.1", util.getCurVideoServerIP());
        assertEquals("55060", util.getCurVideoServerPort());
        assertEquals("203.0.113.5", util.getCurAppServerIP());
        assertEquals("8099", util.getCurAppServerPort());
    }

    @Test
    public void keyNeverWrittenReadsAsNull() {
        // No set call has run yet, so the file is missing and the getter returns null.
        assertNull(util.getCurAppServerIP());
        // This write creates the file, but the video keys are still absent from it, so they read
        // as null.
        util.setAppServer(ServerContainer.ZY_APP_SERVER);
        assertNull(util.getCurVideoServerIP());
        assertNull(util.getCurVideoServerPort());
    }
}
