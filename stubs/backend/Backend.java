/*
 * Backend stand-in for the app com.galvozo.center.
 *
 * The app's real game server cannot be had, so this is a plain stand-in for it, not a rebuild:
 * one small HTTPS server on 127.0.0.1 that answers the calls the app makes
 * (/api_v2_2021/*.php, JSON), a few web-root pages and the update file that app-version.php
 * names (placeholder text of "apk_bytes" bytes, not an Android package). The answers are computed
 * from what the app sent and an in-memory state (users, OTPs, MPINs, access tokens, balances,
 * bids, transactions, fund entries) that starts from the seed data file (stubs/backend/data.json).
 * Every list and text comes from that file; nothing is persisted. The shapes follow
 * /work/shared/notes/backend-contract.md and the app's own code.
 *
 * Run (JDK 17 source launcher, org.json:json:20240303 on the class path):
 *   java -cp json-20240303.jar stubs/backend/Backend.java [--port 443] [--host 127.0.0.1]
 *        [--data stubs/backend/data.json] [--keystore stubs/backend/tls/server.p12]
 *        [--outbox target/backend/outbox.txt] [--version <app version, empty = data file's>]
 *
 * Every answer is HTTP 200 with a JSON object; app-level failures are carried in status/code/msg
 * (or type for send_otp.php). Each SMS the server would send is appended to the outbox file as
 * "<10-digit mobile>\t<text>".
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {
    static final String API = "/api_v2_2021/";
    static final int PAGE_SIZE = 10;
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter YMD = DateTimeFormatter.ISO_LOCAL_DATE;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEEE", Locale.ENGLISH);

    static final class User {
        String id, name, username, mobile, password, referId, deviceId = "", deviceToken = "", deviceInfo = "";
        String mpin = "0", token = "", account = "", ifsc = "", bank = "", holder = "";
        long balance;
    }

    final JSONObject data;
    final String version;
    final Path outbox;
    final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();   // by id
    final Map<String, String> lastOtp = new HashMap<>();     // 10-digit mobile -> last OTP sent
    final List<JSONObject> transactions = new ArrayList<>(), funds = new ArrayList<>(), bids = new ArrayList<>();
    int nextUserId = 1, nextTransId = 1, nextFundId = 1, nextBidId = 1;

    Backend(JSONObject data, String version, Path outbox) {
        this.data = data;
        this.version = version;
        this.outbox = outbox;
        JSONArray seed = data.optJSONArray("users");
        for (int i = 0; seed != null && i < seed.length(); i++) {
            JSONObject s = seed.getJSONObject(i);
            User u = new User();
            u.id = s.getString("id");
            u.name = s.optString("name");
            u.username = s.getString("username");
            u.mobile = mobile10(s.getString("mobile"));
            u.password = s.getString("password");
            u.referId = s.optString("refer_id", "R" + u.id);
            u.deviceId = s.optString("device_id");
            u.balance = s.optLong("balance");
            u.mpin = s.optString("mpin", "0");
            u.token = s.optString("api_access_token");
            u.account = s.optString("account_number");
            u.ifsc = s.optString("ifsc");
            u.bank = s.optString("bank_name");
            u.holder = s.optString("account_holder_name");
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, Integer.parseInt(u.id) + 1);
        }
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new LinkedHashMap<>(Map.of("--port", "443", "--host", "127.0.0.1",
                "--data", "stubs/backend/data.json", "--keystore", "stubs/backend/tls/server.p12",
                "--outbox", "target/backend/outbox.txt", "--version", ""));
        for (int i = 0; i < args.length; i += 2) {
            if (!opt.containsKey(args[i])) {
                System.err.println("usage: Backend " + String.join(" ", opt.keySet().stream().map(k -> "[" + k + " v]").toList()));
                System.exit(2);
            }
            opt.put(args[i], i + 1 < args.length ? args[i + 1] : "");  // a last option may come empty
        }
        InetAddress host = InetAddress.getByName(opt.get("--host"));
        if (!host.isLoopbackAddress()) throw new IllegalArgumentException("--host must be a loopback address");
        JSONObject data = new JSONObject(Files.readString(Path.of(opt.get("--data"))));
        String version = opt.get("--version").isEmpty() ? data.getJSONObject("app").getString("version") : opt.get("--version");
        Path outbox = Path.of(opt.get("--outbox")).toAbsolutePath();
        Files.createDirectories(outbox.getParent());
        Backend backend = new Backend(data, version, outbox);

        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(opt.get("--keystore")))) { ks.load(in, pass); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(host, Integer.parseInt(opt.get("--port"))), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", backend::exchange);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("Backend stand-in on https://" + host.getHostAddress() + ":" + opt.get("--port")
                + " (app version " + version + ", outbox " + outbox + ")");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    void exchange(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JSONObject req = new JSONObject();
            if (body.startsWith("{")) {
                try { req = new JSONObject(body); } catch (JSONException e) { req.put("_bad_json", true); }
            }
            for (Map.Entry<String, String> e : query.entrySet()) if (!req.has(e.getKey())) req.put(e.getKey(), e.getValue());

            String apk = data.getJSONObject("app").getString("apk");
            if (!apk.isEmpty() && path.equals(URI.create(apk).getRawPath())) {
                send(ex, 200, "application/vnd.android.package-archive", updateFile(data.getInt("apk_bytes")));
                System.out.println(ex.getRequestMethod() + " " + path + " -> update file");
                return;
            }
            JSONObject pages = data.optJSONObject("pages");
            if (pages != null && pages.has(path)) {
                String html = pages.getString(path).replace("{id}", escapeHtml(query.getOrDefault("id", "")));
                send(ex, 200, "text/html; charset=utf-8", html);
                System.out.println(ex.getRequestMethod() + " " + path + " -> page");
                return;
            }
            JSONObject res;
            if (req.has("_bad_json")) res = fail(400, "Request body is not valid JSON");
            else if (path.startsWith(API)) {
                synchronized (this) { res = api(path.substring(API.length()), req); }
            } else res = fail(404, "Not found");
            send(ex, 200, "application/json; charset=utf-8", res.toString());
            System.out.println(ex.getRequestMethod() + " " + path + " -> " + res.opt(res.has("status") ? "status" : res.has("code") ? "code" : "type"));
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 200, "application/json; charset=utf-8", fail(500, "Server error").toString()); } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String type, String text) throws Exception {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** The update file app-version.php names: placeholder text of the given size, not an Android package. */
    static String updateFile(int size) {
        String line = "Placeholder update file of the backend stand-in; not an Android package.\n";
        return line.repeat(size / line.length() + 1).substring(0, size);
    }

    /** Query values arrive raw (plain concatenation); %XX is decoded, '+' is kept as it is. */
    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            m.put(percentDecode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : percentDecode(part.substring(eq + 1)));
        }
        return m;
    }

    static String percentDecode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                out.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    static boolean isHex(char c) { return Character.digit(c, 16) >= 0; }

    static String escapeHtml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- dispatch

    JSONObject api(String name, JSONObject r) throws Exception {
        switch (name) {
            case "app-version.php": return appInfo();
            case "app_details.php": return pick(appInfo(), "status", "call", "show_number", "whatsapp_link", "notice", "icon", "redirect_after_login");
            case "signup.php": return signup(r);
            case "login.php": return login(r);
            case "device_id_update.php": return deviceIdUpdate(r);
            case "forget_username.php": return forgetUsername(r);
            case "forget_password.php": return forgetPassword(r);
            case "update_password.php": return updatePassword(r);
            case "send_otp.php": return sendOtp(r);
            case "mpin.php": return mpin(r);
            case "main_games.php": return mainGames(r);
            case "profile_details.php": return profileDetails(r);
            case "profile_update.php": return profileUpdate(r);
            case "bidding_dates.php": return biddingDates(r);
            case "two_digit_panel.php":
                if (!anyToken(r)) return fail(401, "Invalid token");
                if (!s(r, "action").equals("list")) return fail(400, "Unknown action");
                JSONArray panel = new JSONArray();
                for (Object d : data.getJSONArray("two_digit_panel")) panel.put(new JSONObject().put("digit", d.toString()));
                return ok().put("records", panel);
            case "digits.php": {
                JSONArray list = data.getJSONObject("digits").optJSONArray(s(r, "type"));
                if (list == null) return fail(400, "Unknown digits type").put("records", new JSONArray());
                JSONArray out = new JSONArray();
                for (int i = 0; i < list.length(); i++) out.put(new JSONObject().put("id", String.valueOf(i + 1)).put("digit", list.getString(i)));
                return ok().put("records", out);
            }
            case "main_markets_bid.php": case "main_markets_bid2.php": return placeBids(r, "main");
            case "starline_markets_bid.php": return placeBids(r, "starline");
            case "jackpot_markets_bid.php": return placeBids(r, "jackpot");
            case "starline_games.php": return ok().put("records", data.getJSONArray("starline_games"));
            case "jackpot_games.php": return ok().put("records", data.getJSONArray("jackpot_games"));
            case "starline_result.php": return results(r, "starline_results");
            case "jackpot_result.php": return results(r, "jackpot_results");
            case "top_5_winner.php": case "top_winner_starline.php":
                if (auth(r, "user_id") == null) return fail(401, "Invalid token");
                return ok().put("records", data.getJSONArray(name.equals("top_5_winner.php") ? "top_winners" : "top_starline_winners"));
            case "notification.php": return ok().put("records", data.getJSONArray("notifications"));
            case "game_rates.php": {
                JSONObject rates = data.getJSONObject("game_rates");
                return ok().put("main", rates.getJSONArray("main")).put("starline", rates.getJSONArray("starline")).put("jackpot", rates.getJSONArray("jackpot"));
            }
            case "report.php": return report(r);
            case "bidding_history.php": return biddingHistory(r);
            case "upi_details.php":
                if (!anyToken(r)) return fail(401, "Invalid token");
                JSONObject upi = new JSONObject(data.getJSONObject("upi_details").toString());
                return upi.put("status", 200);
            case "add_money_to_wallet.php": return addMoney(r);
            case "upi_payments.php": return upiPayment(r);
            case "withdraw_request.php": return withdraw(r);
            default: return fail(404, "Unknown endpoint " + name);
        }
    }

    // ---------------------------------------------------------------- account

    JSONObject appInfo() {
        JSONObject app = new JSONObject(data.getJSONObject("app").toString());
        return app.put("version", version).put("status", 200);
    }

    JSONObject signup(JSONObject r) {
        String name = s(r, "name"), username = s(r, "username"), mobile = mobile10(s(r, "mobile")), password = s(r, "password");
        if (name.isEmpty() || username.isEmpty() || password.isEmpty()) return fail(400, "Name, username and password are required");
        if (!username.matches("\\S+")) return fail(400, "Username must not contain spaces");
        if (mobile.isEmpty()) return fail(400, "Enter a valid 10 digit mobile number");
        if (byUsername(username) != null) return fail(400, "Username already taken");
        if (byMobile(mobile) != null) return fail(400, "Mobile number already registered");
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.name = name;
        u.username = username;
        u.mobile = mobile;
        u.password = password;
        u.referId = "R" + u.id + hex(2).toUpperCase();
        u.deviceId = s(r, "device_id");
        u.deviceInfo = s(r, "device_info");
        u.balance = data.optLong("signup_balance");
        users.put(u.id, u);
        return ok("Registration successful. Please login to continue.");
    }

    JSONObject login(JSONObject r) {
        String name = s(r, "username"), device = s(r, "device_id");
        User u = byUsername(name);
        if (u == null && !name.matches(".*[A-Za-z].*")) u = byMobile(mobile10(name));
        if (u == null || !u.password.equals(s(r, "password"))) return fail(401, "Invalid username or password");
        u.token = hex(16);
        boolean sameDevice = u.deviceId.isEmpty() || u.deviceId.equals(device);
        if (sameDevice) {
            u.deviceId = device;
            if (r.has("device_token")) u.deviceToken = s(r, "device_token");
            u.deviceInfo = s(r, "device_info");
        }
        return ok(sameDevice ? "Login successful" : "You are logging in from a new device")
                .put("action", sameDevice ? "login" : "new_device")
                .put("id", u.id).put("mobile", "+91" + u.mobile).put("name", u.name).put("username", u.username)
                .put("refer_id", u.referId).put("api_access_token", u.token);
    }

    JSONObject deviceIdUpdate(JSONObject r) {
        User u = auth(r, "user_id");
        if (u == null) return fail(401, "Invalid token");
        u.deviceId = s(r, "device_id");
        if (r.has("device_token")) u.deviceToken = s(r, "device_token");
        return ok("Device updated");
    }

    JSONObject forgetUsername(JSONObject r) {
        String mobile = mobile10(s(r, "mobile"));
        User u = byMobile(mobile);
        if (u == null) return new JSONObject().put("code", 404).put("msg", "Mobile number is not registered");
        sms(mobile, data.getJSONObject("sms").getString("username").replace("{username}", u.username));
        return new JSONObject().put("code", 200).put("msg", "Username has been sent to your mobile number");
    }

    JSONObject forgetPassword(JSONObject r) {
        String mobile = mobile10(s(r, "mobile"));
        if (byMobile(mobile) == null) return new JSONObject().put("code", 404).put("msg", "Mobile number is not registered");
        int otp = 1000 + random.nextInt(9000);
        lastOtp.put(mobile, String.valueOf(otp));
        sms(mobile, otpText(String.valueOf(otp)));
        return new JSONObject().put("code", 200).put("otp", otp).put("msg", "OTP sent to your mobile number");
    }

    JSONObject updatePassword(JSONObject r) {
        User u = byMobile(mobile10(s(r, "mobile")));
        if (u == null) return fail(404, "Mobile number is not registered");
        if (s(r, "password").isEmpty()) return fail(400, "Password must not be empty");
        u.password = s(r, "password");
        return ok("Password updated successfully");
    }

    JSONObject sendOtp(JSONObject r) {
        String mobile = mobile10(s(r, "mobile"));
        if (mobile.isEmpty()) return new JSONObject().put("type", "error").put("msg", "Invalid mobile number");
        String otp;
        if (s(r, "type").equals("resend")) {
            otp = lastOtp.get(mobile);
            if (otp == null) return new JSONObject().put("type", "error").put("msg", "No OTP to resend");
        } else {
            otp = s(r, "otp");
            if (!otp.matches("\\d{1,8}")) return new JSONObject().put("type", "error").put("msg", "OTP missing");
            lastOtp.put(mobile, otp);
        }
        sms(mobile, otpText(otp));
        return new JSONObject().put("type", "success").put("msg", "OTP sent");
    }

    JSONObject mpin(JSONObject r) {
        User u = byMobile(mobile10(s(r, "phone")));
        if (u == null) return fail(404, "User not found");
        switch (s(r, "type")) {
            case "get": return ok().put("mpin", u.mpin);
            case "update":
                if (!s(r, "mpin").matches("\\d{4}")) return fail(400, "MPIN must be 4 digits");
                u.mpin = s(r, "mpin");
                return ok("MPIN updated successfully");
            default: return fail(400, "Unknown type");
        }
    }

    JSONObject profileDetails(JSONObject r) {
        User u = auth(r, "userid");
        if (u == null) return fail(401, "Invalid token");
        return ok().put("id", u.id).put("name", u.name).put("username", u.username).put("mobile", "+91" + u.mobile)
                .put("refer_id", u.referId).put("balance", String.valueOf(u.balance))
                .put("account_number", u.account).put("ifsc", u.ifsc).put("bank_name", u.bank).put("account_holder_name", u.holder);
    }

    JSONObject profileUpdate(JSONObject r) {
        if (!s(r, "type").equals("bank_details")) return fail(400, "Unknown update type");
        User u = auth(r, "user_id");
        if (u == null) return fail(401, "Invalid token");
        String acc = s(r, "account_number"), ifsc = s(r, "ifsc"), bank = s(r, "bank_name"), holder = s(r, "account_holder_name");
        if (acc.isEmpty() || ifsc.isEmpty() || bank.isEmpty() || holder.isEmpty()) return fail(400, "All bank details are required");
        u.account = acc; u.ifsc = ifsc; u.bank = bank; u.holder = holder;
        return ok("Bank details updated successfully");
    }

    // ---------------------------------------------------------------- markets

    JSONObject mainGames(JSONObject r) {
        if (!anyToken(r)) return fail(401, "Invalid token");
        JSONArray markets = data.getJSONArray("markets"), out = new JSONArray();
        if (s(r, "type").equals("parent")) {
            for (int i = 0; i < markets.length(); i++) {
                JSONObject m = new JSONObject(markets.getJSONObject(i).toString());
                m.remove("children");
                out.put(m);
            }
            return ok().put("records", out);
        }
        for (int i = 0; i < markets.length(); i++)
            if (markets.getJSONObject(i).getString("id").equals(s(r, "parent_id")))
                return ok().put("records", markets.getJSONObject(i).getJSONArray("children"));
        return fail(404, "Unknown market").put("records", out);
    }

    /** [parent market, child market] for a child (session) id, or null. */
    JSONObject[] findChild(String childId) {
        JSONArray markets = data.getJSONArray("markets");
        for (int i = 0; i < markets.length(); i++) {
            JSONArray children = markets.getJSONObject(i).getJSONArray("children");
            for (int j = 0; j < children.length(); j++)
                if (children.getJSONObject(j).getString("id").equals(childId))
                    return new JSONObject[]{markets.getJSONObject(i), children.getJSONObject(j)};
        }
        return null;
    }

    /** The days a market takes bids for: from today (tomorrow when its default is next_date), bidding_days of them. */
    List<LocalDate> biddingDays(JSONObject market) {
        LocalDate first = LocalDate.now().plusDays(market.optString("default_bidding_date").equals("next_date") ? 1 : 0);
        List<LocalDate> days = new ArrayList<>();
        for (int i = 0; i < data.optInt("bidding_days", 7); i++) days.add(first.plusDays(i));
        return days;
    }

    JSONObject biddingDates(JSONObject r) {
        if (!anyToken(r)) return fail(401, "Invalid token");
        JSONObject[] pc = findChild(s(r, "game_id"));
        if (pc == null) return fail(404, "Unknown game").put("records", new JSONArray());
        JSONArray out = new JSONArray();
        List<LocalDate> days = biddingDays(pc[0]);
        for (int i = 0; i < days.size(); i++)
            out.put(new JSONObject().put("id", String.valueOf(i + 1)).put("date", days.get(i).format(YMD))
                    .put("date1", days.get(i).format(DMY)).put("day", days.get(i).format(DAY)));
        return ok().put("records", out);
    }

    JSONObject results(JSONObject r, String key) {
        if (!anyToken(r)) return fail(401, "Invalid token");
        LocalDate date;
        try { date = LocalDate.parse(s(r, "date"), YMD); } catch (Exception e) { return fail(400, "Invalid date").put("records", new JSONArray()); }
        // Results are declared up to today; a later date has none yet.
        return ok().put("records", date.isAfter(LocalDate.now()) ? new JSONArray() : data.getJSONArray(key));
    }

    // ---------------------------------------------------------------- bids

    JSONObject placeBids(JSONObject r, String kind) {
        User u = auth(r, "user_id");
        if (u == null) return fail(401, "Invalid token");
        JSONArray list = r.optJSONArray("bids");
        if (list == null || list.isEmpty()) return fail(400, "No bids in the request");
        LocalDate date;
        try { date = LocalDate.parse(s(r, "date"), YMD); } catch (Exception e) { return fail(400, "Invalid bid date"); }
        LocalDate today = LocalDate.now();
        String gameName, session;
        if (kind.equals("main")) {
            JSONObject[] pc = findChild(s(r, "game_id"));
            if (pc == null) return fail(400, "Unknown game");
            boolean openSession = !pc[1].getString("type").equalsIgnoreCase("close");
            if (!biddingDays(pc[0]).contains(date)) return fail(400, "Betting is closed for this date");
            if (openSession && date.equals(today) && pc[0].optString("default_bidding_game").equals("close"))
                return fail(400, "Open session is closed for today");
            gameName = pc[0].getString("name");
            session = openSession ? "OPEN" : "CLOSE";
        } else {
            String flag = kind.equals("starline") ? "is_betting_on" : "is_bidding_on";
            JSONObject game = null;
            JSONArray games = data.getJSONArray(kind + "_games");
            for (int i = 0; i < games.length(); i++) if (games.getJSONObject(i).getString("id").equals(s(r, "game_id"))) game = games.getJSONObject(i);
            if (game == null) return fail(400, "Unknown game");
            if (game.optString(flag).equals("no")) return fail(400, "Betting is closed for this game");
            if (!date.equals(today)) return fail(400, "Bids are taken for today only");
            gameName = game.getString("name");
            session = game.optString("time");
        }
        long total = 0;
        int min = data.optInt("min_bid_points", 5);
        List<String[]> rows = new ArrayList<>();   // digit, digit type, points
        for (int i = 0; i < list.length(); i++) {
            JSONObject b = list.optJSONObject(i);
            if (b == null) return fail(400, "Invalid bid");
            String digit = s(b, "digit"), type = b.has("digit_type") ? s(b, "digit_type") : s(r, "digit_type");
            if (type.isEmpty()) type = s(r, "game_type");
            long points;
            try { points = Long.parseLong(s(b, "point")); } catch (NumberFormatException e) { return fail(400, "Invalid points for " + digit); }
            if (points < min) return fail(400, "Minimum bid is " + min + " points");
            if (!validDigit(type, digit)) return fail(400, "Invalid digit " + digit + " for " + type);
            total += points;
            rows.add(new String[]{digit, type, String.valueOf(points)});
        }
        if (total > u.balance) return fail(400, "Insufficient balance");
        LocalDateTime now = LocalDateTime.now();
        for (String[] row : rows) {
            u.balance -= Long.parseLong(row[2]);
            bids.add(new JSONObject().put("id", String.valueOf(nextBidId++)).put("user_id", u.id).put("kind", kind)
                    .put("narration", gameName).put("bid_on", date.format(DMY)).put("play_for", session + " - " + row[1])
                    .put("digit", row[0]).put("amount", row[2]).put("bid_time", now.format(DMY) + " " + now.format(TIME))
                    .put("result", "Pending").put("game_id", s(r, "game_id")).put("game_type", s(r, "game_type")));
            transaction(u, "Bid: " + gameName + " " + session + " (" + row[1] + ")", row[0], "Debit", Long.parseLong(row[2]));
        }
        return ok("Bid placed successfully").put("balance", String.valueOf(u.balance));
    }

    static boolean validDigit(String type, String d) {
        switch (type.toLowerCase(Locale.ROOT)) {
            case "single": case "andar": case "bahar": return d.matches("\\d");
            case "jodi": return d.matches("\\d{2}");
            case "single_patti": case "double_patti": case "triple_patti": return d.matches("\\d{3}");
            case "half_sangam": return d.matches("\\d-\\d{3}|\\d{3}-\\d");
            case "full_sangam": return d.matches("\\d{3}-\\d{2}-\\d{3}");
            default: return d.matches("\\d[0-9-]*");   // SP_MOTOR, DP_MOTOR, PANEL_GROUP, GROUP_JODI, RED_BRACKET, ...
        }
    }

    // ---------------------------------------------------------------- money

    void transaction(User u, String narration, String digit, String type, long amount) {
        LocalDateTime now = LocalDateTime.now();
        transactions.add(new JSONObject().put("id", String.valueOf(nextTransId++)).put("user_id", u.id).put("narration", narration)
                .put("digit", digit).put("trans_type", type).put("amount", String.valueOf(amount))
                .put("balance", String.valueOf(u.balance)).put("date", now.format(DMY)).put("time", now.format(TIME)));
    }

    void fund(User u, String transType, String amount, String type, String status, String remark) {
        LocalDateTime now = LocalDateTime.now();
        funds.add(new JSONObject().put("id", String.valueOf(nextFundId++)).put("user_id", u.id).put("trans_type", transType)
                .put("amount", amount).put("type", type).put("status", status).put("remark", remark)
                .put("date", now.format(DMY)).put("time", now.format(TIME)));
    }

    /** A whole, positive amount ("500" or "500.00"), or -1. */
    static long wholeAmount(String s) {
        try {
            BigDecimal v = new BigDecimal(s.trim());
            return v.signum() > 0 && v.stripTrailingZeros().scale() <= 0 ? v.longValueExact() : -1;
        } catch (Exception e) { return -1; }
    }

    JSONObject addMoney(JSONObject r) {
        User u = users.get(s(r, "userid"));
        if (u == null) return fail(404, "User not found");
        long amount = wholeAmount(s(r, "amount"));
        if (amount <= 0) return fail(400, "Invalid amount");
        String source = s(r, "source").isEmpty() ? "UPI" : s(r, "source");
        if (!s(r, "status").equalsIgnoreCase("SUCCESS")) {
            fund(u, "Credit", String.valueOf(amount), "add_money", s(r, "status").isEmpty() ? "Failed" : s(r, "status"), s(r, "remark"));
            return fail(400, "Payment was not successful");
        }
        u.balance += amount;
        transaction(u, "Wallet credit via " + source, "", "Credit", amount);
        fund(u, "Credit", String.valueOf(amount), "add_money", "Success", s(r, "remark"));
        return ok("Amount added to wallet").put("balance", String.valueOf(u.balance));
    }

    JSONObject upiPayment(JSONObject r) {
        User u = users.get(s(r, "userid"));
        if (u == null) return fail(404, "User not found");
        String raw = s(r, "amount");
        long whole = wholeAmount(raw);
        fund(u, "Credit", whole > 0 ? String.valueOf(whole) : raw, "upi", s(r, "status").isEmpty() ? "Failed" : s(r, "status"),
                s(r, "remark"));
        return ok("Payment recorded");
    }

    JSONObject withdraw(JSONObject r) {
        User u = auth(r, "user_id");
        if (u == null) return fail(401, "Invalid token");
        long amount = wholeAmount(s(r, "amount"));
        if (amount <= 0) return fail(400, "Invalid amount");
        if (amount > u.balance) return fail(400, "Insufficient balance");
        u.balance -= amount;
        transaction(u, "Withdraw request", "", "Debit", amount);
        fund(u, "Debit", String.valueOf(amount), "withdraw", "Pending", "Withdraw request");
        return ok("Withdraw request submitted").put("balance", String.valueOf(u.balance));
    }

    // ---------------------------------------------------------------- history

    JSONObject report(JSONObject r) {
        User u = auth(r, "usr_id");
        if (u == null) return fail(401, "Invalid token");
        switch (s(r, "type")) {
            case "transaction": return page(r, mine(transactions, u, null), "id", "narration", "digit", "trans_type", "amount", "balance", "date", "time");
            case "fund": return page(r, mine(funds, u, null), "id", "trans_type", "amount", "type", "status", "remark", "date", "time");
            default: return fail(400, "Unknown report type");
        }
    }

    JSONObject biddingHistory(JSONObject r) {
        User u = auth(r, "user_id");
        if (u == null) return fail(401, "Invalid token");
        String type = s(r, "type");
        if (!List.of("main", "starline", "jackpot").contains(type)) return fail(400, "Unknown history type");
        return page(r, mine(bids, u, type), "id", "narration", "bid_on", "play_for", "digit", "amount", "bid_time", "result", "game_type");
    }

    /** The user's records (of one kind when kind is not null), newest first. */
    static List<JSONObject> mine(List<JSONObject> all, User u, String kind) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject o = all.get(i);
            if (o.getString("user_id").equals(u.id) && (kind == null || kind.equals(o.optString("kind")))) out.add(o);
        }
        return out;
    }

    static JSONObject page(JSONObject r, List<JSONObject> rows, String... keys) {
        int page;
        try { page = Math.max(1, Integer.parseInt(s(r, "page"))); } catch (NumberFormatException e) { page = 1; }
        int pages = (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) out.put(pick(rows.get(i), keys));
        return ok().put("records", out).put("totoalPages", pages).put("page", page);
    }

    // ---------------------------------------------------------------- helpers

    User auth(JSONObject r, String idKey) {
        User u = users.get(s(r, idKey));
        return u != null && !u.token.isEmpty() && u.token.equals(s(r, "api_access_token")) ? u : null;
    }

    boolean anyToken(JSONObject r) {
        String t = s(r, "api_access_token");
        return !t.isEmpty() && users.values().stream().anyMatch(u -> t.equals(u.token));
    }

    User byUsername(String name) {
        return users.values().stream().filter(u -> u.username.equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    User byMobile(String mobile10) {
        return mobile10.isEmpty() ? null : users.values().stream().filter(u -> u.mobile.equals(mobile10)).findFirst().orElse(null);
    }

    /** The last 10 digits of a phone number ("+919876543210", " 919876543210", "9876543210"), or "" if fewer. */
    static String mobile10(String s) {
        String d = s.replaceAll("\\D", "");
        return d.length() < 10 ? "" : d.substring(d.length() - 10);
    }

    String otpText(String otp) { return data.getJSONObject("sms").getString("otp").replace("{otp}", otp); }

    void sms(String mobile, String text) {
        try {
            Files.writeString(outbox, mobile + "\t" + text + "\n", StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (Exception e) {
            throw new RuntimeException("cannot write outbox " + outbox, e);
        }
        System.out.println("SMS " + mobile + ": " + text);
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String s(JSONObject o, String key) {
        Object v = o.opt(key);
        return v == null || v == JSONObject.NULL ? "" : v.toString().trim();
    }

    static JSONObject pick(JSONObject o, String... keys) {
        JSONObject out = new JSONObject();
        for (String k : keys) if (o.has(k)) out.put(k, o.get(k));
        return out;
    }

    static JSONObject ok() { return new JSONObject().put("status", 200); }

    static JSONObject ok(String msg) { return ok().put("msg", msg); }

    static JSONObject fail(int status, String msg) { return new JSONObject().put("status", status).put("msg", msg); }
}
