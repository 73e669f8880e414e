/*
 * Builds the Base64 JSON upload policy, and an MD5 hex signature, of the kind passed to
 * Uploader.upload.
 */
package com.selvolio.yjj.utils;

import android.util.Base64;

import com.google.gson.JsonObject;

import java.nio.charset.Charset;

/**
 * 上传策略与签名
 */
public class UpYunUtils {

    /**
     * 生成 base64 编码的 JSON 策略；expiration 为过期时刻（秒），小于当前时刻时按有效秒数计
     */
    public static String makePolicy(String saveKey, long expiration, String bucket) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject policy = new JsonObject();
        policy.addProperty("bucket", bucket);
        policy.addProperty("save-key", saveKey);
        // An expiration above the current second is kept as it is. A smaller value counts as
        // seconds from now, so 600 becomes now + 600.
        policy.addProperty("expiration", expiration > now ? expiration : now + expiration);
        // NO_WRAP leaves out the line breaks that DEFAULT inserts every 76 characters.
        return Base64.encodeToString(policy.toString().getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * md5 十六进制签名
     */
    public static String signature(String source) {
        return MD5.hexdigest(source);
    }
}
