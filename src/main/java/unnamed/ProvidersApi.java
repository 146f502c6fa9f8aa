package unnamed;

/**
 * HTTP endpoints for provider and portal listings.
 */
public interface ProvidersApi {
    @ewo(a = "/api/v1/providers/list")
    evt<Object> listProviders();
    @ewo(a = "/api/v1/providers/portals/")
    evt<DataResponse> getPortals(@exc(a = "provider") int provider);
}
