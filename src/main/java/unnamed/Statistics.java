package unnamed;

import com.google.gson.annotations.SerializedName;

/** The player object's stream statistics; the engines count no errors, so they stay 0. */
final class Statistics {
    @SerializedName("CCErrorCount")
    int ccErrorCount = 0;
    @SerializedName("DecodingErrors")
    int decodingErrors = 0;
}
