import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin in generate-sources, from the project root):
 * java tools/AarPrep.java ANDROID_ALL_JAR
 * Unpacks the AARs Maven copied to target/aar/main and target/aar/test: classes.jar and libs/*.jar into
 * target/classes (test ones into target/test-classes), res/ into target/aar/res. Then links the app's
 * resources with aapt: R sources into target/generated-sources/r, the resource apk to target/resources.ap_.
 */
public class AarPrep {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final int FRAMEWORK_LAST_ATTR = 0x01010606; // highest attr id in the API 29 framework-res.apk

    public static void main(String[] args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-I", attrPackage(args[0]), "-S", "src/main/res"));
        Set<String> rPackages = new TreeSet<>();
        for (Path aar : aars("target/aar/main")) {
            Path res = unpack(aar, Path.of("target/classes"), rPackages);
            if (res != null) cmd.addAll(List.of("-S", res.toString()));
        }
        for (Path aar : aars("target/aar/test")) unpack(aar, Path.of("target/test-classes"), new TreeSet<>());
        if (Files.isDirectory(Path.of("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
        if (!rPackages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", rPackages)));
        Files.createDirectories(Path.of("target/generated-sources/r"));
        cmd.addAll(List.of("-J", "target/generated-sources/r", "-F", "target/resources.ap_"));
        run(cmd);
    }

    static List<Path> aars(String dir) throws IOException {
        if (!Files.isDirectory(Path.of(dir))) return List.of();
        try (var s = Files.list(Path.of(dir))) { return s.filter(p -> p.toString().endsWith(".aar")).sorted().toList(); }
    }

    /** Extracts one AAR; returns its unpacked res folder (or null) and adds its package if its classes use its R. */
    static Path unpack(Path aar, Path classes, Set<String> rPackages) throws IOException {
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path res = Path.of("target/aar/res", name, "res");
        String pkg = null;
        StringBuilder classText = new StringBuilder();
        boolean hasRes = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                byte[] data = zip.getInputStream(e).readAllBytes();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    extractJar(data, classes, classText);
                } else if (n.equals("AndroidManifest.xml")) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(data, "UTF-8"));
                    if (m.find()) pkg = m.group(1);
                } else if (n.startsWith("res/")) {
                    if (n.matches("res/values[^/]*/.*\\.xml")) // aapt v1 does not know AAPT2's <id name=".."/>
                        data = new String(data, "UTF-8").replaceAll("<id\\s+name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>").getBytes("UTF-8");
                    write(res.getParent().resolve(n), data);
                    hasRes = true;
                }
            }
        }
        if (pkg != null && classText.indexOf(pkg.replace('.', '/') + "/R$") >= 0) rPackages.add(pkg);
        return hasRes ? res : null;
    }

    static void extractJar(byte[] jar, Path dir, StringBuilder classText) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) classText.append(new String(data, "ISO-8859-1"));
                write(dir.resolve(e.getName()), data);
            }
        }
    }

    /**
     * aapt can't read android-all's resources and the API 29 framework lacks newer attrs (android:lStar):
     * builds a second package "android" holding the attrs android-all's android.R.attr has above the framework's.
     */
    static String attrPackage(String androidAll) throws Exception {
        Path dir = Path.of("target/aar/android-attrs");
        StringBuilder xml = new StringBuilder("<resources>\n");
        try (URLClassLoader cl = new URLClassLoader(new URL[] {Path.of(androidAll).toUri().toURL()}, null)) {
            for (var f : cl.loadClass("android.R$attr").getFields()) {
                int id = f.getInt(null);
                if (id > FRAMEWORK_LAST_ATTR && id >>> 16 == 0x0101)
                    xml.append(String.format("<attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"
                            + "<public type=\"attr\" name=\"%1$s\" id=\"0x%08x\"/>\n", f.getName(), id));
            }
        }
        write(dir.resolve("res/values/attrs.xml"), xml.append("</resources>\n").toString().getBytes("UTF-8"));
        write(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n".getBytes("UTF-8"));
        String apk = dir.resolve("android-attrs.apk").toString();
        run(List.of("aapt", "package", "-f", "-x", "-M", dir + "/AndroidManifest.xml", "-S", dir + "/res", "-F", apk));
        return apk;
    }

    static void write(Path p, byte[] data) throws IOException {
        Files.createDirectories(p.getParent());
        Files.write(p, data);
    }

    static void run(List<String> cmd) throws Exception {
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd));
    }
}
