/*
 * Stand-in for the app's server (network/CfsdmService and the re-login that
 * network/interceptors/AuthorizationInterceptor posts), which is not available here.
 * A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver + Gson), answering every endpoint the
 * app calls, on the paths the app sends, with real state seeded from a JSON file (see README.md next
 * to this tree, and ServerState). It keeps no licences or purchases and hands out none.
 *
 * Start:  java -cp <test-classes>:<gson.jar> stubserver.ReplacementServer --port 8080 --data stubs/server/seed.json
 * Tests:  ReplacementServer s = ReplacementServer.start(0, new File("stubs/server/seed.json")); s.baseUrl(); s.stop();
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReplacementServer {

    public static final String SESSION_COOKIE = "SESSION";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8";
    private static final String USER_API = "hiltifdm/api/rest/v1/user/";
    private static final String SYNC = "rest/v2/synchronization/";

    private final ServerState state;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, String> sessions = new HashMap<>();   // token -> lower-case emailId
    private final List<String> requests = new ArrayList<>();
    private Reply nextUpload;                                        // set by answerNextUpload

    /** One received image upload (multipart part "file"), as the tests may check it. */
    public static final class ImageUpload {
        public final long transactionId;
        public final String penetrationRef, category, fileName;
        public final long applyOrder;
        public final byte[] bytes;
        /** The id of the image the commit made of it (null before the commit). */
        public final Long imageId;

        ImageUpload(ServerState.ImageUpload u) {
            transactionId = u.transactionId;
            penetrationRef = u.penetrationRef;
            category = u.category;
            fileName = u.fileName;
            applyOrder = u.applyOrder;
            bytes = u.bytes;
            imageId = u.imageId;
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        String cookie;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, JSON, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    private ReplacementServer(ServerState state, int port) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    // ---------------------------------------------------------------- start / stop

    public static ReplacementServer start(int port, Reader seedJson) throws IOException {
        return start(port, seedJson, new File("."));
    }

    /** Files named in the seed ("File") are taken relative to the seed file's folder. */
    public static ReplacementServer start(int port, File seed) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
            return start(port, r, seed.getAbsoluteFile().getParentFile());
        }
    }

    private static ReplacementServer start(int port, Reader seedJson, File baseDir) throws IOException {
        ServerState s = new ServerState();
        s.load(seedJson, baseDir);
        return new ReplacementServer(s, port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        String data = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--data")) data = args[i + 1];
        }
        if (data == null) {
            System.err.println("usage: ReplacementServer [--port N] --data path/to/seed.json");
            System.exit(2);
        }
        ReplacementServer s = start(port, new File(data));
        System.out.println("Replacement server listening on " + s.baseUrl());
    }

    // ---------------------------------------------------------------- accessors for tests

    public long projectVersion(long projectId) {
        synchronized (state) {
            return state.projects.get(projectId).version;
        }
    }

    /** The live (not deleted) entities of a project, as wire JSON; kind is a PullProject bean name, e.g. "PenetrationItemBean". */
    public List<JsonObject> entities(long projectId, String kind) {
        synchronized (state) {
            List<JsonObject> out = new ArrayList<>();
            for (ServerState.Rec r : state.projects.get(projectId).of(kind).values())
                if (!r.deleted) out.add(r.json.deepCopy());
            return out;
        }
    }

    public List<JsonObject> penetrations(long projectId) {
        return entities(projectId, ServerState.PENETRATION);
    }

    public List<JsonObject> hierarchyValues(long projectId) {
        return entities(projectId, ServerState.HVALUE);
    }

    public List<JsonObject> attributes(long projectId) {
        return entities(projectId, ServerState.ATTRIBUTE);
    }

    public List<JsonObject> additionalProducts(long projectId) {
        return entities(projectId, ServerState.ADDPRODUCT);
    }

    public List<JsonObject> products(long projectId) {
        return entities(projectId, ServerState.PRODUCT);
    }

    public List<JsonObject> images(long projectId) {
        return entities(projectId, ServerState.IMAGE);
    }

    /** The PullProject answer the delta endpoint gives for that version. */
    public JsonObject delta(long projectId, long sinceVersion) {
        synchronized (state) {
            return state.delta(projectId, sinceVersion);
        }
    }

    public int committedTransactions() {
        synchronized (state) {
            return state.committed;
        }
    }

    /** Transactions rolled back by the app, plus commits refused with 409 (which roll back). */
    public int rolledBackTransactions() {
        synchronized (state) {
            return state.rolledBack;
        }
    }

    public List<ImageUpload> imageUploads() {
        synchronized (state) {
            List<ImageUpload> out = new ArrayList<>();
            for (ServerState.ImageUpload u : state.imageUploads) out.add(new ImageUpload(u));
            return out;
        }
    }

    public List<JsonObject> penetrationAuditLogs() {
        synchronized (state) {
            return new ArrayList<>(state.penetrationAuditLogs);
        }
    }

    public List<JsonObject> hierarchyAuditLogs() {
        synchronized (state) {
            return new ArrayList<>(state.hierarchyAuditLogs);
        }
    }

    public List<JsonObject> passwordRequests() {
        synchronized (state) {
            return new ArrayList<>(state.passwordRequests);
        }
    }

    /** "METHOD raw-uri" of every request received, in order. */
    public List<String> requests() {
        synchronized (state) {
            return new ArrayList<>(requests);
        }
    }

    public int sessionCount() {
        synchronized (state) {
            return sessions.size();
        }
    }

    /** Every session cookie becomes invalid: the next call answers 401 (the app then logs in again). */
    public void invalidateSessions() {
        synchronized (state) {
            sessions.clear();
        }
    }

    public void setMinimalSupportedVersion(String version) {
        synchronized (state) {
            state.minimalVersion = version;
        }
    }

    public void setNotifications(JsonElement notifications) {
        synchronized (state) {
            state.notifications = notifications;
        }
    }

    /**
     * The next upload (entities or an image, into any transaction) is not taken: it answers this
     * status and body instead, as a server that refuses it would. Later uploads are taken again.
     */
    public void answerNextUpload(int status, JsonElement body) {
        synchronized (state) {
            nextUpload = Reply.json(status, body);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(ex.getRequestBody());
            // The raw URI keeps a leading "//" (which java.net.URI would read as an authority).
            String raw = ex.getRequestURI().toString();
            int q = raw.indexOf('?');
            String path = q < 0 ? raw : raw.substring(0, q);
            Map<String, String> query = query(q < 0 ? "" : raw.substring(q + 1));
            path = path.replaceFirst("^[a-zA-Z]+://[^/]*", "").replaceAll("/+", "/").replaceAll("^/|/$", "");
            synchronized (state) {
                requests.add(ex.getRequestMethod() + " " + raw);
                try {
                    reply = route(ex, ex.getRequestMethod(), path, query, body);
                } catch (ServerState.Failure f) {
                    reply = Reply.json(f.status, f.body);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(500, message(500, String.valueOf(e)));
        }
        if (reply.cookie != null)
            ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + reply.cookie + "; Path=/; HttpOnly");
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(HttpExchange ex, String method, String path, Map<String, String> query, byte[] body) {
        String[] a;
        // Open endpoints.
        if (method.equals("POST") && path.equals(USER_API + "authenticate")) return authenticate(body);
        if (method.equals("POST") && path.equals(USER_API + "forgotPassword")) return forgotPassword(body);
        if (method.equals("GET") && path.equals("rest/v2/client/version/minimal")) {
            JsonObject o = new JsonObject();
            o.addProperty("MinimalSupportedVersion", state.minimalVersion);
            return Reply.json(200, o);
        }
        if (method.equals("GET") && path.equals("rest/v2/client/notifications")) return Reply.json(200, state.notifications);

        boolean known = path.equals(USER_API + "getCurrentUserData") || path.equals("rest/v2/authentication/test")
                || path.startsWith(SYNC) || path.startsWith("rest/v2/download/");
        if (!known) return Reply.json(404, message(404, "No such endpoint: " + method + " /" + path));
        JsonObject user = user(ex);
        if (user == null) return Reply.json(401, message(30007, "Not authenticated"));

        if (method.equals("GET") && path.equals(USER_API + "getCurrentUserData")) return userData(user);
        if (method.equals("POST") && path.equals("rest/v2/authentication/test")) {
            JsonObject o = message(0, "");
            o.addProperty("boVersion", "replacement");
            return Reply.json(200, o);
        }
        if (method.equals("GET") && path.equals(SYNC + "project")) return Reply.json(200, state.availableProjects(user));
        if ((a = match(path, SYNC + "project/*/*/delta")) != null && method.equals("GET")) {
            long pid = num(a[0]), since = num(a[1]);
            if (!state.canSee(user, pid)) return new Reply(403, JSON, "[{}]".getBytes(StandardCharsets.UTF_8));
            return Reply.json(200, state.delta(pid, since));
        }
        if (method.equals("POST") && path.equals(SYNC + "transaction")) {
            ServerState.Txn t = state.begin(ServerState.str(user, "emailId").toLowerCase());
            JsonObject o = new JsonObject();
            o.addProperty("Expires", ServerState.fmt(t.expires));
            o.addProperty("TransactionId", t.id);
            return Reply.json(200, o);
        }
        if ((a = match(path, SYNC + "transaction/*/commit")) != null && method.equals("PUT")) {
            state.commit(num(a[0]), user);
            return Reply.json(200, new JsonObject());
        }
        if ((a = match(path, SYNC + "transaction/*/rollback")) != null && method.equals("PUT")) {
            state.rollback(num(a[0]), user);
            return Reply.json(200, new JsonObject());
        }
        if ((a = match(path, SYNC + "*/penetration/*/image")) != null && method.equals("POST") && nextUpload != null)
            return refuseUpload();
        if ((a = match(path, SYNC + "*/penetration/*/image")) != null && method.equals("POST"))
            return image(ex, user, num(a[0]), decode(a[1]), query, body);
        if ((a = match(path, SYNC + "penetration/audit/*")) != null && method.equals("POST"))
            return audit(num(a[0]), body, state.penetrationAuditLogs);
        if ((a = match(path, SYNC + "hierarchy/audit/*")) != null && method.equals("POST"))
            return audit(num(a[0]), body, state.hierarchyAuditLogs);
        String kind = null;
        List<String> methods = Collections.emptyList();
        if ((a = match(path, SYNC + "hierarchy/value/*")) != null) {
            kind = ServerState.HVALUE;
            methods = Arrays.asList("POST", "PUT");
        } else if ((a = match(path, SYNC + "penetration/*")) != null) {
            kind = ServerState.PENETRATION;
            methods = Arrays.asList("POST", "PUT");
        } else if ((a = match(path, SYNC + "additionalproduct/*")) != null) {
            kind = ServerState.ADDPRODUCT;
            methods = Arrays.asList("POST", "DELETE");
        } else if ((a = match(path, SYNC + "attribute/*")) != null) {
            kind = ServerState.ATTRIBUTE;
            methods = Arrays.asList("POST", "PUT", "DELETE");
        }
        if (kind != null && methods.contains(method)) {
            if (nextUpload != null) return refuseUpload();
            state.upload(num(a[0]), user, kind, method, items(body));
            return Reply.json(200, new JsonObject());
        }
        if ((a = match(path, "rest/v2/download/penetration/image/*")) != null && method.equals("GET"))
            return download(user, ServerState.IMAGE, num(a[0]), state.imageBytes, "image/jpeg");
        if ((a = match(path, "rest/v2/download/project/attachment/2d/*")) != null && method.equals("GET"))
            return download(user, ServerState.PLAN, num(a[0]), state.planBytes, "application/pdf");
        return Reply.json(404, message(404, "No such endpoint: " + method + " /" + path));
    }

    // ---------------------------------------------------------------- endpoints

    private Reply authenticate(byte[] body) {
        JsonObject b = object(body);
        // AuthRequest's wire names and the re-login's lower-camel keys are both accepted.
        String email = anyKey(b, "emailId", "userName", "email", "user", "login");
        String password = anyKey(b, "password");
        JsonObject u = email == null ? null : state.users.get(email.toLowerCase());
        int error = 0;
        if (u == null || password == null || !password.equals(ServerState.str(u, "password"))) {
            error = 20005;
        } else if (ServerState.bool(u, "isLocked", false)) {
            error = 20011;
        } else {
            JsonObject company = state.companies.get(ServerState.lng(u, "companyId"));
            if (company != null && !ServerState.bool(company, "status", true)) error = 20004;
        }
        Reply r = Reply.json(200, message(error, error == 0 ? "" : error == 20005 ? "Invalid credentials"
                : error == 20011 ? "Account locked" : "Company inactive"));
        if (error == 0) {
            r.cookie = UUID.randomUUID().toString();
            sessions.put(r.cookie, email.toLowerCase());
        }
        return r;
    }

    private Reply refuseUpload() {
        Reply r = nextUpload;
        nextUpload = null;
        return r;
    }

    private Reply forgotPassword(byte[] body) {
        JsonObject b = object(body);
        state.passwordRequests.add(b);
        JsonElement inner = b.get("user");
        String email = inner != null && inner.isJsonObject() ? anyKey(inner.getAsJsonObject(), "emailId", "email", "userName", "user") : null;
        if (email == null && inner != null && inner.isJsonObject())
            for (Map.Entry<String, JsonElement> e : inner.getAsJsonObject().entrySet())
                if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().contains("@")) email = e.getValue().getAsString();
        boolean known = email != null && state.users.containsKey(email.toLowerCase());
        return Reply.json(200, message(known ? 0 : 20005, known ? "" : "Unknown user"));
    }

    private Reply userData(JsonObject u) {
        JsonObject user = u.deepCopy();
        user.remove("password");
        user.remove("Projects");
        JsonObject company = state.companies.get(ServerState.lng(u, "companyId"));
        JsonObject o = message(0, "");
        o.add("user", user);
        o.add("company", company == null ? new JsonObject() : company.deepCopy());
        o.add("categories", new JsonObject());
        return Reply.json(200, o);
    }

    private Reply image(HttpExchange ex, JsonObject user, long txn, String penetrationRef, Map<String, String> query, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (m == null || !m.find()) return Reply.json(400, message(400, "multipart body expected"));
        String[] part = filePart(body, m.group(1));
        if (part == null) return Reply.json(400, message(400, "part \"file\" missing"));
        long applyOrder = 0;
        try {
            if (query.get("applyOrder") != null) applyOrder = Long.parseLong(query.get("applyOrder"));
        } catch (NumberFormatException e) {
            return Reply.json(400, message(400, "applyOrder"));
        }
        ServerState.ImageUpload up = new ServerState.ImageUpload(txn, penetrationRef, query.get("category"), applyOrder,
                ServerState.parseLastModified(ex.getRequestHeaders().getFirst("Last-Modified")), part[0],
                part[1].getBytes(StandardCharsets.ISO_8859_1));
        state.uploadImage(txn, user, up);
        return Reply.json(200, new JsonObject());
    }

    private Reply audit(long txn, byte[] body, List<JsonObject> into) {
        List<JsonObject> items = items(body);
        if (!state.transactions.containsKey(txn))
            throw new ServerState.Failure(409, ServerState.error("create", "AuditLog", 400, null, null));
        for (JsonObject i : items) {
            i.addProperty("TransactionId", txn);
            into.add(i);
        }
        return Reply.json(200, new JsonObject());
    }

    private Reply download(JsonObject user, String kind, long id, Map<Long, byte[]> files, String type) {
        ServerState.Rec r = state.anyById(kind, id);
        if (r == null || r.deleted || !files.containsKey(id)) return Reply.json(404, message(404, "Not found"));
        if (!state.canSee(user, r.project)) return Reply.json(403, message(403, "Forbidden"));
        return new Reply(200, type, files.get(id));
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject user(HttpExchange ex) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) return null;
        for (String h : headers)
            for (String c : h.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(SESSION_COOKIE) && sessions.containsKey(kv[1]))
                    return state.users.get(sessions.get(kv[1]));
            }
        return null;
    }

    private static JsonObject message(int errorId, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("errorId", errorId);
        o.addProperty("errorDesc", desc);
        o.addProperty("errorLongDesc", desc);
        return o;
    }

    private static ServerState.Failure malformed(String why) {
        return new ServerState.Failure(400, message(400, "Malformed body: " + why));
    }

    private static JsonObject object(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignore) {
        }
        throw malformed("JSON object expected");
    }

    private static List<JsonObject> items(byte[] body) {
        JsonElement e;
        try {
            e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        } catch (RuntimeException ex) {
            throw malformed("not JSON");
        }
        if (!e.isJsonArray()) throw malformed("JSON array expected");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement i : e.getAsJsonArray()) {
            if (!i.isJsonObject()) throw malformed("array of objects expected");
            out.add(i.getAsJsonObject());
        }
        return out;
    }

    private static String anyKey(JsonObject o, String... keys) {
        for (String k : keys)
            for (Map.Entry<String, JsonElement> e : o.entrySet())
                if (e.getKey().equalsIgnoreCase(k) && e.getValue().isJsonPrimitive()) return e.getValue().getAsString();
        return null;
    }

    /** The values of the '*' segments, or null when the path does not match. */
    private static String[] match(String path, String pattern) {
        String[] p = pattern.split("/"), s = path.split("/");
        if (p.length != s.length) return null;
        List<String> out = new ArrayList<>();
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("*")) out.add(s[i]);
            else if (!p[i].equals(s[i])) return null;
        }
        return out.toArray(new String[0]);
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw new ServerState.Failure(400, message(400, "Not a number: " + s));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String q) {
        Map<String, String> out = new HashMap<>();
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            String[] p = kv.split("=", 2);
            out.put(decode(p[0]), p.length > 1 ? decode(p[1]) : "");
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** {filename, bytes as ISO-8859-1 text} of the multipart part named "file", or null. */
    private static String[] filePart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        for (int pos = all.indexOf(delim); pos >= 0; ) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;
            int headersEnd = all.indexOf("\r\n\r\n", start);
            int next = headersEnd < 0 ? -1 : all.indexOf("\r\n" + delim, headersEnd + 4);
            if (next < 0) break;
            String headers = all.substring(start, headersEnd);
            Matcher name = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(headers);
            if (name.find() && name.group(1).equals("file")) {
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                return new String[]{file.find() ? file.group(1) : null, all.substring(headersEnd + 4, next)};
            }
            pos = next + 2;
        }
        return null;
    }
}
