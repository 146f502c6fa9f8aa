package unnamed;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import io.reactivex.Observable;

/**
 * Reads a provisioning file into a {@link Config}.
 */
public class ConfigLoader {
    private final File file;

    public ConfigLoader(File file) {
        this.file = file;
    }

    /** One config, or an error when the file can't be read or isn't YAML. */
    public Observable<Config> load() {
        // The file is read only on subscription, and again on each new subscription.
        return Observable.fromCallable(() -> {
            try (InputStream in = new FileInputStream(file)) {
                // SafeConstructor builds only standard YAML types (maps, lists, scalars), not
                // arbitrary Java classes named by tags.
                return Config.fromYaml(new Yaml(new SafeConstructor(new LoaderOptions())).load(in));
            }
        });
    }
}
