package com.welvania.iptv.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.data.events.AppEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Base of the app's screens: inflates [layoutId] into [binding] and, while started, receives the
 * AppEvents that MainActivity posts for each key press and release, handing each to the key hooks
 * that screens override.
 */
abstract class BaseFragment<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : Fragment() {

    lateinit var binding: B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe
    fun onAppEvent(event: AppEvent) {
        onExitEvent(event)
        onNavigationEvent(event)
        onKeyEvent(event)
        handleKeyEvent(event)
        handleKeyUpEvent(event)
    }

    open fun onExitEvent(event: AppEvent) {}

    open fun onNavigationEvent(event: AppEvent) {}

    open fun onKeyEvent(event: AppEvent) {}

    open fun handleKeyEvent(event: AppEvent) {}

    open fun handleKeyUpEvent(event: AppEvent) {}
}
