/*
 * Collects the repository's series list for the arguments "0", "0", "1" in the lifecycle scope and
 * hands each emission to a SeriesListCollector bound to the fragment.
 */
package com.welvania.iptv.ui.view.kids

import androidx.lifecycle.lifecycleScope
import app.iptv.core.ui.view.kids.SeriesListCollector
import kotlinx.coroutines.launch

/**
 * Loads the kids series list.
 */

internal fun KidsFragment.getSeriesList() {
    lifecycleScope.launch {
        vodViewModel.repository.getSeriesList("0", "0", "1").collect(SeriesListCollector(this@getSeriesList))
    }
}
