package unnamed;

import com.telvovia.stbemu.services.UpdateRecommendationsService;

/**
 * Gives UpdateRecommendationsService its repository.
 */
public final class UpdateRecommendationsInjector {
    public static void injectRecommendationsScheduler(UpdateRecommendationsService instance, DataRepository repository) {
        instance.repository = repository;
    }
}
