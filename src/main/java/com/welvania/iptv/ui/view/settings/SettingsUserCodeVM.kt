package com.welvania.iptv.ui.view.settings

import android.content.Context
import com.welvania.iptv.repository.RedIptvRepository
import com.welvania.iptv.base.BaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Only holds the repository that LoginCodeAction and the login screen activate codes through.
 */
@HiltViewModel
class SettingsUserCodeVM @Inject constructor(
    @Suppress("unused") @ApplicationContext context: Context,
    val repository: RedIptvRepository,
) :
    BaseVM()
