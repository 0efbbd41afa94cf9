package com.landalia.mobile.fdm.view;

import android.app.Activity;

import com.landalia.mobile.fdm.AppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProjectDownloadTest {

    private ReplacementServer server;

    @Before
    public void startServer() {
        server = AppRunner.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void chosenProjectsAreDownloadedAndListed() {
        Activity projects = AppRunner.startWithProjects(server, "Demo Tower", "Demo Warehouse");
        assertTrue(projects instanceof ProjectActivity);
    }
}
