package io.android.kernel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.kernel.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class UserPost {
    // Sends the file's text under key to the server that keeps the account's private data
    public static void postUserPrivateData(Activity that, String folder, String file, String key, String okTip, String errorTip) {
        String text;
        try {
            text = new String(Files.readAllBytes(new File(folder + file).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            text = null;
        }
        String data = text;
        new Thread(() -> {
            boolean taken = data != null && post(that.getString(R.string.PrivateDataServer) + key, data);
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(that, taken ? okTip : errorTip, Toast.LENGTH_SHORT).show());
        }).start();
    }

    private static boolean post(String url, String data) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data.getBytes(StandardCharsets.UTF_8));
            }
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            return false;
        }
    }
}
