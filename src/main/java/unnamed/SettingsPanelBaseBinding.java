package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The screen that adds or edits one key of a remote-control key map.
 */
public abstract class SettingsPanelBaseBinding extends ViewDataBinding {
    public final Spinner spinnerAction;
    public final Button buttonCancel;
    public final Button buttonDelete;
    public final CheckBox checkboxLongPress;
    public final TextView textKeyCode;
    public final TextView textDeviceName;
    public final TextView textKeyName;
    public final Button buttonReset;
    public final Button buttonSave;

    protected SettingsPanelBaseBinding(DataBindingComponent bindingComponent, View root, Spinner spinnerAction,
            Button buttonCancel, Button buttonDelete, CheckBox checkboxLongPress, TextView textKeyCode,
            TextView textDeviceName, TextView textKeyName, Button buttonReset, Button buttonSave) {
        super(bindingComponent, root, 0);
        this.spinnerAction = spinnerAction;
        this.buttonCancel = buttonCancel;
        this.buttonDelete = buttonDelete;
        this.checkboxLongPress = checkboxLongPress;
        this.textKeyCode = textKeyCode;
        this.textDeviceName = textDeviceName;
        this.textKeyName = textKeyName;
        this.buttonReset = buttonReset;
        this.buttonSave = buttonSave;
    }
}
