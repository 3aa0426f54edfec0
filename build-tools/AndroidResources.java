/*
 * Build helper run by exec-maven-plugin (java build-tools/AndroidResources.java MODE BASEDIR ...).
 *
 *   sources BASEDIR "EXCLUDED"  copies src/main/java and every stubs/<name>/ folder to target/filtered-sources,
 *                               leaving out the files of the pom's excluded.sources list (paths relative to
 *                               src/main/java, separated by white space; "none" for an empty list).
 *   resources BASEDIR           unpacks the AARs that maven-dependency-plugin copied (classes.jar and libs/*.jar
 *                               to target/classes, or target/test-classes for test-only AARs), copies their res/
 *                               made readable for aapt v1, runs Debian's aapt over src/main/res and the AARs' res,
 *                               writes each AAR package's R class from its R.txt with the ids aapt gave, and
 *                               writes Robolectric's test_config.properties.
 *   override-r BASEDIR          compiles the generated R of a library package whose R.java is also written by hand
 *                               in src/main/java over the hand-written one in target/classes.
 */

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.w3c.dom.*;

/**
 * Dispatches on its first argument to one of three build steps, each working from an absolute base
 * directory and rebuilding its outputs from scratch. The source step merges the app's Java and
 * Kotlin files with every stub folder's into one tree, drops the listed exclusions, and fails when
 * two roots give the same path. The resource step must run before override-r. It unpacks AARs,
 * rewrites their res into forms aapt v1 reads, and runs aapt once over all resource folders. It
 * then reads aapt's R.txt to regenerate each library package's R with the app's ids, putting any
 * class that clashes with a hand-written R.java under overriding-r, which override-r compiles into
 * target/classes.
 */
public class AndroidResources {
    /**
     * Platform resource table passed to aapt with -I; resources() stops before touching any output
     * when it is absent.
     */
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public static void main(String[] args) throws Exception {
        // Made absolute so every path derived from it is absolute, which matters because those
        // paths are written into aapt's command and into test_config.properties.
        Path base = Paths.get(args[1]).toAbsolutePath();
        switch (args[0]) {
            // A missing third argument counts as an empty exclusion list.
            case "sources": sources(base, args.length > 2 ? args[2] : ""); break;
            case "resources": resources(base); break;
            case "override-r": overrideR(base); break;
            default: throw new IllegalArgumentException("unknown mode " + args[0]);
        }
    }

    // ---------------------------------------------------------------- sources

    static void sources(Path base, String excludedList) throws IOException {
        Set<String> excluded = new HashSet<>();
        // An empty or blank list splits into one empty string, which the check drops, and "none"
        // is dropped the same way; duplicate names collapse in the set.
        for (String s : excludedList.trim().split("\\s+")) {
            if (!s.isEmpty() && !s.equals("none")) excluded.add(s);
        }
        Path out = base.resolve("target/filtered-sources");
        // Wiping the output first keeps files deleted from the sources since the last run from
        // lingering.
        deleteTree(out);
        Files.createDirectories(out);
        // Records the exclusions that actually matched a file, so names matching nothing can be
        // reported at the end.
        Set<String> seen = new HashSet<>();
        Path main = base.resolve("src/main/java");
        // The main tree is copied first with exclusions and the stub folders follow in name order
        // with none; since copySources refuses an existing target, a stub may take the place of an
        // excluded main file but never duplicate a kept one.
        copySources(main, out, excluded, seen);
        Path stubs = base.resolve("stubs");
        if (Files.isDirectory(stubs)) {
            try (Stream<Path> s = Files.list(stubs)) {
                for (Path root : s.sorted().collect(Collectors.toList())) {
                    if (Files.isDirectory(root)) copySources(root, out, Collections.emptySet(), null);
                }
            }
        }
        // Sorted for a stable message: excluding a/B.java and a/C.java when only a/B.java exists
        // reports [a/C.java].
        Set<String> missing = new TreeSet<>(excluded);
        missing.removeAll(seen);
        if (!missing.isEmpty()) {
            throw new IllegalStateException("excluded.sources names files that do not exist: " + missing);
        }
    }

