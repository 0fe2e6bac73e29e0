// Stand-in for an internal of the one-tap sign-in SDK (cn.jiguang.verifysdk) that CtAuthManager calls: no registry here serves the SDK. HTTP client: GET and POST over the request's network; a failure gives code -1 and the error message.
package cn.jiguang.verifysdk.i;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class k {
    public static i a(h request) {
        return b(request, null, null);
    }

    public static i b(h request, String body, Map<String, String> extraHeaders) {
        try {
            URL url = new URL(request.url);
            HttpURLConnection conn = (HttpURLConnection) (request.network != null ? request.network.openConnection(url) : url.openConnection());
            conn.setConnectTimeout(request.connectTimeout);
            conn.setReadTimeout(request.readTimeout);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buf.write(chunk, 0, n);
                }
                in.close();
            }
            return new i(code, buf.toString("UTF-8"));
        } catch (Exception e) {
            return new i(-1, String.valueOf(e.getMessage()));
        }
    }
}
