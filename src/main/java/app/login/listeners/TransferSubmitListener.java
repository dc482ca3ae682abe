package app.login.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.rediflixlive.R;
import com.welvania.iptv.ui.view.login.TransferDialogFragment;
import com.welvania.iptv.ui.view.login.TransferVM;

import common.ui.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * Checks the entered user code and starts the transfer when it is not blank.
 */
public final class TransferSubmitListener implements View.OnClickListener {
    public final TransferDialogFragment fragment;
    public final Intent intent;

    @Override
    public final void onClick(View view) {
        String code = String.valueOf(fragment.getBinding().userCodeInput.getText());
        // Only blank input is rejected. Unlike the login screen, there is no minimum length, so
        // any non-blank text starts the transfer.
        if (code.length() == 0 || StringsKt.isBlank(code)) {
            String message = fragment.requireContext().getString(R.string.usercode_can_not);
            ViewUtils.showToast(fragment, message);
        } else {
            Function0<ViewModelProvider.Factory> factoryProducer = fragment::getDefaultViewModelProviderFactory;
            // View model scoped to the old navigation graph
            Lazy<NavBackStackEntry> backStackEntry = LazyKt.lazy(() -> NavHostFragment.findNavController(fragment).getBackStackEntry(R.id.old_nav_graph));
            // The backStackEntry Lazy feeds the store, so the view model lives in the one entry of
            // old_nav_graph.
            Function0<androidx.lifecycle.ViewModelStore> storeProducer = () -> backStackEntry.getValue().getViewModelStore();
            // TransferVM is requested lazily on each click. A fresh Lazy is built every time, not
            // kept in a field.
            Lazy<TransferVM> transferVM = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(TransferVM.class), storeProducer,
                    factoryProducer);
            // The transfer gets the code, view model and intent and runs in the fragment's
            // coroutineScope.
            fragment.transfer(code, transferVM, intent);
        }
    }

    /**
     * @param fragment The {@link TransferDialogFragment} to show the result in.
     * @param intent The {@link Intent} passed on to the transfer.
     */
    public TransferSubmitListener(TransferDialogFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }
}
