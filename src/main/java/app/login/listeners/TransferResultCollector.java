/*
 * Handles each Resource emitted by a flow of transfer results by the ordinal of its status.
 * Ordinal 0 only starts the stored intent from the dialog fragment. Ordinal 1 logs the throwable
 * as an error and toasts can_not_login, ordinal 2 writes a debug log when Timber has at least one
 * tree, and other ordinals do nothing.
 */
package app.login.listeners;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.rediflixlive.R;
import com.welvania.iptv.ui.view.login.TransferDialogFragment;

import common.ui.ViewUtils;

import app.data.resource.Resource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import timber.log.Timber;

/**
 * Reacts to the result of the user code transfer.
 */
public final class TransferResultCollector<T> implements FlowCollector {
    public final TransferDialogFragment fragment;
    public final Intent intent;
    public final String code;

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Any emitted value that is not a Resource makes this cast throw ClassCastException.
        Resource resource = (Resource) value;
        int ordinal = resource.status.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("doTransfer");
                    }
                }
            } else {
                // resource.throwable is handed to Timber.e before can_not_login is shown.
                Timber.e(resource.throwable);
                Fragment target = this.fragment;
                String message = target.requireContext().getString(R.string.can_not_login);
                ViewUtils.showToast(target, message);
            }
        } else {
            // Success shows no toast here; starting the intent is the only effect of ordinal 0.
            this.fragment.startActivity(intent);
        }
        return Unit.INSTANCE;
    }

    public TransferResultCollector(TransferDialogFragment fragment, Intent intent, String code) {
        this.fragment = fragment;
        this.intent = intent;
        this.code = code;
    }
}
