/*
 * Drives the kids screen, where a genre list feeds a film grid, app events route navigation and
 * focus, and a language picker is built from the films already loaded. The fragment holds the
 * shared state (allFilms, genres, selectedGenreId, selectedGenrePosition, the focus and loading
 * flags). The listener, observer and collector objects, and the extension functions in the sibling
 * files, read and write that state through the fragment reference they are given. Genres are
 * fetched in onViewCreated, fixed entries are appended, and the sorted list becomes the adapter.
 * Film results reach VodResultObserver through the ViewModel's vodResult LiveData.
 */
package com.welvania.iptv.ui.view.kids

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.common.util.view.ext.ViewUtils
import app.ui.binding.KidsFragmentBinding
import app.data.events.AppEvent
import app.iptv.core.ui.view.genre.adapter.GenreAdapter
import app.iptv.core.ui.view.kids.ALL
import app.iptv.core.ui.view.kids.BackPressCallback
import app.iptv.core.ui.view.kids.CONTINUE_TO_WATCH
import app.iptv.core.ui.view.kids.FAVOURITES
import app.iptv.core.ui.view.kids.GenreFocusListener
import app.iptv.core.ui.view.kids.GenreItemClickListener
import app.iptv.core.ui.view.kids.GenresCollector
import app.iptv.core.ui.view.kids.KidsGridItemClickListener
import app.iptv.core.ui.view.kids.LanguageClickListener
import app.iptv.core.ui.view.kids.PrimaryButtonTouchListener
import app.iptv.core.ui.view.kids.SecondaryButtonTouchListener
import app.iptv.core.ui.view.kids.SelectedGenreObserver
import app.iptv.core.ui.view.kids.TextViewFocusListener
import app.iptv.core.ui.view.kids.VodResultObserver
import app.iptv.core.ui.view.kids.adapter.KidsVodAdapter
import com.welvania.iptv.api.models.myfilms.Genres
import com.welvania.iptv.api.models.myfilms.Index
import com.welvania.iptv.api.models.myfilms.Languages
import com.welvania.iptv.api.models.myfilms.MyFilmsItems
import com.welvania.iptv.base.BaseFragment
import com.welvania.iptv.ui.view.myfilmsvod.movies.VodVm4MyFilms
import com.rediflixlive.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Kids screen: a genre list next to a grid of films, with a language filter.
 */
@AndroidEntryPoint(BaseFragment::class)
class KidsFragment : Hilt_KidsFragment<KidsFragmentBinding>(R.layout.fragment_kids){

