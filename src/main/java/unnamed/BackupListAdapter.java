package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.function.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of settings backups found in storage: each row shows a backup's date, file and
 * description, and a click on it hands the backup on.
 */
public final class BackupListAdapter extends RecyclerView.Adapter<BackupListAdapter.Row> {
    /**
     * May be null, and clicks are then ignored. It is read at click time, so setting it after
     * binding still works.
     */
    public Consumer<BackupEntry> onItemClick;
    private final List<BackupEntry> items = new ArrayList<>();

    static final class Row extends RecyclerView.ViewHolder {
        final InfoBaseBinding binding;

        Row(InfoBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setItems(List<BackupEntry> backups) {
        items.clear();
        // Copies into the adapter's own list, so later changes to the passed list show only after
        // another setItems.
        items.addAll(backups);
        notifyDataSetChanged();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        InfoBaseBinding binding = (InfoBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                com.telvovia.stbemu.R.layout.item_settings_backup_file, parent, false);
        return new Row(binding);
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        BackupEntry entry = items.get(position);
        row.binding.setInfo(entry);
        // Binds at once, so a recycled row never shows the previous entry's data.
        row.binding.executePendingBindings();
        // Set again on every bind, so a recycled row hands on the entry it now shows.
        row.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.accept(entry);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
