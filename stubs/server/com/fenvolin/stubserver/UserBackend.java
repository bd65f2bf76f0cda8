/*
 * Stand-in for the app's user API server (prefix "/user"): accounts by phone with SMS codes, SMS
 * login with its token, password register and reset, profile update and avatar upload, third-party
 * bind list and unbind, the message centre and the version info with its download. Every answer is
 * computed from the accounts, notices and version seeded from seed/user.json and the request; SMS
 * codes are random. Answers come in the envelope {"code": "0000", "msg": ..., "data": ...}.
 * Not part of the app.
 */
package com.fenvolin.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserBackend implements StubServer.Backend {

    /** An SMS code is good for five minutes and for one use. */
    static final long CODE_MILLIS = 5 * 60 * 1000L;
    static final int PAGE_SIZE = 10;

    public static final class Account {
        public String id;
        public String phone;
        String passwordHash;
        public String nickName;
        public String avatarUrl = "";
        byte[] avatar;
        /** Bound third-party users by channel (1 = Alipay). */
        public final Map<Integer, JsonObject> bindings = new LinkedHashMap<>();
    }

    static final class Code {
        final String code;
        final long sentAt;

        Code(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new LinkedHashMap<>();
    /** Codes by phone + "|" + operation ("login", "register", "forget_pwd", "reset_pwd_after_login"). */
    private final Map<String, Code> codes = new LinkedHashMap<>();
    private final List<JsonObject> notices = new ArrayList<>();
    public JsonObject version;
    private int nextId;

    public UserBackend() {
        JsonObject seed;
        try (InputStream in = UserBackend.class.getResourceAsStream("/seed/user.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed/user.json", e);
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            Account account = new Account();
            account.id = a.get("id").getAsString();
            account.phone = a.get("phone").getAsString();
            account.passwordHash = hash(a.get("password").getAsString());
            account.nickName = a.get("nickName").getAsString();
            for (JsonElement b : a.getAsJsonArray("bindings")) {
                JsonObject bind = b.getAsJsonObject();
                account.bindings.put(bind.get("channel").getAsInt(), bind);
            }
            accounts.put(account.phone, account);
            nextId = Math.max(nextId, Integer.parseInt(account.id.substring(1)));
        }
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            notices.add(0, e.getAsJsonObject()); // newest first
        }
        version = seed.getAsJsonObject("version");
    }

    @Override
    public String prefix() {
        return "/user";
    }

    /** The last SMS code sent to a phone for an operation (what the phone would show). */
    public synchronized String lastCode(String phone, String operation) {
        Code c = codes.get(phone + "|" + operation);
        return c == null ? null : c.code;
    }

    @Override
    public synchronized StubServer.Reply handle(StubServer.Request request) throws Exception {
        String base = "http://" + request.headers.get("host") + prefix() + "/";
        JsonObject body = request.body.isEmpty() ? new JsonObject() : JsonParser.parseString(request.body).getAsJsonObject();
        String p = request.path;
        switch (p) {
            case "account/check":
                return ok(new JsonPrimitive(accounts.containsKey(str(body, "account"))));
            case "account/available":
                return ok(new JsonPrimitive(!accounts.containsKey(str(body, "phone"))));
            case "sms/login":
                return sendCode(str(body, "phone"), "login", true);
            case "sms/send":
                return sendCode(str(body, "phone"), str(body, "operation"), false);
            case "login":
                return login(str(body, "phone"), str(body, "code"));
            case "register":
                return register(str(body, "phone"), str(body, "password"), str(body, "code"));
            case "password/reset":
                return resetPassword(str(body, "phone"), str(body, "password"), str(body, "code"));
            case "info/update":
                return updateInfo(request, body);
            case "avatar/upload":
                return uploadAvatar(request, body, base);
            case "app/v2/user/queryBindList":
                return bindList(request, body);
            case "app/v2/user/unbindThridUser":
                return unbind(body);
            case "messages":
                return messages(request.query, base);
            case "version":
                return versionInfo(base);
            case "version/apk":
                return new StubServer.Reply(200, "application/vnd.android.package-archive", apk());
            default:
                if (p.startsWith("avatar/")) {
                    for (Account a : accounts.values()) {
                        if (p.equals("avatar/" + a.id + ".jpg") && a.avatar != null) {
                            return new StubServer.Reply(200, "image/jpeg", a.avatar);
                        }
                    }
                } else if (p.startsWith("notice/") && p.endsWith(".html")) {
                    int n = Integer.parseInt(p.substring(7, p.length() - 5));
                    if (n >= 0 && n < notices.size()) {
                        JsonObject notice = notices.get(n);
                        String html = "<html><body><h3>" + notice.get("title").getAsString() + "</h3><p>"
                                + notice.get("time").getAsString() + "</p></body></html>";
                        return new StubServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                    }
                }
                return StubServer.Reply.status(404, "no such user endpoint: " + p);
        }
    }

    private StubServer.Reply sendCode(String phone, String operation, boolean answerCode) {
        if (!isMobile(phone)) {
            return fail("1001", "手机号格式不正确");
        }
        boolean registered = accounts.containsKey(phone);
        if ("register".equals(operation) && registered) {
            return fail("1002", "该手机号已注册");
        }
        if (("forget_pwd".equals(operation) || "reset_pwd_after_login".equals(operation)) && !registered) {
            return fail("1003", "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + operation, new Code(code, System.currentTimeMillis()));
        // The login code goes back to the app, which checks the typed code against it.
        return ok(new JsonPrimitive(answerCode ? code : "短信已发送"));
    }

    /** Takes the code sent to the phone for the operation if it matches and is still fresh. */
    private boolean useCode(String phone, String operation, String code) {
        Code c = codes.get(phone + "|" + operation);
        if (c == null || !c.code.equals(code) || System.currentTimeMillis() - c.sentAt > CODE_MILLIS) {
            return false;
        }
        codes.remove(phone + "|" + operation);
        return true;
    }

    private StubServer.Reply login(String phone, String code) {
        if (!useCode(phone, "login", code)) {
            return fail("1004", "验证码错误或已过期");
        }
        // A number seen for the first time gets an account.
        Account account = accounts.get(phone);
        if (account == null) {
            account = newAccount(phone, null);
        }
        String token = hex(16);
        tokens.values().remove(account);
        tokens.put(token, account);
        JsonObject info = new JsonObject();
        info.addProperty("loginToken", token);
        info.add("loginAccount", accountJson(account));
        JsonArray thirds = new JsonArray();
        for (Map.Entry<Integer, JsonObject> b : account.bindings.entrySet()) {
            JsonObject t = new JsonObject();
            t.addProperty("channelId", b.getKey());
            t.addProperty("userId", b.getValue().get("userId").getAsString());
            t.add("user", thirdUser(b.getValue()));
            thirds.add(t);
        }
        info.add("thridUserList", thirds);
        return ok(info);
    }

    private StubServer.Reply register(String phone, String password, String code) {
        if (accounts.containsKey(phone)) {
            return fail("1002", "该手机号已注册");
        }
        if (password == null || password.length() < 6) {
            return fail("1005", "请输入六位或六位以上的密码");
        }
        if (!useCode(phone, "register", code)) {
            return fail("1004", "验证码错误或已过期");
        }
        Account account = newAccount(phone, password);
        JsonObject data = new JsonObject();
        data.addProperty("loginAccountId", account.id);
        data.addProperty("loginName", account.phone);
        return ok(data);
    }

    private StubServer.Reply resetPassword(String phone, String password, String code) {
        Account account = accounts.get(phone);
        if (account == null) {
            return fail("1003", "该手机号未注册");
        }
        if (password == null || password.length() < 6 || password.length() > 14) {
            return fail("1005", "密码字符数需在6-14位之间");
        }
        if (!useCode(phone, "forget_pwd", code) && !useCode(phone, "reset_pwd_after_login", code)) {
            return fail("1004", "验证码错误或已过期");
        }
        account.passwordHash = hash(password);
        // A new password ends every session of the account.
        tokens.values().remove(account);
        return ok(new JsonPrimitive("密码已重置"));
    }

    /** The account the request's token belongs to, or null. */
    private Account session(StubServer.Request request) {
        String token = request.headers.get("token");
        return token == null ? null : tokens.get(token);
    }

    private StubServer.Reply updateInfo(StubServer.Request request, JsonObject body) {
        Account account = session(request);
        if (account == null || !account.id.equals(str(body, "loginAccountId"))) {
            return fail("2001", "登录已失效，请重新登录");
        }
        String nickName = str(body, "nickName");
        if (nickName != null && nickName.length() > 10) {
            return fail("2002", "昵称不能超过10个字");
        }
        account.nickName = nickName == null ? "" : nickName;
        return ok(accountJson(account));
    }

    private StubServer.Reply uploadAvatar(StubServer.Request request, JsonObject body, String base) {
        Account account = session(request);
        if (account == null || !account.id.equals(str(body, "loginAccountId"))) {
            return fail("2001", "登录已失效，请重新登录");
        }
        byte[] image = Base64.getDecoder().decode(str(body, "image"));
        if (image.length == 0) {
            return fail("2003", "头像上传失败");
        }
        account.avatar = image;
        account.avatarUrl = base + "avatar/" + account.id + ".jpg?v=" + hex(4);
        return ok(new JsonPrimitive(account.avatarUrl));
    }

    private StubServer.Reply bindList(StubServer.Request request, JsonObject body) {
        Account account = session(request);
        if (account == null) {
            return fail("2001", "登录已失效，请重新登录");
        }
        JsonArray list = new JsonArray();
        JsonObject bind = account.bindings.get(Integer.parseInt(str(body, "channel")));
        if (bind != null) {
            JsonObject wrap = new JsonObject();
            wrap.addProperty("channelId", bind.get("channel").getAsInt());
            wrap.add("user", thirdUser(bind));
            list.add(wrap);
        }
        return ok(list);
    }

    private StubServer.Reply unbind(JsonObject body) {
        Account account = tokens.get(str(body, "token"));
        if (account == null) {
            return fail("2001", "登录已失效，请重新登录");
        }
        return ok(new JsonPrimitive(account.bindings.remove(Integer.parseInt(str(body, "channel"))) != null));
    }

    /** The account a login token belongs to, or null (for other backends that take the user's token). */
    public synchronized Account accountOfToken(String token) {
        return tokens.get(token);
    }

    /** The account of an id, or null (the gateways know the app's users by this id). */
    public synchronized Account accountById(String id) {
        for (Account a : accounts.values()) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** Binds a third-party user to the account of a token (the pay server's third-party auth). */
    public synchronized boolean bind(String token, int channel, String userId, String nickName) {
        Account account = tokens.get(token);
        if (account == null) {
            return false;
        }
        JsonObject bind = new JsonObject();
        bind.addProperty("channel", channel);
        bind.addProperty("userId", userId);
        bind.addProperty("nickName", nickName);
        account.bindings.put(channel, bind);
        return true;
    }

    public String accessToken(String userId) {
        return "at" + Integer.toHexString(userId.hashCode());
    }

    private StubServer.Reply messages(Map<String, String> query, String base) {
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int size = Integer.parseInt(query.getOrDefault("pageSize", String.valueOf(PAGE_SIZE)));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(notices.size(), page * size); i++) {
            JsonObject m = new JsonObject();
            m.addProperty("title", notices.get(i).get("title").getAsString());
            m.addProperty("detailUrl", base + "notice/" + i + ".html");
            list.add(m);
        }
        return ok(list);
    }

    private StubServer.Reply versionInfo(String base) {
        JsonObject v = new JsonObject();
        v.addProperty("version", version.get("versionCode").getAsInt());
        v.addProperty("versionName", version.get("versionName").getAsString());
        v.addProperty("message", version.get("message").getAsString());
        v.addProperty("forceUpdate", version.get("force").getAsBoolean());
        v.addProperty("url", base + "version/apk");
        return ok(v);
    }

    /** The download: bytes made from the version, standing in for the package file. */
    private byte[] apk() throws Exception {
        byte[] seed = ("apk " + version.get("versionName").getAsString()).getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[64 * 1024];
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (int i = 0; i < out.length; i += 32) {
            seed = md.digest(seed);
            System.arraycopy(seed, 0, out, i, 32);
        }
        return out;
    }

    private Account newAccount(String phone, String password) {
        Account account = new Account();
        account.id = "u" + ++nextId;
        account.phone = phone;
        account.passwordHash = password == null ? null : hash(password);
        account.nickName = "";
        accounts.put(phone, account);
        return account;
    }

    private JsonObject accountJson(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("loginAccountId", a.id);
        o.addProperty("loginName", a.phone);
        o.addProperty("nickName", a.nickName);
        o.addProperty("avatar", a.avatarUrl);
        return o;
    }

    private JsonObject thirdUser(JsonObject bind) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", bind.get("userId").getAsString());
        u.addProperty("nickName", bind.get("nickName").getAsString());
        u.addProperty("accessToken", accessToken(bind.get("userId").getAsString()));
        return u;
    }

    static boolean isMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    StubServer.Reply ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0000");
        o.addProperty("msg", "成功");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return StubServer.Reply.json(gson.toJson(o));
    }

    StubServer.Reply fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return StubServer.Reply.json(gson.toJson(o));
    }
}
