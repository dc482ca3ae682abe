package com.welvania.iptv.ui.view.settings

import android.content.Context
import com.welvania.iptv.repository.RedIptvRepository
import com.welvania.iptv.base.BaseVM
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * Only holds the repository that LoginCodeAction activates codes through.
 */
class SettingsUserCodeVM constructor(
    @Suppress("unused") @ApplicationContext context: Context,
    val repository: RedIptvRepository,
) :
    BaseVM()
