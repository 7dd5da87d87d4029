/*
 * Builds one HTTP request through chained setters, runs it on a shared pool of four threads and
 * posts the outcome to the main looper. execute adds the request to PENDING before submitting it.
 * The worker then opens target() and either posts body() or downloads into file. deliver removes
 * the request from PENDING on the main thread before calling back. cancel only drops the entry and
 * sets canceled, which deliver reads; the network work itself still runs.
 */
package com.zenraria.common.network;

import android.os.Handler;
import android.os.Looper;

import com.zenraria.common.utils.IOUtils;
import com.zenraria.common.utils.UserUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One request: url(..).params(..).tag(..).post(callback). The POST is form-encoded UTF-8 and runs
 * off the main thread; the callback runs on the main thread unless cancel(tag) came first.
 * The logged-in user's id goes with every request as user_id. When the system property
 * "store.api" is set (e.g. http://127.0.0.1:8080), it replaces the scheme and host of every url.
 */
public class HttpOptions {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Requests submitted but not yet delivered. Guarded by synchronizing on the list, because
     * callers, cancel and the main thread all touch it.
     */
    private static final List<HttpOptions> PENDING = new ArrayList<>();

    private String url;
    /**
     * LinkedHashMap keeps insertion order, and body() encodes in that order. Putting a repeated
     * key overwrites its earlier value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;
    private File file;
    /**
     * Volatile so that a flag set by cancel on one thread is seen by deliver on the main thread.
     */
    private volatile boolean canceled;

    public static HttpOptions url(String url) {
        HttpOptions options = new HttpOptions();
        options.url = url;
        return options;
    }

    public HttpOptions params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public HttpOptions params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public HttpOptions tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public HttpOptions downLoadFile(File file) {
        this.file = file;
        return this;
    }

    public void post(HttpCallBack callBack) {
        execute(callBack, false);
    }

    /**
     * GETs the url into the file given to downLoadFile.
     */
    public void download(HttpCallBack callBack) {
        execute(callBack, true);
    }

    /**
     * Drops every pending request of the tag; none of them calls back afterwards.
     */
    public static void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        synchronized (PENDING) {
            // Walks backwards so that removing index i does not shift entries still to be checked.
            for (int i = PENDING.size() - 1; i >= 0; i--) {
                if (tag.equals(PENDING.get(i).tag)) {
                    PENDING.remove(i).canceled = true;
                }
            }
        }
    }

    private void execute(final HttpCallBack callBack, final boolean download) {
        synchronized (PENDING) {
            PENDING.add(this);
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Stays 0 when no response arrives, for example when opening the connection
                // throws. This is the value onFailure receives.
                int code = 0;
                HttpResult result = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(target()).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    if (!download) {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        IOUtils.byteArray2OS(body().getBytes("UTF-8"), conn.getOutputStream());
                    }
                    code = conn.getResponseCode();
                    // Only 2xx replies produce a result. Any other status leaves result null, so
                    // the callback gets onFailure with that status.
                    if (code / 100 == 2) {
                        if (download) {
                            // The body is buffered whole in memory and then written. Without
                            // downLoadFile, new FileOutputStream(null) throws and the callback
                            // gets onFailure with the 2xx code.
                            IOUtils.byteArray2OS(IOUtils.is2ByteArray(conn.getInputStream()), new FileOutputStream(file));
                            result = new HttpResult();
                            result.code = HttpResult.SUCCESS;
                            result.data = "";
                        } else {
                            // A body that is not JSON makes parse throw. The catch then yields
                            // onFailure with the status already read, for example 200.
                            result = HttpResult.parse(new String(IOUtils.is2ByteArray(conn.getInputStream()), "UTF-8"));
                        }
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    result = null;
                }
                deliver(callBack, result, code);
            }
        });
    }

    private void deliver(final HttpCallBack callBack, final HttpResult result, final int code) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                synchronized (PENDING) {
                    // Removed whether or not the request was canceled. For a canceled one, cancel
                    // has already removed it and this does nothing.
                    PENDING.remove(HttpOptions.this);
                }
                if (canceled || callBack == null) {
                    return;
                }
                if (result != null) {
                    callBack.onResponse(result);
                } else {
                    callBack.onFailure(code);
                }
            }
        });
    }

    private String target() {
        String api = System.getProperty("store.api");
        if (api == null || api.isEmpty()) {
            return url;
        }
        int host = url.indexOf("://");
        int path = host < 0 ? -1 : url.indexOf('/', host + 3);
        return api + (path < 0 ? "" : url.substring(path));
    }

    private String body() throws Exception {
        // Copies params so adding user_id does not change this request's own map. The added
        // user_id overwrites one the caller set.
        Map<String, String> all = new LinkedHashMap<>(params);
        if (UserUtils.isLogin()) {
            all.put("user_id", "" + UserUtils.getId());
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
