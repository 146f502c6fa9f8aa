/*
 * Shows the list of firmware updates by adding UpdatesListFragment to updates_container on first
 * creation. The fragment fills a ListView from UpdateListAdapter. Clicking an item only logs it,
 * and the select-all checkbox asks the adapter to reload its items with the checked state. The
 * activity offers no options menu.
 */
package com.telvovia.stbemu.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.telvovia.stbemu.R;

import unnamed.BaseActivity;
import unnamed.ActivityHelper;
import unnamed.FirmwareUpdate;
import unnamed.UpdateListAdapter;
import timber.log.Timber;

public class UpdatesInfoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updates);

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.updates_container, new UpdatesListFragment()).commit();
        }
        ActivityHelper.apply(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // The empty switch handles no ids, so every item goes to the superclass.
        switch (item.getItemId()) {
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    public static final class UpdatesListFragment extends Fragment {

        ListView listView;
        CheckBox selectAllBox;

        @Override
        public final View onCreateView(
                final LayoutInflater inflater,
                final ViewGroup container, final Bundle savedInstanceState) {

            View root = inflater.inflate(R.layout.fragment_update_list, container, false);

            listView = root.findViewById(R.id.lvItems);
            // Items can take focus while the list itself cannot, so key navigation lands on the
            // row contents rather than on the list.
            listView.setItemsCanFocus(true);
            listView.setFocusable(false);
            listView.setFocusableInTouchMode(false);
            listView.setClickable(false);

            UpdateListAdapter adapter = new UpdateListAdapter(requireActivity());
            listView.setAdapter(adapter);

            listView.setClickable(true);
            listView.setOnItemClickListener(
                    (parent, view, position, id) -> onItemClicked(adapter, parent, view, position, id));

            selectAllBox = root.findViewById(R.id.cbSelectAll);
            selectAllBox.setOnCheckedChangeListener(
                    (box, checked) -> onCheckedChanged(adapter, box, checked));

            return root;
        }

        /**
         * Static, so the adapter is passed in by the lambda; the item is looked up by position and
         * only logged.
         */
        private static void onItemClicked(
                UpdateListAdapter adapter,
                AdapterView parent,
                View view,
                int position,
                long id) {

            FirmwareUpdate item = adapter.getItem(position);
            Timber.d("update item clicked " + item);
        }

        /**
         * The checkbox state goes straight to reloadItems, so both checking and unchecking reload
         * the list.
         */
        private static void onCheckedChanged(
                UpdateListAdapter adapter,
                CompoundButton box,
                boolean checked) {

            adapter.reloadItems(checked);
        }

        @Override
        public final void onDestroyView() {
            super.onDestroyView();
        }
    }
}