    /**
     * Replaced by a new adapter each time loadGenreFilms finishes, so reading it before the first
     * load throws.
     */
    lateinit var vodKidsAdapter4myFilms: KidsVodAdapter
    /**
     * Assigned only inside the genre coroutine in onViewCreated, after getGenres() has finished
     * collecting.
     */
    lateinit var vodGenreAdapter4MyFilms: GenreAdapter
    /**
     * Throws until the view has been created, so use it only once the view exists.
     */
    internal val kidsBinding get() = binding
    /**
     * Read together with selectedGenrePosition by the DPAD_UP branch of onKeyEvent.
     */
    var isGenreFocused = false
    /**
     * Cleared by the DPAD_LEFT branch once focus has moved back to the genre list, so a repeated event
     * does nothing until it is set again.
     */
    var isGridLoading = false
    /**
     * Scoped to the navigation graph, so fragments in that graph share this ViewModel instance and
     * it outlives this fragment's view.
     */
    internal val vodViewModel: VodVm4MyFilms by navGraphViewModels(R.id.old_nav_graph) {
        defaultViewModelProviderFactory
    }
    /**
     * Holds -1 until the genre list reports a selection through genreItemSelectedListener.
     */
    var selectedGenrePosition = -1
    private val vodEventCode = 10010
    private val seriesEventCode = 10000
    /**
     * Starts empty; openLanguageFilter matches film language ids against its languages list.
     */
    var currentIndex: Index = Index()
    lateinit var languageLayout: LinearLayout
    /**
     * Dispatches by event code: three codes call prepareNavigation and then navigate to another
     * screen, DPAD_UP, DPAD_DOWN and DPAD_LEFT act on the genre list or on focus, and 1 or the green
     * key open the language picker. Any other code is ignored.
     */
    override fun onKeyEvent(event: AppEvent) {
        // Each key comes as a press and a release: act on the press only, or it acts twice.
        if (event.keyEvent?.action == KeyEvent.ACTION_UP) return
        when (event.keyCode) {
            KeyEvent.KEYCODE_TV -> {
                ViewUtils.prepareNavigation(this)
                ViewUtils.navigate(
                    this,
                    R.id.action_menuFragment_to_tvFragment,
                )
            }

            vodEventCode -> {
                ViewUtils.prepareNavigation(this)
                ViewUtils.navigate(
                    this,
                    R.id.action_menuFragment_to_vodFragment,
                )
            }

            seriesEventCode -> {
                ViewUtils.prepareNavigation(this)
                ViewUtils.navigate(
                    this,
                    R.id.action_menuFragment_to_seriesFragment,
                )
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                if (selectedGenrePosition == 0 && isGenreFocused) {
                    kidsBinding.vodGenres.adapter = vodGenreAdapter4MyFilms
                }
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Move back to the genre list unless the grid is already shown and loaded
                if (isGridLoading && (kidsBinding.progress.visibility == View.VISIBLE || kidsBinding.kidsGridView.visibility != View.VISIBLE)) {
                    isGridLoading = false
                    ViewUtils.focusView(kidsBinding.vodGenres)
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // The genre list has no adapter until the genres have loaded.
                if (::vodGenreAdapter4MyFilms.isInitialized) vodGenreAdapter4MyFilms.notifyDataSetChanged()
            }
            KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_PROG_GREEN -> {
                openLanguageFilter()
            }

        }

    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Opens the language picker with the languages used by the loaded films, preceded by "All".
     */
    fun openLanguageFilter() {
        val langList: ArrayList<Languages> = arrayListOf()
        // A set, so films that share a language add its id only once. mutableSetOf keeps insertion
        // order, so the picker follows the first appearance of each language in allFilms.
        val listOfIntegers: MutableSet<Int> =
            mutableSetOf()


        // An empty allFilms leaves only the All entry. A film with a null languageId throws
        // NullPointerException.
        allFilms.forEach { items ->
            listOfIntegers.add(items.languageId!!)
        }

        listOfIntegers.forEach {

            // Language ids are strings, so the integer is converted before the comparison. For
            // example, languageId 3 matches an entry whose id is "3". An id with no entry in
            // currentIndex is dropped.
            currentIndex.languages.forEach { index ->
                if (index.id == it.toString()) {
                    langList.add(index)
                }
            }

        }

        // Inserted at index 0 after matching, so it always leads the list.
        langList.add(0, Languages("-21", "All" ,"-21","-21"))

        ViewUtils.navigate(
            this,
            R.id.action_kidsFragment_to_vodLanguage4MyFilmsFragment,
            bundleOf("langList" to langList , "IsLanguage" to "KIDS"),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this fragment's lifecycle, so the callback is enabled only while the fragment is
        // started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, BackPressCallback(this))

    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        kidsBinding.header.primaryButton.setOnTouchListener(PrimaryButtonTouchListener(this))
        kidsBinding.header.secondaryButton.setOnTouchListener(SecondaryButtonTouchListener)




        // Looked up by id rather than through the binding. If the layout lacks this view, the
        // click-listener call on the next line fails.
        languageLayout = view.findViewById(R.id.ll_language_1)
        languageLayout.setOnClickListener(LanguageClickListener(this))

        kidsBinding.vodGenres.onItemClickListener = genreItemClickListener
        kidsBinding.vodGenres.onItemSelectedListener = genreItemSelectedListener
        kidsBinding.vodGenres.onFocusChangeListener = genreFocusListener
        kidsBinding.textView.onFocusChangeListener = gridFocusListener


        kidsBinding.kidsGridView.onItemClickListener = gridItemClickListener
        // The initial label matches the ALL genre that is appended once loading ends.
        kidsBinding.setSelectedGenre("ALL")

        // Load the genres, then add the fixed entries and show the sorted list
        lifecycleScope.launch {
            vodViewModel.getGenres().collect(GenresCollector(this@KidsFragment))
            selectedGenreId.observe(viewLifecycleOwner, SelectedGenreObserver(this@KidsFragment))

            // Positions -3, -2 and -1 sort these entries ahead of any fetched genre with a
            // position of 0 or more, in the order ALL, FAVOURITES, CONTINUE TO WATCH.
            genres.add(Genres(ALL,"ALL",-3))
            genres.add(Genres(FAVOURITES,"FAVOURITES",-2))
            genres.add(Genres(CONTINUE_TO_WATCH,"CONTINUE TO WATCH",-1))
            // sortedBy returns a new stable-sorted list, so later changes to genres are not seen
            // by this adapter.
            vodGenreAdapter4MyFilms = GenreAdapter(requireContext(),genres.sortedBy { it.position })
            kidsBinding.vodGenres.adapter = vodGenreAdapter4MyFilms
            focusGenreList()
        }
        // Registered outside the coroutine, so film results are observed even while genres are
        // still loading.
        vodViewModel.vodResult.observe(viewLifecycleOwner, VodResultObserver(this))
        vodViewModel.kidsLanguageSelected.observe(viewLifecycleOwner) {
            selectedGenreId.value = selectedGenreId.value
            focusGridOnBack()
        }
        getVodList()
        getSeriesList()


    }

    var currentQuery: String = ""
    /**
     * Observed only after the genres load, when LiveData delivers its current value of 0 to
     * SelectedGenreObserver.
     */
    val selectedGenreId = MutableLiveData<Int>(0)
    /**
     * Read by openLanguageFilter and loadGenreFilms.
     */
    var allFilms = ArrayList<MyFilmsItems>()
    val genres: MutableList<Genres> = mutableListOf()

    /**
     * These listeners are built when the fragment is constructed, before any view exists, so they
     * may touch kidsBinding only when they are invoked.
     */
    val gridItemClickListener: AdapterView.OnItemClickListener = KidsGridItemClickListener(this)
    val genreItemClickListener: AdapterView.OnItemClickListener = GenreItemClickListener(this)
    private val genreItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            selectedGenrePosition = position
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
    val genreFocusListener: View.OnFocusChangeListener = GenreFocusListener(this)
    val gridFocusListener: View.OnFocusChangeListener = TextViewFocusListener(this)

}
