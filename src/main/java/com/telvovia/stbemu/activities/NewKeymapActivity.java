/*
 * Edits or creates one remote-control key binding, made of a pressed key code, a chosen action and
 * a long-press flag, and ties it to the input device that produced the key. onCreate loads the
 * stored key and its device when the intent carries "rc_key_id". Otherwise it starts from a blank
 * key, and populateFields then copies the key into the form. Releasing a non-navigation key
 * records its code and finds or stores a RemoteControl by device name. Save, Reset and Delete then
 * write, reload or remove the key through daoSession, and save and delete ask webViewManager to
 * reset all input handlers before finishing.
 */
package com.telvovia.stbemu.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.database.DBRcKeyDao;
import com.telvovia.stbemu.database.DBRemoteControlDao;

import unnamed.ActionOption;
import unnamed.ActionOptionAdapter;
import unnamed.ActionRouter;
import unnamed.SettingsPanelBaseBinding;
import unnamed.ActivityHelper;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import unnamed.BaseActivity;
import unnamed.EntityStore;
import unnamed.EventBus;
import unnamed.WebViewManager;
import timber.log.Timber;
import unnamed.RemoteControl;
import unnamed.RemoteKey;

public class NewKeymapActivity extends BaseActivity {

    /**
     * Lists the selectable actions; populateFields finds the entry whose value equals
     * rcKey.action.
     */
    private ActionOptionAdapter keyAdapter;

    public EntityStore daoSession;
    public WebViewManager webViewManager;

    /**
     * Key code that Save writes; showKeyCode sets it, so both loading a key and pressing one
     * update it.
     */
    private int keyCode;
    /**
     * Device the key belongs to; Save shows a "not selected" message instead of writing while this
     * is null.
     */
    private RemoteControl remoteControl = null;
    private RemoteKey rcKey = null;
    /**
     * Save writes only when this is true; any spinner selection event or any key release sets it.
     */
    private boolean hasChanged = false;

    private SettingsPanelBaseBinding binding;

    public NewKeymapActivity() {
        // Fills in daoSession and webViewManager
        EventBus.instance.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.apply(this);

        setTitle(R.string.title_activity_new_keymap);

        binding = DataBindingUtil.setContentView(this, R.layout.fragment_keymap_add_key);
        keyAdapter = new ActionOptionAdapter(this);
        binding.spinnerAction.setAdapter(keyAdapter);
        // Both callbacks mark the form as changed, so even a selection that ends up with no item
        // counts as a change.
        binding.spinnerAction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                hasChanged = true;
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
                hasChanged = true;
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // keyCode is copied from the stored key so that Save keeps it when no new key is
            // pressed.
            if (bundle != null && bundle.containsKey("rc_key_id")) {
                rcKey = daoSession.findById(RemoteKey.class, bundle.getLong("rc_key_id"));
                keyCode = rcKey.key;
                remoteControl = daoSession.findById(RemoteControl.class, rcKey.remoteControlId);
            } else {
                // The null id makes Save insert instead of update, and makes Delete and Reset
                // treat the key as unsaved.
                rcKey = new RemoteKey(null, 0, "", false, false, 0L);
            }
        }

        // A loaded device goes through setRemoteControl, which shows its name and looks it up
        // again by that name.
        if (remoteControl != null && remoteControl.getId() != null) {
            setRemoteControl(remoteControl.name, remoteControl.descriptor);
        }

        populateFields();

