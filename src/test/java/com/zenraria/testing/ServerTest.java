package com.zenraria.testing;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StoreServer;

/**
 * Each test gets a fresh stand-in store server, and the app's requests go to it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StoreServer server;
    private String before;

    @Before
    public void startServer() throws Exception {
        server = StoreServer.fromProject();
        before = System.getProperty("store.api");
        System.setProperty("store.api", server.start());
    }

    @After
    public void stopServer() {
        System.setProperty("store.api", before);
        server.stop();
    }
}
