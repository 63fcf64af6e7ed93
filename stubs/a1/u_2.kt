// Small replacement of outside code: a collector handing values on to the one it wraps.
package a1

import ie.g_2

class u_2(private val a: g_2<Any?>, @JvmField val b: Int) : g_2<Any?> {
    override suspend fun emit(value: Any?) = a.emit(value)
}
