package app.login.listeners;

import android.content.Intent;
import android.view.View;

import c1.h.b.n;

import com.rediflixlive.R;
import com.welvania.iptv.ui.view.login.TransferDialogFragment;
import com.welvania.iptv.ui.view.login.TransferDialogFragment$onViewCreated$2$1;
import com.welvania.iptv.ui.view.login.TransferDialogFragment$onViewCreated$2$transferVM$2;
import com.welvania.iptv.ui.view.login.TransferVM;

import common.ui.ViewUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import unnamed.BackStackEntryProvider;
import unnamed.StoreOwnerProvider;
import unnamed.ViewModelFactoryProvider;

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
            TransferDialogFragment$onViewCreated$2$transferVM$2 factoryProducer =
                    new TransferDialogFragment$onViewCreated$2$transferVM$2(fragment);
            // View model scoped to the old navigation graph
            Lazy backStackEntry = f1.a.q.a.w2(new BackStackEntryProvider(8, R.id.old_nav_graph, fragment));
            // The same backStackEntry Lazy feeds both the store owner and the factory provider, so
            // both resolve the one entry of old_nav_graph.
            StoreOwnerProvider storeProducer = new StoreOwnerProvider(8, backStackEntry, null);
            // TransferVM is requested lazily on each click. A fresh Lazy is built every time, not
            // kept in a field.
            Lazy transferVM = n.n(fragment, Reflection.getOrCreateKotlinClass(TransferVM.class), storeProducer,
                    new ViewModelFactoryProvider(8, factoryProducer, backStackEntry, null));
            // The coroutine captures the code, view model, fragment and intent and is launched in
            // the fragment's coroutineScope.
            i1.n.r.a.e1.m.s1.a.U0(fragment.coroutineScope, null, null,
                    new TransferDialogFragment$onViewCreated$2$1(code, transferVM, fragment, intent, null), 3,
                    null);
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
