package com.telrezo.student.zuowendaquan.common;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One OkHttp client for the app. Requests run on OkHttp's threads; answers are handed to the main
 * thread.
 */
public class OkManager {
    private static OkManager manager;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Fun4 {
        void onResponse(JSONObject jsonObject);
    }

    public static synchronized OkManager getInstance() {
        if (manager == null) {
            manager = new OkManager();
        }
        return manager;
    }

    /** GETs url and calls back on the main thread with the body as JSON; a failure is printed. */
    public void asyncJsonObjectByUrl(String url, final Fun4 callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final JSONObject json = new JSONObject(response.body().string());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(json);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
