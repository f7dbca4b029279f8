// Called by build/aapt.sh before it unpacks the AARs:  java -cp 'target/jetifier/*' build/Jetify.java a.aar...
// Of the given AARs, those compiled against the old support library (their classes name android/support/ and no androidx/)
// are rewritten in place to AndroidX (classes, resources, manifest) by Jetifier with the config that ships in
// jetifier-core, as the Android Gradle plugin does for such a dependency.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class Jetify {
    public static void main(String[] args) throws IOException {
        Processor processor = null;
        for (String name : args) {
            File aar = new File(name);
            String classes = classBytes(aar);
            if (!classes.contains("android/support/") || classes.contains("androidx/")) continue;
            System.err.println("Jetify: " + aar.getName());
            if (processor == null) processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                    false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
            File out = new File(aar.getParentFile(), "jetified-" + aar.getName());
            processor.transform2(Set.of(new FileMapping(aar, out)), true, false);
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** The bytes of every entry of the AAR's classes.jar, as one string to search for names. */
    static String classBytes(File aar) throws IOException {
        StringBuilder text = new StringBuilder();
        try (ZipFile zip = new ZipFile(aar)) {
            ZipEntry jar = zip.getEntry("classes.jar");
            if (jar == null) return "";
            try (InputStream raw = zip.getInputStream(jar); ZipInputStream in = new ZipInputStream(raw)) {
                while (in.getNextEntry() != null) text.append(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            }
        }
        return text.toString();
    }
}
