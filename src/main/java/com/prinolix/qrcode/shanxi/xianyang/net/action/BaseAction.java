/*
 * Base of the request classes: a subclass builds a JSON body, calls post with its endpoint name,
 * and gets either the parsed reply or a failure through onReply or onFailed. Each request runs on
 * a new thread, and both callbacks run on the main looper, so subclasses may touch views from
 * them.
 */
package com.prinolix.qrcode.shanxi.xianyang.net.action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinolix.qrcode.shanxi.xianyang.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Posts a JSON object to server_url + name off the main thread and hands the reply
 * {"code","msg","data"} back on the main thread as [code, msg, data as JSON text].
 */
public abstract class BaseAction {
    protected final Context context;

    protected BaseAction(Context context) {
        this.context = context;
    }

    protected void post(String name, final JsonObject body) {
        final String url = context.getString(R.string.server_url) + name;
        // The handler is created on the calling thread but bound to the main looper, so post may
        // be called from any thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null on any exception, such as no connection, a timeout, a non-2xx status
                // (getInputStream throws), non-JSON text or a missing code, and a null result
                // becomes onFailed.
                ArrayList<String> getinfo = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(20000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.toString().getBytes("UTF-8"));
                    }
                    ByteArrayOutputStream reply = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        // read gives -1 at the end of the stream, which stops the loop.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            reply.write(buffer, 0, n);
                        }
                    }
                    JsonObject json = JsonParser.parseString(reply.toString("UTF-8")).getAsJsonObject();
                    JsonElement data = json.get("data");
                    getinfo = new ArrayList<>();
                    // The code is required: without it, get returns null and the call throws,
                    // which ends up as a failure. The msg and data fall back to empty strings.
                    getinfo.add(json.get("code").getAsString());
                    getinfo.add(json.has("msg") ? json.get("msg").getAsString() : "");
                    // The data is kept as JSON text for subclasses to parse, so
                    // {"code":"01","msg":"ok","data":{"a":1}} gives ["01","ok","{\"a\":1}"].
                    getinfo.add(data == null || data.isJsonNull() ? "" : data.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final ArrayList<String> result = getinfo;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            onFailed(context.getString(R.string.app_request_exception_msg));
                        } else {
                            onReply(result);
                        }
                    }
                });
            }
        }).start();
    }

    protected abstract void onReply(ArrayList<String> getinfo);

    protected abstract void onFailed(String resmsg);
}
