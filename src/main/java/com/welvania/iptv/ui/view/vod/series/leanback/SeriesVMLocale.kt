package com.welvania.iptv.ui.view.vod.series.leanback

import com.welvania.iptv.base.BaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Holds the series state shared across the nav graph. */
@HiltViewModel
class SeriesVMLocale @Inject constructor() : BaseVM()
