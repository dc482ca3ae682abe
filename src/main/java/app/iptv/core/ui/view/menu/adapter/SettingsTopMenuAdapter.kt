/*
 * Builds one plain Button per title in a RecyclerView and reports clicks through the replaceable
 * onItemSelected callback.
 */
package app.iptv.core.ui.view.menu.adapter

import android.content.Context
import android.widget.Button
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The settings tabs: one button each; picking one hands its title to [onItemSelected]. */
class SettingsTopMenuAdapter(private val context: Context, private val titles: ArrayList<String>) :
    RecyclerView.Adapter<SettingsTopMenuAdapter.Holder>() {
    /**
     * Defaults to a no-op, so clicks before a handler is assigned do nothing.
     */
    var onItemSelected: (String) -> Unit = {}

    class Holder(val button: Button) : RecyclerView.ViewHolder(button)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(Button(context))

    override fun getItemCount() = titles.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.button.text = titles[position]
        // The title is read when the click happens, using the position bound here; for example,
        // the button bound at position 1 reports titles[1].
        holder.button.setOnClickListener { onItemSelected(titles[position]) }
    }
}
