/*
 * Starts and stops the remote-control feed that pushes strings into the topmost web view. start
 * acts only when rc_enabled is on, building a RemoteControlService from current settings and
 * keeping its subscription; stop disposes it, and restart calls stop then start so settings
 * changes take effect.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import com.annimon.stream.function.Function;
import com.annimon.stream.Optional;
import timber.log.Timber;
import android.content.Context;

import com.telvovia.stbemu.services.remote.RemoteControlService;

public final class RemoteControlController implements LifecycleHook {
    private final ProfileFactory config;
    protected WebViewManager webViewManager;
    private Optional<Disposable> subscription = Optional.empty();

    public RemoteControlController(ProfileFactory config, WebViewManager webViewManager) {
        this.config = config;
        this.webViewManager = webViewManager;
    }

    private Optional<RemoteSource> createRemoteService() {
        return Optional.ofNullable(new RemoteControlService(this.config.getSettings()));
    }

    @Override
    public final void restart(Context context) {
        this.stop();
        this.start(context);
    }

    @Override
    public final void start(Context context) {
        if (this.config.getSettings().rc_enabled) {
            // With rc_enabled off the previous subscription value stays, so a later stop disposes
            // that earlier one again.
            this.subscription = this.createRemoteService().map(remoteSource -> this.startRemote(context, remoteSource));
        }

    }

    private Disposable startRemote(final Context context, RemoteSource remoteSource) {
        // The source is subscribed on a new thread, so sendEvent runs off the caller's thread;
        // errors are only logged.
        return remoteSource.createSource(context).subscribeOn(Schedulers.newThread()).subscribe(event -> this.sendEvent(event), Timber::e, () -> onRemoteComplete());
    }

    private void sendEvent(String event) throws Exception {
        // Events arriving while no web view is on top are dropped.
        this.webViewManager.getTopWebView().ifPresent(host -> deliverToWebView(event, host));
    }

    private static void deliverToWebView(String event, BridgeHost it) {
        // Every top web view is cast to EmulatorWebView; any other BridgeHost throws
        // ClassCastException here.
        EmulatorWebView view = (EmulatorWebView) it;
        Timber.d("send event " + event + " to web view: " + view);
        view.loadString(event);
    }

    private static void onRemoteComplete() throws Exception {
    }

    @Override
    public final void stop() {
        this.subscription.ifPresent(disposable -> disposeTask(disposable));
    }

    private static void disposeTask(Disposable it) {
        it.dispose();
    }
}
