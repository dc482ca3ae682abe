/*
 * Reports whether the device's active network is connected at the moment of the call, from an
 * application-wide singleton.
 */
package app.data.network

import android.content.Context
import android.net.ConnectivityManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** Asks Android's connectivity service whether the active network is connected. */
@Singleton
class NetworkConnectivity @Inject constructor(@ApplicationContext private val context: Context) {
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo, meaning there is no active network, yields false through the
        // == true check.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
