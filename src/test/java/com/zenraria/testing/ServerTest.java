/*
 * The base class for server-backed tests. Before each test it starts a new StoreServer on a free
 * port and points the store.api system property at it; after each test it restores the old
 * property and stops the server. The Screens rule closes whatever screens the test opened, and
 * signIn runs the app's own login flow against the server.
 */
package com.zenraria.testing;

import com.zenraria.store.utils.api.LoginApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StoreServer;

/**
 * Each test gets a fresh stand-in store server, and the app's requests go to it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    @Rule
    public final Screens screens = new Screens();

    protected StoreServer server;
    private String before;

    @Before
    public void startServer() throws Exception {
        server = StoreServer.fromProject();
        // Saved so that stopServer can put the earlier value back.
        before = System.getProperty("store.api");
        System.setProperty("store.api", server.start());
    }

    /** Signs in the way the app does: the sign-in stand-in, then registration with the server. */
    protected static void signIn() throws Exception {
        // A one-element array, because the anonymous listener can only write through an
        // effectively final local.
        final boolean[] done = {false};
        LoginApi.create().excute(new LoginApi.LoginListener() {
            @Override
            public void onLoggedIn() {
                done[0] = true;
            }

            @Override
            public void onError(int code, String message) {
                throw new AssertionError(message);
            }
        });
        // Returns once onLoggedIn has run on the main looper. An error reply throws from the
        // listener while Wait.until is running the looper.
        Wait.until(() -> done[0]);
    }

    @After
    public void stopServer() {
        System.setProperty("store.api", before);
        server.stop();
    }
}
