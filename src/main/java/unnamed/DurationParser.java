package unnamed;

import timber.log.Timber;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DurationParser implements DurationParserContract {
    /**
     * Hours and fractional part are optional; the dot matches any character and the fraction is
     * read as a decimal fraction of a second to the millisecond, so ".5" adds 500 ms.
     */
    private static final Pattern DURATION_PATTERN = Pattern.compile("(?:(\\d+):)?(\\d+):(\\d+)(?:.(\\d+))?");

    @Override // unnamed.DurationParserContract
    public final long parseDuration(String text) {
        long millis = 0;
        Matcher matcher = DURATION_PATTERN.matcher(text);
        // find allows a match anywhere in the text; groupCount is always 4 for this pattern, so
        // the check never fails by itself.
        if (matcher.find() && matcher.groupCount() == 4) {
            if (matcher.group(1) != null) {
                // For 1:02:03.456 the total is 3600000 + 120000 + 3000 + 456 = 3723456 ms;
                // unmatched text returns 0.
                millis = 0 + TimeUnit.MILLISECONDS.convert(Integer.parseInt(matcher.group(1)), TimeUnit.HOURS);
            }
            long millis2 = millis + TimeUnit.MILLISECONDS.convert(Integer.parseInt(matcher.group(2)), TimeUnit.MINUTES);
            long millis3 = millis2 + TimeUnit.MILLISECONDS.convert(Integer.parseInt(matcher.group(3)), TimeUnit.SECONDS);
            if (matcher.group(4) != null) {
                millis3 += TimeUnit.MILLISECONDS.convert(Integer.parseInt((matcher.group(4) + "00").substring(0, 3)), TimeUnit.MILLISECONDS);
            }
            millis = millis3;
        } else {
            Timber.d("Cannot parse duration ".concat(String.valueOf(text)), Integer.valueOf(0));
        }
        return millis;
    }
}
