/*
 * Prints what the connectivity channel answers by going through a fresh Engine with the plug-in
 * added, so the whole plug-in path runs. ctx and setNetwork are the top-level helpers in
 * ConnectivityHandlerTest.kt.
 */
package app.network

import android.net.NetworkCapabilities.TRANSPORT_WIFI
import io.flutter.embedding.engine.Engine
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Asks the plug-in "check" on a wifi network. Run: mvn -q test -Dtest=ConnectivityExample
@RunWith(RobolectricTestRunner::class)
class ConnectivityExample {
    @Test
    fun main() {
        val engine = Engine(ctx)
        engine.add(ConnectivityPlugin())
        // TRANSPORT_WIFI is the transport that checkThroughChannel passes as 1, so the expected
        // answer is listOf("wifi").
        setNetwork(TRANSPORT_WIFI, true)
        println("check -> " + engine.channel(ConnectivityPlugin.CHANNEL).invokeMethod("check", null).value)
    }
}
