/*
 * Collects the ViewModel's saved-id flow in the fragment's lifecycle scope and hands each emission
 * to a SavedIdsCollector bound to the fragment.
 */
package com.welvania.iptv.ui.view.kids

import androidx.lifecycle.lifecycleScope
import app.iptv.core.ui.view.kids.SavedIdsCollector
import kotlinx.coroutines.launch

/**
 * Collects the ViewModel's id list when a genre is clicked.
 */

internal fun KidsFragment.collectGenreClicks() {
    lifecycleScope.launch {
        vodViewModel.getSavedIds().collect(SavedIdsCollector(this@collectGenreClicks))
    }
}
