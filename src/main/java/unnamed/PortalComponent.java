/*
 * Dagger component contract for the portal screens; PortalComponentImpl's build throws unless the
 * builder got context, parent component, settings and activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface PortalComponent extends PortalMembersInjector {

  interface Builder {
    PortalComponent build();

    Builder setContext(Context param);

    Builder setAppComponent(AppComponent param);

    Builder setSettings(ProfileSettings param);

    Builder setActivity(Activity param);
  }
}
