// Stand-in for kotlinx-coroutines' scope coroutine (ScopeCoroutine), under the name that
// flow.internal.FlowInvariantChecker uses: a coroutine that is its parent job's child.
package t5

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
open class q_2<in T>(context: CoroutineContext) : AbstractCoroutine<T>(context, false, true) {
    private val parentHandle = context[Job]?.attachChild(this)

    /**
     * The handle that ties this coroutine to its parent job.
     */
    fun A() = parentHandle
}
