package unnamed;

import org.greenrobot.greendao.query.QueryBuilder;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import timber.log.Timber;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;

import com.telvovia.stbemu.activities.AppSettings;
import com.telvovia.stbemu.database.DBProfileDao;

import java.util.List;

/**
 * List of saved profiles. Each row has an open button and a remove button.
 */
public class ProfileAdapter extends ArrayAdapter<ProfileItem> {
    public static final String TAG = "clm";
    public SettingsManager settingsManager;
    public EntityStore profileDao;
    private int layoutId;
    private Context context;

    public ProfileAdapter(Context context) {
        super(context, R.layout.profile_list_item);
        EventBus injector = EventBus.instance;
        injector.inject(this);
        this.layoutId = R.layout.profile_list_item;
        this.context = context;
        // Loads straight away, so the list is filled as soon as the adapter is built.
        this.refresh();
    }

    public final void refresh() {
        this.clear();
        this.loadProfiles();
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ProfileAdapter.ViewHolder holder;
        if (view == null) {
            // The context must be an Activity, or this cast fails.
            view = ((Activity) this.context).getLayoutInflater().inflate(this.layoutId, parent, false);
            holder = new ProfileAdapter.ViewHolder();
            holder.button = (Button) view.findViewById(R.id.profile_button);
            holder.removeButton = (ImageButton) view.findViewById(R.id.profile_remove_button);
            view.setTag(holder);
        } else {
            holder = (ProfileAdapter.ViewHolder) view.getTag();
        }

        ProfileItem item = this.getItem(position);
        Button button = holder.button;
        String name = item.profile.getName();
        button.setText(name);
        Button openButton = holder.button;
        // Listeners are set again on every bind because recycled views keep the previous row's
        // listeners.
        openButton.setOnClickListener((clicked) -> {
            openProfile(item, clicked);
        });
        ImageButton removeButton = holder.removeButton;
        removeButton.setOnClickListener((clicked) -> {
            confirmRemove(item, clicked);
        });
        return view;
    }

    private void removeItem(ProfileItem item, ProfileAdapter adapter, DialogInterface dialog, int which) {
        settingsManager.deleteProfile(item.profile.getId());
        // Reloads from storage instead of removing one row, so the list matches the store.
        adapter.refresh();
    }

    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private void loadProfiles() {
        // Takes one snapshot sorted by name rather than staying subscribed.
        List profiles = (List) this.profileDao.observeAll(DBProfile.class).map(ProfileAdapter::orderByName).map(QueryBuilder::list).stream().flatMap(Stream::of).collect(Collectors.toList());
        Stream.of(profiles).filter((profile) -> {
            return isNotNull((DBProfile) profile);
        }).filter((profile) -> {
            // Unsaved profiles (null id) are skipped because opening and removing both need the
            // id.
            return isSaved((DBProfile) profile);
        }).map((profile) -> {
            return new ProfileItem((DBProfile) profile);
        }).forEach((item) -> {
            add((ProfileItem) item);
        });
    }

    private static QueryBuilder<DBProfile> orderByName(QueryBuilder<DBProfile> query) {
        return query.orderAsc(DBProfileDao.Properties.Name);
    }

    private static boolean isSaved(DBProfile profile) {
        return profile.getId() == null ? false : true;
    }

    private void openProfile(ProfileItem item, View clicked) {
        if (item.profile.getId() != null) {
            long profileId = item.profile.getId();
            AppSettings.openProfileSettings(this.context, Long.valueOf(profileId));
        } else {
            Timber.d("Incorrect profile. ID not found!");
        }

    }

    private static boolean isNotNull(DBProfile profile) {
        return profile != null;
    }

    private void confirmRemove(ProfileItem item, View clicked) {
        Timber.d("Remove id:" + item.profile.getId());
        AppDialog.Builder builder = (new AppDialog.Builder(this.context)).setTitle(R.string.remove_profile_title).setMessage(R.string.remove_profile_question).setPositiveButton(android.R.string.yes, (dialog, which) -> removeItem(item, this, dialog, which)).setNegativeButton(android.R.string.no, (dialog, which) -> {
            cancelDialog(dialog, which);
        });
        // Back or an outside tap closes the dialog without removing anything.
        builder.params.cancelable = true;
        builder.create().show();
    }

    static final class ViewHolder {
        Button button;
        ImageButton removeButton;
    }
}
