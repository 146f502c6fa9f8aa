/*
 * Turns media mount and unmount broadcasts into OperationResult events on a BehaviorSubject, which
 * loadItems hands out directly, so a new subscriber first gets the latest event. Codes 3 and 4
 * mark mount and unmount; other actions are ignored.
 */
package unnamed;

import io.reactivex.subjects.BehaviorSubject;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class MediaMountReceiver extends BroadcastReceiver implements DataSource {
    private BehaviorSubject<OperationResult> events = BehaviorSubject.create();

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Object[] logArgs = new Object[]{action, intent.getData()};
        if (action.equals("android.intent.action.MEDIA_MOUNTED")) {
            // Expects the intent to carry a data Uri, whose path is passed on together with the
            // intent's extras.
            this.events.onNext(new OperationResult(3, intent.getData().getPath(), intent.getExtras()));
        } else if (action.equals("android.intent.action.MEDIA_UNMOUNTED")) {
            this.events.onNext(new OperationResult(4, intent.getData().getPath(), intent.getExtras()));
        }

    }

    @Override
    public final BehaviorSubject<OperationResult> loadItems() {
        return this.events;
    }
}