    /**
     * Copies each .java and .kt file under root to the same relative path under out; a null seen
     * marks a root whose files are never excluded.
     */
    static void copySources(Path root, Path out, Set<String> excluded, Set<String> seen) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(root)) {
            files = s.filter(Files::isRegularFile)
                    .filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt"))
                    .collect(Collectors.toList());
        }
        for (Path f : files) {
            // Relative paths use '/' on every platform so they compare equal to the pom's
            // exclusion entries.
            String rel = root.relativize(f).toString().replace(File.separatorChar, '/');
            if (seen != null && excluded.contains(rel)) {
                seen.add(rel);
                continue;
            }
            Path target = out.resolve(rel);
            // Two roots giving the same relative path is an error rather than a silent overwrite.
            if (Files.exists(target)) throw new IllegalStateException("two source files at " + rel);
            Files.createDirectories(target.getParent());
            Files.copy(f, target);
        }
    }

    // ---------------------------------------------------------------- resources

    static void resources(Path base) throws Exception {
        if (!Files.exists(Paths.get(FRAMEWORK_RES))) {
            throw new IllegalStateException(FRAMEWORK_RES + " is missing: apt-get install aapt android-framework-res");
        }
        Path target = base.resolve("target");
        Path android = target.resolve("android");
        // Only target/android is wiped; class files already in classes and test-classes stay, and
        // unpacked jar classes are written over them.
        deleteTree(android);
        Path resOut = android.resolve("res");
        Path assetsOut = android.resolve("assets");
        Files.createDirectories(resOut);
        Files.createDirectories(assetsOut);
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        // aar/main names the AARs needed at runtime and aar/all holds every AAR, so one found only
        // in all is test-only: its classes go to test-classes and its res, assets and R.txt are
        // skipped.
        Set<String> mainAars = listNames(target.resolve("aar/main"));
        List<Path> allAars = listFiles(target.resolve("aar/all"), ".aar");
        // package -> R.txt lines of each AAR that has an R.txt
        Map<String, List<String>> libraryR = new TreeMap<>();
        List<String> resDirs = new ArrayList<>();
        for (Path aar : allAars) {
            // The folder name is the file name without .aar, so foo.aar unpacks to
            // target/android/aar/foo and its res is copied to target/android/res/foo.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            boolean main = mainAars.contains(aar.getFileName().toString());
            Path unpacked = android.resolve("aar").resolve(name);
            unzip(aar, unpacked);
            Path jarTarget = main ? classes : testClasses;
            if (Files.exists(unpacked.resolve("classes.jar"))) unzipClasses(unpacked.resolve("classes.jar"), jarTarget);
            for (Path jar : listFiles(unpacked.resolve("libs"), ".jar")) unzipClasses(jar, jarTarget);
            if (!main) continue;
            Path res = unpacked.resolve("res");
            // A res tree with no regular file is left out, so aapt never gets an empty -S folder.
            if (Files.isDirectory(res) && hasFiles(res)) {
                Path dest = resOut.resolve(name);
                copySanitized(res, dest);
                resDirs.add(dest.toString());
            }
            Path assets = unpacked.resolve("assets");
            if (Files.isDirectory(assets)) copyTree(assets, assetsOut);
            Path rtxt = unpacked.resolve("R.txt");
            String pkg = manifestPackage(unpacked.resolve("AndroidManifest.xml"));
            // R.txt lines of AARs sharing a manifest package are pooled, giving one R class per
            // package; an empty R.txt or a manifest without a package attribute adds nothing.
            if (Files.exists(rtxt) && pkg != null && Files.size(rtxt) > 0) {
                libraryR.computeIfAbsent(pkg, k -> new ArrayList<>()).addAll(Files.readAllLines(rtxt));
            }
        }
        Path appAssets = base.resolve("src/main/assets");
        // App assets are copied after the AARs' with REPLACE_EXISTING, so an app file wins over a
        // library file of the same path.
        if (Files.isDirectory(appAssets)) copyTree(appAssets, assetsOut);

        Path gen = target.resolve("generated-sources/aapt");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m with -J writes R.java into gen, --auto-add-overlay lets library folders add resources
        // the app's res lacks, and --output-text-symbols writes the app's R.txt into
        // target/android, which the id lookup below reads.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK_RES,
                "-S", base.resolve("src/main/res").toString()));
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        cmd.addAll(List.of("-A", assetsOut.toString(), "-J", gen.toString(),
                "-F", android.resolve("resources.ap_").toString(),
                "--output-text-symbols", android.toString()));
        // Saved with shell line continuations so a failing run can be repeated by hand.
        Files.writeString(android.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
        // inheritIO sends aapt's output to the build log; only the exit code decides success.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed (command in target/android/aapt-command.txt)");

        // ids aapt gave: "type name" -> R.txt line of the app
        Map<String, String[]> ids = new HashMap<>();
        for (String line : Files.readAllLines(android.resolve("R.txt"))) {
            // Fields are java type, resource type, name and value; the limit of 4 keeps a
            // styleable value containing spaces whole. "int string title 0x7f010000" is keyed
            // "string title".
            String[] f = line.split(" ", 4);
            if (f.length == 4) ids.put(f[1] + " " + f[2], f);
        }
        Path overriding = android.resolve("overriding-r");
        for (Map.Entry<String, List<String>> e : libraryR.entrySet()) {
            String pkg = e.getKey();
            // No library R is written for the package that is also named as android_custom_package
            // below.
            if (pkg.equals("com.zalvorix")) continue;
            String rel = pkg.replace('.', '/') + "/R.java";
            // When src/main/java has this R.java, the generated one goes to overriding-r instead
            // of gen, so gen never duplicates a hand-written class; overrideR compiles it later.
            boolean handWritten = Files.exists(base.resolve("src/main/java").resolve(rel));
            Path out = (handWritten ? overriding : gen).resolve(rel);
            Files.createDirectories(out.getParent());
            Files.writeString(out, libraryRClass(pkg, e.getValue(), ids));
        }
        // These keys point the tests at the manifest, the resource package aapt built, and the
        // package whose R holds the ids.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config,
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + android.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.zalvorix\n");
    }

    /**
     * Builds one library package's R source. It keeps only symbols the app's R.txt also has,
     * taking java type, name and value from the app's line so library ids equal the app's. TreeMap
     * and TreeSet sort types and fields and merge repeats from pooled R.txt files. For example,
     * library line "int id title 0x7f080000" with app line "int id title 0x7f090012" yields
     * "public static int title = 0x7f090012;" in class id. Fields are not final, so callers read
     * them at runtime rather than inlining the values.
     */
    static String libraryRClass(String pkg, List<String> lines, Map<String, String[]> ids) {
        Map<String, Set<String>> byType = new TreeMap<>();
        for (String line : lines) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            String[] app = ids.get(f[1] + " " + f[2]);
            if (app == null) continue; // symbol of a variant that this build does not have
            byType.computeIfAbsent(f[1], k -> new TreeSet<>())
                    .add("    public static " + app[0] + " " + app[2] + " = " + app[3] + ";");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Set<String>> t : byType.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n");
            for (String l : t.getValue()) sb.append(l).append('\n');
            sb.append("  }\n");
        }
        return sb.append("}\n").toString();
    }

    // ---------------------------------------------------------------- override-r

    static void overrideR(Path base) throws IOException {
        Path overriding = base.resolve("target/android/overriding-r");
        // Nothing is compiled when resources() wrote no overriding class.
        if (!Files.isDirectory(overriding)) return;
        List<String> files;
        try (Stream<Path> s = Files.walk(overriding)) {
            files = s.filter(p -> p.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList());
        }
        if (files.isEmpty()) return;
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        // Writing into target/classes replaces the class files compiled from the hand-written
        // R.java; null streams make javac use the standard ones, and a nonzero result means
        // failure.
        List<String> args = new ArrayList<>(List.of("-nowarn", "-d", base.resolve("target/classes").toString()));
        args.addAll(files);
        if (javac.run(null, null, null, args.toArray(new String[0])) != 0) {
            throw new IllegalStateException("compiling the generated library R classes failed");
        }
    }

    // ---------------------------------------------------------------- aapt v1 sanitizer

    static final Pattern QUALIFIER_VERSION = Pattern.compile("-v(\\d+)(?=$|-)");

    static void copySanitized(Path res, Path dest) throws Exception {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) {
            dirs = s.filter(Files::isDirectory).collect(Collectors.toList());
        }
        for (Path dir : dirs) {
            String dirName = dir.getFileName().toString();
            Matcher m = QUALIFIER_VERSION.matcher(dirName);
            // For example, values-v31 is dropped while values-v21 is copied.
            if (m.find() && Integer.parseInt(m.group(1)) >= 30) continue; // framework-res is API 29
            Path outDir = dest.resolve(dirName);
            Files.createDirectories(outDir);
            List<Path> files;
            try (Stream<Path> s = Files.list(dir)) {
                files = s.filter(Files::isRegularFile).collect(Collectors.toList());
            }
            for (Path f : files) {
                Path out = outDir.resolve(f.getFileName());
                // Non-XML files such as images are copied unchanged.
                if (!f.toString().endsWith(".xml")) {
                    Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                    continue;
                }
                String text = Files.readString(f, StandardCharsets.UTF_8);
                if (dirName.startsWith("values")) {
                    // These textual rewrites turn <id> tags into <item type="id">, strip the
                    // format from android: attrs in either attribute order, and make a dimen
                    // ending in % a fraction item: <dimen name="x">50%</dimen> becomes <item
                    // type="dimen" format="fraction" name="x">50%</item>. Spellings other than
                    // these patterns pass through as they are.
                    text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    text = text.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                    text = text.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
                    text = text.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
                    text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                            "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                    Files.writeString(out, text, StandardCharsets.UTF_8);
                } else {
                    // Turning @id/ into @+id/ in layouts creates an id that is referenced but
                    // declared nowhere else.
                    if (dirName.startsWith("layout")) text = text.replaceAll("\"@id/", "\"@+id/");
                    // Files using aapt inline resources are rebuilt from a DOM and split, so their
                    // text is not written out verbatim.
                    if (text.contains(AAPT_NS)) {
                        extractInlineResources(text, outDir, f.getFileName().toString().replaceAll("\\.xml$", ""));
                    } else {
                        Files.writeString(out, text, StandardCharsets.UTF_8);
                    }
                }
            }
        }
    }

    /** Writes each {@code <aapt:attr>} child to its own file NAME__N.xml, as aapt2 does, and points the attribute at it. */
    static void extractInlineResources(String text, Path outDir, String name) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document doc = db.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        // The type is the folder name before its first qualifier, so drawable-v24 gives drawable
        // and the extracted parts are referenced as @drawable/NAME__0.
        String type = outDir.getFileName().toString().split("-")[0];
        int[] counter = {0};
        // pending and names grow in step. Extracted documents are appended and scanned by this
        // same loop, so inline resources nested in an extracted child are extracted too, named
        // from the top file with the counter continuing: icon, icon__0, icon__1.
        List<Document> pending = new ArrayList<>(List.of(doc));
        List<String> names = new ArrayList<>(List.of(name));
        for (int i = 0; i < pending.size(); i++) {
            Document d = pending.get(i);
            NodeList attrs = d.getElementsByTagNameNS(AAPT_NS, "attr");
            List<Element> list = new ArrayList<>();
            // The live NodeList is copied first, because removing nodes while walking it would
            // shift its indexes.
            for (int k = 0; k < attrs.getLength(); k++) list.add((Element) attrs.item(k));
            for (Element attr : list) {
                if (attr.getParentNode() == null) continue;
                Element parent = (Element) attr.getParentNode();
                Element child = null;
                for (Node n = attr.getFirstChild(); n != null; n = n.getNextSibling()) {
                    // Only the first element child is extracted; text and comments around it are
                    // ignored.
                    if (n instanceof Element) { child = (Element) n; break; }
                }
                // The aapt:attr is removed even when it has no element child, so none remains in
                // the written file.
                parent.removeChild(attr);
                if (child == null) continue;
                String extracted = name + "__" + counter[0]++;
                Document nd = db.newDocument();
                nd.appendChild(nd.importNode(child, true));
                pending.add(nd);
                names.add(extracted);
                String attrName = attr.getAttribute("name");
                String value = "@" + type + "/" + extracted;
                // android: names are set in the android namespace so the written attribute keeps
                // its prefix binding.
                if (attrName.startsWith("android:")) parent.setAttributeNS(ANDROID_NS, attrName, value);
                else parent.setAttribute(attrName, value);
            }
            Element root = d.getDocumentElement();
            // Every document, extracted ones included, loses the aapt declaration and gains
            // android's, since an extracted root did not carry the original root's declarations.
            if (root.hasAttribute("xmlns:aapt")) root.removeAttribute("xmlns:aapt");
            if (!root.hasAttribute("xmlns:android")) root.setAttribute("xmlns:android", ANDROID_NS);
        }
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        // The trimmed original is written first as NAME.xml, then each part as NAME__N.xml in the
        // same folder.
        for (int i = 0; i < pending.size(); i++) {
            try (OutputStream os = Files.newOutputStream(outDir.resolve(names.get(i) + ".xml"))) {
                t.transform(new DOMSource(pending.get(i)), new StreamResult(os));
            }
        }
    }

    // ---------------------------------------------------------------- files

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package attribute found by a text search; a missing manifest or
        // attribute gives null, which makes resources() skip that AAR's R.txt.
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static Set<String> listNames(Path dir) throws IOException {
        Set<String> names = new HashSet<>();
        // Only file names are kept, so runtime AARs are matched by name against aar/all.
        for (Path p : listFiles(dir, ".aar")) names.add(p.getFileName().toString());
        return names;
    }

    static List<Path> listFiles(Path dir, String suffix) throws IOException {
        // A missing folder gives an empty list. Sorting fixes the unpack order, so a later AAR's
        // class file overwrites an earlier one of the same name the same way on every run.
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // An entry whose normalized path leaves dest, such as ../x, is skipped.
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Manifest entries are skipped so the jars' MANIFEST files are not written into
                // the shared classes folder; other META-INF entries are kept.
                if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST")) continue;
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                // The walk lists a folder before its contents, so directories exist before their
                // files are copied.
                Path out = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(out);
                else Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each folder is already empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
