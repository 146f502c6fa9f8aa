/*
 * Turns the bundled language list text into a cold Observable of track entries. On each
 * subscription, readLanguages reads the whole file through the TextReader and splits it into
 * lines. It parses each line into a TrackInfo with a running index, emits the entries in order and
 * then completes. Lines that don't match the pattern still produce an entry, so each line kept by
 * the split yields exactly one item.
 */
package unnamed;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Notification;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("JavadocReference")
public final class LanguageLoader {
    /**
     * Matches a whole line of the form "code","text". Group 1 is one or more word characters and
     * group 2 the text up to the last quote, with \A and \Z anchoring both ends. Example:
     * "ab","Xyz" gives ab and Xyz.
     */
    private static final Pattern linePattern = Pattern.compile("\\A\"(\\w+)\",\"(.*?)\"\\Z");

    /**
     * Loads the language list from mag/languages_utf8.txt
     *
     * @return an observable of the parsed languages
     */
    public static Observable<MediaTrack> loadLanguages(final TextReader textReader) {
        // Any exception from readLanguages, such as a failed read, reaches subscribers as onError,
        // because Observable.create catches it.
        final Observable observable = Observable.create((ObservableOnSubscribe<Object>) emitter -> LanguageLoader.readLanguages(textReader, emitter));
        // every notification passes through a no-op consumer
        final io.reactivex.functions.Consumer<Notification> onEach = LanguageLoader::ignoreItem;
        ObjectHelper.requireNonNull(onEach, "consumer is null");
        return observable.doOnEach(onEach);
    }

    private static void readLanguages(final TextReader textReader, ObservableEmitter emitter) throws Exception {
        final String lines = textReader.readName("mag/languages_utf8.txt");
        // A new counter for each subscription, so indexes restart at 0 every time.
        final AtomicInteger atomicInteger = new AtomicInteger(0);

        // Splits on LF or CRLF. String.split drops trailing empty strings, so a final newline adds
        // no entry.
        Stream.of(lines.split("\\r?\\n"))
                .peek(LanguageLoader::logLine)
                .map(line -> parseLanguageLine(atomicInteger, line))
                .forEach(emitter::onNext);

        emitter.onComplete();
    }

    private static void ignoreItem(Notification notification) throws Exception {
    }

    private static void logLine(final String line) {
    }

    /**
     * A matching line yields the counter value, the code from group 1, and an array holding the
     * code and the text. Any other line, including a blank line in the middle, yields "unknown"
     * with an empty array. The counter advances in both cases, so ids follow line positions: the
     * third line gets 2.
     */
    private static TrackInfo parseLanguageLine(final AtomicInteger atomicInteger, final String line) {
        final TrackInfo track;

        final Matcher matcher = linePattern.matcher(line);
        if (matcher.find()) {
            track = new TrackInfo(
                    atomicInteger.getAndIncrement(),
                    matcher.group(1),
                    new String[]{matcher.group(1), matcher.group(2)});
        } else {
            track = new TrackInfo(atomicInteger.getAndIncrement(), "unknown", new String[]{});
        }
        return track;
    }
}
