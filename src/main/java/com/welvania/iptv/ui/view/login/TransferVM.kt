package com.welvania.iptv.ui.view.login

import com.welvania.iptv.base.BaseVM
import com.welvania.iptv.repository.RedIptvRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Holds the repository that the transfer screen moves an account to this device through. */
@HiltViewModel
class TransferVM @Inject constructor(val repository: RedIptvRepository) : BaseVM()
