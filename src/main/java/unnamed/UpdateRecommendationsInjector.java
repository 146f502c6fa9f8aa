/*
 * Assigns the given EntityStore directly to an UpdateRecommendationsService's repository field.
 */
package unnamed;

import com.telvovia.stbemu.services.UpdateRecommendationsService;

public final class UpdateRecommendationsInjector {
    public static void injectRepository(UpdateRecommendationsService instance, EntityStore repository) {
        instance.repository = repository;
    }
}
