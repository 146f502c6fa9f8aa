/*
 * Fills a drawer list with six fixed actions and turns a tap on a row into the matching screen or
 * command. The constructor asks EventBus.instance to inject dependencies, and the settings field
 * they provide is read later. ActionMenuAdapterInjector is the shown setter for that field.
 * getView binds each row's label and icon visibility and installs a click listener, and
 * onActionSelected dispatches on the item's action id. Five of the six actions go through
 * ActionRouter.runProtected with the password-protection flag read at tap time. The context must
 * be an Activity, and a MainActivity for the about action and the drawer refresh that follows
 * every tap.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvovia.stbemu.activities.AppSettings;
import com.telvovia.stbemu.activities.KeymapActivity;
import com.telvovia.stbemu.activities.MainActivity;
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity;
import com.telvovia.stbemu.prefs.fragments.CommonSettingsFragment;

public final class ActionMenuAdapter extends ArrayAdapter<ActionItem> {
   private int layoutResId;
   protected SettingsManager settings;
   private Context context;

   public ActionMenuAdapter(Context context) {
      super(context, R.layout.drawer_list_item);
      // Injection comes first; settings is only read later, in isPasswordProtected, so it must be
      // filled by the time a row is tapped.
      EventBus.instance.inject(this);
      this.layoutResId = R.layout.drawer_list_item;
      this.context = context;
      // The list is rebuilt from scratch: six entries, in the order shown.
      this.clear();
      // Each id added here must match a case in onActionSelected; an id with no case falls to the
      // default and only refreshes the drawer.
      this.add(new ActionItem(2131427338, this.context.getString(R.string.profile_settings)));
      this.add(new ActionItem(2131427337, this.context.getString(R.string.common_settings)));
      this.add(new ActionItem(2131427339, this.context.getString(R.string.about)));
      this.add(new ActionItem(2131427341, this.context.getString(R.string.remote_keys)));
      this.add(new ActionItem(2131427340, this.context.getString(com.telvovia.stbemu.R.string.save_restore_settings)));
      this.add(new ActionItem(2131427336, this.context.getString(R.string.check_updates)));
      this.notifyDataSetChanged();
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      ActionMenuAdapter.ActionRowViewHolder holder;
      // A recycled row already carries its holder as the tag, so the child views are looked up
      // only when a row is first inflated.
      if (convertView == null) {
         // The cast throws ClassCastException if the adapter was built with a context that is not
         // an Activity.
         convertView = ((Activity)this.context).getLayoutInflater().inflate(this.layoutResId, parent, false);
         holder = new ActionMenuAdapter.ActionRowViewHolder(convertView);
         convertView.setTag(holder);
      } else {
         holder = (ActionMenuAdapter.ActionRowViewHolder)convertView.getTag();
      }

      ActionItem item = this.getItem(position);
      holder.titleView.setText(item.label);
      // Each false flag hides one icon; note the mapping, where showThirdIcon drives centerIcon
      // and showSecondIcon drives rightIcon.
      if (!item.showFirstIcon) {
         holder.leftIcon.setVisibility(View.GONE);
      }

      if (!item.showThirdIcon) {
         holder.centerIcon.setVisibility(View.GONE);
      }

      if (!item.showSecondIcon) {
         holder.rightIcon.setVisibility(View.GONE);
      }

      if (!item.showFourthIcon) {
         holder.topIcon.setVisibility(View.GONE);
      }

      if (!item.showFifthIcon) {
         holder.bottomIcon.setVisibility(View.GONE);
      }

      ActionMenuAdapter adapter = this;
      // A new listener is set on every bind, replacing the one from the row's previous item, so a
      // recycled view dispatches the item it now shows.
      convertView.setOnClickListener((clickedView) -> {
         adapter.onActionSelected(item, clickedView);
      });
      return convertView;
   }

   /**
    * Runs the chosen action, then calls attachDrawerList on the MainActivity whichever case
    * matched, unknown ids included.
    */
   private void onActionSelected(ActionItem item, View view) {
      switch(item.actionId) {
      case 2131427336: {
         ActionMenuAdapter adapter = this;
         // runProtected receives the context, the protection flag evaluated now, and the work to
         // run as a lambda.
         ActionRouter.runProtected(this.getContext(), this.isPasswordProtected(), () -> {
            adapter.hideControls();
         });
         break;
      }
      case 2131427337: {
         ActionMenuAdapter adapter = this;
         ActionRouter.runProtected(this.getContext(), this.isPasswordProtected(), () -> {
            adapter.openCommonSettings();
         });
         break;
      }
      case 2131427338: {
         ActionMenuAdapter adapter = this;
         ActionRouter.runProtected(this.getContext(), this.isPasswordProtected(), () -> {
            adapter.openSettingsSection();
         });
         break;
      }
      // This is the only action that skips the protection check, and it needs getContext() to be a
      // MainActivity.
      case 2131427339:
         ActionRouter.startAction((MainActivity)this.getContext());
         break;
      case 2131427340: {
         ActionMenuAdapter adapter = this;
         ActionRouter.runProtected(this.getContext(), this.isPasswordProtected(), () -> {
            adapter.openSaveRestore();
         });
         break;
      }
      case 2131427341: {
         ActionMenuAdapter adapter = this;
         ActionRouter.runProtected(this.getContext(), this.isPasswordProtected(), () -> {
            adapter.openKeymap();
         });
         break;
      }
      default:
         break;
      }

      ((MainActivity)this.context).attachDrawerList();
   }

   /**
    * Boolean.TRUE.equals treats a null setting as not protected instead of failing on unboxing.
    */
   private boolean isPasswordProtected() {
      return Boolean.TRUE.equals(this.settings.getSettings().settings_password_protection);
   }

   /**
    * Calls checkForUpdates(false) on the MainActivity; onActionSelected reaches it from the id
    * added last, the one labelled check_updates.
    */
   private void hideControls() {
      ((MainActivity)this.context).checkForUpdates(false);
   }

   /**
    * Opens AppSettings for the profile that settings reports as current.
    */
   private void openSettingsSection() {
      AppSettings.open(this.context, this.settings.getCurrentProfile());
   }

   /**
    * Opens AppSettings directly on the common settings fragment: the framework's
    * :android:show_fragment extras name the fragment class and its title resources, and no_headers
    * set to true leaves the header list out.
    */
   private void openCommonSettings() {
      Intent intent = new Intent(this.context, AppSettings.class);
      intent.putExtra(":android:show_fragment", CommonSettingsFragment.class.getName());
      intent.putExtra(":android:show_fragment_title", R.string.common_settings);
      intent.putExtra(":android:show_fragment_short_title", R.string.common_settings);
      intent.putExtra(":android:no_headers", true);
      this.context.startActivity(intent);
   }

   private void openSaveRestore() {
      Intent intent = new Intent(this.context, SaveRestoreSettingsActivity.class);
      this.context.startActivity(intent);
   }

   private void openKeymap() {
      Intent intent = new Intent(this.context, KeymapActivity.class);
      this.context.startActivity(intent);
   }

   /**
    * Caches the six child views of a row so rebinding a recycled row skips findViewById.
    */
   static final class ActionRowViewHolder {
      ImageView bottomIcon;
      ImageView centerIcon;
      ImageView leftIcon;
      ImageView rightIcon;
      ImageView topIcon;
      TextView titleView;

      ActionRowViewHolder(View view) {
         this.titleView = (TextView)view.findViewById(R.id.action_title);
         this.leftIcon = (ImageView)view.findViewById(R.id.action_left_icon);
         this.centerIcon = (ImageView)view.findViewById(R.id.action_center_icon);
         this.rightIcon = (ImageView)view.findViewById(R.id.action_right_icon);
         this.topIcon = (ImageView)view.findViewById(R.id.action_top_icon);
         this.bottomIcon = (ImageView)view.findViewById(R.id.action_bottom_icon);
      }
   }
}
