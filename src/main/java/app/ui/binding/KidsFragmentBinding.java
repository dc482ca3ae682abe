package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rediflixlive.R;

/**
 * Binding of layout fragment_kids: the header (its two buttons), the genre list, the film grid with
 * its progress and empty text, and the selectedGenre variable shown in the header.
 */
public class KidsFragmentBinding extends PlainBinding {

    /** The header include: its two buttons. */
    public static final class Header {
        public final Button primaryButton;
        public final Button secondaryButton;

        Header(View root) {
            primaryButton = root.findViewById(R.id.primaryButton);
            secondaryButton = root.findViewById(R.id.secondaryButton);
        }
    }

    public final Header header;
    public final ListView vodGenres;
    public final GridView kidsGridView;
    public final ProgressBar progress;
    public final TextView textView;
    private final TextView selectedGenreText;

    public KidsFragmentBinding(View root) {
        super((Object) null, root, 0);
        header = new Header(root);
        vodGenres = root.findViewById(R.id.vodGenres);
        kidsGridView = root.findViewById(R.id.kidsGridView);
        progress = root.findViewById(R.id.progress);
        textView = root.findViewById(R.id.textView);
        selectedGenreText = root.findViewById(R.id.selectedGenre);
        setRootTag(root);
    }

    public void setSelectedGenre(@Nullable String selectedGenre) {
        selectedGenreText.setText(selectedGenre);
    }
}
