/*
 * Mutable holder that AlrorexApiTask reads when it sends. url, method, header and data go to
 * HttpURLConnection, cache receives a successful answer, and fileType, fileIndex and file drive
 * the multipart branch of AlrorexApiUploadTask.
 */
package co.alrorex.comm.reconstruction.api;

import co.alrorex.comm.reconstruction.data.IAlrorexCache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP request of AlrorexApiTask: method, URL, headers, JSON body (or a file to upload) and
 * the cache its answer goes to.
 */
public class AlrorexRequest {

    /** Read time-out used when none is set, in ms. */
    public static final int DEFAULT_READ_TIME_OUT = 20000;

    private String url;
    /**
     * Defaults to GET; the value goes unchanged to setRequestMethod, so it must be a method name
     * that HttpURLConnection accepts.
     */
    private String method = "GET";
    /**
     * Null means no body is written.
     */
    private String data;
    /**
     * Starts empty, but setHeader may make it null, which open checks for before copying headers.
     */
    private Map<String, String> header = new HashMap<String, String>();
    /**
     * Null means the answer is not stored anywhere.
     */
    private IAlrorexCache cache;
    /**
     * In milliseconds; 20000 unless set.
     */
    private int readTimeOut = DEFAULT_READ_TIME_OUT;
    private String fileType;
    /**
     * Only read when file is set.
     */
    private int fileIndex;
    /**
     * A non-null file makes AlrorexApiUploadTask send a multipart body, and data is not written.
     */
    private File file;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public IAlrorexCache getCache() {
        return cache;
    }

    public void setCache(IAlrorexCache cache) {
        this.cache = cache;
    }

    public int getReadTimeOut() {
        return readTimeOut;
    }

    public void setReadTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getFileIndex() {
        return fileIndex;
    }

    public void setFileIndex(int fileIndex) {
        this.fileIndex = fileIndex;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
