package com.welvania.iptv.time

/**
 * The server's clock against this device's: sTime is the server's time (epoch seconds) and rTime
 * the device's at the same moment, so now - rTime + sTime is the server's time now.
 */
object ServerTime {
    @JvmField
    var rTime: Long = 0L

    @JvmField
    var sTime: Long = 0L
}
