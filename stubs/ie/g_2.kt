// Small replacement of outside code: a flow collector.
package ie

fun interface g_2<T> {
    suspend fun emit(value: T)
}
