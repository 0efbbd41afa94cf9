/*
 * Stand-in for the state behind the app's server (network/CfsdmService), which is not available here.
 * Part of the replacement server in stubs/server (see README.md there). Holds users with their
 * passwords, companies, projects with categories, hierarchy, penetrations, attributes, products,
 * images and plan files in memory, seeded from a JSON file. Transactions collect uploads and apply
 * them on commit, raising the version of every project they change; the delta answers the entities
 * changed since a given version in the PullProject shape the app reads. Keeps no licences.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class ServerState {

    // Entity kinds are named after the PullProject bean that carries them.
    static final String PROJECT = "ProjectBean", SUBPROJECT = "SubProjectBean", HIERARCHY = "ProjectHierarchyBean",
            HVALUE = "HierarchyValueBean", APPROVAL = "ApprovalBean", PRODUCT = "ProductBean", PLAN = "AttachmentBean",
            STDATTR = "ItemStdAttributeBean", PENETRATION = "PenetrationItemBean", ATTRIBUTE = "ItemAttributeBean",
            ADDPRODUCT = "AdditionalProductBean", IMAGE = "ImageBean", ATTRVALUE = "AttributeValueBean",
            CONDATTR = "ConditionalAttributeBean", CONDVALUE = "ConditionalValueBean";
    static final String[] KINDS = {SUBPROJECT, HIERARCHY, HVALUE, APPROVAL, PRODUCT, PLAN, STDATTR, PENETRATION,
            ATTRIBUTE, ADDPRODUCT, IMAGE, ATTRVALUE, CONDATTR, CONDVALUE};

    // Wire fields kept from uploads (Id, Version and server-derived fields are set by the server).
    static final String[] HV_FIELDS = {"Name", "ParentId", "LocalUniqueId", "ParentLocalUniqueId", "ProjectId", "Level",
            "HierarchyId", "UpdatedDate", "ApplyOrder"};
    static final String[] PEN_FIELDS = {"PenetrationNumber", "ProjectId", "CreatedDate", "Coordinates", "AttachmentId",
            "CreatedBy", "ApprovalId", "ProductName", "HierLevel1Id", "HierLevel2Id", "HierLevel3Id",
            "HierLevel1LocalUniqueId", "HierLevel2LocalUniqueId", "HierLevel3LocalUniqueId", "QrCode", "LocalUniqueId",
            "CategoryId", "IsPredefined", "ItemLabel", "ApplyOrder"};
    static final String[] ATTR_FIELDS = {"Name", "Type", "ProjectId", "PenetrationId", "IsEditable", "SelectedValue",
            "CategoryId", "LocalUniqueId", "PenetrationLocalUniqueId", "ApplyOrder", "StdAttributeId", "Priority"};
    static final String[] APROD_FIELDS = {"Quantity", "ProductName", "PenetrationId", "PenetrationLocalUniqueId", "ApplyOrder"};
    static final String[] PROJECT_FIELDS = {"ProjectId", "ProjectName", "Address1", "Address2", "Zip", "City", "State",
            "CompanyId", "CreatedDate", "UpdatedDate", "readerAccessToken", "readerAccessValidity", "ContactPerson",
            "ContactNumber", "Comments", "Building", "SubContractor", "HierarchyValueEditable"};

    /** An answer other than 2xx: HTTP status and JSON body. */
    static final class Failure extends RuntimeException {
        final int status;
        final JsonElement body;

        Failure(int status, JsonElement body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    static final class Rec {
        final long project;
        JsonObject json;
        long created, version;
        boolean deleted;

        Rec(long project, JsonObject json, long version) {
            this.project = project;
            this.json = json;
            this.created = version;
            this.version = version;
        }

        long id() {
            return json.get("Id").getAsLong();
        }

        Rec copy() {
            Rec r = new Rec(project, json.deepCopy(), version);
            r.created = created;
            r.deleted = deleted;
            return r;
        }
    }

    static final class Project {
        final long id;
        JsonObject info;
        long version;
        final Map<String, LinkedHashMap<Long, Rec>> data = new HashMap<>();

        Project(long id) {
            this.id = id;
        }

        LinkedHashMap<Long, Rec> of(String kind) {
            return data.computeIfAbsent(kind, k -> new LinkedHashMap<>());
        }

        Project copy() {
            Project p = new Project(id);
            p.info = info.deepCopy();
            p.version = version;
            for (Map.Entry<String, LinkedHashMap<Long, Rec>> e : data.entrySet())
                for (Rec r : e.getValue().values())
                    p.of(e.getKey()).put(r.id(), r.copy());
            return p;
        }
    }

    /** One multipart image upload as received. */
    static final class ImageUpload {
        final long transactionId;
        final String penetrationRef, category, fileName;
        final long applyOrder;
        final Date lastModified;
        final byte[] bytes;
        Long imageId;

        ImageUpload(long transactionId, String penetrationRef, String category, long applyOrder, Date lastModified,
                    String fileName, byte[] bytes) {
            this.transactionId = transactionId;
            this.penetrationRef = penetrationRef;
            this.category = category;
            this.applyOrder = applyOrder;
            this.lastModified = lastModified;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    static final class Op {
        final String kind, method;
        final List<JsonObject> items;
        final ImageUpload image;

        Op(String kind, String method, List<JsonObject> items, ImageUpload image) {
            this.kind = kind;
            this.method = method;
            this.items = items;
            this.image = image;
        }
    }

    static final class Txn {
        final long id;
        final String user;
        final Date expires;
        String state = "OPEN";
        final List<Op> ops = new ArrayList<>();
        final Set<String> seen = new HashSet<>();

        Txn(long id, String user, Date expires) {
            this.id = id;
            this.user = user;
            this.expires = expires;
        }
    }

    final Map<String, JsonObject> users = new LinkedHashMap<>();      // by lower-case emailId
    final Map<Long, JsonObject> companies = new LinkedHashMap<>();
    final Map<Long, Project> projects = new LinkedHashMap<>();
    final Map<Long, byte[]> imageBytes = new HashMap<>();
    final Map<Long, byte[]> planBytes = new HashMap<>();
    final Map<Long, Txn> transactions = new HashMap<>();
    final List<ImageUpload> imageUploads = new ArrayList<>();
    final List<JsonObject> penetrationAuditLogs = new ArrayList<>();
    final List<JsonObject> hierarchyAuditLogs = new ArrayList<>();
    final List<JsonObject> passwordRequests = new ArrayList<>();
    String minimalVersion = "0.0.0";
    JsonElement notifications = new JsonObject();
    long nextId = 1000, nextTxn = 1;
    int committed, rolledBack;

    // ---------------------------------------------------------------- JSON helpers

    static String fmt(Date d) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'0000Z'");
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(d);
    }

    static String now() {
        return fmt(new Date());
    }

    static Long lng(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonPrimitive()) return null;
        try {
            return e.getAsJsonPrimitive().isNumber() ? e.getAsLong() : Long.valueOf(e.getAsString().trim());
        } catch (RuntimeException ex) {
            return null;
        }
    }

    static Long positive(JsonObject o, String k) {
        Long v = lng(o, k);
        return v != null && v > 0 ? v : null;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonPrimitive()) return null;
        String s = e.getAsString();
        return s.isEmpty() ? null : s;
    }

    static boolean bool(JsonObject o, String k, boolean dflt) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || !e.isJsonPrimitive() ? dflt : e.getAsBoolean();
    }

    static JsonObject pick(JsonObject in, String[] fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            JsonElement e = in.get(f);
            if (e != null && !e.isJsonNull()) o.add(f, e.deepCopy());
        }
        return o;
    }

    static JsonArray objects(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonArray error(String operation, String entityType, int code, Project p, JsonObject item) {
        JsonObject culprit = new JsonObject();
        if (p != null) {
            culprit.addProperty("ProjectId", p.id);
            culprit.add("ProjectName", p.info.get("ProjectName"));
            culprit.addProperty("Version", p.version);
        }
        if (item != null) {
            for (String k : new String[]{"ApplyOrder", "CategoryId", "QrCode", "ItemLabel"})
                if (item.has(k)) culprit.add(k, item.get(k));
        }
        JsonObject d = new JsonObject();
        d.addProperty("operation", operation);
        d.addProperty("entityType", entityType);
        d.addProperty("extraErrorCode", code);
        d.add("culprit", culprit);
        JsonArray a = new JsonArray();
        a.add(d);
        return a;
    }

    static Failure conflict(String operation, String entityType, Project p, JsonObject item) {
        return new Failure(409, error(operation, entityType, 400, p, item));
    }

    // ---------------------------------------------------------------- seed

    void load(Reader seedJson, File baseDir) throws IOException {
        JsonObject root = JsonParser.parseReader(seedJson).getAsJsonObject();
        nextId = Math.max(1000, maxId(root) + 1);
        if (str(root, "MinimalSupportedVersion") != null) minimalVersion = str(root, "MinimalSupportedVersion");
        if (root.has("Notifications")) notifications = root.get("Notifications");
        for (JsonElement e : objects(root, "Companies")) {
            JsonObject c = e.getAsJsonObject();
            companies.put(lng(c, "companyId"), c);
        }
        for (JsonElement e : objects(root, "Users")) {
            JsonObject u = e.getAsJsonObject();
            if (lng(u, "userId") == null) u.addProperty("userId", nextId++);
            users.put(str(u, "emailId").toLowerCase(), u);
        }
        String created = now();
        for (JsonElement e : objects(root, "Projects")) {
            JsonObject s = e.getAsJsonObject();
            Project p = new Project(lng(s, "ProjectId"));
            p.version = Math.max(1, lng(s, "Version") == null ? 1 : lng(s, "Version"));
            p.info = pick(s, PROJECT_FIELDS);
            if (!p.info.has("HierarchyValueEditable")) p.info.addProperty("HierarchyValueEditable", true);
            if (!p.info.has("CreatedDate")) p.info.addProperty("CreatedDate", created);
            if (!p.info.has("UpdatedDate")) p.info.addProperty("UpdatedDate", created);
            projects.put(p.id, p);
            for (JsonElement ce : objects(s, "Categories")) {
                JsonObject c = ce.getAsJsonObject();
                long cat = lng(c, "CategoryId");
                JsonObject sp = pick(c, new String[]{"Id", "CategoryId", "CategoryName", "Status", "CreatedDate", "UpdatedDate", "IsPredefined"});
                dflt(sp, "CreatedDate", created);
                dflt(sp, "UpdatedDate", created);
                seed(p, SUBPROJECT, sp);
                for (JsonElement ae : objects(c, "StdAttributes")) {
                    JsonObject a = ae.getAsJsonObject();
                    JsonArray values = objects(a, "ListValues");
                    a.remove("ListValues");
                    a.addProperty("CategoryId", cat);
                    if (!a.has("Values")) a.addProperty("Values", join(values));
                    Rec std = seed(p, STDATTR, a);
                    for (JsonElement v : values) {
                        JsonObject av = new JsonObject();
                        av.addProperty("Value", v.getAsString());
                        av.addProperty("AttributeId", std.id());
                        av.addProperty("ProjectAttributeId", std.id());
                        av.addProperty("CategoryId", cat);
                        av.addProperty("IsDeleted", false);
                        av.addProperty("CreatedDate", created);
                        av.addProperty("UpdatedDate", created);
                        seed(p, ATTRVALUE, av);
                    }
                }
                for (JsonElement pe : objects(c, "Products")) {
                    JsonObject pr = pe.getAsJsonObject();
                    pr.addProperty("CategoryId", cat);
                    seed(p, PRODUCT, pr);
                }
                for (JsonElement pe : objects(c, "Approvals")) {
                    JsonObject ap = pe.getAsJsonObject();
                    ap.addProperty("CategoryId", cat);
                    seed(p, APPROVAL, ap);
                }
            }
            for (JsonElement he : objects(s, "Hierarchies")) seed(p, HIERARCHY, he.getAsJsonObject());
            for (JsonElement he : objects(s, "HierarchyValues")) {
                JsonObject h = he.getAsJsonObject();
                dflt(h, "LocalUniqueId", UUID.randomUUID().toString());
                dflt(h, "UpdatedDate", created);
                seed(p, HVALUE, h);
            }
            for (JsonElement he : objects(s, "HierarchyValues")) {   // second pass: parent local ids
                JsonObject h = he.getAsJsonObject();
                Rec parent = live(p, HVALUE, positive(h, "ParentId"));
                if (parent != null) p.of(HVALUE).get(lng(h, "Id")).json.add("ParentLocalUniqueId", parent.json.get("LocalUniqueId"));
            }
            for (JsonElement pe : objects(s, "Plans")) {
                JsonObject pl = pe.getAsJsonObject();
                byte[] bytes = bytes(pl, baseDir);
                Rec r = seed(p, PLAN, pick(pl, new String[]{"Id", "FileName"}));
                planBytes.put(r.id(), bytes);
            }
            for (JsonElement pe : objects(s, "Penetrations")) seedPenetration(p, pe.getAsJsonObject(), baseDir, created);
            for (JsonElement ce : objects(s, "ConditionalAttributes")) seed(p, CONDATTR, ce.getAsJsonObject());
            for (JsonElement ce : objects(s, "ConditionalValues")) seed(p, CONDVALUE, ce.getAsJsonObject());
        }
    }

    private void seedPenetration(Project p, JsonObject s, File baseDir, String created) throws IOException {
        JsonObject j = pick(s, PEN_FIELDS);
        if (s.has("Id")) j.add("Id", s.get("Id"));
        dflt(j, "LocalUniqueId", UUID.randomUUID().toString());
        dflt(j, "CreatedDate", created);
        j.addProperty("UpdatedDate", created);
        j.addProperty("ProjectId", p.id);
        Rec cat = category(p, lng(j, "CategoryId"));
        j.addProperty("IsPredefined", cat == null || bool(cat.json, "IsPredefined", true));
        for (int n = 1; n <= 3; n++) {
            Rec h = live(p, HVALUE, positive(j, "HierLevel" + n + "Id"));
            if (h != null) j.add("HierLevel" + n + "LocalUniqueId", h.json.get("LocalUniqueId"));
        }
        if (str(j, "ProductName") != null) j.addProperty("ProductId", product(p, str(j, "ProductName"), lng(j, "CategoryId"), null));
        Rec pen = seed(p, PENETRATION, j);
        for (JsonElement ae : objects(s, "Attributes")) {
            JsonObject a = pick(ae.getAsJsonObject(), ATTR_FIELDS);
            if (ae.getAsJsonObject().has("Id")) a.add("Id", ae.getAsJsonObject().get("Id"));
            dflt(a, "LocalUniqueId", UUID.randomUUID().toString());
            attrLinks(p, a, pen, null);
            seed(p, ATTRIBUTE, a);
        }
        for (JsonElement ae : objects(s, "AdditionalProducts")) {
            JsonObject a = pick(ae.getAsJsonObject(), APROD_FIELDS);
            if (ae.getAsJsonObject().has("Id")) a.add("Id", ae.getAsJsonObject().get("Id"));
            penLinks(a, pen);
            seed(p, ADDPRODUCT, a);
        }
        for (JsonElement ie : objects(s, "Images")) {
            JsonObject src = ie.getAsJsonObject();
            JsonObject img = pick(src, new String[]{"Id", "UserId", "UserName", "ImageCategory", "CreatedDate", "UpdatedDate", "UploadedDate", "LocalUniqueId", "ApplyOrder"});
            dflt(img, "ImageCategory", "standard");
            dflt(img, "CreatedDate", created);
            dflt(img, "UpdatedDate", created);
            dflt(img, "UploadedDate", created);
            dflt(img, "LocalUniqueId", UUID.randomUUID().toString());
            penLinks(img, pen);
            Rec r = seed(p, IMAGE, img);
            imageBytes.put(r.id(), bytes(src, baseDir));
        }
    }

    private Rec seed(Project p, String kind, JsonObject j) {
        if (lng(j, "Id") == null) j.addProperty("Id", nextId++);
        j.addProperty("ProjectId", p.id);
        j.addProperty("Version", p.version);
        Rec r = new Rec(p.id, j, p.version);
        p.of(kind).put(r.id(), r);
        return r;
    }

    private static void dflt(JsonObject o, String k, String v) {
        if (str(o, k) == null) o.addProperty(k, v);
    }

    private static String join(JsonArray values) {
        StringBuilder b = new StringBuilder();
        for (JsonElement v : values) b.append(b.length() == 0 ? "" : ",").append(v.getAsString());
        return b.toString();
    }

    private static byte[] bytes(JsonObject o, File baseDir) throws IOException {
        if (str(o, "Base64") != null) return Base64.getMimeDecoder().decode(str(o, "Base64"));
        if (str(o, "File") != null) {
            File f = new File(str(o, "File"));
            return Files.readAllBytes((f.isAbsolute() ? f : new File(baseDir, f.getPath())).toPath());
        }
        return new byte[0];
    }

    private static long maxId(JsonElement e) {
        long max = 0;
        if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) max = Math.max(max, maxId(c));
        if (e.isJsonObject())
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                if (c.getKey().equals("Id") && c.getValue().isJsonPrimitive() && c.getValue().getAsJsonPrimitive().isNumber())
                    max = Math.max(max, c.getValue().getAsLong());
                max = Math.max(max, maxId(c.getValue()));
            }
        return max;
    }

    // ---------------------------------------------------------------- lookups

    static Rec live(Project p, String kind, Long id) {
        Rec r = id == null ? null : p.of(kind).get(id);
        return r == null || r.deleted ? null : r;
    }

    static Rec liveBy(Project p, String kind, String key, String value) {
        if (value == null) return null;
        for (Rec r : p.of(kind).values())
            if (!r.deleted && value.equals(str(r.json, key))) return r;
        return null;
    }

    static Rec category(Project p, Long categoryId) {
        if (categoryId == null) return null;
        for (Rec r : p.of(SUBPROJECT).values())
            if (!r.deleted && categoryId.equals(lng(r.json, "CategoryId"))) return r;
        return null;
    }

    /** Any record of the kind with that id in any project, deleted or not. */
    Rec anyById(String kind, Long id) {
        if (id == null) return null;
        for (Project p : projects.values()) {
            Rec r = p.of(kind).get(id);
            if (r != null) return r;
        }
        return null;
    }

    Rec penetration(Long id, String localUniqueId) {
        for (Project p : projects.values()) {
            Rec r = id != null && id > 0 ? live(p, PENETRATION, id) : liveBy(p, PENETRATION, "LocalUniqueId", localUniqueId);
            if (r != null) return r;
        }
        return null;
    }

    boolean canSee(JsonObject user, long projectId) {
        if (!projects.containsKey(projectId)) return false;
        JsonElement list = user.get("Projects");
        if (list == null || !list.isJsonArray()) return true;
        for (JsonElement e : list.getAsJsonArray()) if (e.getAsLong() == projectId) return true;
        return false;
    }

    // ---------------------------------------------------------------- transactions

    Txn begin(String user) {
        Txn t = new Txn(nextTxn++, user, new Date(System.currentTimeMillis() + 24L * 3600 * 1000));
        transactions.put(t.id, t);
        return t;
    }

    private Txn open(long txnId, JsonObject user) {
        Txn t = transactions.get(txnId);
        if (t == null || !t.state.equals("OPEN"))
            throw new Failure(409, error("transaction", "Transaction", 400, null, null));
        if (!t.user.equals(str(user, "emailId").toLowerCase()))
            throw new Failure(403, error("transaction", "Transaction", 600, null, null));
        return t;
    }

    /** Queues an upload (checking what can be checked now); repeated items in a transaction are dropped. */
    void upload(long txnId, JsonObject user, String kind, String method, List<JsonObject> items) {
        Txn t = open(txnId, user);
        List<JsonObject> fresh = new ArrayList<>();
        for (JsonObject item : items) {
            check(t, user, kind, method, item);
            if (t.seen.add(kind + method + item)) fresh.add(item);
        }
        if (!fresh.isEmpty()) t.ops.add(new Op(kind, method, fresh, null));
    }

    void uploadImage(long txnId, JsonObject user, ImageUpload img) {
        Txn t = open(txnId, user);
        imageUploads.add(img);
        Long id = null;
        try {
            id = Long.valueOf(img.penetrationRef);
        } catch (NumberFormatException ignore) {
        }
        if (penetration(id, id == null ? img.penetrationRef : null) == null && !pending(t, PENETRATION, img.penetrationRef))
            throw conflict("create", "PenetrationImage", null, null);
        String key = IMAGE + img.penetrationRef + "|" + img.category + "|" + img.applyOrder + "|" + img.bytes.length + "|" + Arrays.hashCode(img.bytes);
        if (t.seen.add(key)) t.ops.add(new Op(IMAGE, "POST", null, img));
    }

    private void check(Txn t, JsonObject user, String kind, String method, JsonObject item) {
        String type = kind.replace("Bean", "");
        if (method.equals("PUT") || method.equals("DELETE")) {
            Long id = lng(item, "Id");
            if (id == null || id <= 0) {
                if (method.equals("DELETE")) return;          // never reached the server: nothing to delete
                throw conflict("update", type, null, item);
            }
            Rec r = anyById(kind, id);
            if (r == null || (r.deleted && method.equals("PUT"))) throw conflict(method.equals("PUT") ? "update" : "delete", type, null, item);
            if (!canSee(user, r.project)) throw new Failure(403, error("update", type, 600, projects.get(r.project), item));
            if (kind.equals(HVALUE) && !bool(projects.get(r.project).info, "HierarchyValueEditable", true))
                throw new Failure(409, error("update", type, 410, projects.get(r.project), item));
            return;
        }
        if (kind.equals(HVALUE) || kind.equals(PENETRATION)) {
            Long pid = lng(item, "ProjectId");
            if (pid == null || !projects.containsKey(pid)) throw conflict("create", type, null, item);
            if (!canSee(user, pid)) throw new Failure(403, error("create", type, 600, projects.get(pid), item));
            if (kind.equals(HVALUE) && !bool(projects.get(pid).info, "HierarchyValueEditable", true))
                throw new Failure(409, error("create", type, 410, projects.get(pid), item));
            // References to hierarchy values: by server id, else by a local unique id known or sent before.
            String[][] refs = kind.equals(HVALUE) ? new String[][]{{"ParentId", "ParentLocalUniqueId"}}
                    : new String[][]{{"HierLevel1Id", "HierLevel1LocalUniqueId"}, {"HierLevel2Id", "HierLevel2LocalUniqueId"}, {"HierLevel3Id", "HierLevel3LocalUniqueId"}};
            for (String[] ref : refs) {
                Project p = projects.get(pid);
                Long id = positive(item, ref[0]);
                String luid = str(item, ref[1]);
                boolean found = id != null ? live(p, HVALUE, id) != null
                        : luid == null || liveBy(p, HVALUE, "LocalUniqueId", luid) != null || pending(t, HVALUE, luid);
                if (!found) throw conflict("create", type, p, item);
            }
        } else {
            String luid = str(item, "PenetrationLocalUniqueId");
            Rec pen = penetration(lng(item, "PenetrationId"), luid);
            if (pen == null && !pending(t, PENETRATION, luid)) throw conflict("create", type, null, item);
            if (pen != null && !canSee(user, pen.project)) throw new Failure(403, error("create", type, 600, projects.get(pen.project), item));
        }
    }

    private static boolean pending(Txn t, String kind, String localUniqueId) {
        if (localUniqueId == null) return false;
        for (Op op : t.ops)
            if (op.kind.equals(kind) && op.items != null)
                for (JsonObject i : op.items) if (localUniqueId.equals(str(i, "LocalUniqueId"))) return true;
        return false;
    }

    void rollback(long txnId, JsonObject user) {
        Txn t = transactions.get(txnId);
        if (t == null || t.state.equals("ROLLED_BACK")) return;
        if (t.state.equals("COMMITTED")) throw new Failure(409, error("rollback", "Transaction", 400, null, null));
        open(txnId, user);
        t.state = "ROLLED_BACK";
        t.ops.clear();
        rolledBack++;
    }

    /** Applies the transaction atomically: a conflict restores the earlier state and rolls it back. */
    void commit(long txnId, JsonObject user) {
        Txn known = transactions.get(txnId);
        if (known != null && known.state.equals("COMMITTED")) return;
        Txn t = open(txnId, user);
        Map<Long, Project> before = new LinkedHashMap<>();
        for (Project p : projects.values()) before.put(p.id, p.copy());
        Commit c = new Commit(user);
        try {
            for (Op op : t.ops) {
                if (op.image != null) {
                    c.image(op.image);
                    continue;
                }
                for (JsonObject item : op.items) c.apply(op.kind, op.method, item);
            }
        } catch (RuntimeException e) {
            projects.clear();
            projects.putAll(before);
            for (Long id : c.images) imageBytes.remove(id);
            t.state = "ROLLED_BACK";
            rolledBack++;
            throw e;
        }
        for (Project p : c.touched) p.version++;
        t.state = "COMMITTED";
        committed++;
    }

    /** Applies the uploads of one transaction; every changed record gets its project's next version. */
    private final class Commit {
        final JsonObject user;
        final Set<Project> touched = new HashSet<>();
        final List<Long> images = new ArrayList<>();

        Commit(JsonObject user) {
            this.user = user;
        }

        long nv(Project p) {
            touched.add(p);
            return p.version + 1;
        }

        Rec create(Project p, String kind, JsonObject j) {
            j.addProperty("Id", nextId++);
            j.addProperty("Version", nv(p));
            Rec r = new Rec(p.id, j, p.version + 1);
            p.of(kind).put(r.id(), r);
            return r;
        }

        void change(Project p, Rec r, JsonObject j) {
            j.addProperty("Id", r.id());
            if (str(r.json, "LocalUniqueId") != null) j.add("LocalUniqueId", r.json.get("LocalUniqueId"));
            r.version = nv(p);
            j.addProperty("Version", r.version);
            r.json = j;
        }

        void delete(Project p, Rec r) {
            if (r.deleted) return;
            r.deleted = true;
            r.version = nv(p);
            r.json.addProperty("Version", r.version);
        }

        void apply(String kind, String method, JsonObject in) {
            String type = kind.replace("Bean", "");
            if (method.equals("DELETE")) {
                Long id = positive(in, "Id");
                Rec r = anyById(kind, id);
                if (id == null) return;
                if (r == null) throw conflict("delete", type, null, in);
                delete(projects.get(r.project), r);
                return;
            }
            Rec pen = null;
            Project p;
            if (kind.equals(HVALUE) || kind.equals(PENETRATION)) {
                p = projects.get(lng(in, "ProjectId"));
                if (p == null) throw conflict("create", type, null, in);
            } else {
                pen = penetration(lng(in, "PenetrationId"), str(in, "PenetrationLocalUniqueId"));
                if (pen == null) throw conflict(method.equals("PUT") ? "update" : "create", type, null, in);
                p = projects.get(pen.project);
            }
            // The target: by server id, else (a create sent again) by local unique id.
            Rec r = null;
            Long id = positive(in, "Id");
            if (id != null) {
                r = live(p, kind, id);
                if (r == null) throw conflict(method.equals("PUT") ? "update" : "create", type, p, in);
            } else if (method.equals("PUT")) {
                throw conflict("update", type, p, in);
            } else if (!kind.equals(ADDPRODUCT)) {
                r = liveBy(p, kind, "LocalUniqueId", str(in, "LocalUniqueId"));
            }
            JsonObject j;
            switch (kind) {
                case HVALUE:
                    if (!bool(p.info, "HierarchyValueEditable", true))
                        throw new Failure(409, error(r == null ? "create" : "update", type, 410, p, in));
                    j = pick(in, HV_FIELDS);
                    hierarchyLinks(p, j, in);
                    break;
                case PENETRATION:
                    j = pick(in, PEN_FIELDS);
                    penetrationLinks(p, j, r, in);
                    break;
                case ATTRIBUTE:
                    j = pick(in, ATTR_FIELDS);
                    if (r == null && positive(j, "StdAttributeId") != null)
                        for (Rec a : p.of(ATTRIBUTE).values())
                            if (!a.deleted && Long.valueOf(pen.id()).equals(lng(a.json, "PenetrationId")) && lng(j, "StdAttributeId").equals(lng(a.json, "StdAttributeId")))
                                r = a;
                    if (r != null && str(j, "LocalUniqueId") == null) j.add("LocalUniqueId", r.json.get("LocalUniqueId"));
                    attrLinks(p, j, pen, this);
                    break;
                default:
                    j = pick(in, APROD_FIELDS);
                    penLinks(j, pen);
            }
            if (r == null) create(p, kind, j);
            else change(p, r, j);
        }

        void hierarchyLinks(Project p, JsonObject j, JsonObject in) {
            j.addProperty("ProjectId", p.id);
            dflt(j, "UpdatedDate", now());
            Long hierarchy = positive(j, "HierarchyId");
            if (hierarchy != null && live(p, HIERARCHY, hierarchy) == null) throw conflict("create", "HierarchyValue", p, in);
            Long parentId = positive(j, "ParentId");
            Rec parent = parentId != null ? live(p, HVALUE, parentId) : liveBy(p, HVALUE, "LocalUniqueId", str(j, "ParentLocalUniqueId"));
            if (parent == null && (parentId != null || str(j, "ParentLocalUniqueId") != null))
                throw conflict("create", "HierarchyValue", p, in);
            if (parent != null) {
                j.addProperty("ParentId", parent.id());
                j.add("ParentLocalUniqueId", parent.json.get("LocalUniqueId"));
            } else {
                j.remove("ParentId");
            }
        }

        void penetrationLinks(Project p, JsonObject j, Rec old, JsonObject in) {
            j.addProperty("ProjectId", p.id);
            Rec cat = category(p, lng(j, "CategoryId"));
            if (cat == null) throw conflict(old == null ? "create" : "update", "PenetrationItem", p, in);
            j.addProperty("IsPredefined", bool(cat.json, "IsPredefined", true));
            for (int n = 1; n <= 3; n++) {
                String idKey = "HierLevel" + n + "Id", luidKey = "HierLevel" + n + "LocalUniqueId";
                Long hid = positive(j, idKey);
                Rec h = hid != null ? live(p, HVALUE, hid) : liveBy(p, HVALUE, "LocalUniqueId", str(j, luidKey));
                if (h == null && (hid != null || str(j, luidKey) != null))
                    throw conflict(old == null ? "create" : "update", "PenetrationItem", p, in);
                if (h != null) {
                    j.addProperty(idKey, h.id());
                    j.add(luidKey, h.json.get("LocalUniqueId"));
                } else {
                    j.remove(idKey);
                }
            }
            Long plan = positive(j, "AttachmentId");
            if (plan != null && live(p, PLAN, plan) == null) throw conflict(old == null ? "create" : "update", "PenetrationItem", p, in);
            if (plan == null) j.remove("AttachmentId");
            String productName = str(j, "ProductName");
            if (productName != null) j.addProperty("ProductId", product(p, productName, lng(j, "CategoryId"), this));
            if (old != null && str(j, "CreatedDate") == null) j.add("CreatedDate", old.json.get("CreatedDate"));
            dflt(j, "CreatedDate", now());
            j.addProperty("UpdatedDate", now());
            if (lng(j, "CreatedBy") == null) j.add("CreatedBy", old != null && old.json.has("CreatedBy") ? old.json.get("CreatedBy") : user.get("userId"));
            if (lng(j, "PenetrationNumber") == null && old != null && old.json.has("PenetrationNumber")) {
                j.add("PenetrationNumber", old.json.get("PenetrationNumber"));
            } else if (lng(j, "PenetrationNumber") == null) {
                long max = 0;
                for (Rec r : p.of(PENETRATION).values()) max = Math.max(max, lng(r.json, "PenetrationNumber") == null ? 0 : lng(r.json, "PenetrationNumber"));
                j.addProperty("PenetrationNumber", max + 1);
            }
        }

        void image(ImageUpload img) {
            Long id = null;
            try {
                id = Long.valueOf(img.penetrationRef);
            } catch (NumberFormatException ignore) {
            }
            Rec pen = penetration(id, id == null ? img.penetrationRef : null);
            if (pen == null) throw conflict("create", "PenetrationImage", null, null);
            Project p = projects.get(pen.project);
            JsonObject j = new JsonObject();
            j.add("UserId", user.get("userId"));
            j.add("UserName", user.get("name"));
            penLinks(j, pen);
            j.addProperty("ImageCategory", img.category);
            j.addProperty("CreatedDate", fmt(img.lastModified));
            j.addProperty("UpdatedDate", fmt(img.lastModified));
            j.addProperty("UploadedDate", now());
            j.addProperty("LocalUniqueId", UUID.randomUUID().toString());
            j.addProperty("ApplyOrder", img.applyOrder);
            Rec r = create(p, IMAGE, j);
            imageBytes.put(r.id(), img.bytes);
            images.add(r.id());
            img.imageId = r.id();
        }
    }

    static void penLinks(JsonObject j, Rec pen) {
        j.addProperty("PenetrationId", pen.id());
        j.add("PenetrationLocalUniqueId", pen.json.get("LocalUniqueId"));
    }

    /** Links an attribute to its penetration and standard attribute; a new value of a "love" list joins the list. */
    void attrLinks(Project p, JsonObject j, Rec pen, Commit c) {
        penLinks(j, pen);
        j.addProperty("ProjectId", p.id);
        if (lng(j, "CategoryId") == null) j.add("CategoryId", pen.json.get("CategoryId"));
        Rec std = live(p, STDATTR, positive(j, "StdAttributeId"));
        if (std == null) return;
        for (String k : new String[]{"Name", "Type", "Priority", "IsEditable"})
            if ((!j.has(k) || k.equals("Priority")) && std.json.has(k)) j.add(k, std.json.get(k));   // the app uploads Priority 0
        String value = str(j, "SelectedValue");
        if (c == null || value == null || !"love".equals(str(std.json, "Type"))) return;
        for (Rec v : p.of(ATTRVALUE).values())
            if (!v.deleted && Long.valueOf(std.id()).equals(lng(v.json, "ProjectAttributeId")) && value.equals(str(v.json, "Value"))) return;
        JsonObject av = new JsonObject();
        av.addProperty("Value", value);
        av.addProperty("AttributeId", std.id());
        av.addProperty("ProjectAttributeId", std.id());
        av.addProperty("ProjectId", p.id);
        av.add("CategoryId", std.json.get("CategoryId"));
        av.addProperty("IsDeleted", false);
        av.addProperty("CreatedDate", now());
        av.addProperty("UpdatedDate", now());
        av.add("ApplyOrder", j.get("ApplyOrder") == null ? new JsonPrimitive(0) : j.get("ApplyOrder"));
        c.create(p, ATTRVALUE, av);
    }

    /** The id of the project's product with that name in the category, created when missing. */
    long product(Project p, String name, Long categoryId, Commit c) {
        for (Rec r : p.of(PRODUCT).values())
            if (!r.deleted && name.equals(str(r.json, "Name")) && (categoryId == null || categoryId.equals(lng(r.json, "CategoryId"))))
                return r.id();
        JsonObject j = new JsonObject();
        j.addProperty("Name", name);
        j.addProperty("ProjectId", p.id);
        if (categoryId != null) j.addProperty("CategoryId", categoryId);
        j.addProperty("ApplyOrder", 0);
        return (c != null ? c.create(p, PRODUCT, j) : seed(p, PRODUCT, j)).id();
    }

    // ---------------------------------------------------------------- answers

    /** PullProject: every bean with C/U/D lists of the entities changed after the given version. */
    JsonObject delta(long projectId, long since) {
        Project p = projects.get(projectId);
        JsonObject out = new JsonObject();
        JsonObject pb = bean();
        if (since < p.version) {
            JsonObject info = p.info.deepCopy();
            info.addProperty("Version", p.version);
            info.addProperty("SyncStatus", 2);                 // delivered by the server, as the app's entities mark it
            pb.getAsJsonArray(since == 0 ? "C" : "U").add(info);
        }
        out.add(PROJECT, pb);
        JsonObject assignments = new JsonObject();
        assignments.add("C", new JsonArray());
        assignments.add("D", new JsonArray());
        out.add("AssignmentBean", assignments);
        for (String kind : KINDS) {
            JsonObject b = bean();
            for (Rec r : p.of(kind).values()) {
                if (r.version <= since) continue;
                if (r.deleted) {
                    if (r.created <= since) b.getAsJsonArray("D").add(r.json.deepCopy());
                } else {
                    b.getAsJsonArray(r.created > since ? "C" : "U").add(r.json.deepCopy());
                }
            }
            out.add(kind, b);
        }
        return out;
    }

    private static JsonObject bean() {
        JsonObject b = new JsonObject();
        b.add("C", new JsonArray());
        b.add("U", new JsonArray());
        b.add("D", new JsonArray());
        return b;
    }

    JsonArray availableProjects(JsonObject user) {
        JsonArray out = new JsonArray();
        for (Project p : projects.values()) {
            if (!canSee(user, p.id)) continue;
            JsonObject a = new JsonObject();
            a.addProperty("Id", p.id);
            a.addProperty("ProjectId", p.id);
            a.add("ProjectName", p.info.get("ProjectName"));
            a.add("Building", p.info.get("Building"));
            a.add("CompanyId", p.info.has("CompanyId") ? p.info.get("CompanyId") : user.get("companyId"));
            a.add("UserId", user.get("userId"));
            a.addProperty("Version", p.version);
            a.addProperty("Deleted", false);
            a.add("CreatedDate", p.info.get("CreatedDate"));
            a.add("UpdatedDate", p.info.get("UpdatedDate"));
            out.add(a);
        }
        return out;
    }

    static Date parseLastModified(String header) {
        if (header != null)
            for (String f : new String[]{"d MMM yyyy HH:mm:ss 'GMT'", "EEE, dd MMM yyyy HH:mm:ss zzz"})
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat(f, java.util.Locale.US);
                    sdf.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
                    return sdf.parse(header.trim());
                } catch (ParseException ignore) {
                }
        return new Date();
    }
}
