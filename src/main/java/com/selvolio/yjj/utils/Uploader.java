/*
 * Sends one file, with its policy and signature, as a multipart form POST to the upload host from
 * string resources. It blocks until the server answers and returns the url field of the JSON
 * reply. A non-2xx status or a missing or null url becomes an IOException carrying the reply text,
 * while a reply that is not a JSON object makes Gson throw a runtime exception.
 */
package com.selvolio.yjj.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.App;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件上传（同步，须在子线程调用）：返回服务端给出的文件路径 url
 */
public class Uploader {
    /**
     * One shared client, so connections and threads are pooled across uploads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static String upload(String policy, String signature, String bucket, String filePath) throws IOException {
        File file = new File(filePath);
        // The file is read from disk only when the body is written. A missing file therefore fails
        // inside execute with an IOException.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("policy", policy)
                .addFormDataPart("signature", signature)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder()
                .url(App.getInstance().getString(R.string.upload_host))
                .post(body)
                .build();
        // try-with-resources closes the response and releases its connection even when an
        // exception is thrown below.
        try (Response response = CLIENT.newCall(request).execute()) {
            // The body can be read only once, so it is read into a string here and reused for both
            // error messages and parsing.
            String text = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                throw new IOException("上传失败：" + response.code() + " " + text);
            }
            JsonObject json = new JsonParser().parse(text).getAsJsonObject();
            JsonElement url = json.get("url");
            if (url == null || url.isJsonNull()) {
                throw new IOException("上传失败：" + text);
            }
            return url.getAsString();
        }
    }
}
