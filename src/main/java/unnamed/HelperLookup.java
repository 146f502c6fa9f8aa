package unnamed;

import java.util.Map;

public interface HelperLookup {
    Helper findHelper(Class<? extends Helper> helperClass);

    Maybe<Helper> findHelpersByName(String helperName);

    Helper getDefaultHelper();

    Map<HelperKey, Helper> getHelperMap();
}
