/*
 * Moves focus to the aspect-ratio text view in the custom layout.
 */
package com.welvania.iptv.ui.view.tv

suspend fun TvFragment.onTouchEvents3() {
        mBinding!!.custLayout.textViewAspectRatio.requestFocus()
    }
