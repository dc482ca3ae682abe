package com.welvania.iptv.ui.leanback_helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.GridView
import androidx.fragment.app.Fragment

/**
 * The poster grid of the movie and series screens: rows of titles the remote moves through; the
 * screen is told of each selected item (onGridItemSelectedListener) and each clicked one
 * (onGridItemClickListener).
 */
class LeanbackContainerFragment : Fragment() {
    var onGridItemClickListener: (Any?) -> Unit = {}
    var onGridItemSelectedListener: (Any?) -> Unit = {}
    private var items: List<Any?> = emptyList()
    private var titles: List<String> = emptyList()
    private var grid: GridView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        GridView(inflater.context).apply {
            id = View.generateViewId()
            numColumns = 4
            isFocusable = true
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ -> onGridItemClickListener(items[position]) }
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
                    onGridItemSelectedListener(items[position])

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            grid = this
            show()
        }

    override fun onDestroyView() {
        grid = null
        super.onDestroyView()
    }

    /** Shows [items], each as its title in [titles]; the first takes the focus. */
    fun submit(items: List<Any?>, titles: List<String>) {
        this.items = items
        this.titles = titles
        show()
    }

    private fun show() {
        val grid = grid ?: return
        grid.adapter = ArrayAdapter(grid.context, android.R.layout.simple_list_item_1, titles)
        if (titles.isNotEmpty()) {
            grid.requestFocus()
            grid.setSelection(0)
        }
    }
}
