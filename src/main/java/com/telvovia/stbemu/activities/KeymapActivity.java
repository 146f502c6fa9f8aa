package com.telvovia.stbemu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ListView;

import com.telvovia.stbemu.R;

import unnamed.ActivityHelper;
import unnamed.BaseActivity;
import unnamed.KeyListAdapter;

/**
 * The remotes and their mapped keys; a key opens in the key editor, and the button adds a new one.
 */
public class KeymapActivity extends BaseActivity {
    private KeyListAdapter adapter;
    private CheckBox showDefaults;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.apply(this);
        setContentView(R.layout.activity_keymap);

        adapter = new KeyListAdapter(this);
        ListView list = findViewById(R.id.key_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Only key rows open the editor; rows of any other kind do nothing on a click.
            if (adapter.getItem(position) instanceof KeyListAdapter.KeyItem) {
                // The editor gets the key's id as "rc_key_id"; started without it, as by the add
                // button, it creates a new key.
                startActivity(new Intent(this, NewKeymapActivity.class).putExtra("rc_key_id", adapter.getItem(position).getId()));
            }
        });
        showDefaults = findViewById(R.id.show_default_keys);
        // Toggling the box reloads the list with or without the default keys.
        showDefaults.setOnCheckedChangeListener((box, checked) -> adapter.reload(checked));
        findViewById(R.id.button_add_key).setOnClickListener(v -> startActivity(new Intent(this, NewKeymapActivity.class)));
    }

    /** Back from the editor, the list shows what it saved or deleted. */
    @Override
    protected void onResume() {
        super.onResume();
        // Uses the box's current state, so the chosen filter holds after returning from the
        // editor.
        adapter.reload(showDefaults.isChecked());
    }
}
