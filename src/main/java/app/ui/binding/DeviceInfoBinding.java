/*
 * Holds the bound text view and the DeviceInfo variable for a device-info layout. The four
 * guidelines and labelText reach the constructor but are not stored, so deviceText is the only
 * view it keeps.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.welvania.iptv.device.model.DeviceInfo;

public abstract class DeviceInfoBinding extends ViewDataBinding {

    public final AppCompatTextView deviceText;

    public DeviceInfo deviceInfo;

    public DeviceInfoBinding(Object bindingComponent, View root, int localFieldCount, Guideline guideline,
                                Guideline guideline2, Guideline guideline3, Guideline guideline4,
                                AppCompatTextView labelText, AppCompatTextView deviceText) {
        super(bindingComponent, root, localFieldCount);
        this.deviceText = deviceText;
    }
}
