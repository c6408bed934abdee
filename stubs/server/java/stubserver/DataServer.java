// Stand-in for the app's data server (the real one cannot be had). A JDK HttpServer on 127.0.0.1 that
// answers the app's JSON endpoints by selecting and ordering the records of stubs/server/data/*.json
// (see Records) by the query's parameters, and serves the audio/video files the records link to (the
// bytes of data/tone.mp3 and data/clip.mp4). Answers are JSON arrays of flat objects whose keys are the
// app's model field names, every value a string. No match gives []; an unknown data= value or path 404.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;

import stubserver.Records.Rec;

public final class DataServer {
    // Paths after the base URL, as the app appends them to Config.URL_SERVER.
    static final String ELECTION = "RadioChampa/RadioChampa124/webapi_champaADR.php";
    static final String LOCAL = "api/webapi.php";
    static final String MEDIA = "RadioAtHostMonster124/_webapi_JSON.php";
    static final String STATIONS = "RadioAtHostMonster124/_webapi_JSON_sub_ADR.json";
    static final String LIVE = "RadioAtHostMonster124/_webapi_JSON_ADR.json";

    // Keys of each answer, in the order of the app's model fields (models/*.java).
    static final String[] BALLOT = {"tid", "title", "titlekh", "timg", "tdate", "tgroup", "tyear", "tclass", "tdatakhet"};
    static final String[] RESULT = {"tid", "title", "titlekh", "tyear", "tvoter", "tcc", "tcd", "tcs", "tcm", "timg", "tnote", "textend"};
    static final String[] COMPARE = {"tid", "title", "titlekh", "tyear", "tvoter", "tcs", "tcm", "tvoter1", "tcs1", "tcm1",
            "tvoter2", "tcs2", "tcm2", "timg", "tnote", "textend"};
    static final String[] COMMUNE = {"k_id", "k_khumKH", "k_sensus2008", "k_seats",
            "r01", "r02", "r03", "r04", "r05", "r06", "r07", "r08", "r09", "r10", "r11", "r12"};
    static final String[] FEAT = {"idd", "id", "cid", "title", "titlekh", "img", "link", "type", "typeHorV", "typeOther", "author", "desc"};
    static final String[] COUNTRY = {"id", "title", "titlekh", "img", "link", "codeISO3", "bavacna", "city", "cityEN", "land",
            "people", "natalite", "lang", "money", "hour", "pcode", "un", "latCity", "lonCity", "anthem"};
    static final String[] ARCHIVE = {"id", "title", "titlekh", "img", "link"};
    static final String[] STATION = {"id", "tid", "title", "titlekh", "img", "link", "isInfo", "tdesc", "tauthor", "ttype",
            "sAddr", "sTel1", "sTel2", "sEmail", "sLoc"};

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Records db;
    private final HttpServer http;
    private final ExecutorService pool;
    private final byte[] tone, clip;
    private final Set<String> mediaPaths = new HashSet<>();
    private final String base;

    private DataServer(Path dataDir, int port) throws IOException {
        db = new Records(dataDir);
        tone = Files.readAllBytes(dataDir.resolve("tone.mp3"));
        clip = Files.readAllBytes(dataDir.resolve("clip.mp4"));
        collectMediaPaths();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-data-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port), reading the folder of -Dstubserver.data. */
    public static DataServer start(int port) throws IOException {
        return new DataServer(Paths.get(System.getProperty("stubserver.data", "stubs/server/data")), port);
    }

