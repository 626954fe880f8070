package app.coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The continuation base: holds the continuation that completion resumes.
 */
abstract class BaseContinuationImpl(val completion: Continuation<Any?>?) : Continuation<Any?> {
    /**
     * Nothing was intercepted here; ContinuationImpl releases what its interceptor wrapped.
     */
    open fun releaseIntercepted() {}
}

/**
 * A base continuation that runs in the empty context.
 */
abstract class ContinuationBase(completion: Continuation<Any?>?) : BaseContinuationImpl(completion) {
    /**
     * The empty context holds no interceptor, so nothing is wrapped and releaseIntercepted stays a
     * no-op.
     */
    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}

/**
 * What a released continuation holds in place of its intercepted wrapper; it must never run.
 */
internal object CompletedContinuation : Continuation<Any?> {
    /**
     * Reading the context and resuming both throw IllegalStateException, so a released
     * continuation used again fails at once instead of running.
     */
    override val context: CoroutineContext
        get() = error("This continuation is already complete")

    override fun resumeWith(result: Result<Any?>) {
        error("This continuation is already complete")
    }

    /**
     * Unlike context and resumeWith, toString does not throw, so the object can still be logged.
     */
    override fun toString() = "This continuation is already complete"
}
