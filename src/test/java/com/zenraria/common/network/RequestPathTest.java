/*
 * Runs a presenter's request against an in-process HttpServer. setUp starts the server on a free
 * local port, points "store.api" at it and sets user id 7; each test calls loadRecords and waits
 * for a view callback; tearDown restores the property and stops the server. The handler records
 * each request as path, "?" and decoded form body, and answers with the same one-record JSON under
 * the status the test chose.
 */
package com.zenraria.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zenraria.common.base.Config;
import com.zenraria.common.utils.UserUtils;
import com.zenraria.testing.Wait;
import com.zenraria.user.income_detail.contract.IncomeDetailContract;
import com.zenraria.user.income_detail.model.InComeDetailBean;
import com.zenraria.user.income_detail.presenter.IncomeDetailPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The request path of every job: a presenter's model posts through HttpOptions, the reply comes
 * back on the main thread, and a detached presenter hears nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {

    private HttpServer server;
    /**
     * Filled on the server thread and read on the test thread, so access goes through synchronized
     * (bodies).
     */
    private final List<String> bodies = new ArrayList<>();
    /**
     * Volatile because the test writes it and the server thread reads it when replying.
     */
    private volatile int status = 200;
    private String before;
    /**
     * The view writes "ok <count> <first order_id>" or "error <info>" here, so each test compares
     * a single string.
     */
    private final List<String> events = new ArrayList<>();

    private final IncomeDetailContract.View2 view = new IncomeDetailContract.View2() {
        @Override
        public void onLoadSuccess(List<InComeDetailBean> list) {
            events.add("ok " + list.size() + " " + list.get(0).order_id);
        }

        @Override
        public void onLoadError(String info) {
            events.add("error " + info);
        }
    };

    @Before
    public void setUp() throws Exception {
        Config.init(RuntimeEnvironment.getApplication());
        // Port 0 lets the system choose a free port, which is read back when "store.api" is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // Reads until read returns 0 or -1, then URL-decodes the body so parameters appear as
            // plain name=value pairs.
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            synchronized (bodies) {
                bodies.add(exchange.getRequestURI().getPath() + "?" + URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
            }
            byte[] reply = "{\"code\":200,\"msg\":\"\",\"data\":{\"page\":[{\"order_id\":\"A1\",\"amount\":5}]}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(status, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        server.start();
        before = System.getProperty("store.api");
        System.setProperty("store.api", "http://127.0.0.1:" + server.getAddress().getPort());
        UserUtils.setId(7);
    }

    @After
    public void tearDown() {
        System.setProperty("store.api", before);
        server.stop(0);
    }

    @Test
    public void paramsAndUserIdArriveAndThePresenterGetsTheData() throws Exception {
        new IncomeDetailPresenter(view).loadRecords(2, 10);
        Wait.until(() -> !events.isEmpty());
        assertEquals("ok 1 A1", events.get(0));
        // Starting from the whole list means a failed assertion prints every request seen if no
        // withdrawRecord call arrived.
        String body = bodies.toString();  // the app's own config request may come in too
        synchronized (bodies) {
            for (String b : bodies) if (b.startsWith("/v4.0/coins/withdrawRecord?")) body = b;
        }
        assertTrue(body, body.startsWith("/v4.0/coins/withdrawRecord?"));
        // loadRecords(2, 10) must send currPage=2 and pageSize=10, and the id set in setUp must
        // arrive as user_id=7.
        assertTrue(body, body.contains("currPage=2") && body.contains("pageSize=10") && body.contains("user_id=7"));
    }

    @Test
    public void serverErrorReachesOnFailureWithItsStatus() throws Exception {
        status = 500;
        new IncomeDetailPresenter(view).loadRecords(1, 10);
        Wait.until(() -> !events.isEmpty());
        // A 500 reply must reach onLoadError as "code:500".
        assertEquals("error code:500", events.get(0));
    }

    @Test
    public void detachedPresenterHearsNothing() throws Exception {
        IncomeDetailPresenter presenter = new IncomeDetailPresenter(view);
        presenter.loadRecords(1, 10);
        presenter.detach();
        // Waiting for the request to reach the server and then for pending work to settle gives
        // any reply time to return before checking that the view heard nothing.
        Wait.until(() -> !bodies.isEmpty());
        Wait.settle();
        assertTrue(events.isEmpty());
    }
}
