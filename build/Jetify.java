/*
 * Build step: what an Android Gradle build's Jetifier does for ARouter. arouter-api 1.5.2 and
 * arouter-compiler 1.5.2 were built against the old support library: they name
 * android.support.v4.app.Fragment / ActivityCompat / ActivityOptionsCompat, while this program uses
 * androidx. This copies a jar and rewrites those class names to their androidx names in the constant
 * pool of each class (CONSTANT_Utf8 entries: their bytes and length; nothing else in a class file moves).
 * Usage: java Jetify.java <in.jar> <out.jar>
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class Jetify {
    private static final String[][] NAMES = {
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
            {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
            {"android.support.v4.app.Fragment", "androidx.fragment.app.Fragment"},
    };

    public static void main(String[] args) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (entry.getName().endsWith(".class")) {
                    data = rewrite(data);
                }
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
    }

    private static byte[] rewrite(byte[] classFile) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(classFile));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(classFile.length);
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: // Utf8
                    byte[] text = new byte[in.readUnsignedShort()];
                    in.readFully(text);
                    byte[] renamed = rename(text);
                    out.writeShort(renamed.length);
                    out.write(renamed);
                    break;
                case 5: // Long
                case 6: // Double
                    copy(in, out, 8);
                    i++;
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    copy(in, out, 4);
                    break;
                case 15:
                    copy(in, out, 3);
                    break;
                case 7: case 8: case 16: case 19: case 20:
                    copy(in, out, 2);
                    break;
                default:
                    throw new IOException("unknown constant pool tag " + tag);
            }
        }
        out.write(in.readAllBytes());
        return bytes.toByteArray();
    }

    private static void copy(DataInputStream in, DataOutputStream out, int length) throws IOException {
        byte[] buffer = new byte[length];
        in.readFully(buffer);
        out.write(buffer);
    }

    /** The names are ASCII, so they are replaced on the bytes of the constant. */
    private static byte[] rename(byte[] text) {
        String value = new String(text, StandardCharsets.ISO_8859_1);
        String result = value;
        for (String[] name : NAMES) {
            result = result.replace(name[0], name[1]);
        }
        return result == value ? text : result.getBytes(StandardCharsets.ISO_8859_1);
    }
}
