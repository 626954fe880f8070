/*
 * Unit tests of the coroutine and flow helpers. They check that an intercepted continuation is
 * created once and later released. They check how the flow invariant checker counts context
 * elements, and how a lambda continuation prints with and without a completion.
 */
package garbefen.kiswahilidictionary.englishtoswahilidictionary

import app.coroutine.internal.CompletedContinuation
import app.coroutine.internal.ContinuationImpl
import app.coroutine.internal.LambdaImpl
import flow.internal.FlowInvariantChecker
import flow.internal.ScopeContext
import flow.internal.ScopeCoroutine
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class CoroutineHelpersTest {
    /**
     * Records each wrapper it makes and each continuation it is asked to release, so a test can
     * compare the two lists.
     */
    private class Interceptor : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
        val wrapped = mutableListOf<Continuation<*>>()
        val released = mutableListOf<Continuation<*>>()

        override fun <T> interceptContinuation(continuation: Continuation<T>) =
            Continuation<T>(continuation.context) { continuation.resumeWith(it) }.also { wrapped += it }

        override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
            released += continuation
        }
    }

    /**
     * A minimal ContinuationImpl whose context carries the interceptor under test.
     */
    private class Step(context: CoroutineContext) : ContinuationImpl(null, context) {
        override fun resumeWith(result: Result<Any?>) {}
    }

    /**
     * Arity 1 with an (Any?) -> Any? type is what makes the bare instance print as a Function1 of
     * Object to Object.
     */
    private class Lambda(completion: Continuation<Any?>?) : LambdaImpl(1, completion), (Any?) -> Any? {
        override fun resumeWith(result: Result<Any?>) {}
        override fun invoke(value: Any?) = value
    }

    @Test
    fun interceptedIsWrappedOnceThenReleased() {
        val interceptor = Interceptor()
        val step = Step(interceptor)
        val wrapper = step.intercepted()
        // A second intercepted call must return the cached wrapper without asking the interceptor
        // again, leaving one entry in wrapped.
        assertSame(wrapper, step.intercepted())
        assertEquals(listOf(wrapper), interceptor.wrapped)
        step.releaseIntercepted()
        assertEquals(listOf(wrapper), interceptor.released)
        // After release the cached slot holds CompletedContinuation, so a stale resume fails
        // instead of running.
        assertSame(CompletedContinuation, step.intercepted())
    }

    @Test
    fun flowInvariantCountsMatchesAndRejectsOtherCoroutines() {
        val name = CoroutineName("collector")
        val job = Job()
        val checker = FlowInvariantChecker(ScopeContext<Any>(name + job))
        // An element equal to the collector's own name counts once more, so 0 becomes 1.
        assertEquals(1, checker(0, name))
        // A different element under the same key yields Int.MIN_VALUE instead of a count.
        assertEquals(Int.MIN_VALUE, checker(1, CoroutineName("other")))
        // A scope coroutine nested twice still resolves to the collector's job, so 1 becomes 2.
        assertEquals(2, checker(1, ScopeCoroutine<Unit>(ScopeCoroutine<Unit>(job))))
        // A job unrelated to the collector's throws instead of returning a count.
        val violation = assertThrows(IllegalStateException::class.java) { checker(0, Job()) }
        assertTrue(violation.message!!.startsWith("Flow invariant is violated"))
    }

    @Test
    fun bareLambdaRendersAsLambda() {
        assertEquals("Function1<java.lang.Object, java.lang.Object>", Lambda(null).toString())
        // With a completion present, the lambda no longer prints as its function type.
        assertFalse(Lambda(Step(Job())).toString().startsWith("Function1"))
    }
}
