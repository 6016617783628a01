/*
 * Rewrites the AAR libraries found under the folder given as the first argument with the jetifier
 * processor and its default config. Only subfolders whose names start with "refresh-" are visited.
 * Each AAR in such a folder is transformed into a ".tmp" file, which is then renamed over the
 * original. A ".jetified" marker is written afterwards, so later runs skip that folder.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

/**
 * Build tool: rewrites the android.support references of the SmartRefreshLayout AARs (compiled
 * against the old support library) to androidx, in place, once. Argument: the main AAR folder.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        // listFiles returns null when the argument is not a directory or cannot be read; the loop
        // below treats that as no folders.
        File[] dirs = new File(args[0]).listFiles((dir, name) -> name.startsWith("refresh-"));
        for (File dir : dirs == null ? new File[0] : dirs) {
            File marker = new File(dir, ".jetified");
            File[] aars = dir.listFiles((d, name) -> name.endsWith(".aar"));
            // The marker means this folder is already converted. A null AAR list means the entry
            // could not be listed as a directory.
            if (marker.exists() || aars == null) {
                continue;
            }
            for (File aar : aars) {
                File out = new File(dir, aar.getName() + ".tmp");
                processor.transform(Collections.singleton(new FileMapping(aar, out)), true);
                // renameTo reports failure by returning false, so this check turns it into an
                // exception; the marker is then not written and the folder is tried again on the
                // next run.
                if (!out.renameTo(aar)) {
                    throw new IllegalStateException("cannot replace " + aar);
                }
            }
            // The marker is written only after every AAR in the folder has been replaced.
            marker.createNewFile();
        }
    }
}
