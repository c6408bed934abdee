// Stand-in for the app's data server (the real one cannot be had): loads the records the stand-in
// answers from, i.e. every *.json file of the data folder. Each file is an object of named tables
// (arrays of flat records, all values read as strings); keys starting with "_" are notes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Records {
    /** One record: field name to value ("" for a missing field). */
    static final class Rec {
        private final Map<String, String> f;
        Rec(Map<String, String> f) { this.f = f; }
        String s(String k) { String v = f.get(k); return v == null ? "" : v; }
        long n(String k) { String v = s(k); return v.isEmpty() ? 0 : Long.parseLong(v); }
        boolean is(String k, String v) { return s(k).equals(v); }
        Map<String, String> fields() { return f; }
    }

    private final Map<String, List<Rec>> tables = new HashMap<>();

    Records(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            throw new IOException("stand-in data folder not found: " + dir.toAbsolutePath());
        }
        TreeSet<Path> files = new TreeSet<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.json")) {
            ds.forEach(files::add);
        }
        for (Path file : files) {
            JsonObject root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> t : root.entrySet()) {
                if (t.getKey().startsWith("_") || !t.getValue().isJsonArray()) continue;
                List<Rec> rows = tables.computeIfAbsent(t.getKey(), k -> new ArrayList<>());
                for (JsonElement e : (JsonArray) t.getValue()) {
                    Map<String, String> f = new LinkedHashMap<>();
                    for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
                        f.put(kv.getKey(), kv.getValue().isJsonNull() ? "" : kv.getValue().getAsString());
                    }
                    rows.add(new Rec(f));
                }
            }
        }
    }

    List<Rec> all(String table) {
        return Collections.unmodifiableList(tables.getOrDefault(table, List.of()));
    }

    List<Rec> where(String table, Predicate<Rec> p) {
        return all(table).stream().filter(p).collect(Collectors.toList());
    }

    /** The records whose fields equal the given name/value pairs, e.g. eq("districts", "province", "1"). */
    List<Rec> eq(String table, String... kv) {
        return where(table, r -> {
            for (int i = 0; i < kv.length; i += 2) if (!r.is(kv[i], kv[i + 1])) return false;
            return true;
        });
    }

    /** The first record matching, or null. */
    Rec one(String table, String... kv) {
        List<Rec> l = eq(table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    static Comparator<Rec> byNum(String k) { return Comparator.comparingLong(r -> r.n(k)); }
    static Comparator<Rec> byText(String k) { return Comparator.comparing(r -> r.s(k)); }
}
