/*
 * Holds a result or an exception and hands it to listeners queued in two lists. setResult and
 * setException mark the task complete and drain both lists. Each add call drains them too, so a
 * listener added after completion runs at once. Complete listeners get the task itself, while
 * failure listeners get the exception only when one was set.
 */
package app.listeners;

import java.util.ArrayList;
import java.util.List;

/**
 * A result that arrives later: success with a result, or failure with an exception. Listeners
 * added before or after it completes are called once.
 */
public final class Task<ResultT> {
    private final List<OnCompleteListener<?>> completeListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private ResultT result;
    private Exception exception;

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public ResultT getResult() {
        return result;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<?> listener) {
        completeListeners.add(listener);
        callListeners();
        return this;
    }

    public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        callListeners();
        return this;
    }

    public void setResult(ResultT result) {
        this.result = result;
        complete = true;
        callListeners();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        complete = true;
        callListeners();
    }

    private void callListeners() {
        if (!complete) {
            return;
        }
        // Each listener is removed before it is called, so a later drain, such as one started by
        // an add inside a listener, never calls it again.
        while (!completeListeners.isEmpty()) {
            completeListeners.remove(0).onComplete(this);
        }
        // On success the failure listeners are still drained, but they are dropped without a call.
        while (!failureListeners.isEmpty()) {
            OnFailureListener listener = failureListeners.remove(0);
            if (exception != null) {
                listener.onFailure(exception);
            }
        }
    }
}
