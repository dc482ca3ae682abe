/*
 * Runs a live-TV screen that reacts to remote-control key releases and lays out its side menus.
 * Digit keys build a channel number of up to four digits in channelInputBuffer, show it on screen
 * and restart a countdown kept in channelTypeIntoTimer. Colour keys choose one of four quality
 * slots while the info bar is open. The margin helpers move ConstraintLayout guidelines to preset
 * offsets, and updateMenuVisibility picks those offsets from which menu lists are visible.
 * onCreate registers the back-press handler and starts a coroutine tied to the fragment's
 * lifecycle.
 */
package com.welvania.iptv.ui.view.tv

import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.common.ui.view.ext.hide
import app.common.ui.view.ext.show
import app.core.main.data.device.DeviceInfo
import app.core.main.event.AppEvent
import app.tv.listeners.BackPressCallback
import app.tv.listeners.ChannelNumberInputTimer
import com.rediflixlive.R
import com.welvania.iptv.api.models.contentlist.LiveItem
import com.welvania.iptv.api.models.contentlist.LiveItemWatched
import com.welvania.iptv.repository.DeviceRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TvFragment : Hilt_TvFragment() {
    /**
     * Hilt fills this field when the fragment attaches, so it cannot be read before then.
     */
    @Inject
    lateinit var deviceRepository: DeviceRepository

    lateinit var deviceInfo: DeviceInfo
    private var currentChannelPosition: Int = 0
    private var currentChannel: LiveItem? = null
    private var isInfoBarShowing = false
    /**
     * Must hold a timer before the first digit key arrives, because the digit branch calls
     * cancel() on it and reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var channelTypeIntoTimer: CountDownTimer
    /**
     * Typed digits kept as text; after each digit key it holds one to four characters.
     */
    private var channelInputBuffer: String = ""
    /**
     * While true, digit keys leave both the buffer and the timer untouched.
     */
    private var channelInputLocked = false
    var languagePosition = 0
    private var favouriteChannels: ArrayList<LiveItem>? = null
    private var watchedChannels: ArrayList<LiveItemWatched>? = null
    private var seekPosition = 0
    private var previousChannelIndex = 0
    private var isMenuOpen = false
    private var isViewReady = false
    private val channelMenuClickListener: AdapterView.OnItemClickListener
    private val channelLoadClickListener: AdapterView.OnItemClickListener

    /**
     * Only ACTION_UP events are handled and each is dispatched on event.keyCode. event.keyEvent
     * must not be null, or the !! throws a NullPointerException before any key is checked.
     */
    override fun handleKeyUpEvent(event: AppEvent) {
        val key = event.keyEvent

        if (key!!.action == KeyEvent.ACTION_UP) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    handleOkKey()
                }

                KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9 -> {
                    if (!channelInputLocked) {

                        if (channelInputBuffer.length < 5) {

                            // KEYCODE_0 to KEYCODE_9 are consecutive codes, so subtracting
                            // KEYCODE_0 gives the digit itself. For KEYCODE_7 that is 7, and it is
                            // appended to the string as "7".
                            channelInputBuffer += event.keyCode - KeyEvent.KEYCODE_0

                            // Start over once more than four digits are typed
                            if (channelInputBuffer.length > 4) {
                                // Example: the buffer "1234" plus a 5 becomes "12345", which is
                                // longer than four characters, so it is reset and holds only "5".
                                channelInputBuffer = ""
                                channelInputBuffer += event.keyCode - KeyEvent.KEYCODE_0
                            }
                            // Puts the current buffer on screen through the binding, so the
                            // displayed number always matches what has been typed.
                            binding.channelNumber = channelInputBuffer
                            // Stops the old countdown first. Otherwise it would keep ticking and
                            // finish alongside the new one, so each digit now restarts the wait
                            // from zero.
                            channelTypeIntoTimer.cancel()

                            // Show the typed number and restart the input timer
                            binding.channelTypeInto.show()
                            // start() returns the timer itself, so the field keeps a handle that
                            // the next digit can cancel.
                            channelTypeIntoTimer = ChannelNumberInputTimer(this).start()
                        }
                    }
                }

                // The colour keys pick quality slots 0 to 3. A key only works while the info bar
                // and that slot's container are both visible, so a key for a hidden slot does
                // nothing.
                KeyEvent.KEYCODE_PROG_RED -> {
                    if (binding.infoBarChannel.infoLayout.visibility == View.VISIBLE) {
                        if (binding.infoBarChannel.llQualityFirstContainer.visibility == View.VISIBLE) {
                            // Passes the slot index along with that slot's label view, so the
                            // handler knows which quality was chosen and which label belongs to
                            // it.
                            onQualitySelected(0, binding.infoBarChannel.infoChannelQualityFirst)
                        }
                    }
                }

                KeyEvent.KEYCODE_PROG_GREEN -> {
                    if (binding.infoBarChannel.infoLayout.visibility == View.VISIBLE) {
                        if (binding.infoBarChannel.llQualitySecondContainer.visibility == View.VISIBLE) {
                            onQualitySelected(1, binding.infoBarChannel.infoChannelQualitySecond)
                        }
                    }
                }

                KeyEvent.KEYCODE_PROG_YELLOW -> {
                    if (binding.infoBarChannel.infoLayout.visibility == View.VISIBLE) {
                        if (binding.infoBarChannel.llQualityThirdContainer.visibility == View.VISIBLE) {
                            onQualitySelected(2, binding.infoBarChannel.infoChannelQualityThird)
                        }
                    }
                }

                KeyEvent.KEYCODE_PROG_BLUE -> {
                    if (binding.infoBarChannel.infoLayout.visibility == View.VISIBLE) {
                        if (binding.infoBarChannel.llQualityFourthContainer.visibility == View.VISIBLE) {
                            onQualitySelected(3, binding.infoBarChannel.infoChannelQualityFourth)
                        }
                    }
                }
            }
        }
    }


    /**
     * Moves guideline003 by giving it new MATCH_PARENT layout params with one of six preset margin
     * sets. Top is always 35sdp and bottom always 16sdp; only the start and end values change with
     * position. getDimension returns pixels as a float, and toInt truncates it.
     */
    private fun setChannelMenuMargins(position: Int) {
        val guideline = binding.channelMenuLayout.guideline003
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )

        // A position outside 1 to 6 matches no branch, so the new params keep their default
        // margins of zero on all sides.
        when (position) {
            // Example: position 3 gives a start margin of 244sdp and an end margin of 108sdp,
            // which pushes the guideline's area toward the right.
            3 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._244sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._108sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }

            2 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._142sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._209sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }

            1 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._35sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._315sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }

            4 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._103sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._108sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }

            5 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._55sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._170sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }

            6 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._95sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._140sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }
        }

        // Set the layout params on the guideline
        guideline.layoutParams = params
        // Asks the channel list to lay itself out again after the guideline gets its new params.
        binding.channelMenuLayout.tvChannelList.requestLayout()
    }

    /**
     * Does the same for guideline002 with preset sets for positions 2, 3 and 4, then asks the
     * genre list to lay itself out again.
     */
    private fun setGenreMenuMargins(position: Int) {
        val guideline = binding.channelMenuLayout.guideline002
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )

        // Any other position falls to the empty else branch, so the guideline gets zero margins
        // rather than keeping its old ones.
        when (position) {
            3 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._122sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._292sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }

            2 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._20sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._394sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }

            4 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._90sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._204sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }


            else -> {}
        }

        // Set the layout params on the guideline
        guideline.layoutParams = params
        binding.channelMenuLayout.tvGenreList.requestLayout()
    }


    /**
     * Reads the menu state only from list visibility and gives each state a layout. The language
     * list wins over the genre list, and the genre list wins over the channel list. When none of
     * the three lists is visible, nothing is changed.
     */
    private fun updateMenuVisibility() {
        // Language list open: both menus use preset 3 and both vertical labels are hidden.
        if (binding.channelMenuLayout.tvLangList.isVisible) {
            // Language list is open: shift channel and genre menus
            setChannelMenuMargins(3)
            setGenreMenuMargins(3)
            binding.channelMenuLayout.tvVerticalTextLang.hide()
            binding.channelMenuLayout.tvVerticalText.hide()

        } else if (binding.channelMenuLayout.tvGenreList.isVisible && !binding.channelMenuLayout.tvLangList.isVisible) {
            // Genre list is open next to the channel list
            setChannelMenuMargins(2)
            // Genre list open without the language list: both menus use preset 2, and only the
            // language label is shown.
            setGenreMenuMargins(2)
            binding.channelMenuLayout.tvVerticalTextLang.show()
            binding.channelMenuLayout.tvVerticalText.hide()

        } else if (binding.channelMenuLayout.tvChannelList.isVisible && !binding.channelMenuLayout.tvLangList.isVisible) {
            // Only the channel list is open
            if (!binding.channelMenuLayout.tvGenreList.isVisible) {
                // Channel list alone: only the channel guideline moves to preset 1, and the genre
                // guideline keeps whatever margins it last had.
                setChannelMenuMargins(1)
                binding.channelMenuLayout.tvVerticalTextLang.show()
                binding.channelMenuLayout.tvVerticalText.show()
            }
        }
    }

    /**
     * Moves guidelineTestBox to one of the presets 2 to 5. Top and bottom are fixed at 35sdp and
     * 16sdp, as in the menu helpers.
     */
    private fun setTestBoxMargins(position: Int) {
        val guideline = binding.guidelineTestBox
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )

        // Other positions leave all four margins at zero.
        when (position) {
            2 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._0sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._394sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }

            3 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._67sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._292sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }

            4 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._25sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._215sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }

            5 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._72sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._205sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }


            else -> {}
        }

        // Set the layout params on the test box guideline
        guideline.layoutParams = params
        // After the box moves, focus is sent to focusView, so later key events start from that
        // view.
        binding.focusView.requestFocus()
    }

    private var currentSeconds: Long = 0L
    private var isFullscreen = false


    /**
     * Runs once per fragment instance, before any view exists, so the work here does not depend on
     * the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as lifecycle owner means the callback only takes back presses while
        // the fragment is at least STARTED, and it is removed when the fragment is destroyed. If
        // the fragment has no activity, the safe call skips registration.
        activity?.onBackPressedDispatcher?.addCallback(this, BackPressCallback(this))

        isViewReady = true
        // The coroutine belongs to lifecycleScope, so it is cancelled when the fragment is
        // destroyed. Inside launch, this refers to the coroutine scope, which is why the fragment
        // is passed as this@TvFragment.
        lifecycleScope.launch {
            timeUpdater(this@TvFragment)

        }
    }
}
