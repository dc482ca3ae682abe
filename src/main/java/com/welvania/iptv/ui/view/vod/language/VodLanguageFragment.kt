/*
 * Shows the VOD language list as a dialog. onCreate applies the dialog theme, onCreateView
 * inflates and binds the layout, and onViewCreated sets the window animation, observes the shared
 * view model's language list and routes list taps to a click listener. The observer and the
 * listener are both built with this fragment, so they can reach its binding and view model.
 */
package com.welvania.iptv.ui.view.vod.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.navGraphViewModels

import com.rediflixlive.R
import androidx.fragment.app.DialogFragment
import app.ui.binding.VodLanguageDialogBinding
import com.welvania.iptv.ui.view.vod.language.adapter.VodLanguageAdapter
import com.welvania.iptv.ui.view.vod.movie.grid_cineflix.MoviesGridVM

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class VodLanguageFragment : Hilt_VodLanguageFragment() {

    // Scoped to the old nav graph so the language list is shared with the movie grid
    val vodVM: MoviesGridVM by navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }
    lateinit var binding: VodLanguageDialogBinding
    lateinit var adapter: VodLanguageAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.vod_language_dialog, container, false)
        // binding is lateinit and is set only here, so reading it before onCreateView has run
        // throws UninitializedPropertyAccessException.
        binding = VodLanguageDialogBinding.bind(v)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireDialog throws if the fragment is not showing as a dialog.
        requireDialog().window?.setWindowAnimations(R.style.DialogAnimation)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed;
        // getLanguageList starts a network request only when no language data is cached yet.
        vodVM.getLanguageList().observe(viewLifecycleOwner, VodLanguageObserver(this))
        binding.languageList.onItemClickListener = VodLanguageItemClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
