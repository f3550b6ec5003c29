// Local server stand-in: one request, its query, form and multipart fields merged into one map,
// and the caller's token.
package server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

final class Call {
    /** An uploaded file part. */
    static final class Part {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String path;
    final Map<String, String> params = new HashMap<>();
    final Map<String, Part> files = new HashMap<>();
    final String token;
    final Long userId;

    Call(RecordedRequest request, Store store) {
        HttpUrl url = request.getRequestUrl();
        path = url.encodedPath().replaceAll("^/+", "");
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        String type = request.getHeader("Content-Type");
        byte[] body = request.getBody().readByteArray();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            readForm(new String(body, StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/")) {
            readMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        }
        String header = request.getHeader("token");
        String authorization = request.getHeader("Authorization");
        if (header == null && authorization != null && authorization.startsWith("Bearer ")) {
            header = authorization.substring(7);
        }
        token = header != null ? header : params.get("token");
        userId = store.userOf(token);
    }

    private void readForm(String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            try {
                String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
                params.put(name, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void readMultipart(byte[] body, String boundary) {
        ByteString all = ByteString.of(body);
        ByteString delimiter = ByteString.encodeUtf8("--" + boundary);
        ByteString headerEnd = ByteString.encodeUtf8("\r\n\r\n");
        int start = all.indexOf(delimiter);
        while (start >= 0) {
            int headersStart = start + delimiter.size() + 2;
            int next = all.indexOf(delimiter, headersStart);
            int split = all.indexOf(headerEnd, headersStart);
            if (next < 0 || split < 0 || split > next) {
                return;
            }
            String headers = all.substring(headersStart, split).utf8();
            byte[] content = all.substring(split + 4, next - 2).toByteArray();
            String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                String fileName = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                String contentType = headers.matches("(?si).*content-type:.*")
                        ? headers.replaceAll("(?si).*content-type:\\s*([^\\r\\n]+).*", "$1").trim()
                        : "application/octet-stream";
                files.put(name, new Part(fileName, contentType, content));
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    /** The field, or null when absent or empty. */
    String str(String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    String str(String name, String fallback) {
        String value = str(name);
        return value == null ? fallback : value;
    }

    int num(String name, int fallback) {
        String value = str(name);
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The signed-in user; a call that needs one fails with the invalid-session code. */
    long user() {
        if (userId == null) {
            throw new Routes.Fail(-10250003, "请先登录");
        }
        return userId;
    }
}
