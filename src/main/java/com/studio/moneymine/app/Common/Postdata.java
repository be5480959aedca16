/*
 * Sends a JSON string as an HTTP POST with an ApiKey header through one OkHttp client, then
 * returns the reply body as text. Unknown hosts, any other exception and an empty body all become
 * the string "0".
 */
package com.studio.moneymine.app.Common;

import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Postdata {

    String result;
    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");
    OkHttpClient client = new OkHttpClient();
    RequestBody body;
    Response response;

    public static boolean isEmpty(CharSequence str) {
        return (str == null || str.length() == 0);
    }

    // Returns the response body, or "0" on any failure or empty reply
    public String post(String url, String json) {
        body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("ApiKey", "YOUR_API_KEY")
                .post(body)
                .build();
        try {
            // execute() is synchronous, so the calling thread blocks until the reply arrives. On
            // Android that thread must not be the main thread.
            response = client.newCall(request).execute();
            result = response.body().string();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            result = "0";
        } catch (Exception e) {
            e.printStackTrace();
            result = "0";
        }
        // An empty reply also becomes "0", so a caller sees the same value for "no content" as for
        // a failed call.
        if (isEmpty(result)) {
            result = "0";
        }
        return result;

    }
}
