/*
 * Feeds each command-line path through one Jetifier processor built from the default
 * configuration. The rewritten file goes to the path plus ".jetified", then a move with
 * REPLACE_EXISTING puts it over the original. Paths run in order, and an exception ends the run
 * with later files untouched.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

/** Rewrites AARs built on the old support library to androidx, in place (run by pom.xml). */
public class Jetify {
  public static void main(String[] args) throws Exception {
    Processor processor = Processor.Companion.createProcessor3(
        ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null);
    for (String path : args) {
      File in = new File(path);
      File out = new File(in.getPath() + ".jetified");
      processor.transform2(Set.of(new FileMapping(in, out)), true, false);
      Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
  }
}
