/*
 * Base binding for a layout with two buttons, held as public final fields that the subclass
 * constructor fills. The static inflate method inflates fragment_import_export through
 * DataBindingUtil with the default component and casts the result to this type. The cast holds
 * because AppDataBinderMapper builds FragmentImportExportBindingImpl for that layout's tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentImportExportBinding extends ViewDataBinding {
    public final Button firstButton;

    public final Button secondButton;

    protected FragmentImportExportBinding(DataBindingComponent bindingComponent, View root, Button firstButton, Button secondButton) {
        super(bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public static FragmentImportExportBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        return (FragmentImportExportBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_import_export, parent, DataBindingUtil.getDefaultComponent());
    }

}
