/*
 * Collects the VOD list through the ViewModel with the arguments "0", "0", "1" and passes each
 * emission to a VodListCollector bound to the fragment.
 */
package com.welvania.iptv.ui.view.kids

import androidx.lifecycle.lifecycleScope
import app.iptv.core.ui.view.kids.VodListCollector
import kotlinx.coroutines.launch

/**
 * Loads the kids VOD list.
 */

internal fun KidsFragment.getVodList() {
    lifecycleScope.launch {
        vodViewModel.getVodList("0", "0", "1").collect(VodListCollector(this@getVodList))
    }
}
