// Stand-in for afinal's FinalHttp: asynchronous form POST (and a synchronous GET) over HttpURLConnection, callbacks on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalHttp {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private int timeout = 10 * 1000;

    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
        send(url, params == null ? null : params.getParamString(), callBack);
    }

    /** Synchronous GET on the calling thread: the reply body, or null when the request fails. */
    public Object getSync(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            return conn.getResponseCode() >= 300 ? null : read(conn);
        } catch (Exception e) {
            return null;
        }
    }

    private static String read(HttpURLConnection conn) throws java.io.IOException {
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1; ) buf.write(chunk, 0, n);
        in.close();
        return buf.toString("UTF-8");
    }

    @SuppressWarnings("unchecked")
    private void send(final String url, final String body, AjaxCallBack<? extends Object> callBack) {
        final AjaxCallBack<Object> cb = (AjaxCallBack<Object>) callBack;
        final Handler main = new Handler(Looper.getMainLooper());
        if (cb != null) main.post(new Runnable() { public void run() { cb.onStart(); } });
        POOL.execute(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(timeout);
                    conn.setReadTimeout(timeout);
                    conn.setRequestMethod("POST");
                    if (body != null) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        OutputStream out = conn.getOutputStream();
                        out.write(body.getBytes("UTF-8"));
                        out.close();
                    }
                    final int code = conn.getResponseCode();
                    if (code >= 300) {
                        final String reason = conn.getResponseMessage();
                        conn.disconnect();
                        if (cb != null) main.post(new Runnable() { public void run() {
                            cb.onFailure(new java.io.IOException("HTTP " + code + " " + reason), code, reason); } });
                        return;
                    }
                    final String text = read(conn);
                    conn.disconnect();
                    // onLoading gets a single call, after the whole body is read, with both
                    // arguments set to the text's UTF-8 length. afinal instead reports progress
                    // while the body is still arriving.
                    final long total = text.getBytes("UTF-8").length;
                    if (cb != null) main.post(new Runnable() { public void run() {
                        cb.onLoading(total, total);
                        cb.onSuccess(text); } });
                } catch (final Exception e) {
                    if (cb != null) main.post(new Runnable() { public void run() { cb.onFailure(e, 0, e.toString()); } });
                }
            }
        });
    }
}
