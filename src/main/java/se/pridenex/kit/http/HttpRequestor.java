package se.pridenex.kit.http;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Helper class for performing HTTP requests. Make sure the app has android.permission.INTERNET capability.
 *
 */
public class HttpRequestor {
    public static final int DEFAULT_REQUEST_TIMEOUT = 4000;
    public static final String REQUEST_ERROR_REQUEST_FAILED = "requestFailed";
    public static final String REQUEST_ERROR_REQUEST_TIMEOUT = "requestTimeout";

    /**
     * Callback interface for {@link HttpRequestor#httpRequest(String, HttpRequestor.HttpRequestListener)} and
     * {@link HttpRequestor#httpRequest(String, HttpRequestor.HttpRequestListener, int)}.
     *
     */
    public interface HttpRequestListener {
        /**
         * The request was successful. This method is called on the UI thread.
         *
         * @param response the response of the request as a string.
         */
        void onSuccess(String response);

        /**
         * The request failed. This method is called on the UI-thread, except for an invalid URL where it is
         * called directly on the calling thread.
         * @param error constant identifying the error if possible.
         * @param message error message.
         */
        void onFail(String error, String message);
    }

    /**
     * Sends a HTTP request and returns the response to the given listener.
     * The {@link HttpRequestListener#onSuccess(String)} callback method is called on the UI thread. Fails if the
     * server didn't respond within 4 seconds.
     *
     * @param url url to perform the request to.
     * @param listener listener that wants a response from the request.
     */
    public void httpRequest(final String url, final HttpRequestListener listener) {
        httpRequest(url, listener, DEFAULT_REQUEST_TIMEOUT);
    }

    /**
     * Sends a HTTP request and returns the response to the given listener.
     *
     * @param url url to perform the request to.
     * @param listener listener that wants a response from the request.
     * @param timeoutMillis timeout in ms.
     */
    public void httpRequest(final String url, final HttpRequestListener listener, final int timeoutMillis) {
        httpRequest(url, listener, new HttpTimeout(timeoutMillis));
    }

    /**
     * Sends a HTTP request and returns the response to the given listener.
     *
     * @param url url to perform the request to.
     * @param listener listener that wants a response from the request.
     * @param timeout timeout to use for the request. If more than one request use the same timeout object the time
     *                out will be shared.
     */
    public void httpRequest(
            final String url,
            final HttpRequestListener listener,
            final HttpTimeout timeout) {
        URL requestUrl;
        try {
            requestUrl = new URL(url);
        } catch (MalformedURLException e) {
            // An invalid URL never starts a task, so onFail runs synchronously on the calling
            // thread, before this method returns.
            listener.onFail(REQUEST_ERROR_REQUEST_FAILED, "Invalid URL, " + url + ", " + e.getMessage());
            return;
        }
        new AsyncHttpRequest(listener, timeout).execute(requestUrl);
    }

    /**
     * One request's background work. The done flag makes sure the listener hears exactly once:
     * either onSuccess or onFail, even when the shared timeout fails the request while the
     * download is still running.
     */
    class AsyncHttpRequest extends AsyncTask<URL, Void, String> {
        private HttpRequestListener httpRequestListener;
        private URL url;
        private HttpTimeout timeout = null;
        private boolean done = false;
        private String error = null;
        private String errorMessage = null;

        public AsyncHttpRequest(HttpRequestListener httpRequestListener, HttpTimeout timeout) {
            this.httpRequestListener = httpRequestListener;
            this.timeout = timeout;
        }

        @Override
        protected String doInBackground(URL... params) {
            // The request registers before the finished check, so a timeout that has already
            // expired fails it at once inside addRequest. The null returned below is then never
            // delivered as a success.
            timeout.addRequest(this);

            if (timeout.hasFinished()) {
                return null;
            }

            // The first request on a shared timeout starts the countdown. Later requests join the
            // one that is already running.
            if (!timeout.isRunnig()) {
                timeout.start();
            }

            url = params[0];
            StringBuilder responseStringBuilder = new StringBuilder();
            BufferedReader in = null;
            HttpURLConnection urlConnection = null;
            try {
                urlConnection = (HttpURLConnection) url.openConnection();
                int responseCode = urlConnection.getResponseCode();

                if (responseCode != HttpURLConnection.HTTP_OK) {
                    error = REQUEST_ERROR_REQUEST_FAILED;
                    errorMessage = url.toString() + " responded with response code: " +
                            responseCode + ", " + urlConnection.getResponseMessage();
                    // cancel(false) makes AsyncTask call onCancelled instead of onPostExecute.
                    // That routes the error set above to fail(), and the returned string is
                    // ignored.
                    this.cancel(false);
                    return responseStringBuilder.toString();
                }

                in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
                char[] buffer = new char[4096];
                int read;
                // Only read chars are appended, since the last chunk of 4096 is usually partial.
                while ((read = in.read(buffer)) != -1) {
                    responseStringBuilder.append(buffer, 0, read);
                }
            } catch (SocketTimeoutException e) {
                error = REQUEST_ERROR_REQUEST_TIMEOUT;
                errorMessage = e.getMessage();
                this.cancel(false);
            } catch (IOException e) {
                error = REQUEST_ERROR_REQUEST_FAILED;
                errorMessage = e.getMessage();
                this.cancel(false);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        error = REQUEST_ERROR_REQUEST_FAILED;
                        errorMessage = e.getMessage();
                    }
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return responseStringBuilder.toString();
        }

        /**
         * Only the first call reaches the listener. Off the main thread, the call is posted to the
         * main looper so onFail always runs on the UI thread. HttpTimeout calls this from
         * addRequest, which runs on the background thread.
         */
        public void fail(final String error, final String errorMessage) {
            if (!done) {
                done = true;
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            httpRequestListener.onFail(error, errorMessage);
                        }
                    });
                } else {
                    httpRequestListener.onFail(error, errorMessage);
                }
            }
        }

        @Override
        protected void onCancelled() {
            // error and errorMessage were set in doInBackground before cancel(), so they are
            // filled in by the time this runs on the UI thread.
            fail(error, errorMessage);
        }

        @Override
        protected void onPostExecute(final String response) {
            // This is skipped when the timeout has already failed this request.
            if (!done) {
                done = true;
                httpRequestListener.onSuccess(response);
            }
        }
    }
}
