/*
 * Moves focus to the film grid; requestFocus returns false if the grid cannot take focus.
 */
package com.welvania.iptv.ui.view.kids

/**
 * Requests focus on the grid view.
 */

internal fun KidsFragment.focusGridOnBack() {
    kidsBinding.kidsGridView.requestFocus()
}
