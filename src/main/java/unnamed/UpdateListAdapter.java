/*
 * Shows stored firmware updates as list rows with actions to toggle details, ignore or unignore,
 * and install. reloadItems fills the adapter from updateRepository and can filter out ignored
 * updates. createOrBindView binds each row through a cached ViewHolder. Ignoring writes the item
 * back and reloads with the remembered filter, and installing passes the item's id to
 * updateInstaller.
 */
package unnamed;

import com.annimon.stream.Stream;
import timber.log.Timber;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telvovia.stbemu.database.DBUpdateDao;

public final class UpdateListAdapter extends ArrayAdapter<FirmwareUpdate>
{
   /**
    * Caches a row's child views in the row's tag, so recycled rows skip the findViewById lookups.
    */
   static final class ViewHolder
   {
      TextView versionView;
      TextView sizeView;
      TextView badgeView;
      TextView actionView;
      TextView detailsView;
      TextView ignoreView;
      TextView languageView;
   }

   private Context context;

   /**
    * Both collaborators are assigned from outside the class. The constructor's injection call must
    * set updateRepository before reloadItems reads it.
    */
   protected EntityStore updateRepository;
   protected UpdateScheduler updateInstaller;

   private int itemLayoutId      = R.layout.channel_list_item;
   private boolean showIgnored   = false;

   public UpdateListAdapter(
      final Context context)
   {
      super(context, R.layout.channel_list_item);
      this.context = context;

      EventBus.instance.inject(this);
      reloadItems(false);
   }

   /**
    * Clears and refills the adapter: all updates when showIgnored is true, otherwise only those
    * whose Is_ignored is false. The flag is kept so toggleIgnored reloads with the same filter.
    */
   public final void reloadItems(
      final boolean showIgnored)
   {
      this.showIgnored = showIgnored;
      clear();

      if (showIgnored)
      {
         addAll(updateRepository.loadAll(FirmwareUpdate.class));
      }
      else
      {
         addAll(
            updateRepository.query(
               FirmwareUpdate.class,
               DBUpdateDao.Properties.Is_ignored.eq(false)));
      }

      notifyDataSetChanged();
   }

   @Override
   public final View getDropDownView(int position, View view, ViewGroup parent)
   {
      return createOrBindView(position, view, parent);
   }

   @Override
   public final View getView(int position, View view, ViewGroup parent)
   {
      return createOrBindView(position, view, parent);
   }

   /**
    * Shared by getView and getDropDownView. The context must be an Activity, because a new row is
    * inflated through that Activity's layout inflater.
    */
   private View createOrBindView(
      int position, View view, ViewGroup parent)
   {
      ViewHolder holder;

      if (view == null)
      {
         view     = ((Activity) context).getLayoutInflater().inflate(itemLayoutId, parent, false);
         holder   = new ViewHolder();

         holder.versionView   = view.findViewById(R.id.txt_fw_version);
         holder.sizeView      = view.findViewById(R.id.txt_fw_size);
         holder.badgeView     = view.findViewById(R.id.txt_badge);
         holder.actionView    = view.findViewById(R.id.btn_update);
         holder.detailsView   = view.findViewById(R.id.btn_details);
         holder.ignoreView    = view.findViewById(R.id.btn_ignore);
         holder.languageView  = view.findViewById(R.id.txt_available_langs);

         view.setTag(holder);
      }
      else
      {
         holder = (ViewHolder) view.getTag();
      }

      FirmwareUpdate item = getItem(position);
      holder.versionView.setText(item.version_name);
      holder.sizeView.setText(context.getString(R.string.msg_update_size, ActionRouter.formatSize(item.update_size)));
      holder.badgeView.setVisibility(View.GONE);

      holder.detailsView.setOnClickListener((v) -> toggleDetails(holder, v));

      // The language line shows the first of the item's languages whose lang exactly equals the
      // installer's channel, or the unknown label when none matches.
      String channel = updateInstaller.getChannel();
      holder.languageView.setText(
         String.format(
            context.getString(R.string.msg_available_languages),
            Stream.of(item.getLanguages())
               .filter((l) -> UpdateListAdapter.matchesLanguage(channel, l))
               .map(LanguageInfo::getText)
               .findFirst()
               .orElse(context.getString(R.string.common_label_unknown))));


      // Every bind hides the language line, so a recycled row starts collapsed whatever its
      // previous item showed.
      holder.languageView.setVisibility(View.GONE);

      if (item.is_ignored)
      {
         holder.ignoreView.setText(context.getString(R.string.btn_un_ignore));
      }
      else
      {
         holder.ignoreView.setText(context.getString(R.string.btn_ignore));
      }

      holder.ignoreView.setOnClickListener((v) -> toggleIgnored(item, v));
      holder.actionView.setOnClickListener((v) -> installUpdate(item, v));

      return view;
   }

   private void toggleDetails(
      final ViewHolder holder, final View view)
   {
      if (holder.languageView.getVisibility() == View.GONE)
      {
         holder.detailsView.setText(context.getString(R.string.btn_hide));
         holder.languageView.setVisibility(View.VISIBLE);
      }
      else
      {
         holder.detailsView.setText(context.getString(R.string.btn_show));
         holder.languageView.setVisibility(View.GONE);
      }

      holder.detailsView.requestFocus();
   }

   private static boolean matchesLanguage(
      final String channel, final LanguageInfo l)
   {
      return l.lang.equals(channel);
   }

   /**
    * Flips the flag, stores the item and reloads. While ignored updates are hidden, a newly
    * ignored item drops out of the list.
    */
   private void toggleIgnored(
      final FirmwareUpdate item, final View view)
   {
      item.is_ignored = !item.is_ignored;
      updateRepository.insert(item);

      reloadItems(showIgnored);
   }

   /**
    * A scheduling failure is only logged; the row gives no other feedback.
    */
   private void installUpdate(
      final FirmwareUpdate item, final View view)
   {
      try
      {
         updateInstaller.scheduleUpdate(context, item.getId());
      }
      catch (InstallException e)
      {
         Timber.e(e);
      }
   }
}
