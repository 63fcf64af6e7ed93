// Small replacement of outside code: a flow.
package ie

interface f_2<T> {
    suspend fun w(collector: g_2<T>)
}