    public String baseUrl() { return base; }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        DataServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            if (mediaPaths.contains(path)) {
                sendMedia(ex, path.startsWith("video/") ? clip : tone, path.startsWith("video/") ? "video/mp4" : "audio/mpeg");
                return;
            }
            List<Map<String, String>> rows;
            switch (path) {
                case ELECTION: rows = election(q.getOrDefault("data", ""), q); break;
                case LOCAL: rows = local(q.getOrDefault("data", ""), q); break;
                case MEDIA: rows = media(q.getOrDefault("data", ""), q); break;
                case STATIONS: rows = stations(); break;
                case LIVE: rows = liveProvinces(); break;
                default: rows = null;
            }
            if (rows == null) {
                sendText(ex, 404, "404 Not Found: /" + path + (q.containsKey("data") ? " data=" + q.get("data") : ""));
            } else {
                send(ex, 200, "application/json; charset=utf-8", asciiJson(GSON.toJson(rows)));
            }
        } catch (RuntimeException e) {
            sendText(ex, 500, "500 stand-in server error: " + e);
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            String k = i < 0 ? p : p.substring(0, i), v = i < 0 ? "" : p.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8).trim());
        }
        return m;
    }

    /** JSON with every non-ASCII character escaped, so any reader charset decodes it right. */
    private static byte[] asciiJson(String json) {
        StringBuilder b = new StringBuilder(json.length() * 2);
        for (char c : json.toCharArray()) {
            if (c < 0x80) b.append(c); else b.append(String.format("\\u%04x", (int) c));
        }
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static void sendText(HttpExchange ex, int code, String text) throws IOException {
        send(ex, code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        // -1: no body; 0 would mean "chunked" to HttpServer
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    /** A media file: whole (200) or one byte range (206, "Range: bytes=a-b", "a-" or "-n"). */
    private static void sendMedia(HttpExchange ex, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null || !range.matches("bytes=\\d*-\\d*") || range.equals("bytes=-")) {
            send(ex, 200, type, data);
            return;
        }
        String[] ab = range.substring(6).split("-", -1);
        long len = data.length, from, to;
        if (ab[0].isEmpty()) { from = Math.max(0, len - Long.parseLong(ab[1])); to = len - 1; }
        else { from = Long.parseLong(ab[0]); to = ab[1].isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(ab[1])); }
        if (from >= len || from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
            send(ex, 416, "text/plain", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        byte[] part = new byte[(int) (to - from + 1)];
        System.arraycopy(data, (int) from, part, 0, part.length);
        send(ex, 206, type, part);
    }

    /** Every file a record links to: "/x/y" is the server path x/y, a bare "name.mp3" is drama/name.mp3. */
    private void collectMediaPaths() {
        for (String table : new String[]{"items", "parts", "stations", "radios", "provinces"}) {
            for (Rec r : db.all(table)) {
                String v = r.s(table.equals("provinces") ? "stream" : "link");
                String p = v.startsWith("/") ? v.substring(1)
                        : !v.contains("://") && v.endsWith(".mp3") ? "drama/" + v : null;
                if (p != null && p.matches("(drama|stream|video)/[^/]+")) mediaPaths.add(p);
            }
        }
    }

    /** A link as the app gets it: a path on this server ("/stream/x.mp3") becomes absolute. */
    private String link(String v) { return v.startsWith("/") ? base + v.substring(1) : v; }

    // ---------------------------------------------------------------- answers

    /** One answer row: every key of the model present, "" unless given. */
    private static Map<String, String> row(String[] keys, Object... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, "");
        for (int i = 0; i < kv.length; i += 2) {
            if (!m.containsKey((String) kv[i])) throw new IllegalArgumentException("not a model key: " + kv[i]);
            m.put((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return m;
    }

    private static <T> List<Map<String, String>> map(List<T> l, Function<T, Map<String, String>> f) {
        return l.stream().map(f).collect(Collectors.toList());
    }

    // ---- A. elections: RadioChampa/RadioChampa124/webapi_champaADR.php?data=...

    private List<Map<String, String>> election(String data, Map<String, String> q) {
        String id = q.getOrDefault("c_id", ""), year = q.getOrDefault("c_year", "");
        switch (data) {
            case "getVoiceByClass": return ballots(id);
            case "getVoiceNResultByYear": return partyRows("N", id, "0", false);
            case "getVoiceCResultByYearADR": return nationalByProvince(id);
            case "getVoiceNResultByYearOldie": {
                String k = q.getOrDefault("c_class", "");
                return k.equals("2") ? partyRows("N", id, "0", true) : k.equals("5") ? partyRows("S", id, "0", true) : List.of();
            }
            case "getVoiceEResultDetailBySrok": return partyRows("E", year, id, false);
            case "getVoiceCResultByYear": return partyRows("C", id, "0", false);
            case "getVoiceDResultByYear": return partyRows("D", id, "0", false);
            case "getVoiceEResultByKhet": return districtsOfProvince(year, id);
            case "getVoiceResultCompare": return compare();
            case "getVoiceNResultDetail": return partyByProvince(year, id);
            default: return null;
        }
    }

    private List<Map<String, String>> ballots(String category) {
        List<Rec> l = db.eq("ballots", "category", category);
        l.sort(Records.byNum("year").reversed().thenComparing(Records.byNum("id")));
        return map(l, b -> row(BALLOT, "tid", b.s("id"), "title", b.s("title"), "titlekh", b.s("titlekh"),
                "timg", b.s("img"), "tdate", b.s("date"), "tgroup", b.s("tgroup"), "tyear", b.s("year"),
                "tclass", b.s("tclass"), "tdatakhet", b.s("datakhet")));
    }

    /** Results of one election, year and area ("0" = whole country), most votes first. */
    private List<Rec> results(String election, String year, String area) {
        List<Rec> l = db.eq("results", "election", election, "year", year, "area", area);
        l.sort(Records.byNum("votes").reversed().thenComparing(Records.byNum("party")));
        return l;
    }

    /**
     * Party rows (DataBCResult): votes, seats, cc/cd/cs as stored. National-assembly rows send
     * tcc/tcd/tcs "0" and textend "1" when the party has results by province; the older-results
     * screens (withShare) get the party's share of the votes in tcc ("58.11", shown with "%").
     */
    private List<Map<String, String>> partyRows(String election, String year, String area, boolean withShare) {
        List<Rec> l = results(election, year, area);
        long total = l.stream().mapToLong(r -> r.n("votes")).sum();
        return map(l, r -> {
            Rec p = party(r.s("party"));
            boolean national = election.equals("N");
            String cc = withShare ? String.format(Locale.ROOT, "%.2f", total == 0 ? 0.0 : 100.0 * r.n("votes") / total)
                    : national ? "0" : r.s("cc");
            boolean detail = national && !db.where("results", x -> x.is("election", "N") && x.is("year", year)
                    && x.is("party", r.s("party")) && !x.is("area", "0")).isEmpty();
            return row(RESULT, "tid", r.s("party"), "title", p.s("en"), "titlekh", p.s("kh"), "tyear", year,
                    "tvoter", r.s("votes"), "tcc", cc, "tcd", national || withShare ? "0" : r.s("cd"),
                    "tcs", national || withShare ? "0" : r.s("cs"), "tcm", r.s("seats"), "timg", p.s("img"),
                    "textend", detail ? "1" : "0");
        });
    }

    private Rec party(String id) {
        Rec p = db.one("parties", "id", id);
        if (p == null) throw new IllegalStateException("no party " + id);
        return p;
    }

    private Rec province(String id) { return db.one("provinces", "id", id); }

    /** National assembly year Y by province: votes cast there, seats of the province. */
    private List<Map<String, String>> nationalByProvince(String year) {
        List<Rec> l = db.eq("areas", "election", "N", "year", year);
        l.sort(Records.byNum("area"));
        return map(l, a -> {
            Rec p = province(a.s("area"));
            return row(RESULT, "tid", a.s("area"), "title", p.s("en"), "titlekh", p.s("kh"), "tyear", year,
                    "tvoter", a.s("votes"), "tcc", 0, "tcd", 0, "tcs", 0, "tcm", a.s("seats"), "timg", p.s("img"), "textend", 0);
        });
    }

    /** Party P's national-assembly result in year Y by province (tcd province seats, tcs all votes cast there). */
    private List<Map<String, String>> partyByProvince(String year, String partyId) {
        List<Rec> l = db.where("results", r -> r.is("election", "N") && r.is("year", year) && r.is("party", partyId)
                && !r.is("area", "0"));
        l.sort(Records.byNum("area"));
        return map(l, r -> {
            Rec p = province(r.s("area"));
            Rec a = db.one("areas", "election", "N", "year", year, "area", r.s("area"));
            return row(RESULT, "tid", r.s("area"), "title", p.s("en"), "titlekh", p.s("kh"), "tyear", year,
                    "tvoter", r.s("votes"), "tcc", 0, "tcd", a.s("seats"), "tcs", a.s("votes"), "tcm", r.s("seats"),
                    "timg", p.s("img"), "textend", 0);
        });
    }

    /**
     * District councils of year Y, province K: row 0 the province (zeros: the app sums the rest),
     * then its districts with population (tvoter) and number of communes (tcm), as the app labels
     * them; textend "1" when the district has results by party. [] when year Y had no district councils.
     */
    private List<Map<String, String>> districtsOfProvince(String year, String provinceId) {
        List<Rec> districts = districts(provinceId);
        if (districts.isEmpty() || db.eq("results", "election", "E", "year", year).isEmpty()) return List.of();
        Rec p = province(provinceId);
        List<Map<String, String>> out = new ArrayList<>();
        out.add(row(RESULT, "tid", 0, "title", p.s("en"), "titlekh", p.s("kh"), "tyear", year, "tvoter", 0,
                "tcc", 0, "tcd", 0, "tcs", 0, "tcm", 0, "timg", p.s("img"), "textend", 0));
        for (Rec d : districts) {
            boolean detail = !db.eq("results", "election", "E", "year", year, "area", d.s("id")).isEmpty();
            out.add(row(RESULT, "tid", d.s("id"), "title", d.s("en"), "titlekh", d.s("kh"), "tyear", year,
                    "tvoter", population(d), "tcc", 0, "tcd", 0, "tcs", 0, "tcm", communes(d.s("id")).size(),
                    "textend", detail ? 1 : 0));
        }
        return out;
    }

    /**
     * Comparison of the general elections from 2012 on (commune councils C, national assembly N),
     * oldest first: totals, then the leading party (1) and the second (2); tcs seats, tcm commune chiefs.
     */
    private List<Map<String, String>> compare() {
        List<Rec> national = db.where("results", r -> r.is("area", "0") && (r.is("election", "C") || r.is("election", "N"))
                && r.n("year") >= 2012);
        Map<String, List<Rec>> byElection = national.stream().collect(Collectors.groupingBy(r -> r.s("year") + r.s("election")));
        List<String> keys = new ArrayList<>(byElection.keySet());
        keys.sort(Comparator.naturalOrder());
        List<Map<String, String>> out = new ArrayList<>();
        for (String k : keys) {
            List<Rec> l = byElection.get(k);
            l.sort(Records.byNum("votes").reversed());
            boolean commune = l.get(0).is("election", "C");
            Rec a = l.get(0), b = l.size() > 1 ? l.get(1) : null;
            out.add(row(COMPARE, "tid", out.size() + 1,
                    "title", commune ? "Commune councils" : "National Assembly",
                    "titlekh", commune ? "ក្រុមប្រឹក្សាឃុំសង្កាត់" : "សមាជិកសភា", "tyear", a.s("year"),
                    "tvoter", l.stream().mapToLong(r -> r.n("votes")).sum(),
                    "tcs", l.stream().mapToLong(r -> r.n("seats")).sum(),
                    "tcm", l.stream().mapToLong(r -> r.n("cc")).sum(),
                    "tvoter1", a.s("votes"), "tcs1", a.s("seats"), "tcm1", a.n("cc"),
                    "tvoter2", b == null ? 0 : b.s("votes"), "tcs2", b == null ? 0 : b.s("seats"), "tcm2", b == null ? 0 : b.n("cc"),
                    "timg", party(a.s("party")).s("img"),
                    "tnote", party(a.s("party")).s("en") + (b == null ? "" : " / " + party(b.s("party")).s("en")),
                    "textend", 0));
        }
        return out;
    }

    // ---- B. local councils: api/webapi.php?data=...

    private List<Map<String, String>> local(String data, Map<String, String> q) {
        String year = q.getOrDefault("c_year", "");
        switch (data) {
            case "getVoiceCList": return communeList(q.getOrDefault("c_srokid", ""), q.getOrDefault("c_khetid", ""), year);
            case "getVoiceCListDetail": return partyRows("C", year, q.getOrDefault("c_khumid", ""), false);
            case "getKhetList": return provinceList(year);
            case "getSrokList": return districtList(q.getOrDefault("c_khetid", ""), year);
            default: return null;
        }
    }

    private List<Rec> districts(String provinceId) {
        List<Rec> l = db.eq("districts", "province", provinceId);
        l.sort(Records.byNum("id"));
        return l;
    }

    private List<Rec> communes(String districtId) {
        List<Rec> l = db.eq("communes", "district", districtId);
        l.sort(Records.byNum("id"));
        return l;
    }

    private long population(Rec district) {
        return communes(district.s("id")).stream().mapToLong(c -> c.n("pop")).sum();
    }

    /** Communes of district S (in province K) with results in year Y; r01.. = ballot numbers of the parties with seats. */
    private List<Map<String, String>> communeList(String districtId, String provinceId, String year) {
        if (db.one("districts", "id", districtId, "province", provinceId) == null) return List.of();
        List<Map<String, String>> out = new ArrayList<>();
        for (Rec c : communes(districtId)) {
            List<Rec> res = results("C", year, c.s("id"));
            if (res.isEmpty()) continue;
            List<Rec> won = res.stream().filter(r -> r.n("seats") > 0).sorted(Records.byNum("no")).collect(Collectors.toList());
            Map<String, String> m = row(COMMUNE, "k_id", c.s("id"), "k_khumKH", c.s("kh"), "k_sensus2008", c.s("pop"),
                    "k_seats", res.stream().mapToLong(r -> r.n("seats")).sum());
            for (int i = 0; i < 12; i++) m.put(String.format("r%02d", i + 1), i < won.size() ? won.get(i).s("no") : "0");
            out.add(m);
        }
        return out;
    }

    /** The years of local elections (commune or district councils) in the data. */
    private boolean localYear(String year) {
        return !db.where("results", r -> r.is("year", year) && (r.is("election", "C") || r.is("election", "E"))).isEmpty();
    }

    /** Row 0 the whole country (sums), then each province with districts: population, districts (tcs), communes (tcm). */
    private List<Map<String, String>> provinceList(String year) {
        if (!localYear(year)) return List.of();
        List<Rec> provinces = db.where("provinces", p -> !districts(p.s("id")).isEmpty());
        provinces.sort(Records.byNum("id"));
        List<Map<String, String>> rows = new ArrayList<>();
        long pop = 0, nd = 0, nc = 0;
        for (Rec p : provinces) {
            List<Rec> ds = districts(p.s("id"));
            long pp = ds.stream().mapToLong(this::population).sum();
            long cc = ds.stream().mapToLong(d -> communes(d.s("id")).size()).sum();
            pop += pp; nd += ds.size(); nc += cc;
            rows.add(row(RESULT, "tid", p.s("id"), "title", p.s("en"), "titlekh", p.s("kh"), "tyear", year, "tvoter", pp,
                    "tcc", 0, "tcd", 0, "tcs", ds.size(), "tcm", cc, "timg", p.s("img"), "textend", 0));
        }
        rows.add(0, row(RESULT, "tid", 0, "title", "Whole country", "titlekh", "ទូទាំងប្រទេស", "tyear", year, "tvoter", pop,
                "tcc", 0, "tcd", 0, "tcs", nd, "tcm", nc, "timg", "p_noimage.png", "textend", 0));
        return rows;
    }

    /** Row 0 the province (zeros: the app sums the rest), then its districts: population, communes (tcm). */
    private List<Map<String, String>> districtList(String provinceId, String year) {
        List<Rec> ds = districts(provinceId);
        if (ds.isEmpty() || !localYear(year)) return List.of();
        Rec p = province(provinceId);
        List<Map<String, String>> out = new ArrayList<>();
        out.add(row(RESULT, "tid", 0, "title", p.s("en"), "titlekh", p.s("kh"), "tyear", year, "tvoter", 0,
                "tcc", 0, "tcd", 0, "tcs", 0, "tcm", 0, "timg", p.s("img"), "textend", 0));
        for (Rec d : ds) {
            out.add(row(RESULT, "tid", d.s("id"), "title", d.s("en"), "titlekh", d.s("kh"), "tyear", year,
                    "tvoter", population(d), "tcc", 0, "tcd", 0, "tcs", 0, "tcm", communes(d.s("id")).size(), "textend", 0));
        }
        return out;
    }

    // ---- C. dramas, readings, world: RadioAtHostMonster124/_webapi_JSON.php?data=...

    private List<Map<String, String>> media(String data, Map<String, String> q) {
        String cat = q.getOrDefault("cat_id", "");
        switch (data) {
            case "getDramaCat": return categories("700", false);
            case "getReadingCat": return categories(cat, false);
            case "getReadingCatSub": return categories(cat, true);
            case "getDramaList": return items(cat);
            case "getDramaListSub": return parts(cat, q.getOrDefault("id", ""));
            case "getReadingCatSubCont": return readings(cat, q.getOrDefault("cat_cont", ""));
            case "getReadingDetail": return readingDetail(q.getOrDefault("id", ""));
            case "getCountryList": return countries(null);
            case "getCountryDetail": return countries(q.getOrDefault("c_id", ""));
            case "getCountryRadio": return radios(q.getOrDefault("c_id", ""));
            default: return null;
        }
    }

    /** Categories under a root: cid = the category id, or (sub-categories of 820) id = it and cid = the root. */
    private List<Map<String, String>> categories(String root, boolean sub) {
        List<Rec> l = db.eq("categories", "root", root);
        l.sort(Records.byNum("id"));
        return map(l, c -> row(FEAT, "idd", c.s("id"), "id", c.s("id"), "cid", sub ? root : c.s("id"), "title", c.s("title"),
                "titlekh", c.s("titlekh"), "img", c.s("img"), "typeOther", "0"));
    }

    private List<Map<String, String>> items(String cat) {
        List<Rec> l = db.eq("items", "category", cat);
        l.sort(Records.byNum("id"));
        return map(l, i -> row(FEAT, "idd", i.s("id"), "id", i.s("id"), "cid", cat, "title", i.s("title"),
                "titlekh", i.s("titlekh"), "img", i.s("img"), "link", link(i.s("link")), "type", i.s("type"),
                "typeHorV", i.s("typeHorV"), "typeOther", "0", "author", i.s("author"), "desc", i.s("desc")));
    }

    /** The parts of item I: typeHorV the part number, typeOther "1" on the last one. */
    private List<Map<String, String>> parts(String cat, String itemId) {
        List<Rec> l = db.eq("parts", "category", cat, "item", itemId);
        l.sort(Records.byNum("part"));
        List<Map<String, String>> out = new ArrayList<>();
        for (Rec p : l) {
            out.add(row(FEAT, "idd", p.s("id"), "id", p.s("id"), "cid", cat, "title", p.s("title"), "titlekh", p.s("titlekh"),
                    "img", p.s("img"), "link", link(p.s("link")), "type", "A", "typeHorV", p.s("part"),
                    "typeOther", out.size() == l.size() - 1 ? "1" : "0", "author", "", "desc", ""));
        }
        return out;
    }

    private Map<String, String> reading(Rec r, boolean withText) {
        return row(FEAT, "idd", r.s("id"), "id", r.s("id"), "cid", r.s("category"), "title", r.s("title"),
                "titlekh", r.s("titlekh"), "type", "R", "typeOther", "0", "author", r.s("author"),
                "desc", withText ? r.s("text") : "");
    }

    private List<Map<String, String>> readings(String cat, String cont) {
        List<Rec> l = db.eq("readings", "category", cat, "cont", cont);
        l.sort(Records.byNum("id"));
        return map(l, r -> reading(r, false));
    }

    private List<Map<String, String>> readingDetail(String id) {
        return map(db.eq("readings", "id", id), r -> reading(r, true));
    }

    /** All countries by English name, or the one with id N. */
    private List<Map<String, String>> countries(String id) {
        List<Rec> l = id == null ? db.all("countries").stream().sorted(Records.byText("title")).collect(Collectors.toList())
                : db.eq("countries", "id", id);
        return map(l, c -> {
            Map<String, String> m = row(COUNTRY);
            for (String k : COUNTRY) m.put(k, c.s(k));
            m.put("link", "");
            return m;
        });
    }

    private List<Map<String, String>> radios(String country) {
        List<Rec> l = db.eq("radios", "country", country);
        l.sort(Records.byNum("id"));
        return map(l, r -> row(ARCHIVE, "id", r.s("id"), "title", r.s("title"), "titlekh", r.s("titlekh"),
                "img", r.s("img"), "link", link(r.s("link"))));
    }

    // ---- D. live radio: the two .json files

    /** All stations, id = province, tid = station, by province then station. */
    private List<Map<String, String>> stations() {
        List<Rec> l = new ArrayList<>(db.all("stations"));
        l.sort(Records.byNum("province").thenComparing(Records.byNum("id")));
        return map(l, s -> row(STATION, "id", s.s("province"), "tid", s.s("id"), "title", s.s("title"),
                "titlekh", s.s("titlekh"), "img", s.s("img"), "link", link(s.s("link")), "isInfo", s.s("isInfo"),
                "tdesc", s.s("desc"), "tauthor", s.s("author"), "ttype", s.s("type"), "sAddr", s.s("addr"),
                "sTel1", s.s("tel1"), "sTel2", s.s("tel2"), "sEmail", s.s("email"), "sLoc", s.s("loc")));
    }

    /** The provinces of the live section with their main stream, by id. */
    private List<Map<String, String>> liveProvinces() {
        List<Rec> l = new ArrayList<>(db.all("provinces"));
        l.sort(Records.byNum("id"));
        return map(l, p -> row(STATION, "id", p.s("id"), "tid", p.s("id"), "title", p.s("en"), "titlekh", p.s("kh"),
                "img", p.s("img"), "link", link(p.s("stream")), "isInfo", "0", "ttype", "FM"));
    }
}
