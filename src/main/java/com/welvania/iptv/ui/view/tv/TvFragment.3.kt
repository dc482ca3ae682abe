/*
 * Turns remote-control key presses on the live TV screen into channel changes, menu navigation,
 * screen changes and playback actions. Three list flags and three saved positions pick which of
 * the language, genre and channel columns the arrow keys act on, and how a column's selection is
 * restored when focus returns to it. Up and down either change channel through shiftChannel or
 * wrap a column around at its ends. Left and right move between columns, showing and hiding them
 * and calling openChannelListMenu and updateMenuVisibility. Focus changes are launched as
 * main-thread coroutines, so they run after the key handler has returned.
 */
package com.welvania.iptv.ui.view.tv

import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import com.rediflixlive.R
import com.welvania.iptv.api.models.contentlist.LiveItem
import com.welvania.iptv.device.model.DeviceInfo
import com.welvania.iptv.event.AppEvent
import com.welvania.iptv.prefs.PrefsStore
import com.welvania.iptv.repository.DeviceRepository
import com.welvania.iptv.ui.util.ViewUtils
import com.welvania.iptv.ui.view.tv.adapter.GenreAdapter
import com.welvania.iptv.ui.view.tv.adapter.LanguageAdapter
import com.welvania.iptv.ui.view.tv.adapter.TvChannelAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString

/**
 * TV screen. Handles the remote's keys: moving through the channel, genre
 * and language lists, opening the side menus, and routing media keys to
 * their actions.
 */
@AndroidEntryPoint
class TvFragment : Hilt_TvFragment() {

    /**
     * These flags choose the column the arrow keys act on. Left and right test language, then
     * genre, then channel, so the first flag that is set wins; up and down check each flag on its
     * own.
     */
    var hasGenreList = false
    var hasLanguageList = false
    var hasChannelList = false
    var lastBackPressTime: Long = 0
    var isFullscreen = false
    lateinit var deviceRepository: DeviceRepository
    lateinit var tvGenreAdapter: GenreAdapter
    lateinit var deviceInfo: DeviceInfo
    lateinit var tvLanguageAdapter: LanguageAdapter
    var currentChannelPosition: Int = 0
    lateinit var tvChannelAdapter: TvChannelAdapter
    var currentChannel: LiveItem? = null
    var isInfoBarShowing = false
    lateinit var infoBarTimer: CountDownTimer
    /**
     * Selected index in each column. handleKeyEvent compares these with 0 and count - 1 to wrap
     * around, and sets them back as the selection when focus returns to a column.
     */
    var channelPosition = 0
    var genrePosition = 0
    var languagePosition = 0
    var seekPosition = 0
    var currentProgrammeName: String? = null
    var currentChannelUrl: String? = null
    /**
     * These are matched before the arrow and media keys in the when, so if either one equals one
     * of those key codes, the navigation branch wins.
     */
    val vodKeyCode: Int
    val seriesKeyCode: Int
    val focusChangeListener: View.OnFocusChangeListener
    lateinit var itemNames: ArrayList<String>
    val itemClickListener: AdapterView.OnItemClickListener
    val playerCallback: PlayerCallback
    val menuCallback: MenuCallback