        binding.buttonCancel.setOnClickListener(v -> onCancel(v));
        binding.buttonSave.setOnClickListener(v -> onSaveClicked(v));
        binding.buttonReset.setOnClickListener(v -> onResetClicked(v));
        binding.buttonDelete.setOnClickListener(v -> onDeleteClicked(v));
    }

    private void onCancel(View view) {
        finish();
    }

    /**
     * If no adapter item matches rcKey.action, the spinner keeps whatever selection it already
     * had.
     */
    private void populateFields() {
        showKeyCode(rcKey.key);

        for (int i = 0; i < keyAdapter.getCount(); i++) {

            if (keyAdapter.getItem(i).value.equals(rcKey.action)) {
                binding.spinnerAction.setSelection(i);
                break;
            }
        }

        binding.checkboxLongPress.setChecked(rcKey.is_long_press);
    }

    /**
     * The activity closes after the delete, so the form never shows a removed key.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        daoSession.deleteById(RemoteKey.class, rcKey.getId());
        webViewManager.resetAllInputHandlers();
        finish();
    }

    /**
     * Only the captured dialog is used; iface and which are ignored.
     */
    private static void dismissDialog(
            AlertDialog dialog,
            DialogInterface iface,
            int which) {
        dialog.dismiss();
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // Every release counts as a change, navigation keys included.
        hasChanged = true;

        switch (event.getKeyCode()) {

            // D-pad and Enter return false, so they keep their default handling for moving around
            // and pressing the form's buttons instead of being mapped.
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                break;

            default:
                Timber.d("Key pressed: " + keyCode + ", event: " + event);
                InputDevice inputDevice = event.getDevice();
                if (inputDevice != null) {
                    // InputDevice.getDescriptor exists from API 16 (JELLY_BEAN) on; older systems
                    // store an empty descriptor.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        setRemoteControl(inputDevice.getName(), inputDevice.getDescriptor());
                    } else {
                        setRemoteControl(inputDevice.getName(), "");
                    }
                } else {
                    // The placeholder name is then looked up and stored like any real device name.
                    setRemoteControl("- unknown device -", "");
                }

                // This uses the keyCode parameter, which hides the field; showKeyCode copies it
                // into the field.
                showKeyCode(keyCode);
                return true;
        }
        return false;
    }

    private void setRemoteControl(String name, String descriptor) {
        binding.textDeviceName.setText(name);
        // Devices match by name only, so two devices with the same name share one record, and a
        // found record keeps its old descriptor.
        remoteControl = daoSession.findFirst(RemoteControl.class, DBRemoteControlDao.Properties.Name.eq(name));

        if (remoteControl == null) {
            remoteControl = new RemoteControl();
            remoteControl.name = name;
            remoteControl.descriptor = descriptor;
            daoSession.save(remoteControl);
        }
    }

    private void showKeyCode(int keyCode) {
        this.keyCode = keyCode;
        // For known codes keyCodeToString gives a symbolic name, and for unknown ones the plain
        // number. For example, 29 gives "KEYCODE_A", which fails parseInt and shows the name plus
        // the formatted code. An unknown 999 gives "999", which parses, so only the number is
        // shown.
        String keyCodeString = KeyEvent.keyCodeToString(keyCode);

        try {
            Integer.parseInt(keyCodeString);
            binding.textKeyName.setText(keyCodeString);
            binding.textKeyCode.setText("");
        } catch (NumberFormatException e) {
            binding.textKeyName.setText(keyCodeString);
            binding.textKeyCode.setText(String.format(getString(R.string.text_key_code), keyCode));
        }
    }

    private void onDeleteClicked(View view) {
        // An unsaved key has nothing to delete, so the activity shows a message and closes without
        // a dialog.
        if (rcKey.getId() == null) {
            ActionRouter.showMessage(this, getString(R.string.text_can_not_delete));
            finish();
            return;
        }
        
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle(getString(R.string.title_delete_key));
        dialog.setMessage(getString(R.string.message_delete_key));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_yes), (dialogInterface, i) -> onDeleteConfirmed(dialogInterface, i));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_no), (dialogInterface, i) -> dismissDialog(dialog, dialogInterface, i));
        dialog.show();
    }

    private void onResetClicked(View v) {
        if (rcKey.getId() == null) {
            // Resetting an unsaved key starts again from a blank key. A stored key is reloaded,
            // which drops form edits, but remoteControl and hasChanged keep their values.
            rcKey = new RemoteKey(null, 0, "", false, false, 0L);
        } else {
            rcKey = daoSession.findById(RemoteKey.class, rcKey.getId());
        }
        populateFields();
    }

    private void onSaveClicked(View v) {
        // The blank key built in onCreate means rcKey is normally set here; the null check covers
        // the case where the intent itself was null.
        if (hasChanged && remoteControl != null) {
            if (rcKey == null) {
                rcKey = new RemoteKey();
            }
            rcKey.key = keyCode;
            ActionOption action = (ActionOption) binding.spinnerAction.getSelectedItem();
            rcKey.action = action.value;
            rcKey.is_long_press = binding.checkboxLongPress.isChecked();
            rcKey.remoteControlId = remoteControl.getId();
            // A key saved here is always marked as not a default.
            rcKey.is_default = false;

            if (rcKey.getId() == null) {
                try {
                    // The duplicate check matches device, long-press flag and action but not key
                    // code, so a second key for the same action on the same device is refused.
                    RemoteKey storedKey = daoSession.findFirst(RemoteKey.class,
                            DBRcKeyDao.Properties.RemoteControlId.eq(rcKey.remoteControlId),
                            DBRcKeyDao.Properties.Is_long_press.eq(rcKey.is_long_press),
                            DBRcKeyDao.Properties.Action.eq(rcKey.action)
                    );
                    if (storedKey == null) {
                        daoSession.save(rcKey);
                    } else {
                        ActionRouter.showMessage(this, getString(R.string.text_key_exists));
                    }
                } catch (Exception e) {
                    Timber.e(e);
                    Timber.d(e);
                }
            } else {
                daoSession.update(rcKey);
            }
        } else {
            ActionRouter.showMessage(this, getString(R.string.text_key_not_selected));
        }
        // This runs on every path, including when a message was shown and nothing was written.
        webViewManager.resetAllInputHandlers();
        finish();
    }
}
