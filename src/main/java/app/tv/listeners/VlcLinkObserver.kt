package app.tv.listeners

import androidx.lifecycle.Observer
import app.data.resource.Resource
import com.welvania.iptv.ui.view.tv.TvFragment

/**
 * Plays a player-type "2" link: the code names no VLC library, so the address the server gives is
 * played on the screen's VideoView.
 */
class VlcLinkObserver(private val fragment: TvFragment) : Observer<Resource<String>> {
    override fun onChanged(value: Resource<String>) {
        fragment.onPlayableUrl(value)
    }
}
