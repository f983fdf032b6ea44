package co.alrorex.comm.reconstruction.api.processor;

import android.content.Context;

/**
 * What AlrorexApiTask tells about one request, on the main thread: beginToReceive before it is
 * sent, endToReceive when it is over, then doSuccess (2xx body), serverError (5xx), doError
 * (other status, or -1 when the server can't be reached, with the body) or localError (the
 * answer could not be handled).
 */
public interface IApiViewProcessor {

    void beginToReceive();

    void endToReceive();

    void doSuccess(String json) throws Exception;

    void doError(int status, String json) throws Exception;

    void serverError();

    void localError();

    Context getContext();
}
