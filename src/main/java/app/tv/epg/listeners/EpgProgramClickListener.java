/*
 * Handles a tap on a programme in the daily guide. Only programmes accepted by
 * ProgrammeFilter.isAvailable respond: the highlight moves to that row and the programme is passed
 * to the callback given at construction. Other taps change nothing.
 */
package app.tv.epg.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.welvania.iptv.api.models.epg.Programme;
import com.welvania.iptv.ui.view.tv.epg.EpgDailyFragment;

import com.welvania.iptv.epg.ProgrammeFilter;
import com.welvania.iptv.ui.view.tv.adapter.EpgProgramAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EpgProgramClickListener implements AdapterView.OnItemClickListener {
    /**
     * Called once for each accepted tap, with the tapped Programme as its argument.
     */
    public final Function1<? super Programme, Unit> onProgramClick;
    public final EpgDailyFragment fragment;

    public EpgProgramClickListener(EpgDailyFragment fragment, Function1<? super Programme, Unit> onProgramClick) {
        this.fragment = fragment;
        this.onProgramClick = onProgramClick;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final EpgDailyFragment fragment = this.fragment;
        EpgProgramAdapter epgProgramAdapter = fragment.epgProgramAdapter;
        if (epgProgramAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epgProgramAdapter");
            throw null;
        }
        // The adapter is read from the fragment again at each step, so it must not be replaced
        // during this call; EpgDayClickListener replaces it only when a day is tapped.
        if (ProgrammeFilter.isAvailable((Programme) epgProgramAdapter.items.get(position))) {
            EpgProgramAdapter epgProgramAdapter2 = fragment.epgProgramAdapter;
            if (epgProgramAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("epgProgramAdapter");
                throw null;
            }
            epgProgramAdapter2.selectedPosition = position;
            epgProgramAdapter2.notifyDataSetChanged();
            EpgProgramAdapter epgProgramAdapter3 = fragment.epgProgramAdapter;
            if (epgProgramAdapter3 != null) {
                onProgramClick.invoke(epgProgramAdapter3.items.get(position));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("epgProgramAdapter");
                throw null;
            }
        }
    }
}
