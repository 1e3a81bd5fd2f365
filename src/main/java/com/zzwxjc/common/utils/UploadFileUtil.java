/*
 * Wraps a local file in a multipart form part for an okhttp upload, with a content type guessed
 * from the file name.
 */
package com.zzwxjc.common.utils;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFileUtil {

    /** A multipart form part holding the file at filePath under partName. */
    public static MultipartBody.Part prepareFilePart(String partName, String filePath) {
        File file = new File(filePath);
        // The type is guessed from the name alone, so "a.png" gives image/png; an unknown
        // extension gives null, which falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), body);
    }
}
