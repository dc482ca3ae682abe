package app.data

import timber.log.Timber

/**
 * Default uncaught-exception handler installed by IptvApplication: logs the crash and hands it on
 * to the handler that was in place before, so the usual crash behaviour stays.
 */
class CrashHandler(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Timber.e(throwable)
        previous?.uncaughtException(thread, throwable)
    }
}
