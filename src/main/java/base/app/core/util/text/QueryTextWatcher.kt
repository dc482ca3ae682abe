/*
 * Debounces edits: each change cancels the previous wait and starts a new one in the lifecycle's
 * scope, so only text left unchanged for the whole delay reaches the callback.
 */
package base.app.core.util.text

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Hands the typed text to [onQuery] once typing has paused for [DEBOUNCE_MS] (while [lifecycle] lasts). */
class QueryTextWatcher(private val lifecycle: Lifecycle, private val onQuery: (String?) -> Unit) : TextWatcher {
    private var pending: Job? = null

    override fun afterTextChanged(s: Editable?) {
        // Copied now so the delayed call sends this edit's text; typing "a" then "b" within 500 ms
        // sends "ab" once.
        val text = s?.toString()
        pending?.cancel()
        pending = lifecycle.coroutineScope.launch {
            delay(DEBOUNCE_MS)
            onQuery(text)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    companion object {
        const val DEBOUNCE_MS = 500L
    }
}
