// Small replacement of outside code: a flow of an EditText's text.
package fd

import android.widget.EditText
import ie.g_2

// Also a block on a collector, the form in which a ConnectivityHandler runs its target.
class c_2(private val a: EditText) : ie.f_2<Any?>, suspend (g_2<Any?>) -> Unit {
    override suspend fun w(collector: g_2<Any?>) = collector.emit(a.text.toString())

    override suspend fun invoke(collector: g_2<Any?>) = w(collector)
}
