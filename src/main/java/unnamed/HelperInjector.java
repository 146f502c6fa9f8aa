package unnamed;

import io.reactivex.Scheduler;

public final class HelperInjector {
    public static void setBridge(BaseBridge target, NetworkInfo2 bridge) {
        target.bridge = bridge;
    }

    public static void setChannel(BaseBridge target, TextReader channel) {
        target.channel = channel;
    }

    public static void setDelegate(BaseBridge target, IntentHandler delegate) {
        target.delegate = delegate;
    }

    public static void setEmitter(BaseBridge target, Hasher emitter) {
        target.emitter = emitter;
    }

    public static void setFetcher(BaseBridge target, DurationParserContract fetcher) {
        target.fetcher = fetcher;
    }

    public static void setGate(BaseBridge target, ViewHost gate) {
        target.gate = gate;
    }

    public static void setHandler(BaseBridge target, CacheStore handler) {
        target.handler = handler;
    }

    public static void setInvoker(BaseBridge target, DataSource invoker) {
        target.invoker = invoker;
    }

    public static void setJournal(BaseBridge target, UpnpServiceHost journal) {
        target.journal = journal;
    }

    public static void setKernel(BaseBridge target, ActivityHook kernel) {
        target.kernel = kernel;
    }

    public static void setLogger(BaseBridge target, Scheduler logger) {
        target.logger = logger;
    }

    public static void setManager(BaseBridge target, Navigator manager) {
        target.manager = manager;
    }

    public static void setNavigator(BaseBridge target, LicenseManager navigator) {
        target.navigator = navigator;
    }

    public static void setObserver(BaseBridge target, AppSettings3 observer) {
        target.observer = observer;
    }

    public static void setProvider(BaseBridge target, PlayerContext provider) {
        target.provider = provider;
    }

    public static void setQueue(BaseBridge target, VolumeControl queue) {
        target.queue = queue;
    }
}
