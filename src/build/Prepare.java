// Build step run by Maven at generate-sources (java src/build/Prepare.java BASEDIR FRAMEWORK_RES).
// Puts the AARs' classes on the class path, links the app's and the AARs' resources with Debian's
// aapt into R and target/resources.ap_.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

public class Prepare {
    /**
     * Set at the start of main. digest reads base, so main must assign it before the stamp is
     * computed.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        String frameworkRes = args[1];

        List<String[]> aars = new ArrayList<>(); // {scope, path}
        // Takes scope and absolute path from text like ":compile:/repo/lib/foo-1.0.aar". The lazy
        // path stops at the first ".aar", and a path not preceded by one of the five scopes is
        // skipped.
        Matcher m = Pattern.compile(":(compile|provided|runtime|test|system):(/\\S+?\\.aar)").matcher(Files.readString(target.resolve("aars.txt")));
        while (m.find()) aars.add(new String[] {m.group(1), m.group(2)});
        // Sorting by path fixes the order of hashing, of extraction (where later jars overwrite
        // same-named classes) and of -S arguments, whatever order the file listed them in.
        aars.sort(Comparator.comparing(a -> a[1]));

        String stamp = digest(aars, frameworkRes);
        Path stampFile = target.resolve("prepare.stamp");
        // The stamp is written only after R compiles, so a run that fails partway leaves a stale
        // stamp or no R.class and the next run starts over. R.class is checked too because the
        // outputs can vanish while the stamp stays.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(target.resolve("classes/app/R.class"))) return;

        // A new R means javac-inlined constants in old classes are stale: start the outputs afresh.
        for (String d : new String[] {"classes", "test-classes", "maven-status", "aar", "generated-sources/r"}) delete(target.resolve(d));
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));

        List<String> resDirs = new ArrayList<>();
        Set<String> libPackages = new TreeSet<>();
        for (String[] aar : aars) {
            // compile and provided AARs feed the main class folder and give resources and a
            // package; runtime, test and system ones only add classes to test-classes.
            boolean main = aar[0].equals("compile") || aar[0].equals("provided");
            Path out = main ? classes : testClasses;
            // The folder is the file name without ".aar", for example target/aar/foo-1.0 for
            // foo-1.0.aar.
            Path aarDir = target.resolve("aar").resolve(Paths.get(aar[1]).getFileName().toString().replace(".aar", ""));
            try (ZipFile zip = new ZipFile(aar[1])) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unzip(in, out); }
                    } else if (main && (n.startsWith("res/") || n.equals("AndroidManifest.xml"))) {
                        Path p = aarDir.resolve(n);
                        Files.createDirectories(p.getParent());
                        // Files.copy with no options throws if the file exists. The aar folder was
                        // deleted above, so that happens only when two AARs share a file name.
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, p); }
                    }
                }
            }
            if (!main) continue;
            Path manifest = aarDir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // A plain regex over the manifest text: the first package attribute found is
                // taken, and a manifest without one adds nothing.
                Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (pm.find()) libPackages.add(pm.group(1));
            }
            if (Files.isDirectory(aarDir.resolve("res"))) {
                patchRes(aarDir.resolve("res"));
                resDirs.add(aarDir.resolve("res").toString());
            }
        }

        Path gen = Files.createDirectories(target.resolve("generated-sources/r"));
        // -f overwrites old outputs and -m writes R.java into package folders below -J.
        // --custom-package puts R in package app whatever the manifest says, and -I links against
        // the framework resources. --auto-add-overlay adds resources that appear only in later -S
        // folders.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--custom-package", "app",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes));
        if (Files.isDirectory(base.resolve("src/main/res"))) cmd.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) cmd.addAll(List.of("-S", r));
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's messages to the build log; a non-zero exit stops here and leaves
        // the old stamp in place.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Library R classes extend the app's, so library code reads the one table of ids.
        Path appR = gen.resolve("app/R.java");
        // Only the inner class declarations lose final, so they can be subclassed; the id fields
        // keep their modifiers.
        String r = Files.readString(appR).replace("public static final class ", "public static class ");
        Files.writeString(appR, r);
        List<String> inner = new ArrayList<>();
        Matcher im = Pattern.compile("public static class (\\w+)").matcher(r);
        while (im.find()) inner.add(im.group(1));
        // A library declaring package app would otherwise write its R over app/R.java.
        libPackages.remove("app");
        for (String pkg : libPackages) {
            StringBuilder sb = new StringBuilder("package " + pkg + ";\npublic final class R {\n");
            // For com.lib this writes "public static final class id extends app.R.id {}" and so
            // on. A field named through com.lib.R.id resolves on app.R.id, because field lookup
            // searches superclasses.
            for (String c : inner) sb.append("  public static final class ").append(c).append(" extends app.R.").append(c).append(" {}\n");
            Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.append("}\n").toString());
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        List<String> sources;
        try (Stream<Path> s = Files.walk(gen)) { sources = s.filter(x -> x.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList()); }
        // No class path is given: the generated R sources refer only to each other.
        List<String> jargs = new ArrayList<>(List.of("-nowarn", "-d", classes.toString()));
        jargs.addAll(sources);
        // null streams mean standard input, output and error; run returns 0 only on success.
        if (javac.run(null, null, null, jargs.toArray(new String[0])) != 0) throw new IllegalStateException("R did not compile");
        Files.writeString(stampFile, stamp);
    }

    // AARs are built with AAPT2; these rewrites let AAPT1 read their values and layouts.
    static void patchRes(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : files) {
            String t = Files.readString(f), o = t;
            // Only the immediate folder name counts, so qualified folders such as values-v21 or
            // layout-land are patched too.
            String dir = f.getParent().getFileName().toString();
            if (dir.startsWith("values")) {
                // Turns <id name="x"/>, and in the next line the empty pair form, into <item
                // type="id" name="x"/>.
                t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // A dimen ending in %, for example <dimen name="w">50%</dimen>, becomes an item of
                // type dimen with format fraction and the same value.
                t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                t = patchStyleables(t);
            } else if (dir.startsWith("layout")) {
                // Every @id reference becomes @+id, which declares the id if no other file does.
                t = t.replace("\"@id/", "\"@+id/");
            }
            if (!t.equals(o)) Files.writeString(f, t);
        }
    }

    static String patchStyleables(String t) {
        // Each declare-styleable block is handled alone; appendReplacement and appendTail copy the
        // text between and after blocks unchanged.
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String block = m.group();
            // Kept per block, so the same attr name in two styleables stays in both.
            Set<String> seen = new HashSet<>();
            // Matches a self-closed attr, or one with a body such as enum or flag children up to
            // the first </attr>.
            Matcher a = Pattern.compile("(?s)<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)").matcher(block);
            StringBuilder b = new StringBuilder();
            while (a.find()) {
                String name = a.group(1), rep;
                // A repeated name within a block is dropped, an android: attr is cut to a bare
                // reference, and any other attr stays as written. For example, <attr
                // name="android:text" format="string"/> becomes <attr name="android:text"/>.
                if (!seen.add(name)) rep = "";
                else if (name.startsWith("android:")) rep = "<attr name=\"" + name + "\"/>";
                else rep = a.group();
                // quoteReplacement keeps $ and \ in the XML from being read as group references.
                a.appendReplacement(b, Matcher.quoteReplacement(rep));
            }
            a.appendTail(b);
            m.appendReplacement(sb, Matcher.quoteReplacement(b.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static String digest(List<String[]> aars, String frameworkRes) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // Each AAR adds only its scope and path to the hash, not its bytes.
        for (String[] a : aars) md.update((a[0] + a[1] + "\n").getBytes(StandardCharsets.UTF_8));
        // The framework resource path is hashed as text; its file is not read.
        md.update(frameworkRes.getBytes(StandardCharsets.UTF_8));
        // Hashing this script as well means a change to the build step reruns it.
        List<Path> inputs = new ArrayList<>(List.of(base.resolve("src/main/AndroidManifest.xml"), base.resolve("src/build/Prepare.java")));
        if (Files.isDirectory(base.resolve("src/main/res"))) try (Stream<Path> s = Files.walk(base.resolve("src/main/res"))) {
            // Sorted so that the file system's walk order cannot change the hash.
            s.filter(Files::isRegularFile).sorted().forEach(inputs::add);
        }
        for (Path f : inputs) {
            // Both path and content are hashed, so renaming or moving a resource changes the
            // stamp.
            md.update(f.toString().getBytes(StandardCharsets.UTF_8));
            md.update(Files.readAllBytes(f));
        }
        return HexFormat.of().formatHex(md.digest());
    }

    static void unzip(InputStream in, Path out) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // Skips directories, each jar's manifest and module descriptors, so several jars can
            // share one folder.
            if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF") || e.getName().endsWith("module-info.class")) continue;
            Path p = out.resolve(e.getName());
            Files.createDirectories(p.getParent());
            // REPLACE_EXISTING lets a later jar overwrite a class of the same name; the copy reads
            // only to the end of the current entry.
            Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order lists children before their parents (aar/x/res, then aar/x, then
            // aar), so each directory is empty when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
