/*
 * Handles each Resource emitted by a flow of activation results by the ordinal of its status.
 * Ordinal 0 starts the stored intent from the fragment and toasts code_change_success. Ordinal 1
 * toasts can_not_login, ordinal 2 writes a debug log, and any other ordinal does nothing. The
 * constructor fixes the fragment and intent before emit runs.
 */
package app.login.listeners;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.rediflixlive.R;

import common.ui.ViewUtils;

import app.data.resource.Resource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import timber.log.Timber;

/**
 * Reacts to the result of the user code activation.
 */
public final class ActivationResultCollector<T> implements FlowCollector {
    public final Fragment fragment;
    public final Intent intent;
    public final String code;

    @Override
    public Object emit(Object value, Continuation continuation) {
        // The cast throws ClassCastException if the flow emits anything other than a Resource.
        int ordinal = ((Resource) value).status.ordinal();
        Fragment target;
        String message;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    // The "doActivation" entry is written only when Timber.treeCount() returns a positive
                    // value.
                    if (Timber.treeCount() > 0) {
                        Timber.d("doActivation");
                    }
                }
            } else {
                target = this.fragment;
                message = target.requireContext().getString(R.string.can_not_login);
                ViewUtils.showToast(target, message);
            }
        } else {
            this.fragment.startActivity(intent);
            target = this.fragment;
            // requireContext throws IllegalStateException when the fragment is detached, so the
            // success toast needs the fragment still attached after startActivity.
            message = target.requireContext().getString(R.string.code_change_success);
            ViewUtils.showToast(target, message);
        }
        return Unit.INSTANCE;
    }

    public ActivationResultCollector(Fragment fragment, Intent intent, String code) {
        this.fragment = fragment;
        this.intent = intent;
        this.code = code;
    }
}
