package flow.internal

import kotlin.coroutines.CoroutineContext

/**
 * Carries the context that a flow is collected in, against which emissions are checked.
 */
internal class ScopeContext<T>(@JvmField val collectContext: CoroutineContext)
