package co.alrorex.comm.reconstruction.api.processor;

import android.graphics.Bitmap;

/**
 * Result of loading a picture (AlrorexApi.showDocument), on the main thread.
 */
public interface IImageProcessor {

    void success(Bitmap bitmap);

    void error();
}
