// Small replacement of outside code: a continuation.
package fe

fun interface h_2<in T> {
    fun resumeWith(result: Result<T>)
}
