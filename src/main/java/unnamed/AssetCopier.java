/*
 * Copies a file from the app's assets to a filesystem path, and marks files as executable.
 */
package unnamed;

import timber.log.Timber;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class AssetCopier {

  private static final DateFormat timeFormat = new SimpleDateFormat("kk:mm:ss.SS");

  public static boolean copyAsset(Context context, String path, String pathTo) {
    InputStream in = null;
    FileOutputStream out = null;

    boolean result;

    try {
      in = context.getAssets().open(path);
      File outFile = new File(pathTo);
      // An existing writable file is deleted first. If that fails, only an error is logged, and
      // the stream below overwrites the file.
      if (outFile.exists() && outFile.canWrite() && !outFile.delete()) {
        Timber.e("Cannot delete old file");
      }

      out = new FileOutputStream(outFile);
      StreamUtils.copy(in, out);
      in.close();
      out.flush();
      out.close();
      // Returns true only after the whole asset is written and both streams are closed. Any
      // IOException, including a missing asset, yields false.
      return true;
    } catch (IOException e) {
      result = false;
    } finally {
      // Closing again in finally also covers streams left open when an exception cut the steps
      // above short.
      StreamUtils.closeQuietly(in);
      StreamUtils.closeQuietly(out);
    }

    return result;
  }

  public static boolean makeExecutable(String path) {
    File f = new File(path);
    // Returns the result of File.setExecutable, which is false when the permission could not be
    // changed.
    return f.setExecutable(true);
  }
}
