/*
 * Turns the AAR libraries in the build directory into plain class files and aapt inputs, links all
 * resources in one aapt run, and derives Java R sources from that run's symbol table. main drives
 * every step in order. unpack copies each main AAR's jar classes through unjar, and copies its res
 * files, rewritten by fix, into a folder per library. Test-only AARs give classes only. The single
 * R.txt that aapt writes supplies every id value; a library's own R.txt only chooses which linked
 * lines go into that library's R class.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven before compiling (java build/AndroidResources.java BASEDIR BUILDDIR):
 * puts the classes of the AAR libraries on the class paths, links the app's and the libraries'
 * resources with Debian's aapt, writes the R class of the app and of each library, and tells
 * Robolectric where the linked resources are.
 */
public class AndroidResources {
    /**
     * Passed with -I, so android: resources and attributes resolve against the platform's compiled
     * resources without being packaged.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** Old support libraries and Play services: their classes are needed, their resources are not. */
    static final Pattern NO_RES = Pattern.compile("^(support-|play-services-).*");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), out = Paths.get(args[1]);
        Path classes = out.resolve("classes"), testClasses = out.resolve("test-classes");
        Set<String> mainAars = new TreeSet<>();
        // With several -S folders aapt takes the first match, so the app's own res comes first and
        // wins. --auto-add-overlay lets later folders add resources the earlier ones lack. -m
        // writes R under package folders in -J.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        // Keyed by library package. A TreeMap writes the R classes in sorted order, and merge
        // joins the R.txt of two AARs that share a package.
        Map<String, String> libraryRTxt = new TreeMap<>();
        // list returns files sorted by name, so the -S order among libraries, and with it their
        // precedence, stays the same from build to build.
        for (Path aar : list(out.resolve("aars/main"))) {
            mainAars.add(aar.getFileName().toString());
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = out.resolve("aar-res").resolve(name);
            // A name matching NO_RES passes null, so no res files are written and the isDirectory
            // check below adds no -S.
            String[] manifestAndR = unpack(aar, classes, NO_RES.matcher(name).matches() ? null : res);
            if (Files.isDirectory(res)) {
                command.add("-S");
                command.add(res.toString());
            }
            String pkg = attribute(manifestAndR[0], "package");
            // A library R class is made only when the manifest names a package, R.txt has content
            // and the library's resources were linked.
            if (pkg != null && manifestAndR[1] != null && !manifestAndR[1].isBlank() && Files.isDirectory(res)) {
                libraryRTxt.merge(pkg, manifestAndR[1], String::concat);
            }
        }
        for (Path aar : list(out.resolve("aars/test"))) {
            // An AAR also present among the main ones was already unpacked into classes, so it is
            // not unpacked again.
            if (!mainAars.contains(aar.getFileName().toString())) {
                unpack(aar, testClasses, null);
            }
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            command.add("-A");
            command.add(assets.toString());
        }
        Path symbols = out.resolve("aapt"), apk = out.resolve("resources.ap_");
        Files.createDirectories(symbols);
        command.addAll(List.of("-I", FRAMEWORK, "-J", symbols.toString(), "--output-text-symbols",
                symbols.toString(), "-F", apk.toString()));
        // inheritIO shows aapt's messages in the build output. A nonzero exit stops the build
        // through the exception.
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // The linked symbols, by "type name", give every R class its values.
        Map<String, String> linked = new LinkedHashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            // The limit of 4 keeps a styleable array such as "int[] styleable X { 0x1, 0x2 }"
            // whole in parts[3]. The key is "type name", for example "id toolbar".
            String[] parts = line.split(" ", 4);
            linked.put(parts[1] + " " + parts[2], line);
        }
        Path generated = out.resolve("generated-sources/r");
        // The app's R gets every linked symbol, the libraries' ones included.
        writeR(generated, "com.d2w.examready", linked.values());
        for (Map.Entry<String, String> library : libraryRTxt.entrySet()) {
            Set<String> lines = new LinkedHashSet<>();
            for (String line : library.getValue().split("\n")) {
                // trim drops a trailing \r. Blank lines split to fewer than four parts and are
                // skipped, as are symbols this link did not produce. Kept lines carry the ids
                // assigned in this link, not the values in the library's file. The set drops lines
                // repeated by merged files.
                String[] parts = line.trim().split(" ", 4);
                if (parts.length == 4 && linked.containsKey(parts[1] + " " + parts[2])) {
                    lines.add(linked.get(parts[1] + " " + parts[2]));
                }
            }
            writeR(generated, library.getKey(), lines);
        }

        // Written under test-classes so the file is on the test class path. android_custom_package
        // names the R class package for the tests.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml").toAbsolutePath() + "\n"
                + "android_custom_package=com.d2w.examready\n");
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing folder counts as no AARs, so a build without test AARs still runs.
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (var stream = Files.list(dir)) {
            return stream.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
    }

    /** Unzips the AAR's jars into classes and its res into res (when given); returns its manifest and R.txt. */
    static String[] unpack(Path aar, Path classes, Path res) throws IOException {
        // Index 0 is the manifest and index 1 is R.txt. Either stays null when the AAR lacks it;
        // attribute and main both accept that.
        String[] manifestAndR = new String[2];
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                String name = entry.getName();
                if (entry.isDirectory()) {
                    continue;
                }
                // classes.jar and every jar under libs/ go to the same folder, so a later class
                // with the same path overwrites an earlier one.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    unjar(zip.readAllBytes(), classes);
                } else if (name.equals("AndroidManifest.xml")) {
                    manifestAndR[0] = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                } else if (name.equals("R.txt")) {
                    manifestAndR[1] = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                } else if (res != null && name.startsWith("res/")) {
                    // substring(4) strips "res/": res/values/values.xml lands at values/values.xml
                    // inside the library's folder.
                    Path target = res.resolve(name.substring(4));
                    Files.createDirectories(target.getParent());
                    byte[] data = zip.readAllBytes();
                    // Only XML is rewritten; images and other files are copied byte for byte.
                    if (name.endsWith(".xml")) {
                        data = fix(name, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    }
                    Files.write(target, data);
                }
            }
        }
        return manifestAndR;
    }

    static void unjar(byte[] jar, Path classes) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                // Only class files are taken. META-INF content, versioned classes under it
                // included, and module-info.class are skipped.
                if (!entry.isDirectory() && entry.getName().endsWith(".class")
                        && !entry.getName().startsWith("META-INF/") && !entry.getName().equals("module-info.class")) {
                    Path target = classes.resolve(entry.getName());
                    Files.createDirectories(target.getParent());
                    Files.write(target, zip.readAllBytes());
                }
            }
        }
    }

    /** Rewrites the syntax that aapt v1 rejects in newer libraries' resources. */
    static String fix(String name, String xml) {
        if (!name.startsWith("res/values")) {
            // Outside values folders, such as layouts, "@id/x" becomes "@+id/x", which declares
            // the id where it is used.
            return xml.replaceAll("\"@id/", "\"@+id/");
        }
        // <id name="a"/> becomes <item type="id" name="a"/>.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // (?s) lets . cross lines, and the lazy .*? stops at the first closing tag, so each
        // styleable block is handled on its own.
        Matcher styleable = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>").matcher(xml);
        StringBuilder fixed = new StringBuilder();
        while (styleable.find()) {
            Set<String> seen = new HashSet<>();
            // Matches one attr, either self-closing or with a body up to the first </attr>.
            // group(1) is its name.
            Matcher attr = Pattern.compile("(?s)<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)").matcher(styleable.group());
            StringBuilder block = new StringBuilder();
            while (attr.find()) {
                String text = attr.group();
                // seen is new for each styleable, so a repeated name is dropped within one block
                // but kept across blocks.
                if (!seen.add(attr.group(1))) {
                    text = "";
                } else if (attr.group(1).startsWith("android:")) {
                    // <attr name="android:text" format="string"/> becomes <attr
                    // name="android:text"/>.
                    text = text.replaceAll("\\s+format=\"[^\"]*\"", "");
                }
                // quoteReplacement keeps a $ or \ in the XML from being read as a group reference.
                attr.appendReplacement(block, Matcher.quoteReplacement(text));
            }
            attr.appendTail(block);
            styleable.appendReplacement(fixed, Matcher.quoteReplacement(block.toString()));
        }
        styleable.appendTail(fixed);
        return fixed.toString();
    }

    static String attribute(String xml, String name) {
        // Takes the first match anywhere in the text, for example package="com.x" in the manifest
        // root. A null manifest reads as empty and gives null.
        Matcher m = Pattern.compile(name + "=\"([^\"]+)\"").matcher(xml == null ? "" : xml);
        return m.find() ? m.group(1) : null;
    }

    /** Writes package.R from R.txt lines such as "int id toolbar 0x7f0a0001" or "int[] styleable X { ... }". */
    static void writeR(Path generated, String pkg, Collection<String> lines) throws IOException {
        // A TreeMap orders the inner classes by resource type.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : lines) {
            String[] parts = line.split(" ", 4);
            // "int id toolbar 0x7f0a0001" adds "public static final int toolbar = 0x7f0a0001;" to
            // class id. For int[], parts[3] starts with "{", so "new int[]" before it makes an
            // array initializer.
            types.computeIfAbsent(parts[1], t -> new StringBuilder()).append("    public static final ")
                    .append(parts[0]).append(' ').append(parts[2]).append(" = ")
                    .append(parts[0].equals("int[]") ? "new int[]" + parts[3] : parts[3]).append(";\n");
        }
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, fields) -> java.append("  public static final class ").append(type)
                .append(" {\n").append(fields).append("  }\n"));
        // The package's dots become folders, as in com/d2w/examready/R.java.
        Path file = generated.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, java.append("}\n"));
    }
}
