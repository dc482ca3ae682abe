package com.welvania.iptv.ui.view.player.adapter

/** The player's side list adapter (the movie player holds none yet). */
class PlayerAdapter
