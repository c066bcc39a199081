package se.pridenex.kit.http;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for timing out a set of http requests. The first call to {@link HttpTimeout#start()} starts the delay timer
 * for timing out the requests. To reuse the object you need to create a new one.
 *
 */
public class HttpTimeout {
    /**
     * Requests are never removed, so finished ones are failed again when the timer fires. Their
     * done flag ignores that call.
     */
    private List<HttpRequestor.AsyncHttpRequest> requests = new ArrayList<>();
    private int delay;
    private State currentState = State.INITIALIZED;

    public HttpTimeout(int delay) {
        // A zero or negative delay is rejected rather than timing out at once.
        if (delay <= 0) {
            throw new IllegalArgumentException("Timeout delay needs to be > 0.");
        }
        this.delay = delay;
    }

    /**
     * Adds a http request to be timed out. If the timer have been started and finished the request will be timed out
     * directly.
     *
     * @param request the {@link se.pridenex.kit.http.HttpRequestor.AsyncHttpRequest} to be timed out.
     */
    public void addRequest(HttpRequestor.AsyncHttpRequest request) {
        // Once finished, the list is never iterated again, so a late request is failed here
        // directly.
        if (currentState != State.FINISHED) {
            requests.add(request);
        } else {
            request.fail(HttpRequestor.REQUEST_ERROR_REQUEST_TIMEOUT, "Timed out after: " + delay + " ms.");
        }
    }

    public boolean hasFinished() {
        return currentState == State.FINISHED;
    }

    public boolean isRunnig() {
        return currentState == State.RUNNING;
    }

    /**
     * Starts the timer counting down with the delay configured in the constructor. If the timeout already have been
     * started or finished this method does nothing.
     */
    public void start() {
        // Only the first call schedules the timer. The state never goes back to INITIALIZED, so a
        // timeout cannot be restarted.
        if (currentState == State.INITIALIZED) {
            currentState = State.RUNNING;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The state is set before the loop so that any addRequest after this point
                    // fails immediately.
                    currentState = State.FINISHED;
                    for (HttpRequestor.AsyncHttpRequest request : requests) {
                        request.fail(
                                HttpRequestor.REQUEST_ERROR_REQUEST_TIMEOUT,
                                "Timed out after: " + delay + " ms.");
                    }
                }
            }, delay);
        }
    }

    private enum State {
        INITIALIZED,
        RUNNING,
        FINISHED
    }
}
