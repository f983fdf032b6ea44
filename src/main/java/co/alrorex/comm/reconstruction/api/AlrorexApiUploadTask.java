/*
 * Writes a file request as a multipart/form-data body by hand: one part per form field, then the
 * file's bytes under the part name "file", then the closing boundary. Requests without a file go
 * to the parent's send, and reading and connection-error handling match the parent.
 */
package co.alrorex.comm.reconstruction.api;

import co.alrorex.comm.reconstruction.api.processor.IApiViewProcessor;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * AlrorexApiTask whose file requests go as multipart/form-data: the fields fileType and
 * fileIndex and the part "file". The processor gets the upload's answer; the request after it
 * refreshes its cache.
 */
public class AlrorexApiUploadTask extends AlrorexApiTask {

    /**
     * Fixed boundary text; the server splits parts on it, so it must not appear inside a field
     * value or the file bytes.
     */
    private static final String BOUNDARY = "----AlrorexUploadBoundary";
    /**
     * Multipart lines end in CRLF, as the format requires.
     */
    private static final String LINE = "\r\n";

    public AlrorexApiUploadTask(IApiViewProcessor processor) {
        super(processor);
    }

    @Override
    protected AlrorexResponseBean send(AlrorexRequest request) {
        // Only a request with a file takes the multipart path, so a file-less request in the same
        // chain goes out as an ordinary one.
        if (request.getFile() == null) {
            return super.send(request);
        }
        AlrorexResponseBean response = new AlrorexResponseBean();
        HttpURLConnection conn = null;
        try {
            conn = open(request);
            conn.setDoOutput(true);
            // Set after open, so it replaces any Content-Type taken from the request headers.
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            OutputStream out = conn.getOutputStream();
            writeField(out, "fileType", request.getFileType());
            // The index is sent as decimal text, so index 2 goes as "2".
            writeField(out, "fileIndex", String.valueOf(request.getFileIndex()));
            // The part header carries the file's own name; the blank line after it separates the
            // headers from the content.
            write(out, "--" + BOUNDARY + LINE
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + request.getFile().getName() + "\"" + LINE
                    + "Content-Type: application/octet-stream" + LINE + LINE);
            InputStream in = new FileInputStream(request.getFile());
            byte[] buffer = new byte[8192];
            int n;
            // Streams the file in 8 KB chunks instead of reading it whole into memory.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The "--" after the final boundary marks the last part.
            write(out, LINE + "--" + BOUNDARY + "--" + LINE);
            out.close();
            read(conn, response);
        } catch (IOException e) {
            // A missing file throws FileNotFoundException, an IOException, so it gets the same
            // connection-error response as a failed connection.
            response.state = AlrorexResponseBean.CONNECT_ERROR;
            response.value = CONNECT_ERROR_BODY;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }

    private static void writeField(OutputStream out, String name, String value) throws IOException {
        // A null value is sent as an empty field; each field is a boundary line, a disposition
        // header, a blank line, the value and a CRLF.
        write(out, "--" + BOUNDARY + LINE + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE + LINE
                + (value == null ? "" : value) + LINE);
    }

    private static void write(OutputStream out, String text) throws IOException {
        // Uses the parent's ENCODE, so text parts are UTF-8.
        out.write(text.getBytes(ENCODE));
    }
}
