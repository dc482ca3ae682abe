/*
 * Sets up process-wide state at startup: vector drawables from resources are enabled at
 * construction, and onCreate installs a CrashHandler as the default uncaught-exception handler
 * before initialising ThreeTen.
 */
package com.welvania.iptv

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import app.data.CrashHandler
import com.jakewharton.threetenabp.AndroidThreeTen
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)


class IptvApplication : Hilt_IptvApplication() {

    init {
        // Enables vector drawables loaded from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }


    override fun onCreate() {

        super.onCreate()
        // Read before the replacement so CrashHandler gets the earlier handler rather than itself.
        var defaultHandler: Thread.UncaughtExceptionHandler? =
            Thread.getDefaultUncaughtExceptionHandler()
        var crashHandler = CrashHandler(
            defaultHandler
        )
        Thread.setDefaultUncaughtExceptionHandler(
            crashHandler
        )

        AndroidThreeTen.init(this)


    }





}
