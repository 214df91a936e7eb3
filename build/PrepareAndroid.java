/*
 * Prepares class path and resource inputs for Robolectric tests from the project root given as the
 * only argument. main walks the test-scope AARs in name order and extracts each through unzip. For
 * AARs also present in the runtime folder, it collects edited resource folders in resDirs and
 * manifest packages in packages. Both collections feed a single aapt run, and the properties file
 * is written only after aapt exits with 0, so an aapt failure stops the build before that file is
 * touched.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build helper run by Maven at generate-sources: unpacks the AARs that maven-dependency-plugin
 * copied, puts their classes on the class path, links the app's and the AARs' resources with aapt
 * into R sources and a resource APK, and writes Robolectric's test_config.properties.
 */
public class PrepareAndroid {

    private static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path aarDir = target.resolve("aar");
        // Runtime names decide which AARs ship with the app; a missing runtime folder gives an
        // empty set, which makes every test AAR test-only.
        TreeSet<String> runtime = list(aarDir.resolve("runtime"));
        List<String> resDirs = new ArrayList<>();
        TreeSet<String> packages = new TreeSet<>();

        // list returns a TreeSet, so AARs go in name order. When two jars hold the same class
        // file, the later one's copy wins because unzip replaces existing files.
        for (String name : list(aarDir.resolve("test"))) {
            boolean testOnly = !runtime.contains(name);
            Path out = target.resolve("aar-unpacked").resolve(name.replaceAll("\\.aar$", ""));
            unzip(Files.newInputStream(aarDir.resolve("test").resolve(name)), out);
            Path classes = target.resolve(testOnly ? "test-classes" : "classes");
            List<Path> jars = new ArrayList<>();
            jars.add(out.resolve("classes.jar"));
            if (Files.isDirectory(out.resolve("libs"))) {
                try (Stream<Path> libs = Files.list(out.resolve("libs"))) {
                    // libs jars follow classes.jar in sorted order, so on a clash a libs jar
                    // overwrites the classes.jar copy.
                    libs.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                if (Files.exists(jar)) {
                    unzip(Files.newInputStream(jar), classes);
                }
            }
            // Test-only AARs give classes but neither resources nor packages to aapt.
            if (testOnly) {
                continue;
            }
            Path res = out.resolve("res");
            boolean hasRes = Files.isDirectory(res) && list(res).size() > 0;
            Path rTxt = out.resolve("R.txt");
            if (hasRes) {
                rewriteRes(res);
                resDirs.add(res.toString());
            }
            // aapt must also emit an R class under the AAR's package when the AAR has resources or
            // a non-empty R.txt; the TreeSet drops packages shared by several AARs.
            if (hasRes || (Files.exists(rTxt) && Files.size(rTxt) > 0)) {
                packages.add(manifestPackage(out.resolve("AndroidManifest.xml")));
            }
        }

        Path rDir = target.resolve("generated-sources").resolve("r");
        Files.createDirectories(rDir);
        Path apk = target.resolve("traffic.ap_");
        // -f overwrites old output and -m makes package folders under -J; the app's own res folder
        // is the first -S entry, followed by each AAR folder in name order.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK_RES,
                "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        // Packages are joined with colons, e.g. a.b:c.d, naming every extra package that aapt
        // writes an R.java for.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages),
                "-J", rDir.toString(), "-F", apk.toString()));
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // Any non-zero exit stops the build here, before the properties file is written.
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // Robolectric finds this file on the test class path, so it is placed under
        // target/test-classes at that package path.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config,
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                        + "android_resource_apk=" + apk + "\n"
                        + "android_custom_package=net.melbeto.traffic\n");
    }

    private static TreeSet<String> list(Path dir) throws IOException {
        TreeSet<String> names = new TreeSet<>();
        if (Files.isDirectory(dir)) {
            try (Stream<Path> files = Files.list(dir)) {
                files.forEach(p -> names.add(p.getFileName().toString()));
            }
        }
        return names;
    }

    private static void unzip(InputStream in, Path out) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();
                // Directories are skipped because parent folders are created per file; module
                // descriptors and META-INF content never reach the shared class folders.
                if (entry.isDirectory() || name.endsWith("module-info.class") || name.startsWith("META-INF/")) {
                    continue;
                }
                Path file = out.resolve(name).normalize();
                Files.createDirectories(file.getParent());
                Files.copy(zip, file, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Rewrites the aapt2 forms that aapt v1 rejects. */
    private static void rewriteRes(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(res)) {
            files = walk.filter(p -> p.toString().endsWith(".xml")).toList();
        }
        for (Path file : files) {
            String text = Files.readString(file, StandardCharsets.UTF_8);
            String fixed;
            if (file.getParent().getFileName().toString().startsWith("values")) {
                // For example, <id name="x"/> becomes <item type="id" name="x"/>.
                fixed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Drops format from redeclared android: attributes in either attribute order, e.g.
                // <attr name="android:textColor" format="color"/> becomes <attr
                // name="android:textColor"/>.
                fixed = fixed.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
            } else {
                // Outside values folders every quoted @id/ reference becomes @+id/, so the id is
                // created where it is used.
                fixed = text.replace("\"@id/", "\"@+id/");
            }
            if (!fixed.equals(text)) {
                Files.writeString(file, fixed, StandardCharsets.UTF_8);
            }
        }
    }

    /**
     * Takes the first package="..." in the manifest text by regex, not by an XML parse; no match
     * throws and stops the build.
     */
    private static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) {
            throw new IllegalStateException("no package in " + manifest);
        }
        return m.group(1);
    }
}
