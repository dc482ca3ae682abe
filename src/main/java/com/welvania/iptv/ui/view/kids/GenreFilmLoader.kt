/*
 * Builds the grid from the saved KIDS_HISTORY ids. Each id is matched against allFilms,
 * matching films are appended to the caller's list, and that list backs a new grid adapter.
 */
package com.welvania.iptv.ui.view.kids

import androidx.lifecycle.lifecycleScope
import app.iptv.core.ui.view.kids.adapter.KidsVodAdapter
import com.welvania.iptv.api.models.myfilms.MyFilmsItems
import kotlinx.coroutines.launch

/**
 * Loads films for a specific genre.
 */

internal fun KidsFragment.loadGenreFilms(selectedFilms:ArrayList<MyFilmsItems>) {
    lifecycleScope.launch {
        val mainIndex = vodViewModel.repository.getSavedIds(KIDS_HISTORY)
        mainIndex.forEach { filmIndex ->
            val index = filmIndex.toInt()
            allFilms.forEach { film ->
                if (film.id == index) {
                    // Appends to the caller's list, so any entries already in it stay. The order
                    // follows the saved ids, and duplicate ids add a film twice.
                    selectedFilms.add(film)
                }
            }
        }
        vodKidsAdapter4myFilms = KidsVodAdapter(requireContext(),selectedFilms)
        kidsBinding.kidsGridView.adapter = vodKidsAdapter4myFilms
    }
}
