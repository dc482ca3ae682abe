package com.welvania.iptv.ui.view.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.login.listeners.TransferFocusListener
import app.login.listeners.TransferResultCollector
import app.login.listeners.TransferSubmitListener
import app.ui.binding.FragmentTransferBinding
import com.rediflixlive.R
import com.welvania.iptv.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Moves an account to this device with its transfer key: the destination transferFragment (from
 * the login screen) and the settings' transfer tab. On success MainActivity starts again.
 */
@AndroidEntryPoint(DialogFragment::class)
class TransferDialogFragment : Hilt_TransferDialogFragment() {

    lateinit var binding: FragmentTransferBinding

    /** The view's scope, in which the transfer runs. */
    lateinit var coroutineScope: CoroutineScope

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coroutineScope = viewLifecycleOwner.lifecycleScope
        val intent = Intent(requireActivity(), MainActivity::class.java)
        binding.userCodeInput.onFocusChangeListener = TransferFocusListener(this)
        binding.transferButton.setOnClickListener(TransferSubmitListener(this, intent))
        view.post { binding.userCodeInput.requestFocus() }
    }

    /** Transfers with [code] through the view model and hands each result to TransferResultCollector. */
    fun transfer(code: String, transferVM: Lazy<TransferVM>, intent: Intent) {
        coroutineScope.launch {
            transferVM.value.repository.doTransfer(code)
                .collect(TransferResultCollector<Any>(this@TransferDialogFragment, intent, code))
        }
    }
}
