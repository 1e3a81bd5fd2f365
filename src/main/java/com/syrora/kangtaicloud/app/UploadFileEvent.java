/*
 * Carries the state of one file upload as an event object. The two constants are event names, one
 * for an upload and one for its completion. An instance holds the upload id, the file that was
 * sent, the resulting file name and URL, a success flag and an error message. The nested classes
 * group the outgoing file fields and the returned name and URL.
 */
package com.syrora.kangtaicloud.app;

public class UploadFileEvent {
    public static final String UPLOAD_FILE_EVENT = "UPLOAD_FILE_EVENT";
    public static final String UPLOAD_FILE_OVER_EVENT = "UPLOAD_FILE_OVER_EVENT";
    /**
     * errMsg and uploadResult are public as well as having accessors, while the other instance
     * fields are package-private.
     */
    public String errMsg;
    ResultFile resultUrls;
    UploadFile uploadFiles;
    long uploadId;
    public boolean uploadResult;

    public long getUploadId() {
        return uploadId;
    }

    public void setUploadId(long uploadId) {
        this.uploadId = uploadId;
    }

    public UploadFile getUploadFiles() {
        return uploadFiles;
    }

    public void setUploadFiles(UploadFile uploadFiles) {
        this.uploadFiles = uploadFiles;
    }

    public ResultFile getResultUrls() {
        return resultUrls;
    }

    public void setResultUrls(ResultFile resultUrls) {
        this.resultUrls = resultUrls;
    }

    public boolean isUploadResult() {
        return uploadResult;
    }

    public void setUploadResult(boolean uploadResult) {
        this.uploadResult = uploadResult;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public static class ResultFile {
        public String fileName;
        public String fileUrl;
    }

    public static class UploadFile {
        public String fieldName;
        public String fileName;
        public String filePath;
        public String fileType;
    }

}
