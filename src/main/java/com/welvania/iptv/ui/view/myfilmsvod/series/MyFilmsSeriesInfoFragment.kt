/*
 * Fills the series details layout from the MyFilmsItems passed as "movie", copying its fields into
 * a Data object that the binding renders.
 */
package com.welvania.iptv.ui.view.myfilmsvod.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.SeriesDetailsBinding
import com.rediflixlive.R
import com.welvania.iptv.api.models.cineflix.series.Data
import com.welvania.iptv.api.models.myfilms.MyFilmsItems

/** A myfilms series' info ("movie"): name, seasons, year, rating and genre, description. */
class MyFilmsSeriesInfoFragment : Fragment() {
    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: SeriesDetailsBinding = DataBindingUtil.inflate(inflater, R.layout.series_details, container, false)
        // The argument is required: a missing "movie" throws here.
        val movie = requireArguments().getParcelable<MyFilmsItems>("movie")!!
        binding.seriesData = Data(movie.id.toString(), movie.title, movie.image, movie.genre, movie.plot, movie.seasonCount, movie.year)
        // The year goes into the primary title and the score into the secondary one.
        binding.primaryTitle = movie.year
        binding.secondaryTitle = movie.score
        binding.invalidateAll()
        // Applies the bindings now, so the returned view already shows the values.
        binding.executePendingBindings()
        return binding.root
    }
}
