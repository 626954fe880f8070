// Stand-in for kotlinx-coroutines' ScopeCoroutine, which its library keeps internal: a coroutine
// that is its parent job's child.
package flow.internal

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * Takes no continuation, unlike the library's, so none is resumed on completion.
 */
@OptIn(InternalCoroutinesApi::class)
open class ScopeCoroutine<in T>(context: CoroutineContext) : AbstractCoroutine<T>(context, false, true) {
    /**
     * The handle that ties this coroutine to its parent job.
     */
    val parentHandle = context[Job]?.attachChild(this)
}
