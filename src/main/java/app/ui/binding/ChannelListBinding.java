/*
 * Abstract data-binding base for a channel list layout; the constructor forwards component, root
 * and field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

public abstract class ChannelListBinding extends ViewDataBinding {

	public ChannelListBinding(final Object bindingComponent, final View root, final int localFieldCount, final ListView channelList) {
		super(bindingComponent, root, localFieldCount);
	}
}
