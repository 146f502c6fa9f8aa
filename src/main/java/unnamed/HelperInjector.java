package unnamed;

import io.reactivex.Scheduler;

public final class HelperInjector {
    public static void injectNetworkInfo(BaseBridge target, WifiNetworkInfo networkInfo) {
        target.networkInfo = networkInfo;
    }

    public static void injectChannel(BaseBridge target, TextReader channel) {
        target.channel = channel;
    }

    public static void injectDelegate(BaseBridge target, IntentHandler delegate) {
        target.delegate = delegate;
    }

    public static void injectEmitter(BaseBridge target, Hasher emitter) {
        target.emitter = emitter;
    }

    public static void injectFetcher(BaseBridge target, DurationParserContract fetcher) {
        target.fetcher = fetcher;
    }

    public static void injectGate(BaseBridge target, ViewHost gate) {
        target.gate = gate;
    }

    public static void injectHandler(BaseBridge target, CacheStore handler) {
        target.handler = handler;
    }

    public static void injectInvoker(BaseBridge target, DataSource invoker) {
        target.invoker = invoker;
    }

    public static void injectJournal(BaseBridge target, UpnpServiceHost journal) {
        target.journal = journal;
    }

    public static void injectKernel(BaseBridge target, ActivityHook kernel) {
        target.kernel = kernel;
    }

    public static void injectLogger(BaseBridge target, Scheduler logger) {
        target.logger = logger;
    }

    public static void injectManager(BaseBridge target, Navigator manager) {
        target.manager = manager;
    }

    public static void injectNavigator(BaseBridge target, PlaybackState navigator) {
        target.navigator = navigator;
    }

    public static void injectObserver(BaseBridge target, SettingsManager observer) {
        target.observer = observer;
    }

    public static void injectProvider(BaseBridge target, PlayerContext provider) {
        target.provider = provider;
    }

    public static void injectQueue(BaseBridge target, VolumeControl queue) {
        target.queue = queue;
    }
}
