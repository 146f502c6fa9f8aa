/*
 * Fills a list or spinner with remote controls and their key bindings, read from source. The rows
 * are flat: each remote that has matching keys gives a header row, then one row per key, and
 * bindView picks the layout from the row type. The constructor loads the rows with default keys
 * hidden. reload clears the rows, loads them again with the given flag and notifies the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvovia.stbemu.database.DBRcKeyDao;

import java.util.Iterator;
import java.util.List;

public final class KeyListAdapter extends ArrayAdapter<ListItem> {
    /**
     * Read by loadItems. It must be non-null when the constructor calls reload right after
     * inject(this); setSource can replace it, and the new store is used from the next reload on.
     */
    protected EntityStore source;

    /**
     * bindView casts this to Activity to get an inflater, so the adapter needs an Activity
     * context.
     */
    private Context context;
    private int layoutId = R.layout.layout_key_list_item;

    public KeyListAdapter(Context context) {
        super(context, R.layout.layout_key_list_item);
        this.context = context;
        EventBus.instance.inject(this);
        reload(false);
    }

    public final void reload(boolean showDefaults) {
        clear();
        loadItems(showDefaults);
        notifyDataSetChanged();
    }

    /**
     * The dropdown and the closed spinner view both use bindView, so they show the same rows.
     */
    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup container) {
        return bindView(position, convertView, container);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup container) {
        return bindView(position, convertView, container);
    }

    /**
     * Always inflates a fresh view for the item's type and fills it from the item; the recycled
     * convertView is not reused. A header view gets its holder as its tag, and a key view does
     * not. An item of neither type falls through, and convertView comes back as it was passed.
     */
    private View bindView(int position, View convertView, ViewGroup container) {
        ListItem item = this.getItem(position);
        ViewHolder holder = null;
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();

        if (item instanceof KeyItem) {
            View view = inflater.inflate(R.layout.layout_key_list_item, container, false);
            KeyViewHolder keyHolder = new KeyViewHolder();
            holder = keyHolder;
            keyHolder.labelView = view.findViewById(R.id.item_label);
            keyHolder.detailView = view.findViewById(R.id.item_detail);
            keyHolder.iconView = view.findViewById(R.id.item_icon);
            convertView = view;
        } else if (item instanceof RemoteControlItem) {
            View view = inflater.inflate(R.layout.layout_key_list_header, container, false);
            HeaderViewHolder headerHolder = new HeaderViewHolder();
            holder = headerHolder;
            headerHolder.textView = view.findViewById(R.id.remote_control_item_label);
            view.setTag(holder);
            convertView = view;
        }

        assert convertView != null;

        if (item instanceof RemoteControlItem) {
            ((HeaderViewHolder) holder).textView.setText(((RemoteControlItem) item).name);
        } else if (item instanceof KeyItem) {
            ((KeyViewHolder) holder).labelView.setText(((KeyItem) item).keyName);
            ((KeyViewHolder) holder).detailView.setText(((KeyItem) item).action);
            ImageView imageView = ((KeyViewHolder) holder).iconView;
            // INVISIBLE rather than GONE keeps the icon's space, so key rows line up whether or
            // not they are long-press.
            int visibility = ((KeyItem) item).longPress ? View.VISIBLE : View.INVISIBLE;
            imageView.setVisibility(visibility);
        }

        return convertView;
    }

    /**
     * For each stored remote, queries its keys, adding is_default = false as a second condition
     * when defaults are hidden. A remote with no matching keys gets no header. Example: remote A
     * has two custom keys and remote B has only default keys; with showDefaults false this gives
     * A's header and two key rows, and nothing for B.
     */
    private void loadItems(boolean showDefaults) {
        List remotes = source.loadAll(RemoteControl.class);
        Iterator iterator = remotes.iterator();
        while (iterator.hasNext()) {
            RemoteControl remote = (RemoteControl) iterator.next();
            List filtered;
            if (showDefaults) {
                filtered = source.query(RemoteKey.class, DBRcKeyDao.Properties.RemoteControlId.eq(remote.getId()));
            } else {
                filtered = source.query(RemoteKey.class, DBRcKeyDao.Properties.RemoteControlId.eq(remote.getId()), DBRcKeyDao.Properties.Is_default.eq(false));
            }
            if (filtered.size() == 0) {
                continue;
            }
            add(new RemoteControlItem(remote.getId(), remote.name, remote.descriptor));
            Iterator keyIterator = filtered.iterator();
            while (keyIterator.hasNext()) {
                RemoteKey key = (RemoteKey) keyIterator.next();
                // keyCodeToString turns an Android key code into its constant name; for example,
                // 66 becomes KEYCODE_ENTER.
                String keyName = KeyEvent.keyCodeToString(key.key);
                add(new KeyItem(key.getId(), keyName, key.action, key.is_long_press));
            }
        }
    }

    /**
     * Header row for one remote. bindView shows only its name.
     */
    final class RemoteControlItem extends ListItem {
        String name;
        String descriptor;

        RemoteControlItem(Long id, String name, String descriptor) {
            super(id);
            this.name = name;
            this.descriptor = descriptor;
        }
    }

    /**
     * Row for one key: the key's name from its key code, its bound action, and the long-press flag
     * that controls the icon.
     */
    public final class KeyItem extends ListItem {
        String keyName;
        String action;
        boolean longPress;

        KeyItem(long id, String keyName, String action, boolean longPress) {
            super(id);
            this.keyName = keyName;
            this.action = action;
            this.longPress = longPress;
        }
    }

    /**
     * Empty base type, so bindView can hold either kind of holder in one variable before casting
     * it.
     */
    static class ViewHolder {
    }

    static final class HeaderViewHolder extends ViewHolder {
        TextView textView;
    }

    static final class KeyViewHolder extends ViewHolder {
        TextView labelView;
        TextView detailView;
        ImageView iconView;
    }
}
