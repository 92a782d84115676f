/*
 * Copies each entry of the jars listed after "--" into OUT_DIR and skips directories, the manifest
 * and signature files. Class files go through process, which rewrites class names with ASM using
 * the FROM=TO rules. The rules list is filled once and then read by both the anonymous Remapper
 * and process, and the first matching rule wins. process adds referenced R classes to one sorted
 * report, and main adds R class files that the jars contain; the report is printed at the end. A
 * later jar's entry overwrites an earlier file with the same path.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Unpacks library jars into a classes folder, renaming the classes they use as Jetifier does
 * (e.g. android/support/v4/app/Fragment to androidx/fragment/app/Fragment).
 *
 * Usage: java -cp ASM_JARS build/Jetify.java OUT_DIR FROM=TO... -- JAR...
 * A FROM ending in '/' renames a package and its subpackages; any other FROM renames one class
 * and its nested classes. Prints "R pkg" for each package whose R class the jars name and
 * "HAS pkg" for each package whose R class they hold themselves.
 */
public class Jetify {
    public static void main(String[] args) throws IOException {
        Path out = Path.of(args[0]);
        List<String[]> rules = new ArrayList<>();
        int i = 1;
        // Stops on "--" and leaves i pointing at it; split with limit 2 keeps any later '=' as
        // part of TO.
        for (; i < args.length && !args[i].equals("--"); i++) {
            rules.add(args[i].split("=", 2));
        }
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] r : rules) {
                    String from = r[0];
                    // A package rule matches by prefix, so a/b/ also catches a/b/c/D. A class rule
                    // matches the exact name or a nested name starting with FROM$, so Foo matches
                    // Foo$Bar but not FooBar. Example: with a/Foo=b/Baz, a/Foo$Bar maps to
                    // b/Baz$Bar.
                    if (from.endsWith("/") ? name.startsWith(from)
                            : name.equals(from) || name.startsWith(from + "$")) {
                        return r[1] + name.substring(from.length());
                    }
                }
                return name;
            }
        };
        TreeSet<String> report = new TreeSet<>();
        // i++ steps past "--". When there is no "--", i already equals args.length and no jar is
        // read.
        for (i++; i < args.length; i++) {
            try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(Path.of(args[i])))) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    String name = e.getName();
                    // Signature files are dropped because their digests would not match rewritten
                    // class bytes.
                    if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF")
                            || name.matches("META-INF/[^/]*\\.(SF|RSA|DSA)")) {
                        continue;
                    }
                    // ZipInputStream stops reading at the end of the current entry, so this
                    // returns only that entry's bytes.
                    byte[] bytes = readAll(zip);
                    if (name.endsWith(".class")) {
                        bytes = process(bytes, rules, remapper, report);
                        // Matches R.class and nested R$x.class files in any package. For example,
                        // com/foo/R$id.class gives "HAS com.foo". A top-level entry with no slash
                        // never matches.
                        if (name.matches(".*/R(\\$[^/]*)?\\.class")) {
                            report.add("HAS " + name.substring(0, name.lastIndexOf("/R")).replace('/', '.'));
                        }
                    }
                    Path target = out.resolve(name);
                    Files.createDirectories(target.getParent());
                    Files.write(target, bytes);
                }
            }
        }
        // A TreeSet prints sorted lines with no duplicates, so every HAS line comes before the R
        // lines.
        report.forEach(System.out::println);
    }

    static byte[] process(byte[] bytes, List<String[]> rules, Remapper remapper, TreeSet<String> report) {
        ClassReader reader = new ClassReader(bytes);
        char[] buf = new char[reader.getMaxStringLength()];
        for (int item = 1; item < reader.getItemCount(); item++) {
            // getItem returns the offset just after each entry's tag byte. It returns 0 for the
            // unused slot after a long or double, and the offset check skips that slot.
            int offset = reader.getItem(item);
            if (offset > 0 && bytes[offset - 1] == 7) { // CONSTANT_Class
                String cls = reader.readUTF8(offset, buf);
                int r = cls.lastIndexOf("/R");
                // A name counts only when its last "/R" ends the name or is followed by '$':
                // com/foo/R$id gives com.foo, while com/foo/Rect is skipped. These names are read
                // from the bytes before remapping.
                if (r > 0 && (cls.length() == r + 2 || cls.charAt(r + 2) == '$')) {
                    report.add("R " + cls.substring(0, r).replace('/', '.'));
                }
            }
        }
        // ISO-8859-1 maps each byte to one char, so contains finds an ASCII FROM anywhere in the
        // raw class file.
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        boolean touched = false;
        for (String[] rule : rules) {
            touched |= text.contains(rule[0]);
        }
        // When no FROM occurs in the class, its original bytes are returned without an ASM round
        // trip.
        if (!touched) {
            return bytes;
        }
        ClassWriter writer = new ClassWriter(0);
        reader.accept(new ClassRemapper(writer, remapper), 0);
        return writer.toByteArray();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toByteArray();
    }
}
