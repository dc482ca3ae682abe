package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.rediflixlive.R;
import com.welvania.iptv.api.models.epg.Programme;

/** The programme information dialog of live TV (part dialogInfo of live_player): its root is the dialog. */
public class DialogInfoBinding extends ViewHolderBinding {
    public final View clEpgInfo;
    public final TextView programmeTitle;

    public DialogInfoBinding(View root) {
        super(root);
        clEpgInfo = root;
        programmeTitle = find(R.id.epg_info_title);
    }

    public void setProgramme(Programme programme) {
        programmeTitle.setText(programme == null || programme.titles.isEmpty() ? "" : programme.titles.get(0).value);
    }
}
