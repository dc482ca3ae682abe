package com.welvania.iptv.ui.view.update

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.resource.Resource
import com.welvania.iptv.api.models.update.UpdateApp
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Publishes the server's update record to MainActivity. */
@HiltViewModel
class UpdateVM @Inject constructor() : ViewModel() {
    val updateResult = MutableLiveData<Resource<UpdateApp>>()
}
