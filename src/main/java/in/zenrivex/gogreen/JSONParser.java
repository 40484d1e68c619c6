/*
 * Makes one blocking HTTP request with HttpURLConnection and returns the reply body decoded as
 * UTF-8. The pairs are URL-encoded into one form string, which GET appends as a query and POST
 * writes as the request body. A status other than 200 or an IOException gives null, and an opened
 * connection is disconnected in the finally block.
 */
package in.zenrivex.gogreen;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Sends form fields to the web service and returns its answer.
 */
public class JSONParser {

    /**
     * "POST" sends the pairs form-encoded in the body, "GET" as the query. Returns the body of
     * the answer, or null when the request fails.
     */
    public String makeHttpRequest(String url, String method, List<NameValuePair> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder form = new StringBuilder();
            // Example: the pairs (pno, "98 76") and (pwd1, "a&b") give "pno=98+76&pwd1=a%26b",
            // with '&' added before every pair but the first.
            for (NameValuePair pair : params) {
                if (form.length() > 0)
                    form.append('&');
                // A null value is sent as an empty value, e.g. "pid=", instead of failing.
                String value = pair.getValue() == null ? "" : pair.getValue();
                form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
            // An empty form leaves a GET URL unchanged; with any method other than GET or POST,
            // the form is not sent at all.
            if (method.equals("GET") && form.length() > 0)
                url = url + "?" + form;

            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(method);
            if (method.equals("POST")) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream os = conn.getOutputStream();
                os.write(form.toString().getBytes("UTF-8"));
                os.close();
            }
            // Any other status, such as 404 or 500, returns null without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;

            InputStream is = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies the reply in 4096-byte chunks until read returns -1 at end of stream.
            while ((n = is.read(buffer)) != -1)
                body.write(buffer, 0, n);
            is.close();
            return body.toString("UTF-8");
        } catch (IOException e) {
            Log.e("JSONParser", "" + e);
            return null;
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }
}
