package app.iptv.core.ui.view.kids

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import app.common.util.view.ext.ViewUtils
import com.rediflixlive.R
import androidx.navigation.fragment.findNavController
import com.welvania.iptv.api.models.myfilms.Genres
import com.welvania.iptv.ui.view.kids.KidsFragment
import com.welvania.iptv.ui.view.kids.focusGenreList
import com.welvania.iptv.ui.view.kids.playFilm

/** BACK on the kids screen: from the grid back to the genres, from the genres out of the screen. */
class BackPressCallback(private val fragment: KidsFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.kidsBinding.kidsGridView.hasFocus()) {
            fragment.focusGenreList()
        } else {
            fragment.findNavController().popBackStack()
        }
    }
}

/** A genre picked: it becomes the selected genre, shown in the header. */
class GenreItemClickListener(private val fragment: KidsFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val genre = parent.adapter.getItem(position) as Genres
        fragment.kidsBinding.setSelectedGenre(genre.name)
        fragment.selectedGenreId.value = genre.id
    }
}

class GenreFocusListener(private val fragment: KidsFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        fragment.isGenreFocused = hasFocus
    }
}

/** The empty-grid text takes focus while the grid is hidden or loading: LEFT then leads back to the genres. */
class TextViewFocusListener(private val fragment: KidsFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) fragment.isGridLoading = true
    }
}

/** A film picked in the grid plays; a series opens its info. */
class KidsGridItemClickListener(private val fragment: KidsFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val item = fragment.vodKidsAdapter4myFilms.getItem(position)
        if (item.contentType == 2) {
            ViewUtils.navigate(fragment, R.id.myFilmsSeriesInfoFragment, bundleOf("movie" to item))
        } else {
            fragment.playFilm(item)
        }
    }
}

class LanguageClickListener(private val fragment: KidsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.openLanguageFilter()
    }
}

/** Touching the header's genre button moves focus to the genre list. */
class PrimaryButtonTouchListener(private val fragment: KidsFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) fragment.focusGenreList()
        return false
    }
}

/** Touching the header's other button focuses it. */
object SecondaryButtonTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) v.requestFocus()
        return false
    }
}
