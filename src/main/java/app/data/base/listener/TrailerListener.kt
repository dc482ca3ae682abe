package app.data.base.listener

/** A screen that previews the selected title's trailer after a pause. */
interface TrailerListener {
    fun startTrailer()
}
