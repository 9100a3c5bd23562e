/*
 * Builds the Android inputs for a Maven build in a fixed order: a tree of links to the sources,
 * the classes and resources of each AAR, the aapt outputs, and the Robolectric config. main sets
 * the shared static base and target paths first. Every later step resolves its inputs and outputs
 * against them, so none can run before that. Only compile AARs go on to aapt as resource folders;
 * test-only AARs add classes alone.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs in generate-sources (exec-maven-plugin: java build/Prepare.java basedir target framework-res.apk).
 * 1. target/sources: the first commit's files less build/excluded.txt, and each stubs/<library>/ folder but
 *    stubs/server (a test source root), linked in.
 * 2. The AARs that Maven resolved (target/aars-*.txt): their classes into target/classes or target/test-classes,
 *    their res/ kept for aapt.
 * 3. aapt: the app's R, the resource APK, and an R class for each library package from its R.txt.
 * 4. Robolectric's test_config.properties.
 */
public class Prepare {
    /**
     * Project root and Maven build folder from the first two arguments, set once by main and read
     * by every other method.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        String frameworkRes = args[2];
        linkSources();
        List<Path> compileAars = aars("aars-compile.txt");
        List<Path> testAars = aars("aars-test.txt");
        // An AAR on both lists is unpacked only into target/classes, so test-classes never gets a
        // second copy of it.
        testAars.removeAll(compileAars);
        List<Path[]> libraries = new ArrayList<>();
        for (Path aar : compileAars) {
            // Each entry holds the res folder, R.txt and manifest paths in that order, which aapt
            // reads as lib[0], lib[1] and lib[2].
            libraries.add(unpack(aar, target.resolve("classes")));
        }
        for (Path aar : testAars) {
            unpack(aar, target.resolve("test-classes"));
        }
        // Must follow the unpacking, since aapt reads the res folders and R.txt files it leaves
        // under target/aars.
        aapt(frameworkRes, libraries);
        testConfig();
    }

    static void linkSources() throws IOException {
        Path out = target.resolve("sources");
        // The link tree is rebuilt from scratch each run, so a file newly listed in excluded.txt
        // drops out, and createSymbolicLink does not meet a link left from a previous run.
        deleteTree(out);
        Set<String> excluded = new HashSet<>();
        for (String line : Files.readAllLines(base.resolve("build/excluded.txt"))) {
            line = line.trim();
            // Blank lines and lines starting with # are ignored; every other line is compared
            // exactly, as a path from the project root such as src/main/java/a/B.java.
            if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
        }
        Path java = base.resolve("src/main/java");
        int linked = 0;
        for (Path file : files(java)) {
            // Relative to base so it matches excluded.txt entries, which start with src/main/java;
            // the link itself is placed by the path relative to java.
            String rel = base.relativize(file).toString();
            if (excluded.contains(rel)) continue;
            link(file, out.resolve(java.relativize(file)));
            linked++;
        }
        Path stubs = base.resolve("stubs");
        if (Files.isDirectory(stubs)) {
            // Each direct subfolder of stubs is one library; a file is linked at its path inside
            // that folder, so stubs/x/a/B.java lands at sources/a/B.java.
            try (DirectoryStream<Path> libs = Files.newDirectoryStream(stubs, Files::isDirectory)) {
                for (Path lib : libs) {
                    if (lib.getFileName().toString().equals("server")) continue; // a test source root (pom.xml)
                    for (Path file : files(lib)) {
                        String name = file.getFileName().toString();
                        if (name.endsWith(".java") || name.endsWith(".kt")) link(file, out.resolve(lib.relativize(file)));
                    }
                }
            }
        }
        System.out.println("Prepare: " + linked + " files of src/main/java in the build, " + excluded.size() + " left out");
    }

    static void link(Path file, Path at) throws IOException {
        Files.createDirectories(at.getParent());
        // The link target is made absolute so it resolves from any depth inside target/sources.
        Files.createSymbolicLink(at, file.toAbsolutePath());
    }

    static List<Path> files(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Sorted so the files are visited in the same order on every run.
            return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    static void deleteTree(Path dir) throws IOException {
        // NOFOLLOW_LINKS lets a link whose target is gone still count as present and be deleted.
        if (!Files.exists(dir, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each folder is already empty
            // when it is deleted; Files.walk does not follow the links inside, so only the links
            // go, not the files they point to.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static List<Path> aars(String list) throws IOException {
        Path file = target.resolve(list);
        List<Path> out = new ArrayList<>();
        if (!Files.exists(file)) return out;
        // The list file holds paths joined by the platform path separator (':' on Unix); entries
        // not ending in .aar are skipped, and a missing list file gives no AARs.
        for (String p : new String(Files.readAllBytes(file)).trim().split(File.pathSeparator)) {
            if (p.endsWith(".aar")) out.add(Paths.get(p));
        }
        return out;
    }

    /** Unpacks one AAR; returns {its res folder, its R.txt, its manifest} under target/aars/name. */
    static Path[] unpack(Path aar, Path classes) throws IOException {
        // group's last part too: android.arch.core and android.arch.lifecycle both have a runtime-1.1.1.aar
        String name = aar.getParent().getParent().getParent().getFileName() + "-"
                + aar.getFileName().toString().replaceAll("\\.aar$", "");
        // Three parents up from the AAR is the group's last folder:
        // .../android/arch/core/runtime/1.1.1/runtime-1.1.1.aar gives core-runtime-1.1.1.
        Path dir = target.resolve("aars").resolve(name);
        // One stamp per destination folder. With the stamp present, nothing is copied again, but
        // the three paths are still returned.
        Path stamp = dir.resolve(".unpacked-" + classes.getFileName());
        if (!Files.exists(stamp)) {
            Files.createDirectories(dir);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // classes.jar and every jar under libs/ are merged straight into the classes
                    // folder; when two jars hold the same class, the one copied last stays.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unzipClasses(in, classes);
                        }
                    } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        // Only res/, R.txt and the manifest are kept for aapt; all other entries
                        // are dropped.
                        Path to = dir.resolve(n);
                        Files.createDirectories(to.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            // Created only after every entry is copied, so an unpack that fails part way is done
            // again on the next run.
            Files.createFile(stamp);
        }
        // Returned even when the AAR has no res folder or R.txt; aapt checks for them before using
        // them.
        return new Path[] {dir.resolve("res"), dir.resolve("R.txt"), dir.resolve("AndroidManifest.xml")};
    }

    static void unzipClasses(InputStream jar, Path classes) throws IOException {
        ZipInputStream in = new ZipInputStream(jar);
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            // META-INF entries are kept out of the classes folder.
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path to = classes.resolve(e.getName());
            Files.createDirectories(to.getParent());
            // Files.copy reads the current entry to its end, which leaves the stream ready for
            // getNextEntry.
            Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void aapt(String frameworkRes, List<Path[]> libraries) throws Exception {
        Path gen = target.resolve("generated-sources/r");
        Path symbols = target.resolve("r");
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        // The app's manifest and res come first. -m with -J writes R.java under gen in folders
        // named after the manifest package, and --auto-add-overlay lets library res folders add
        // resources the app does not have.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-S", base.resolve("src/main/res").toString()));
        for (Path[] lib : libraries) {
            // A library without a res folder adds no -S argument.
            if (Files.isDirectory(lib[0])) {
                cmd.add("-S");
                cmd.add(lib[0].toString());
            }
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // --output-text-symbols writes the final id of every resource to r/R.txt, which is read
        // just below; -F writes the resource APK named in the Robolectric config.
        cmd.addAll(Arrays.asList("-J", gen.toString(), "--output-text-symbols", symbols.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A failed aapt stops the build before any library R class is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            // Each line reads class type name value, e.g. "int string app_name 0x7f0b0001", keyed
            // as "string app_name". The limit of 4 keeps the spaces inside an int[] value's braced
            // list.
            String[] f = line.split(" ", 4);
            ids.put(f[1] + " " + f[2], f[3]);
        }
        Set<String> written = new HashSet<>();
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        for (Path[] lib : libraries) {
            // A library with a missing or empty R.txt gets no R class.
            if (!Files.exists(lib[1]) || Files.size(lib[1]) == 0) continue;
            Matcher m = pkg.matcher(new String(Files.readAllBytes(lib[2])));
            // The package is the first package attribute in the library's manifest; when two
            // libraries share a package, only the first gets an R class.
            if (!m.find() || !written.add(m.group(1))) continue;
            writeR(gen, m.group(1), Files.readAllLines(lib[1]), ids);
        }
    }

    static void writeR(Path gen, String pkg, List<String> lines, Map<String, String> ids) throws IOException {
        // TreeMap orders the inner classes by type name, so the same input always gives the same
        // file.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : lines) {
            String[] f = line.split(" ", 4);
            String value = ids.get(f[1] + " " + f[2]);
            // Library symbols take the app's final ids; a symbol missing from the app's R.txt is
            // left out.
            if (value == null) continue;
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static ").append(f[0]).append(' ').append(f[2]).append(" = ")
                    .append(f[0].equals("int[]") ? "new int[] " : "").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        src.append("}\n");
        // Placed in the same generated folder as the app's R, one folder per package segment.
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.write(file, src.toString().getBytes());
    }

    static void testConfig() throws IOException {
        // Robolectric looks up this file on the test classpath to find the manifest, the resource
        // APK and the package of the R class.
        Path file = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(file.getParent());
        Files.write(file, ("android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.brivomex.imaster.exhibit\n").getBytes());
    }
}
