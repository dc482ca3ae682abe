/*
 * Handles a tap on a day in the daily guide. The day adapter's highlight moves to the tapped row,
 * and the programme list gets a new adapter built from that day's entry in the fragment's
 * programMap. The new programme adapter is stored on the fragment, and EpgProgramClickListener
 * reads its items from there.
 */
package app.tv.epg.listeners;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.welvania.iptv.ui.view.tv.epg.EpgDailyFragment;

import com.welvania.iptv.ui.view.tv.adapter.EpgDayAdapter;
import com.welvania.iptv.ui.view.tv.adapter.EpgProgramAdapter;
import app.ui.binding.EpgDailyBinding;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EpgDayClickListener implements AdapterView.OnItemClickListener {
    public final EpgDailyFragment fragment;

    public EpgDayClickListener(EpgDailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final EpgDailyFragment fragment = this.fragment;
        EpgDayAdapter epgDayAdapter = fragment.epgDayAdapter;
        if (epgDayAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epgDayAdapter");
            throw null;
        }
        epgDayAdapter.selectedPosition = position;
        epgDayAdapter.notifyDataSetChanged();
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        EpgDayAdapter epgDayAdapter2 = fragment.epgDayAdapter;
        if (epgDayAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epgDayAdapter");
            throw null;
        }
        // The day item itself is the map key, and a day with no entry makes the not-null check
        // throw, so programMap must hold every day the adapter lists.
        List list = (List) fragment.programMap.get(epgDayAdapter2.items.get(position));
        Intrinsics.checkNotNull(list);
        Intrinsics.checkNotNullExpressionValue(list, "programMap[epgDayAdapter.getItem(position)]!!");
        // toList copies the day's programmes, so later changes to the lists in programMap do not
        // alter this adapter's contents.
        fragment.epgProgramAdapter = new EpgProgramAdapter(requireContext, CollectionsKt.toList(list));
        ViewDataBinding viewDataBinding = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding);
        ListView programList = ((EpgDailyBinding) viewDataBinding).programList;
        EpgProgramAdapter epgProgramAdapter = fragment.epgProgramAdapter;
        if (epgProgramAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epgProgramAdapter");
            throw null;
        }
        programList.setAdapter(epgProgramAdapter);
        ViewDataBinding viewDataBinding2 = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding2);
        ((EpgDailyBinding) viewDataBinding2).dayList.setSelection(position);
    }
}
