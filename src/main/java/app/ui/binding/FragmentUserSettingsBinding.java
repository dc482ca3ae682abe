/*
 * Binds the user settings screen: device info shown in a text view, plus the user code field and
 * the continue button. Values reach the views only through setDeviceInfo, and the data binding
 * hooks below accept nothing and do nothing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.rediflixlive.R;
import com.welvania.iptv.device.model.DeviceInfo;

/** Binding of layout fragment_user_settings: this device's info, the user code field and the continue button. */
public class FragmentUserSettingsBinding extends DeviceInfoBinding {
    public final EditText userCodeInput;
    public final Button continueButton;

    public FragmentUserSettingsBinding(View root) {
        // Only the label and device text views reach the superclass; every other argument is null
        // or 0.
        super(null, root, 0, null, null, null, null, root.findViewById(R.id.labelText), root.findViewById(R.id.deviceText));
        userCodeInput = root.findViewById(R.id.userCodeInput);
        continueButton = root.findViewById(R.id.continueButton);
        setRootTag(root);
    }

    /** Shows the device's id, name and type. */
    public void setDeviceInfo(@Nullable DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        // A null device clears the text. Otherwise string device_info is formatted with the id,
        // name and type, in that order.
        deviceText.setText(deviceInfo == null ? null
                : deviceText.getContext().getString(R.string.device_info, deviceInfo.getDeviceId(), deviceInfo.getDeviceName(), deviceInfo.getDeviceType()));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for every id, which the data binding runtime reads as a variable this
        // binding does not have.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