    /** Reacts to key-down events only; the left key is ignored while it repeats. */
    override fun handleKeyEvent(event: AppEvent) {
        // True only on the first press of a key (repeat count 0). Only the left branch reads it.
        val isNewCursorMove = (event.keyEvent?.repeatCount ?: 0) == 0

        // An event with no KeyEvent attached fails this test too, so it is ignored even if its
        // keyCode matches a branch.
        if (event.keyEvent?.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                // Both content keys leave the TV screen through the same two calls, differing only
                // in the navigation action id.
                vodKeyCode -> {
                    ViewUtils.prepareNavigation(this)
                    ViewUtils.navigate(this, R.id.action_menuFragment_to_vodFragment)
                }
                seriesKeyCode -> {
                    ViewUtils.prepareNavigation(this)
                    ViewUtils.navigate(this, R.id.action_menuFragment_to_seriesFragment)
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // With the channel list, genre list and last-watched panel all gone, the key
                    // changes channel: up passes +1 and down passes -1 to shiftChannel. Otherwise
                    // it is menu navigation.
                    if ((binding!!.channelMenuLayout.tvChannelList.visibility == View.GONE) && (binding!!.channelMenuLayout.tvGenreList.visibility == View.GONE) && (binding!!.clLastWatchedChannels.visibility == View.GONE)) shiftChannel(+1) else {
                        // Wrap at the top: a column whose selection is at index 0 scrolls to its
                        // last item. For example, with 12 languages and languagePosition 0 it
                        // jumps to 11. The columns are checked separately, so more than one can
                        // jump on one key press.
                        if (languagePosition == 0 && hasLanguageList) ViewUtils.scrollToPosition(
                            lifecycleScope,
                            binding!!.channelMenuLayout.tvLangList,
                            tvLanguageAdapter.count - 1
                        )
                        if (channelPosition == 0 && hasChannelList) ViewUtils.scrollToPosition(
                            lifecycleScope,
                            binding!!.channelMenuLayout.tvChannelList,
                            tvChannelAdapter.count - 1
                        )
                        if (genrePosition == 0 && hasGenreList) ViewUtils.scrollToPosition(
                            lifecycleScope,
                            binding!!.channelMenuLayout.tvGenreList,
                            tvGenreAdapter.count - 1
                        )
                        // When the info bar's last-watched button and the last-watched panel are
                        // both visible, up moves focus into channelList.
                        if (binding!!.infoBarChannel.ibLastWatched.visibility == View.VISIBLE && binding!!.clLastWatchedChannels.visibility == View.VISIBLE) binding!!.channelList.requestFocus()

                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if ((binding!!.channelMenuLayout.tvChannelList.visibility == View.GONE) && (binding!!.channelMenuLayout.tvGenreList.visibility == View.GONE) && (binding!!.clLastWatchedChannels.visibility == View.GONE)) shiftChannel(-1)
                    else {
                        // Wrap at the bottom: a selection equal to count - 1 scrolls back to 0, so
                        // with 12 genres genrePosition 11 jumps to 0. Here the adapter count is
                        // read before the flag is tested, so all three adapters must be assigned
                        // whenever this branch runs.
                        if (languagePosition == tvLanguageAdapter.count - 1 && hasLanguageList) ViewUtils.scrollToPosition(
                            lifecycleScope,
                            binding!!.channelMenuLayout.tvLangList,
                            0
                        )
                        if (genrePosition == tvGenreAdapter.count - 1 && hasGenreList) ViewUtils.scrollToPosition(
                            lifecycleScope,
                            binding!!.channelMenuLayout.tvGenreList,
                            0
                        )
                        if (channelPosition == tvChannelAdapter.count - 1 && hasChannelList) ViewUtils.scrollToPosition(
                            lifecycleScope,
                            binding!!.channelMenuLayout.tvChannelList,
                            0
                        )
                    }
                }

                // Right moves one column toward the channels. From languages focus goes to genres.
                // From genres the language column is hidden and the channel list opens. From the
                // channel list focus goes to the search field or into the channel widgets.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (hasLanguageList) {
                        // Dispatchers.Main posts this block rather than running it inline, so
                        // focus, selection and scroll happen after this key handler has returned.
                        lifecycleScope.launch(Dispatchers.Main) {
                            binding!!.channelMenuLayout.tvGenreList.requestFocus()
                            binding!!.channelMenuLayout.tvGenreList.setSelection(genrePosition)
                            binding!!.channelMenuLayout.tvGenreList.smoothScrollToPosition(
                                genrePosition
                            )
                        }
                    } else if (hasGenreList) {
                        ViewUtils.hide(
                            binding!!.channelMenuLayout.tvLangList
                        )
                        ViewUtils.show(
                            binding!!.channelMenuLayout.channelMenu.tvChannelwidgets
                        )
                        openChannelListMenu()
                        lifecycleScope.launch(Dispatchers.Main) {
                            binding!!.channelMenuLayout.tvChannelList.requestFocus()
                            binding!!.channelMenuLayout.tvChannelList.setSelection(channelPosition)
                            binding!!.channelMenuLayout.tvChannelList.smoothScrollToPosition(
                                channelPosition
                            )
                        }
                    } else if (hasChannelList) {
                        // An open search field takes focus before anything else.
                        if (binding!!.searchTvText.visibility == View.VISIBLE) {
                            binding!!.searchTvText.requestFocus()
                        } else {
                            // When both the language and genre columns are showing, both are
                            // hidden and the channel widgets are shown. Otherwise only the two
                            // columns are hidden and the widgets keep their current visibility. In
                            // both cases focus goes to firstFocusable.
                            if ((binding!!.channelMenuLayout.tvLangList.visibility == View.VISIBLE) && (binding!!.channelMenuLayout.tvGenreList.visibility == View.VISIBLE)) {
                                ViewUtils.hide(
                                    binding!!.channelMenuLayout.tvLangList
                                )
                                ViewUtils.hide(
                                    binding!!.channelMenuLayout.tvGenreList
                                )
                                ViewUtils.show(
                                    binding!!.channelMenuLayout.channelMenu.tvChannelwidgets
                                )
                                openChannelListMenu()
                                lifecycleScope.launch(Dispatchers.Main) {
                                    binding!!.channelMenuLayout.channelMenu.firstFocusable.requestFocus()
                                }
                            } else {
                                ViewUtils.hide(
                                    binding!!.channelMenuLayout.tvGenreList
                                )
                                ViewUtils.hide(
                                    binding!!.channelMenuLayout.tvLangList
                                )
                                openChannelListMenu()
                                lifecycleScope.launch(Dispatchers.Main) {
                                    binding!!.channelMenuLayout.channelMenu.firstFocusable.requestFocus()
                                }
                            }
                        }
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Left acts only on the first press of the key, never on repeats, and does
                    // nothing while the language flag is set, because languages are the leftmost
                    // column.
                    if (!isNewCursorMove || hasLanguageList) return
                    // From genres with the language column hidden, the column is shown and the
                    // channel widgets hidden. The selection comes from the saved
                    // lastTvLanguagePosition preference, decoded as a JSON Int, rather than from
                    // the in-memory languagePosition.
                    if (hasGenreList && binding!!.channelMenuLayout.tvLangList.visibility != View.VISIBLE) {
                        ViewUtils.show(
                            binding!!.channelMenuLayout.tvLangList
                        )
                        ViewUtils.hide(
                            binding!!.channelMenuLayout.channelMenu.tvChannelwidgets
                        )
                        openChannelListMenu()
                        lifecycleScope.launch(Dispatchers.Main) {
                            binding!!.channelMenuLayout.tvLangList.requestFocus()
                            binding!!.channelMenuLayout.tvLangList
                                .setSelection(PrefsStore.json.decodeFromString<Int>(PrefsStore.getString(requireContext(), "lastTvLanguagePosition", "")!!))
                            binding!!.channelMenuLayout.tvLangList.smoothScrollToPosition(PrefsStore.json.decodeFromString<Int>(PrefsStore.getString(requireContext(), "lastTvLanguagePosition", "")!!))

                        }
                    } else if (hasGenreList && binding!!.channelMenuLayout.tvLangList.visibility == View.VISIBLE) {
                        openChannelListMenu()
                        lifecycleScope.launch(Dispatchers.Main) {
                            binding!!.channelMenuLayout.tvLangList.requestFocus()
                            binding!!.channelMenuLayout.tvLangList.setSelection(
                                languagePosition
                            )
                            binding!!.channelMenuLayout.tvLangList.smoothScrollToPosition(
                                languagePosition
                            )
                        }
                    } else if (hasChannelList && binding!!.channelMenuLayout.tvGenreList.visibility != View.VISIBLE) {
                        openChannelListMenu()
                        updateMenuVisibility()
                        ViewUtils.show(
                            binding!!.channelMenuLayout.tvGenreList
                        )
                        lifecycleScope.launch(Dispatchers.Main) {
                            // The 50 ms pause is used only in the two branches that have just
                            // changed which views are shown. The branches that return to an
                            // already visible column focus it without waiting.
                            delay(50)
                            binding!!.channelMenuLayout.tvGenreList.requestFocus()
                            binding!!.channelMenuLayout.tvGenreList
                                .setSelection(PrefsStore.json.decodeFromString<Int>(PrefsStore.getString(requireContext(), "lastTvGenrePosition", "")!!))
                            binding!!.channelMenuLayout.tvGenreList.smoothScrollToPosition(PrefsStore.json.decodeFromString<Int>(PrefsStore.getString(requireContext(), "lastTvGenrePosition", "")!!))
                        }
                    } else if (hasChannelList && binding!!.epgContainer.visibility == View.VISIBLE) {
                        ViewUtils.show(
                            binding!!.channelMenuLayout.channelMenu.tvChannelwidgets
                        )
                        updateMenuVisibility()
                        openChannelListMenu()
                        lifecycleScope.launch(Dispatchers.Main) {
                            delay(50)
                            binding!!.channelMenuLayout.tvGenreList.requestFocus()
                            binding!!.channelMenuLayout.tvGenreList
                                .setSelection(PrefsStore.json.decodeFromString<Int>(PrefsStore.getString(requireContext(), "lastTvGenrePosition", "")!!))
                            binding!!.channelMenuLayout.tvGenreList.smoothScrollToPosition(PrefsStore.json.decodeFromString<Int>(PrefsStore.getString(requireContext(), "lastTvGenrePosition", "")!!))
                        }
                    } else if (hasChannelList && binding!!.channelMenuLayout.tvGenreList.visibility == View.VISIBLE) {
                        updateMenuVisibility()
                        openChannelListMenu()
                        lifecycleScope.launch(Dispatchers.Main) {
                            binding!!.channelMenuLayout.tvGenreList.requestFocus()
                            binding!!.channelMenuLayout.tvGenreList.setSelection(
                                genrePosition
                            )
                            binding!!.channelMenuLayout.tvGenreList.smoothScrollToPosition(
                                genrePosition
                            )
                        }
                    } else if (binding!!.channelMenuLayout.channelMenu.tvChannelwidgets.hasFocus()) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            binding!!.channelMenuLayout.tvChannelList.requestFocus()
                            binding!!.channelMenuLayout.tvChannelList.setSelection(
                                channelPosition
                            )
                            binding!!.channelMenuLayout.tvChannelList.smoothScrollToPosition(
                                channelPosition
                            )
                        }
                    }
                }
                // Each transport key acts only while the info bar's lockPin view is visible and
                // the PIN entry item is not; otherwise the key is dropped.
                KeyEvent.KEYCODE_MEDIA_REWIND -> {
                    if (binding!!.infoBarChannel.lockPin.visibility == View.VISIBLE && binding!!.lockPinDialog.pinItem.visibility != View.VISIBLE) rewind()
                }
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                    if (binding!!.infoBarChannel.lockPin.visibility == View.VISIBLE && binding!!.lockPinDialog.pinItem.visibility != View.VISIBLE) fastForward()
                }
                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                    if (binding!!.infoBarChannel.lockPin.visibility == View.VISIBLE && binding!!.lockPinDialog.pinItem.visibility != View.VISIBLE) playPrevious()
                }
                KeyEvent.KEYCODE_MEDIA_NEXT -> {
                    if (binding!!.infoBarChannel.lockPin.visibility == View.VISIBLE && binding!!.lockPinDialog.pinItem.visibility != View.VISIBLE) playNext()
                }
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                    binding!!.infoBarChannel.lockPin.visibility
                }
                // Back only cancels the info-bar countdown here. infoBarTimer is lateinit, so it
                // must be assigned before the first back press reaches this method.
                KeyEvent.KEYCODE_BACK -> infoBarTimer.cancel()
                // Home finishes this activity and every activity below it in the current task that
                // shares its affinity.
                KeyEvent.KEYCODE_HOME -> requireActivity().finishAffinity()
                else -> {}
            }
        }
    }
}
