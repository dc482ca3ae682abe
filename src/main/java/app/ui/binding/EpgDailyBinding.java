package app.ui.binding;

import android.view.View;
import android.widget.ListView;

import com.rediflixlive.R;

/** Binding of layout epg_daily: the guide's day list and the chosen day's programme list. */
public class EpgDailyBinding extends ViewHolderBinding {
    public final ListView dayList;
    public final ListView programList;

    public EpgDailyBinding(View root) {
        super(root);
        dayList = find(R.id.dayList);
        programList = find(R.id.programList);
        setRootTag(root);
    }
}
