/*
 * Callback that receives a finished Task, whether it succeeded or failed.
 */
package app.listeners;

import androidx.annotation.NonNull;

public interface OnCompleteListener<ResultT> {
    void onComplete(@NonNull Task taskVar);
}
