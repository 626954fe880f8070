/*
 * Folds over the emitting context's elements to check each one against the scope's collect
 * context. Jobs are matched after climbing through scope coroutines, any other element must be the
 * very same instance, and the count tallies the matches.
 */
package flow.internal

import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

internal class FlowInvariantChecker(
  private val context: ScopeContext<*>
) : (Int, CoroutineContext.Element) -> Int {

  override fun invoke(count: Int, element: CoroutineContext.Element): Int {
    var result = count
    val key = element.key
    val collectElement = context.collectContext.get(key)

    if (key === Job) {
      val previousJob = collectElement as Job?
      // Climb through scope coroutines until the collector's job or a non-scope job is reached
      var currentJob: Job? = element as Job
      // For example, an emitting scope coroutine whose parent is the collector's job reaches that
      // job on the second pass, so no error is raised.
      while (true) {
        if (currentJob == null) break
        if (currentJob === previousJob || currentJob !is ScopeCoroutine<*>) break
        currentJob = currentJob.parentHandle?.parent
      }
      if (currentJob !== previousJob) {
        error("Flow invariant is violated:\n" +
            "\t\tEmission from another coroutine is detected.\n" +
            "\t\tChild of $currentJob, expected child of $previousJob.\n" +
            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
      }
      return if (previousJob != null) result + 1 else result
    }

    if (element !== collectElement) {
      // A sentinel for a mismatched element, kept well apart from any real count.
      return Int.MIN_VALUE
    }

    result += 1
    return result
  }
}
