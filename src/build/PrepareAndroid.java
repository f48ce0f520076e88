/*
 * Prepares the Android inputs of the build in three steps that must run in order. First, main
 * unpacks the class files of every main-scope AAR and gathers each resource-bearing AAR's res/
 * copy and manifest package. Next, it unpacks test-scope AARs, skipping those the main pass
 * already handled. Last, it runs aapt with the gathered directories and packages to write R
 * sources and a resource archive. The methods share no fields; data moves only through the list
 * and sets main passes in.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in generate-sources (java single-file program).
 * Maven puts no AAR on a class path: this unpacks each AAR's classes.jar that maven-dependency-plugin copied
 * (target/aar/main into target/classes, the test-only ones of target/aar/test into target/test-classes),
 * then runs Debian's aapt over src/main/res and the AARs' res/ to make com.mm.yawei.R and the resource apk.
 * Arguments: the project's base directory, the framework-res.apk to link against.
 */
public class PrepareAndroid {

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = base.resolve("target");
        List<String> resDirs = new ArrayList<>();
        // The TreeSet drops duplicate package names and sorts them, so two AARs declaring one
        // package add it once and the joined argument is the same on every run.
        Set<String> packages = new TreeSet<>();
        // The main pass's returned names become the test pass's skip set, so an AAR in both
        // directories is unpacked only into classes. The test pass passes null for resRoot,
        // resDirs and packages, which unpack reads only when resRoot is non-null.
        Set<String> mainAars = unpack(target.resolve("aar/main"), target.resolve("classes"), target.resolve("aar/res"),
                resDirs, packages, new HashSet<String>());
        unpack(target.resolve("aar/test"), target.resolve("test-classes"), null, null, null, mainAars);

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        Files.createDirectories(target.resolve("aapt"));
        List<String> cmd = new ArrayList<>();
        cmd.add("aapt");
        cmd.add("package");
        cmd.add("-f");
        cmd.add("-m");
        // Without this flag, later -S directories could only override resources already defined,
        // not add new ones.
        cmd.add("--auto-add-overlay");
        cmd.add("-M");
        cmd.add(base.resolve("src/main/AndroidManifest.xml").toString());
        cmd.add("-S");
        cmd.add(base.resolve("src/main/res").toString());
        // The project's res is listed first, then the AAR copies in sorted file-name order; aapt
        // prefers the leftmost match.
        for (String dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir);
        }
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            // For example, packages {a.b, c.d} become "a.b:c.d", and aapt then writes an R class
            // into each of those packages as well.
            cmd.add(String.join(":", packages));
        }
        cmd.add("-I");
        cmd.add(args[1]);
        cmd.add("-J");
        cmd.add(rDir.toString());
        cmd.add("-F");
        cmd.add(target.resolve("aapt/resources.ap_").toString());
        // inheritIO sends aapt's output to the build console; a non-zero exit becomes an exception
        // that fails the build.
        Process process = new ProcessBuilder(cmd).inheritIO().start();
        int exit = process.waitFor();
        if (exit != 0) {
            throw new IllegalStateException("aapt failed: " + exit);
        }
    }

    /** Unpacks the classes of every AAR in dir not named in skip; returns the names it saw. */
    private static Set<String> unpack(Path dir, Path classes, Path resRoot, List<String> resDirs, Set<String> packages,
            Set<String> skip) throws IOException {
        Set<String> names = new HashSet<>();
        if (!Files.isDirectory(dir)) {
            return names;
        }
        List<Path> aars = new ArrayList<>();
        try (java.util.stream.Stream<Path> list = Files.list(dir)) {
            // Sorting fixes the processing order. When two AARs hold the same class file,
            // REPLACE_EXISTING lets the alphabetically last one win.
            list.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add);
        }
        Pattern packagePattern = Pattern.compile("package=\"([^\"]+)\"");
        for (Path aar : aars) {
            String name = aar.getFileName().toString();
            // The name is recorded before the skip check, so the returned set also includes
            // skipped AARs.
            names.add(name);
            if (skip.contains(name)) {
                continue;
            }
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                boolean hasRes = false;
                for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                    String entryName = entry.getName();
                    if (entryName.equals("classes.jar") || (entryName.startsWith("libs/") && entryName.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(entry)) {
                            extractClasses(in, classes);
                        }
                    } else if (resRoot != null && entryName.startsWith("res/") && !entry.isDirectory()) {
                        // Each AAR gets its own subfolder, so equal entry paths in different AARs
                        // don't collide. For example, x.aar's res/values/values.xml lands in
                        // resRoot/x.aar/res/values/values.xml.
                        Path out = resRoot.resolve(name).resolve(entryName);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(entry)) {
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                        hasRes = true;
                    }
                }
                // The manifest is read only for AARs that had resources, and an AAR without a
                // package attribute adds no extra package.
                if (hasRes) {
                    resDirs.add(resRoot.resolve(name).resolve("res").toString());
                    ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
                    String text = new String(zip.getInputStream(manifest).readAllBytes(), "UTF-8");
                    Matcher matcher = packagePattern.matcher(text);
                    if (matcher.find()) {
                        packages.add(matcher.group(1));
                    }
                }
            }
        }
        return names;
    }

    private static void extractClasses(InputStream jar, Path classes) throws IOException {
        ZipInputStream in = new ZipInputStream(jar);
        // Each Files.copy reads only up to the end of the current entry, so the loop can go on to
        // the next one; non-class entries are dropped.
        for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
            if (entry.isDirectory() || !entry.getName().endsWith(".class")) {
                continue;
            }
            Path out = classes.resolve(entry.getName());
            Files.createDirectories(out.getParent());
            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
