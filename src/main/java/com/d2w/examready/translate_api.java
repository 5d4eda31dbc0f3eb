/*
 * Runs one translation as an AsyncTask: doInBackground does the request and JSON parsing, while
 * onPreExecute and onPostExecute call the listener. A failure is stored in error and reported
 * instead of a result, so onStartTranslation is followed by exactly one of onCompleted or onError.
 */
package com.d2w.examready;

import android.os.AsyncTask;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Translates a text with one GET to the web translation endpoint: execute(text, source, target).
 * The endpoint's base is the system property "translate.api.base" (default: Google's public
 * endpoint). The listener's calls come on the main thread.
 */
public class translate_api extends AsyncTask<String, Void, String> {
    private OnTranslationCompleteListener listener;
    private Exception error;

    public interface OnTranslationCompleteListener {
        void onStartTranslation();

        void onCompleted(String text);

        void onError(Exception e);
    }

    /**
     * Must be called before execute, since onPreExecute calls the listener without a null check.
     */
    public void setOnTranslationCompleteListener(OnTranslationCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStartTranslation();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            String base = System.getProperty("translate.api.base", "https://translate.googleapis.com/translate_a/single");
            // params are text, source and target, and only the text is URL-encoded:
            // execute("hello", "en", "hi") asks for ...?client=gtx&sl=en&tl=hi&dt=t&q=hello.
            URL url = new URL(base + "?client=gtx&sl=" + params[1] + "&tl=" + params[2] + "&dt=t&q=" + URLEncoder.encode(params[0], "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The finally block disconnects even when reading fails. An HTTP error status makes
            // getInputStream throw, and that reaches onError.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = in.read(buffer)) != -1) {
                    body.write(buffer, 0, bytesRead);
                }
            } finally {
                connection.disconnect();
            }
            // The reply's first element lists the pieces [translated, original, ...], in order.
            JSONArray pieces = new JSONArray(body.toString("UTF-8")).getJSONArray(0);
            StringBuilder result = new StringBuilder();
            // A reply starting [[["Hola ","Hello "],["mundo","world"]], ...] gives "Hola mundo".
            for (int i = 0; i < pieces.length(); i++) {
                result.append(pieces.getJSONArray(i).getString(0));
            }
            return result.toString();
        } catch (Exception e) {
            // A reply of an unexpected shape fails in the JSON calls and is reported the same way
            // as a network error.
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (error != null) {
            listener.onError(error);
        } else {
            listener.onCompleted(result);
        }
    }
}
