/*
 * Runs a chain of AlrorexRequests in doInBackground, each through send. open sets the method,
 * timeouts and non-null headers, an optional UTF-8 body is written, and read fills an
 * AlrorexResponseBean with the status and body. The processor gets beginToReceive before the
 * chain, then through deliver gets endToReceive and one outcome callback. Any IOException becomes
 * the CONNECT_ERROR state with CONNECT_ERROR_BODY, so the processor still gets a JSON body.
 * Subclasses override send to change how a request is written.
 */
package co.alrorex.comm.reconstruction.api;

import android.os.AsyncTask;

import co.alrorex.comm.reconstruction.api.error.AlrorexIndicate;
import co.alrorex.comm.reconstruction.api.processor.IApiViewProcessor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends its requests one after the other over HttpURLConnection. The answer of a successful
 * request that has a cache is stored in it; a failed request stops the rest. The processor gets
 * the answer of the first request on the main thread.
 */
public class AlrorexApiTask extends AsyncTask<AlrorexRequest, Integer, AlrorexResponseBean> {

    /**
     * 15 s to connect; the read time-out comes from each request.
     */
    protected static final int CONNECT_TIME_OUT = 15000;
    protected static final String ENCODE = "utf-8";
    /** Body handed on when the server can't be reached. */
    static final String CONNECT_ERROR_BODY = "{\"status\":-1,\"data\":null,\"message\":\"网络连接失败，请检查网络\"}";

    /**
     * May be null; onPreExecute and deliver then skip every callback.
     */
    protected IApiViewProcessor processor;

    public AlrorexApiTask(IApiViewProcessor processor) {
        this.processor = processor;
    }

    @Override
    protected void onPreExecute() {
        if (processor != null) {
            processor.beginToReceive();
        }
    }

    @Override
    protected AlrorexResponseBean doInBackground(AlrorexRequest... requests) {
        // Only the first response is returned, so in a write-then-refresh chain the processor sees
        // the write's answer and later answers only reach their caches.
        AlrorexResponseBean first = null;
        for (AlrorexRequest request : requests) {
            AlrorexResponseBean response = send(request);
            if (first == null) {
                first = response;
            }
            // Breaks before caching, so a failed answer is never stored and the requests after it
            // are not sent.
            if (!response.isSuccess()) {
                break;
            }
            // response.value may still be null here when the body was blank.
            if (request.getCache() != null) {
                request.getCache().setCache(response.value);
            }
        }
        return first;
    }

    protected AlrorexResponseBean send(AlrorexRequest request) {
        AlrorexResponseBean response = new AlrorexResponseBean();
        HttpURLConnection conn = null;
        try {
            conn = open(request);
            // A request without data writes no body.
            if (request.getData() != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                // No Content-Type is set here; any content type has to come from the request's
                // headers.
                out.write(request.getData().getBytes(ENCODE));
                out.close();
            }
            read(conn, response);
        } catch (IOException e) {
            // Every IOException, time-outs included, becomes the connection-error state and body.
            response.state = AlrorexResponseBean.CONNECT_ERROR;
            response.value = CONNECT_ERROR_BODY;
        } finally {
            if (conn != null) {
                // Runs in finally, so the connection is released on success and on failure.
                conn.disconnect();
            }
        }
        return response;
    }

    protected HttpURLConnection open(AlrorexRequest request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        conn.setRequestMethod(request.getMethod());
        conn.setConnectTimeout(CONNECT_TIME_OUT);
        conn.setReadTimeout(request.getReadTimeOut());
        conn.setUseCaches(false);
        if (request.getHeader() != null) {
            for (Map.Entry<String, String> header : request.getHeader().entrySet()) {
                // Headers with a null value are skipped rather than sent.
                if (header.getValue() != null) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
        }
        return conn;
    }

    protected void read(HttpURLConnection conn, AlrorexResponseBean response) throws IOException {
        response.state = conn.getResponseCode();
        // From 400 up the body is in the error stream, which may be null, leaving value unset.
        InputStream in = response.state >= 400 ? conn.getErrorStream() : conn.getInputStream();
        if (in != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // With an 8192-byte buffer read never returns 0, so "> 0" ends the loop only at end of
            // stream (-1).
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            String body = out.toString(ENCODE);
            // A blank or whitespace-only body leaves value null.
            if (body.trim().length() > 0) {
                response.value = body;
            }
        }
    }

    @Override
    protected void onPostExecute(AlrorexResponseBean response) {
        // Runs on the main thread, so every processor callback in deliver does too.
        deliver(processor, response);
    }

    /**
     * 2xx to doSuccess, 5xx to serverError, any other status (-1: no connection) to doError; an
     * exception of the processor to localError. A 401 also goes to AlrorexIndicate.
     */
    static void deliver(IApiViewProcessor processor, AlrorexResponseBean response) {
        // A null response comes from a chain with no requests; nothing is reported then.
        if (processor == null || response == null) {
            return;
        }
        // endToReceive comes before the outcome callback, pairing with beginToReceive in
        // onPreExecute.
        processor.endToReceive();
        try {
            if (response.isSuccess()) {
                processor.doSuccess(response.value);
            } else if (response.isServerError()) {
                processor.serverError();
            } else {
                processor.doError(response.state, response.value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            processor.localError();
        }
        // Checked after the outcome callback, so the processor has handled the 401 before
        // AlrorexIndicate reacts.
        if (response.state == AlrorexResponseBean.NOT_AUTHORIZE) {
            AlrorexIndicate.getInstance().notAuthorized(processor.getContext());
        }
    }
}
