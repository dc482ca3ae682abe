/*
 * Moves focus to the genre list; requestFocus returns false if the list cannot take focus.
 */
package com.welvania.iptv.ui.view.kids

/**
 * Requests focus on the genre list.
 */

internal fun KidsFragment.focusGenreList() {
    kidsBinding.vodGenres.requestFocus()
}
