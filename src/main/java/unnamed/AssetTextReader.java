/*
 * Reads text through the given Context. readName opens an asset from the APK and passes its stream
 * to readAll, which reads any stream as UTF-8 text. readLine returns a string resource by id.
 */
package unnamed;

import timber.log.Timber;
import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class AssetTextReader implements TextReader {
    private Context context;

    public AssetTextReader(Context context) {
        this.context = context;
    }

    @Override // unnamed.TextReader
    public final String readName(String fileName) {
        AssetManager assets = this.context.getAssets();
        try {
            return readAll(assets.open(fileName));
        } catch (IOException e) {
            Timber.e(e);
            // A missing or unreadable asset is logged and gives an empty string, so a caller can't
            // tell it apart from an empty file.
            return "";
        }
    }

    @Override // unnamed.TextReader
    public final String readAll(InputStream inputStream) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
        while (true) {
            String line = bufferedReader.readLine();
            if (line != null) {
                // Every line, including the last, ends with CRLF, so "a\nb" becomes "a\r\nb\r\n".
                sb.append(line).append("\r\n");
            } else {
                inputStream.close();
                return sb.toString();
            }
        }
    }

    @Override // unnamed.TextReader
    public final String readLine(int resId) {
        return this.context.getString(resId);
    }
}
