/*
 * Builds one OkHttp multipart form part from a local file path, using the file's own name as the
 * filename and a media type chosen from its extension.
 */
package com.zaldavia.dev.libs.support;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 构造 multipart 文件上传的表单项
 */
public class UploadWrapper {

    /**
     * @param name     表单字段名，如 "avatar"
     * @param filePath 本地文件路径
     */
    public static MultipartBody.Part uploadFilePart(String name, String filePath) {
        File file = new File(filePath);
        // This body refers to the file itself, so the file is read only when the request is
        // written, not here.
        RequestBody body = RequestBody.create(MediaType.parse(guessType(file.getName())), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }

    private static String guessType(String fileName) {
        // Lowercasing makes the check case-insensitive, so "a.JPEG" gives image/jpeg; names with
        // any other extension or none get application/octet-stream.
        String lower = fileName.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        return "application/octet-stream";
    }
}
