package unnamed;

import com.annimon.stream.function.Consumer;

import com.annimon.stream.function.Function;

import com.annimon.stream.Stream;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("JavadocReference")
public final class LanguageLoader {
    /**
     * Matches a whole line of the form "code","name", with the first field limited to word
     * characters.
     */
    private static final Pattern linePattern = Pattern.compile("\\A\"(\\w+)\",\"(.*?)\"\\Z");

    /**
     * Loads the language list from mag/languages_utf8.txt
     *
     * @return an observable of the parsed languages
     */
    public static dac<StorageInfo> loadLanguages(final TextReader textReader) {
        // The list is read again each time the observable is subscribed.
        final dac observable = dac.a((dae<Object>) emitter -> LanguageLoader.readLanguages(textReader, emitter));
        // every notification passes through a no-op consumer
        final dbd<dab> onEach = LanguageLoader::ignoreItem;
        dbn.a(onEach, "consumer is null");
        return observable.a(dbm.a(onEach), dbm.b(onEach), dbm.c(onEach), dbm.c);
    }

    /**
     * Splits on LF or CRLF; every line emits an item, including lines that don't match, and the
     * stream then completes.
     */
    private static void readLanguages(final TextReader textReader, dad emitter) throws Exception {
        final String lines = textReader.readName("mag/languages_utf8.txt");
        final AtomicInteger atomicInteger = new AtomicInteger(0);

        Stream.of(lines.split("\\r?\\n"))
                .map(LanguageLoader::logLine)
                .map((Function<String, TrackInfo>) line -> parseLanguageLine(atomicInteger, line))
                .forEach((Consumer<TrackInfo>) emitter::a);

        emitter.t_();
    }

    private static void ignoreItem(dab notification) throws Exception {
    }

    private static void logLine(final String line) {
    }

    /**
     * Indexes come from a shared counter, so a line that doesn't match still uses up an index and
     * later lines keep their positions.
     */
    private static TrackInfo parseLanguageLine(final AtomicInteger atomicInteger, final String line) {
        final TrackInfo track;

        final Matcher matcher = linePattern.matcher(line);
        if (matcher.find()) {
            track = new TrackInfo(
                    atomicInteger.getAndIncrement(),
                    matcher.group(1),
                    new String[]{matcher.group(0), matcher.group(1)});
        } else {
            track = new TrackInfo(atomicInteger.getAndIncrement(), "unknown", new String[]{});
        }
        return track;
    }
}
