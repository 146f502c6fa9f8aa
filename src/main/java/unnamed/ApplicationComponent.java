/*
 * Contract for the application-wide graph: a builder that must receive six collaborators before
 * build(), and a method that opens a per-activity injector from an ActivityModule.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface ApplicationComponent {
    Injector activityComponent(ActivityModule activityModule);

    /**
     * Setters return the builder so calls chain; the shown implementation rejects null arguments,
     * and its build() fails until every setter has run.
     */
    interface ApplicationComponentBuilder {
        ApplicationComponentBuilder setApplication(Application application);

        ApplicationComponentBuilder setContext(Context context);

        ApplicationComponentBuilder setApplicationName(String applicationName);

        ApplicationComponentBuilder setPlaylistManager(PlaylistManager playlistManager);

        ApplicationComponentBuilder setChannelProvider(ChannelProvider channelProvider);

        ApplicationComponentBuilder setWebViewHolder(WebViewManager webViewHolder);

        ApplicationComponent build();
    }
}
