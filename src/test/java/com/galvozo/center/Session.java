package com.galvozo.center;

import android.provider.Settings;

import com.galvozo.center.utils.AppConstants;
import com.galvozo.center.utils.PreferenceUtils;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A user of the backend stand-in for a test: made through the stand-in's own sign-up and login,
 * and stored as the app's login stores it.
 */
public final class Session {

    private static final AtomicInteger count = new AtomicInteger();

    public final String name;
    public final String username;
    public final String mobile;
    public final String password;
    public JSONObject login;

    private Session(String tag) {
        int n = count.incrementAndGet();
        long stamp = System.nanoTime() % 100000000L;
        username = tag + n + "x" + stamp;
        name = "Test " + tag;
        mobile = String.format("7%09d", (stamp * 10 + n) % 1000000000L);
        password = "secret" + n;
    }

    /** A user the stand-in knows, not logged in on this phone. */
    public static Session signedUp(String tag) {
        Session session = new Session(tag);
        JSONObject body = new JSONObject();
        try {
            body.put("name", session.name).put("username", session.username).put("mobile", session.mobile)
                    .put("password", session.password).put("device_id", deviceId());
            JSONObject answer = post("signup.php", body);
            if (answer.getInt("status") != 200) throw new AssertionError(answer.toString());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return session;
    }

    /** A user logged in on this phone, as LoginActivity stores a login. */
    public static Session loggedIn(String tag) {
        Session session = signedUp(tag);
        try {
            session.login = post("login.php", new JSONObject().put("username", session.username)
                    .put("password", session.password).put("device_id", deviceId()));
            new PreferenceUtils(Host.app()).CreateSession(session.login.getString("id"), session.login.getString("mobile"),
                    session.login.getString("name"), session.login.getString("refer_id"), session.login.getString("api_access_token"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return session;
    }

    public String id() throws Exception {
        return login.getString("id");
    }

    public String token() throws Exception {
        return login.getString("api_access_token");
    }

    /** The wallet balance the stand-in holds for this user. */
    public int balance() throws Exception {
        return post("profile_details.php", new JSONObject().put("userid", id()).put("api_access_token", token())).getInt("balance");
    }

    /** Pays the amount into this user's wallet through the stand-in's add-money call. */
    public void credit(int amount) throws Exception {
        JSONObject answer = post("add_money_to_wallet.php", new JSONObject().put("userid", id())
                .put("amount", String.valueOf(amount)).put("status", "SUCCESS"));
        if (answer.getInt("status") != 200) throw new AssertionError(answer.toString());
    }

    /** Saves this user's bank details, in the user's own name, through the stand-in's profile update. */
    public void bankDetails(String accountNumber, String ifsc, String bankName) throws Exception {
        JSONObject answer = post("profile_update.php", new JSONObject().put("type", "bank_details").put("user_id", id())
                .put("api_access_token", token()).put("account_number", accountNumber)
                .put("ifsc", ifsc).put("bank_name", bankName).put("account_holder_name", name));
        if (answer.getInt("status") != 200) throw new AssertionError(answer.toString());
    }

    /** Sets the MPIN the stand-in holds for this user's phone. */
    public void setMpin(String mpin) throws Exception {
        post("mpin.php", new JSONObject().put("type", "update").put("phone", mobile).put("mpin", mpin));
    }

    /** The MPIN the stand-in holds for this user's phone. */
    public String mpin() throws Exception {
        return post("mpin.php", new JSONObject().put("type", "get").put("phone", mobile)).getString("mpin");
    }

    /** The last SMS the stand-in sent this user's phone, or null while there is none. */
    public String sms() {
        try {
            return lastSms();
        } catch (Throwable none) {
            return null;
        }
    }

    /** The last 4-digit code the stand-in sent this user's phone. */
    public String lastSms() throws Exception {
        List<String> lines = Files.readAllLines(Path.of(System.getProperty("backend.outbox")));
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith(mobile + "\t")) return lines.get(i).substring(mobile.length() + 1);
        }
        throw new AssertionError("no SMS to " + mobile);
    }

    public static String code(String sms) {
        Matcher m = Pattern.compile("\\d{4}").matcher(sms);
        if (!m.find()) throw new AssertionError("no code in " + sms);
        return m.group();
    }

    private static String deviceId() {
        return Settings.Secure.getString(Host.app().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static JSONObject post(String endpoint, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConstants.PROD_BASE_URL + endpoint).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
