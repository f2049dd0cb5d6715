/*
 * Stand-in for the app's HTTP server. It is NOT the real server: a small replacement for local
 * runs and tests, serving only the requests the app sends, under the base URL
 * http://127.0.0.1:PORT/ (the app uses port 8089).
 *
 * Run from the repo root:  java stubs/server/ServerStub.java [port=8089] [dataDir=stubs/server/data]
 *
 * Data files (UTF-8, re-read on every request, so editing them while it runs declares results,
 * changes market times or an account's status). The *.tsv files are tab-separated with a header
 * line that names the columns; blank lines and lines starting with # are skipped.
 *   markets.tsv   GameModel keys: id GameName OpenHour OpenMinute CloseHour CloseMinute Status
 *                 OpenResult (open panna) OpenResult1 (open digit) CloseResult1 (close digit)
 *                 CloseResult (close panna). A result that is not 1 digit / 3 digits (e.g. * or
 *                 ***) is not declared. Rows are served as they are, the header giving the keys.
 *   starline.tsv  StarlinegameModel keys: id GameName OpenHour OpenMinute CloseHour CloseMinute
 *                 status OpenResult (panna) OpenResult1 (digit).
 *   rates.tsv     id singledigit jodidigit singlepanna doublepanna triplepanna halfsangam
 *                 fullsangame; id 1 = main markets, id 2 = starline. A rate pays per 10 staked.
 *   accounts.tsv  mobile name password balance status (ACTIVE / INACTIVE). Seed accounts; a row
 *                 that is new or edited while running is applied to the in-memory account.
 *   app.txt       key=value: playstore_link share_message whatsapp_number telegram_link bonus,
 *                 and pay.<where> = the number deposits by method <where> are paid to.
 * Users, balances, bets, deposits, withdrawals, bank and UPI numbers and tokens live in memory.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class ServerStub {

    static final List<String> APP_KEYS = List.of("playstore_link", "share_message", "whatsapp_number", "telegram_link", "bonus");
    static final List<String> SIGNUP_KEYS = List.of("Name", "Mobile", "Password", "Amount", "Date", "pin", "token");
    static final List<String> BET_KEYS = List.of("Name", "Mobile", "ClubName", "Panna", "sis", "BetAmount", "BetDigit",
            "pate", "Time", "Panel", "Single", "starid", "disid", "year", "month", "day");
    static final List<String> WITHDRAW_KEYS = List.of("Name", "Mobile", "Amount", "PayNo", "Method", "Date", "Time",
            "status", "Year", "Month", "Day");
    static final List<String> DEPOSIT_KEYS = List.of("Name", "Mobile", "Amount", "Date", "Time", "type", "year", "month", "day");
    static final List<String> BANK_KEYS = List.of("Mobile", "HolderName", "AccountNumber", "IFSC", "BankName", "BranchAdrress");
    /** Bet labels the bet screens send (lower case, letters only, "panna" spelled "pana") to rate keys. */
    static final Map<String, String> KINDS = Map.of("singledigit", "singledigit", "jodidigit", "jodidigit",
            "singlepana", "singlepanna", "doublepana", "doublepanna", "triplepana", "triplepanna",
            "halfsangam", "halfsangam", "fullsangam", "fullsangame");

    static final class User { String name, password, status, token; BigDecimal balance; }
    record Reply(int code, String type, String body) {}
    record Route(String method, Function<Map<String, String>, Reply> fn) {}
    record Entry(boolean withdrawal, Map<String, String> f) {}

    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Path dir;
    private final Map<String, Route> routes = new HashMap<>();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> seenAccountRows = new HashMap<>();
    private final List<Map<String, String>> bets = new ArrayList<>();
    private final Map<String, BigDecimal> credited = new HashMap<>();   // bet id -> amount credited
    private final List<Entry> wallet = new ArrayList<>();              // oldest first
    private final Map<String, Map<String, String>> banks = new HashMap<>();
    private final Map<String, Map<String, String>> methodNumbers = new HashMap<>();
    private int nextId = 1;

    // Data files, as read for the request being served.
    private List<Map<String, String>> markets, starline, rates;
    private Map<String, String> app;

    private ServerStub(int port, Path dataDir) throws IOException {
        dir = dataDir;
        defineRoutes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static ServerStub start(int port, Path dataDir) {
        try {
            return new ServerStub(port, dataDir);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server on port " + port, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] a) {
        int port = a.length > 0 ? Integer.parseInt(a[0]) : 8089;
        Path data = Path.of(a.length > 1 ? a[1] : "stubs/server/data");
        ServerStub s = start(port, data);
        System.out.println("Stub server (not the real one) on http://127.0.0.1:" + s.port() + "/ with data " + data.toAbsolutePath());
    }

    // ---------------------------------------------------------------- endpoints

    private void defineRoutes() {
        post("getappdetails.php", p -> {
            Map<String, String> o = new LinkedHashMap<>();
            for (String k : APP_KEYS) o.put(k, app.getOrDefault(k, ""));
            return json(arr(List.of(o)));
        });
        post("singup1.php", p -> {
            for (String k : SIGNUP_KEYS) if (!p.containsKey(k)) return text("Sign up Failed");
            BigDecimal amount = num(p.get("Amount"));
            if (blank(p.get("Name")) || blank(p.get("Mobile")) || blank(p.get("Password")) || amount == null)
                return text("Sign up Failed");
            if (users.containsKey(p.get("Mobile"))) return text("Mobile already registered");
            User u = new User();
            u.name = p.get("Name"); u.password = p.get("Password"); u.balance = amount;
            u.status = "ACTIVE"; u.token = p.get("token");
            users.put(p.get("Mobile"), u);
            return text("clear");
        });
        post("login2.php", p -> {
            User u = users.get(p.get("Mobile"));
            return msg(u != null && u.password.equals(p.get("Password")) ? "exist" : "failed");
        });
        post("name.php", p -> userMsg(p.get("id"), u -> u.name));
        post("getName.php", p -> userMsg(p.get("id"), u -> u.password));
        post("GetAmount.php", p -> userMsg(p.get("Mobile"), u -> plain(u.balance)));
        post("cheackstatus.php", p -> userMsg(p.get("id"), u -> u.status));
        post("UpdateAmount.php", p -> {
            User u = users.get(p.get("id"));
            String v = p.get("Amount"), where = p.get("where");
            if (u == null || v == null) return text("failed");
            if ("Amount".equals(where) && num(v) != null) u.balance = num(v);
            else if ("Password".equals(where) && !v.isEmpty()) u.password = v;
            else return text("failed");
            return text(v);
        });
        post("updateToken.php", p -> userMsg(p.get("id"), u -> { u.token = p.getOrDefault("token", ""); return "updated"; }));
        get("GetGameData.php", p -> json(arr(markets)));
        get("getStarLineGameData.php", p -> json(arr(starline)));
        post("GetGameRates.php", p -> json(arr(rates.stream().filter(r -> r.get("id").equals(p.get("id"))).toList())));

        post("BetHistory.php", p -> {
            if (!users.containsKey(p.get("Mobile")) || num(p.get("BetAmount")) == null) return msg("failed");
            Map<String, String> bet = record(p, BET_KEYS);
            bets.add(bet);
            return json(obj(bet));
        });
        post("GetBetHistory.php", p -> betList(p, false, false));
        post("getstarbidhistory.php", p -> betList(p, true, false));
        post("GetWinHistory.php", p -> betList(p, false, true));
        post("getstarwinhistory.php", p -> betList(p, true, true));
        post("getbetno.php", p -> userMsg(p.get("id"), u -> String.valueOf(
                bets.stream().filter(b -> b.get("Mobile").equals(p.get("id"))).count())));
        post("getwinno.php", p -> userMsg(p.get("id"), u -> String.valueOf(
                bets.stream().filter(b -> b.get("Mobile").equals(p.get("id")) && winOf(b) != null).count())));
        post("AutoUpdateResult.php", p -> {
            int n = 0;
            for (Map<String, String> b : bets) {
                BigDecimal w = credited.containsKey(b.get("id")) ? null : computeWin(b);
                User u = users.get(b.get("Mobile"));
                if (w == null || u == null) continue;
                u.balance = u.balance.add(w);
                credited.put(b.get("id"), w);
                n++;
            }
            return text(String.valueOf(n));
        });

        post("UploadWithdrawRequest.php", p -> walletEntry(p, true, WITHDRAW_KEYS));
        post("AddDepositHistory.php", p -> walletEntry(p, false, DEPOSIT_KEYS));
        post("getWalletHistory.php", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (int i = wallet.size() - 1; i >= 0; i--) {
                Entry e = wallet.get(i);
                if (!e.f().get("Mobile").equals(p.get("id"))) continue;
                Map<String, String> o = new LinkedHashMap<>();
                o.put("type", e.withdrawal() ? "Withdraw" : e.f().get("type"));
                o.put("Amount", e.f().get("Amount"));
                o.put("year", e.f().get(e.withdrawal() ? "Year" : "year"));
                o.put("month", e.f().get(e.withdrawal() ? "Month" : "month"));
                o.put("day", e.f().get(e.withdrawal() ? "Day" : "day"));
                o.put("Time", e.f().get("Time"));
                out.add(o);
            }
            return json(arr(out));
        });
        post("addbanks.php", p -> {
            if (!users.containsKey(p.get("Mobile"))) return msg("failed");
            Map<String, String> bank = record(p, BANK_KEYS);
            banks.put(p.get("Mobile"), bank);
            return json(obj(bank));
        });
        post("uploadMethodNumber.php", p -> {
            if (!users.containsKey(p.get("id")) || blank(p.get("where")) || blank(p.get("number"))) return text("failed");
            methodNumbers.computeIfAbsent(p.get("id"), k -> new LinkedHashMap<>()).put(p.get("where"), p.get("number"));
            return text(p.get("number"));
        });
        post("getphonepay.php", p -> {
            String n = app.get("pay." + p.get("where"));
            return msg(blank(n) ? "failed" : n);
        });
    }

    private Reply userMsg(String mobile, Function<User, String> f) {
        User u = mobile == null ? null : users.get(mobile);
        return msg(u == null ? "failed" : f.apply(u));
    }

    private Reply betList(Map<String, String> p, boolean star, boolean winsOnly) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> b : bets) {
            if (!b.get("Mobile").equals(p.get("id")) || isStar(b) != star || !b.getOrDefault("pate", "").equals(p.get("date")))
                continue;
            if (!winsOnly) { out.add(b); continue; }
            BigDecimal w = winOf(b);
            if (w == null) continue;
            Map<String, String> o = new LinkedHashMap<>(b);
            o.put("WinAmount", plain(w));
            out.add(o);
        }
        return json(arr(out));
    }

    private Reply walletEntry(Map<String, String> p, boolean withdrawal, List<String> keys) {
        if (!users.containsKey(p.get("Mobile"))) return msg("failed");
        Map<String, String> f = record(p, keys);
        wallet.add(new Entry(withdrawal, f));
        return json(obj(f));
    }

    /** The fields sent under the given keys, with a new id first. */
    private Map<String, String> record(Map<String, String> p, List<String> keys) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("id", String.valueOf(nextId++));
        for (String k : keys) if (p.containsKey(k)) r.put(k, p.get(k));
        return r;
    }

    // ---------------------------------------------------------------- wins

    static boolean isStar(Map<String, String> bet) { return !blank(bet.get("starid")); }

    /** The amount credited for this bet, or else what it wins now, or null. */
    private BigDecimal winOf(Map<String, String> bet) {
        BigDecimal c = credited.get(bet.get("id"));
        return c != null ? c : computeWin(bet);
    }

    /** BetAmount x rate / 10 in whole points (the app's balances are whole numbers) when the bet
     *  matches its market's declared results, else null. */
    private BigDecimal computeWin(Map<String, String> b) {
        String label = b.getOrDefault("Panna", "").toLowerCase(Locale.ROOT).replaceAll("[^a-z]", "").replace("panna", "pana");
        String kind = KINDS.get(label);
        boolean star = isStar(b);
        Map<String, String> m = star ? find(starline, "id", b.get("starid")) : find(markets, "GameName", b.get("ClubName"));
        Map<String, String> rate = find(rates, "id", star ? "2" : "1");
        if (kind == null || m == null || rate == null || !(star ? starHit(kind, b, m) : mainHit(kind, b, m))) return null;
        BigDecimal r = num(rate.get(kind)), amount = num(b.get("BetAmount"));
        return r == null || amount == null ? null : amount.multiply(r).divide(BigDecimal.TEN, 0, RoundingMode.DOWN);
    }

    static boolean mainHit(String kind, Map<String, String> b, Map<String, String> m) {
        String od = digit(m.get("OpenResult1")), cd = digit(m.get("CloseResult1"));
        String op = panna(m.get("OpenResult")), cp = panna(m.get("CloseResult"));
        String session = b.getOrDefault("sis", "").trim();
        boolean open = session.equalsIgnoreCase("Open"), close = session.equalsIgnoreCase("Close");
        String digit = b.get("BetDigit");
        switch (kind) {
            case "singledigit": return open ? same(digit, od) : close && same(digit, cd);
            case "jodidigit": return od != null && cd != null && same(digit, od + cd);
            case "halfsangam": return same(b.get("Single"), od) && same(b.get("Panel"), cp);
            case "fullsangame": return same(b.get("Panel"), op) && same(b.get("Single"), cp);
            default: return open ? same(digit, op) : close && same(digit, cp);   // the three pannas
        }
    }

    static boolean starHit(String kind, Map<String, String> b, Map<String, String> m) {
        if (kind.equals("singledigit")) return same(b.get("BetDigit"), digit(m.get("OpenResult1")));
        return kind.endsWith("panna") && same(b.get("BetDigit"), panna(m.get("OpenResult")));
    }

    static String digit(String s) { return s != null && s.trim().matches("\\d") ? s.trim() : null; }
    static String panna(String s) { return s != null && s.trim().matches("\\d{3}") ? s.trim() : null; }
    static boolean same(String sent, String result) { return sent != null && result != null && sent.trim().equals(result); }

    static Map<String, String> find(List<Map<String, String>> rows, String key, String value) {
        for (Map<String, String> r : rows) if (r.getOrDefault(key, "").equals(value == null ? null : value.trim())) return r;
        return null;
    }

    // ---------------------------------------------------------------- data files

    private void loadData() throws IOException {
        markets = table("markets.tsv");
        starline = table("starline.tsv");
        rates = table("rates.tsv");
        app = new LinkedHashMap<>();
        for (String line : Files.readAllLines(dir.resolve("app.txt"), StandardCharsets.UTF_8)) {
            int eq = line.indexOf('=');
            if (!line.startsWith("#") && eq > 0) app.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
        }
        // A new row seeds an account; an edited row applies only the values that were edited.
        for (Map<String, String> row : table("accounts.tsv")) {
            String mobile = row.get("mobile");
            if (blank(mobile)) continue;
            Map<String, String> seen = seenAccountRows.getOrDefault(mobile, Map.of());
            seenAccountRows.put(mobile, row);
            User u = users.get(mobile);
            if (u == null) {
                users.put(mobile, u = new User());
                u.name = u.password = "";
                u.balance = BigDecimal.ZERO;
                u.status = "ACTIVE";
            }
            for (Map.Entry<String, String> e : row.entrySet()) {
                String v = e.getValue();
                if (v.equals(seen.get(e.getKey()))) continue;
                switch (e.getKey()) {
                    case "name" -> u.name = v;
                    case "password" -> u.password = v;
                    case "balance" -> { if (num(v) != null) u.balance = num(v); }
                    case "status" -> { if (!v.isEmpty()) u.status = v; }
                    default -> { }
                }
            }
        }
    }

    private List<Map<String, String>> table(String file) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        String[] head = null;
        for (String line : Files.readAllLines(dir.resolve(file), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            if (head == null) { head = f; continue; }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < head.length; i++) row.put(head[i].trim(), i < f.length ? f[i].trim() : "");
            rows.add(row);
        }
        return rows;
    }

    // ---------------------------------------------------------------- HTTP

    private void post(String path, Function<Map<String, String>, Reply> fn) { routes.put("/" + path, new Route("POST", fn)); }
    private void get(String path, Function<Map<String, String>, Reply> fn) { routes.put("/" + path, new Route("GET", fn)); }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try (ex) {
            Route route = routes.get(ex.getRequestURI().getPath());
            if (route == null) reply = new Reply(404, "text/plain", "no such endpoint");
            else if (!route.method().equals(ex.getRequestMethod())) reply = new Reply(405, "text/plain", "use " + route.method());
            else {
                Map<String, String> p = form(ex.getRequestURI().getRawQuery());
                p.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                try {
                    synchronized (this) {
                        loadData();
                        reply = route.fn().apply(p);
                    }
                } catch (RuntimeException | IOException e) {
                    reply = new Reply(500, "text/plain", "stub error: " + e);
                }
            }
            byte[] body = reply.body().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", reply.type() + "; charset=UTF-8");
            ex.sendResponseHeaders(reply.code(), body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        }
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    static Reply text(String s) { return new Reply(200, "text/plain", s); }
    static Reply json(String s) { return new Reply(200, "application/json", s); }
    static Reply msg(String s) { return json(obj(Map.of("message", s))); }

    static String obj(Map<String, String> m) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : m.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append(quote(e.getKey())).append(':').append(quote(e.getValue()));
        }
        return sb.append('}').toString();
    }

    static String arr(List<Map<String, String>> rows) {
        StringBuilder sb = new StringBuilder("[");
        for (Map<String, String> r : rows) sb.append(sb.length() > 1 ? "," : "").append(obj(r));
        return sb.append(']').toString();
    }

    static String quote(String s) {
        if (s == null) return "null";
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"' -> sb.append("\\\"");
                case '\\' -> sb.append("\\\\");
                case '\n' -> sb.append("\\n");
                case '\r' -> sb.append("\\r");
                case '\t' -> sb.append("\\t");
                default -> sb.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return sb.append('"').toString();
    }

    static boolean blank(String s) { return s == null || s.isBlank(); }

    static BigDecimal num(String s) {
        try { return blank(s) ? null : new BigDecimal(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    static String plain(BigDecimal d) { return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString(); }
}
