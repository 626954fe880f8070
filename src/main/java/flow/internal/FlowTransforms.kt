/*
 * An identity lambda that takes a collector and a value and returns the value unchanged.
 */
package flow.internal

import kotlinx.coroutines.flow.FlowCollector

internal val emitTransform: suspend FlowCollector<Any?>.(Any?) -> Any? = { it }
