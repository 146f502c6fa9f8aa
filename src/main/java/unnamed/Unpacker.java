package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Lets the user choose an archive from a directory: {@link #start()} lists the files with the
 * given endings, and the chosen one comes out of {@link #scheduler}.
 */
public final class Unpacker {
    private final Context context;
    private final File directory;
    private final String[] endings;
    /**
     * Emits only to subscribers present when the pick happens; nothing is replayed.
     */
    private final PublishSubject<File> chosen = PublishSubject.create();
    /** The archive the user picks. */
    public final Observable<File> scheduler = chosen;
    /** The chooser while it shows. */
    public Dialog dialog;

    public Unpacker(Context context, File directory, String[] endings) {
        this.context = context;
        this.directory = directory;
        this.endings = endings;
    }

    /** The files of the directory with one of the endings. */
    List<File> archives() {
        List<File> archives = new ArrayList<>();
        // listFiles gives null for a missing or unreadable directory, and the list then stays
        // empty.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                for (String ending : endings) {
                    // Only the file name is lower-cased, so endings must be given in lower case to
                    // match.
                    if (file.isFile() && file.getName().toLowerCase().endsWith(ending)) {
                        archives.add(file);
                        // A file that matches several endings is added only once.
                        break;
                    }
                }
            }
        }
        return archives;
    }

    /** Shows the chooser. */
    public void start() {
        List<File> archives = archives();
        String[] names = new String[archives.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = archives.get(i).getName();
        }
        // which indexes names, and names follows the order of archives, so the pick maps back to
        // its file. Dismissing the dialog emits nothing.
        dialog = new AlertDialog.Builder(context)
                .setTitle(directory.getPath())
                .setItems(names, (d, which) -> chosen.onNext(archives.get(which)))
                .create();
        dialog.show();
    }
}
