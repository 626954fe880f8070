package app.listeners;

import androidx.annotation.NonNull;

/**
 * Called once a Task fails, with the exception it failed with.
 */
public interface OnFailureListener {
    /**
     * Task calls this only when an exception was set. On success it is dropped without a call.
     */
    void onFailure(@NonNull Exception e);
}
