/*
 * Binds the series screen's backdrop, preview player, language and search buttons and title, and
 * pushes the series list into a grid. Setting either data or userFavIds re-runs executeBindings,
 * which submits every series with its display label. The grid must be set first, because assigning
 * grid alone submits nothing.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.ui.PlayerView
import com.rediflixlive.R
import com.welvania.iptv.api.models.xcloudtv.SeriesListLocal
import com.welvania.iptv.ui.leanback_helper.LeanbackContainerFragment

/**
 * Binding of layout fragment_x_cloud_tv_series: the series screen. Its variables data (the series)
 * and userFavIds (the favourite series) fill the grid, favourites marked, as the layout's
 * expressions would.
 */
class FragmentXCloudTvSeriesBinding private constructor(private val root: View) : ViewBinding {
    @JvmField val ivHomeBackdrop: ImageView = root.findViewById(R.id.ivHomeBackdrop)
    @JvmField val containerExoPlayer: PlayerView = root.findViewById(R.id.containerExoPlayer)
    @JvmField val seriesLanguageButton: Button = root.findViewById(R.id.seriesLanguageButton)
    @JvmField val seriesSearchButton: Button = root.findViewById(R.id.seriesSearchButton)
    @JvmField val seriesSelectedTitle: TextView = root.findViewById(R.id.seriesSelectedTitle)

    /** The grid the variables are shown in. */
    var grid: LeanbackContainerFragment? = null

    var data: SeriesListLocal? = null
        set(value) {
            field = value
            executeBindings()
        }

    var userFavIds: List<Long>? = null
        set(value) {
            field = value
            executeBindings()
        }

    private fun executeBindings() {
        // Nothing is submitted while data or its series list is null, so userFavIds can be set
        // before data.
        val series = data?.series ?: return
        val favourites = userFavIds.orEmpty()
        grid?.submit(series, series.map {
            // Ids are compared as Long, so a series with a null id is never marked. Example: with
            // userFavIds [7], a series with id 7 named Drama gets vod_favourite_mark formatted
            // with Drama. A series with any other id gets Drama, or an empty label if its name is
            // null.
            if (favourites.contains(it.id?.toLong())) root.context.getString(R.string.vod_favourite_mark, it.name) else it.name.orEmpty()
        })
    }

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentXCloudTvSeriesBinding(inflater.inflate(R.layout.fragment_x_cloud_tv_series, parent, attach))
    }
}
