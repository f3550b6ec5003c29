/*
 * Reads an asset file into a UTF-8 string, and can run such a file as a script in a WebView.
 */
package com.mirovik.qihang.wenbo.jsbridge;

import android.content.Context;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 中的文本文件
 */
public class AssetReader {

    /**
     * 文件的全部文本；读不到时为 null
     */
    public static String readAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decoding only after all bytes are collected keeps a multi-byte character that was
            // split across two reads intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // Any read failure, including a missing file, yields null, which injectScript treats
            // as nothing to run.
            return null;
        }
    }

    /**
     * 在当前页面执行 assets 中的脚本
     */
    public static void injectScript(WebView view, String fileName) {
        String script = readAsset(view.getContext(), fileName);
        if (script != null) {
            view.evaluateJavascript(script, null);
        }
    }
}
