/*
 * The host's part of ARouter's route discovery (Robolectric is this program's host here). On a device,
 * ARouter lists the APK's classes with DexFile(sourceDir).entries() to find its generated route tables.
 * Under Robolectric there is no dex and DexFile's natives do nothing, so this shadow lists what the
 * "APK" holds here: the classes in the class directories on the classpath (target/classes with the
 * unpacked AAR classes, target/test-classes). Registered in robolectric.properties.
 */
package host;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected Enumeration<String> entries() {
        List<String> names = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path root = Paths.get(entry);
            if (!Files.isDirectory(root)) {
                continue;
            }
            try (Stream<Path> files = Files.walk(root)) {
                files.map(path -> root.relativize(path).toString())
                        .filter(name -> name.endsWith(".class"))
                        .forEach(name -> names.add(name.substring(0, name.length() - 6).replace(File.separatorChar, '.')));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return Collections.enumeration(names);
    }
}
