/*
 * Builds a list of action names by reflection and renders each one as an icon plus a label. The
 * constructor first adds a placeholder entry. It then adds every static String field of
 * ButtonNames whose name starts with BTN_, followed by every one in AppActionConstants starting
 * with APP_ACTION_. The field name itself is stored, not the field's value. getView and
 * getDropDownView share createItemView, and only getView adds a background.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class ActionOptionAdapter extends ArrayAdapter<ActionOption> {
    private int layoutResId;
    private Context context;

    public ActionOptionAdapter(Context context) {
        super(context, R.layout.action_option_item);
        this.layoutResId = R.layout.action_option_item;
        this.context = context;
        this.clear();
        this.addActions();
        this.notifyDataSetChanged();
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return this.createItemView(position, convertView, parent);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = this.createItemView(position, convertView, parent);
        itemView.setBackgroundResource(R.drawable.action_option_background);
        return itemView;
    }

    private View createItemView(int position, View convertView, ViewGroup parent) {
        ActionOptionAdapter.ActionOptionViewHolder holder;
        if (convertView == null) {
            // The cast throws ClassCastException unless the adapter was built with an Activity
            // context.
            convertView = ((Activity) this.context).getLayoutInflater().inflate(this.layoutResId, parent, false);
            holder = new ActionOptionAdapter.ActionOptionViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.action_option_icon);
            holder.labelView = (TextView) convertView.findViewById(R.id.action_option_label);
            convertView.setTag(holder);
        } else {
            holder = (ActionOptionAdapter.ActionOptionViewHolder) convertView.getTag();
        }

        ActionOption option = this.getItem(position);
        // Only a positive iconResId is applied; a Resources.NotFoundException from a bad id is
        // printed and the label is still bound.
        if (option.iconResId > 0) {
            try {
                holder.iconView.setImageResource(option.iconResId);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        holder.labelView.setText(option.label);
        return convertView;
    }

    private void addActions() {
        this.add(new ActionOption("", "-- Action not selected --"));
        // getDeclaredFields returns fields in no particular order, so the order of entries within
        // each group is not fixed by this code.
        Field[] buttonFields = ButtonNames.class.getDeclaredFields();
        for (Field field : buttonFields) {
            if (field.getType().equals(String.class) && Modifier.isStatic(field.getModifiers())
                    && field.getName().startsWith("BTN_")) {
                // The one-argument constructor makes the field name both value and label; the
                // field's String value is not read.
                this.add(new ActionOption(field.getName()));
            }
        }

        Field[] appActionFields = AppActionConstants.class.getDeclaredFields();
        for (Field field : appActionFields) {
            if (field.getType().equals(String.class) && Modifier.isStatic(field.getModifiers())
                    && field.getName().startsWith("APP_ACTION_")) {
                this.add(new ActionOption(field.getName()));
            }
        }

    }

    static final class ActionOptionViewHolder {
        ImageView iconView;
        TextView labelView;
    }
}
