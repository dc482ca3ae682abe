package com.welvania.iptv.api.models.epg

/** A channel's programme guide (stored in live_item.tv as JSON). */
class Tv
