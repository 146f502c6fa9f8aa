package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The login form that a Stalker portal asks for.
 */
public abstract class ActivityStalkerLoginBinding extends ViewDataBinding {
    /**
     * The views of the inflated layout, set once by the constructor.
     */
    public final Button buttonClose;
    public final Button buttonLogin;
    public final EditText editLogin;
    public final EditText editPassword;
    public final TextView textError;
    public final CheckBox checkboxShowPassword;

    protected ActivityStalkerLoginBinding(DataBindingComponent bindingComponent, View root, Button buttonClose,
            Button buttonLogin, EditText editLogin, EditText editPassword, TextView textError,
            CheckBox checkboxShowPassword) {
        // The 0 means the layout observes no data fields; the code reads and sets these views
        // directly.
        super(bindingComponent, root, 0);
        this.buttonClose = buttonClose;
        this.buttonLogin = buttonLogin;
        this.editLogin = editLogin;
        this.editPassword = editPassword;
        this.textError = textError;
        this.checkboxShowPassword = checkboxShowPassword;
    }
}
