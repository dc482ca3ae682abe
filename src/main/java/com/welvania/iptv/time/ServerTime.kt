package com.welvania.iptv.time

/**
 * The server's clock against this device's: serverTime is the server's time (epoch seconds) and
 * deviceTime the device's at the same moment, so now - deviceTime + serverTime is the server's time now.
 */
object ServerTime {
    @JvmField
    var deviceTime: Long = 0L

    @JvmField
    var serverTime: Long = 0L
}
