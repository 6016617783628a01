/*
 * Performs a blocking HTTP GET and returns the response body as one string, or null when anything
 * fails.
 */
package com.midavio.android_upgrade;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    public static String get(String url) {
        String result = null;
        HttpURLConnection connection = null;
        InputStream ins = null;
        BufferedReader reader = null;

        try {
            URL httpUrl = new URL(url);
            connection = (HttpURLConnection) httpUrl.openConnection();
            connection.setRequestMethod("GET");
            ins = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(ins));
            StringBuilder sb = new StringBuilder();
            String content;

            // Lines are appended without their line breaks, so a two-line body "a" and "b" comes
            // back as "ab".
            while ((content = reader.readLine()) != null) {
                sb.append(content);
            }

            result = sb.toString();
        } catch (Exception e) {
            Log.e("UpdateChecker", "http post error");
        } finally {
            // Each close is attempted separately and its failure ignored, so the connection is
            // still disconnected.
            try {
                if (reader != null) reader.close();
            } catch (IOException ioe) {
            }

            try {
                if (ins != null) ins.close();
            } catch (IOException ioe) {
            }

            if (connection != null)
                connection.disconnect();
        }

        return result;
    }

}
