/*
 * Event holding one boolean, set by the constructor and changeable later, that tells receivers
 * whether an upload is in progress.
 */
package co.alrorex.creditcycle.welabform.event;

public class IDCardUploadStatusEvent {
    boolean isUploading = false;

    public IDCardUploadStatusEvent(boolean isUploading) {
        this.isUploading = isUploading;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }
}
