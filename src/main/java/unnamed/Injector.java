/*
 * Per-activity injector that fills a BaseVideoPlayer's dependencies in one call.
 */
package unnamed;

public interface Injector {
    void inject(BaseVideoPlayer baseVideoPlayer);
}
