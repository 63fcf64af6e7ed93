// Small replacement of outside code: a safe collector, unusable once released.
package je

import ie.g_2
import kotlin.coroutines.CoroutineContext

class m_2(private val a: g_2<Any?>, @JvmField val b: CoroutineContext) : g_2<Any?> {
    private var c = false

    override suspend fun emit(value: Any?) {
        check(!c) { "Flow collector used after it was released" }
        a.emit(value)
    }

    fun o() {
        c = true
    }
}
