// Stands in for the app's backend server (boss, sale and version hosts on one port), which can't be had.
package backend;

/*
 * A small HTTP server (JDK com.sun.net.httpserver) bound to 127.0.0.1, data in memory, seeded at
 * start. Point the app at it with -Dkdsa.server=<baseUrl()>.
 *
 * Envelope: {"code":200,"message":"success","data":...}; failures {"code":400|404,"message":...};
 * a missing or unknown token on /boss and /sale API calls: {"code":401,"message":"登录已过期，请重新登录"}
 * (all with HTTP status 200). Token: raw value of the Authorization header, issued by login.
 * Public (no token): login, GET /sale/<file> (seeded images and uploads), /baipao/version/getLatestVersion,
 * GET /baipao/download/kdsa.apk.
 *
 * Seeded users (username / password -> employee):
 *   admin  / 123456 -> employee 1 张伟, 售后服务部 (main user; sees orders in myWorkList)
 *   liming / 666666 -> employee 2 李明, 售后服务部
 * Departments: 1 售后服务部 (employees 1 张伟, 2 李明, 3 赵强), 2 技术支持部 (4 王磊, 5 刘洋), 3 财务部 (6 陈静),
 *   4 质检部 (no employees yet).
 * Materials: M001..M009 (主板 280.00, 电源模块 120.00, 显示屏 350.00, 压缩机 460.00, 温控器 45.50,
 *   密封圈 8.00, 风扇电机 95.00, 遥控器 30.00, 电机 60.00).
 *
 * Seeded orders (processStatus / paymentStatus / paymentType; dispatched to; phone):
 *   RO1001..RO1012  0 待派单 / 0 / 0; none; 13800131001..13800131012. Lists are newest first (RO1012 first);
 *                   odd ones have 1-2 pictures. 12 rows = 2 pages with limit 10.
 *   RO2001  1 / 0 (no fees)                          -> 1 张伟      13900132001
 *   RO2002  1 / 1 fees charged, awaiting payment     -> 1 张伟, 2 李明 13900132002
 *   RO2003  1 / 2 paid offline (type 1), voucher, audit 0 pending -> 1 张伟   13900132003
 *   RO2004  1 / 3 in warranty, fees with underWarranty=true      -> 1 张伟   13900132004
 *   RO2005  1 / 2 paid by WeChat (type 2), no audit  -> 2 李明      13900132005
 *   RO2006  1 / 0 (no fees)                          -> 2 李明      13900132006
 *   RO3001  2 / 2 offline, audit 1 approved, commented       -> 1 张伟   13700133001
 *   RO3002  2 / 2 offline, audit 2 rejected (reason), no comment -> 1 张伟 13700133002
 *   RO3003  2 / 3 in warranty, commented                      -> 1 张伟   13700133003
 *   RO3004  2 / 2 offline, audit 0 pending                    -> 2 李明   13700133004
 *   RO3005  2 / 2 WeChat, commented                           -> 1 张伟, 3 赵强 13700133005
 *   RO3006  2 / 2 offline, audit 0 pending                    -> 3 赵强   13700133006
 *   Finished orders have before/after photos. Finance: audit 0 = RO2003, RO3004, RO3006; 1 = RO3001; 2 = RO3002.
 * So admin sees 4 in progress (RO2001-RO2004) and 4 finished (RO3001, RO3002, RO3003, RO3005) in myWorkList.
 */

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class BackendServer implements HttpHandler {

    /** One repair order; the serialized fields are the app's RepairOrder, the transient ones its detail parts. */
    public static class Order {
        public String id, created, orderNo, companyId = "1", contactCompanyId, contactName, contactPhone, contactAddress;
        public String orderType, feeTotal = "0.00", processStatus = "0", paymentStatus = "0", paymentType = "0";
        public String paymentAuditStatus = "0", commentStatus = "0", invoiceStatus = "0";
        public String paymentAuditHistoryId, paymentAuditEmployeeId;
        public String productModel, productName, problemDetails, pictures = "", picturesBeforeRepair = "", picturesAfterRepair = "";
        public String materialCount = "0", customerCategory = "0", customerId, customerServiceId;
        /** employee ids the order is dispatched to */
        public transient List<String> afterSaleIds = new ArrayList<>();
        public transient Fee fee;
        public transient List<FeeMaterial> materials;
        public transient Comment comment;
        public transient Audit audit;
    }

    public static class Fee {
        public String id, created, repairOrderId, repairOrderNo, materialCount;
        public double totalMaterialFee, totalNonMaterialFee, total;
        public boolean underWarranty;
        public double timeCost, travelExpense, expressFee, otherFee;
    }

    public static class FeeMaterial {
        public String id, created, repairOrderFeeId, materialNo, name, count, price, total;
    }

    public static class Comment {
        public String id, repairOrderId, repairOrderNo;
        public int serviceAttitude, serviceQuality;
        public String comment, created;
    }

    public static class Audit {
        public String id, repairOrderNo, created, paymentAuditEmployeeId, paymentAuditStatus, message, paymentPhoto, paymentType;
    }

    /** Serialized as the app's DepartmentInfo.DepartmentEmployee. */
    static class Employee {
        String id, name, phone, departmentId, departmentName, username, companyId = "1", status = "0";
        boolean delete;
    }

    /** Serialized as the app's DepartmentInfo. */
    static class Department {
        String id, name, companyId = "1", status = "0";
        boolean delete;
        List<Employee> employees = new ArrayList<>();
    }

    static class Material {
        String id, name, materialNo, specs, companyId = "1", delete = "0", employeeId, created;
        double price;
        int count;
    }

    static class User {
        String id, username, password, employeeId;
    }

    /** A failure answered with the envelope code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<Department> departments = new ArrayList<>();
    private final Map<String, Employee> employees = new LinkedHashMap<>();
    private final Map<String, Material> materials = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Object> version = new LinkedHashMap<>();
    private byte[] apk;
    private int nextId = 100;

    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    // ---------------------------------------------------------------- public API

    /** Starts a server on 127.0.0.1:port (0 = a free port) with the seed data. */
    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.baseUrl = "http://127.0.0.1:" + b.server.getAddress().getPort();
        b.seed();
        b.server.createContext("/", b);
        b.executor = Executors.newCachedThreadPool();
        b.server.setExecutor(b.executor);
        b.server.start();
        return b;
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println(b.baseUrl());
    }

    /** e.g. http://127.0.0.1:8123 (the value for -Dkdsa.server) */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Drops every change and token and seeds the data anew. */
    public synchronized void reset() throws IOException {
        users.clear();
        tokens.clear();
        departments.clear();
        employees.clear();
        materials.clear();
        orders.clear();
        files.clear();
        version.clear();
        nextId = 100;
        seed();
    }

    /** The live order, or null. */
    public synchronized Order order(String orderNo) {
        return orders.get(orderNo);
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = decode(ex.getRequestURI().getRawPath());
            if (method.equals("GET") && path.equals("/baipao/download/kdsa.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
                return;
            }
            if (method.equals("GET") && path.startsWith("/sale/") && !path.startsWith("/sale/api/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path.substring("/sale/".length()));
                }
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), file);
                }
                return;
            }
            Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            Map<String, Object> env = new LinkedHashMap<>();
            try {
                Object data;
                synchronized (this) {
                    data = route(ex, method, path, q, body);
                }
                env.put("code", 200);
                env.put("message", "success");
                env.put("data", data);
            } catch (Fail f) {
                env.put("code", f.code);
                env.put("message", f.getMessage());
            }
            send(ex, 200, "application/json;charset=UTF-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            String json = "{\"code\":500,\"message\":\"服务器错误\"}";
            send(ex, 500, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(HttpExchange ex, String method, String path, Map<String, String> q, byte[] body) {
        String m = method + " " + path;
        if (m.equals("POST /boss/api/user/login")) {
            return login(parseForm(new String(body, StandardCharsets.ISO_8859_1)));
        }
        if (m.equals("GET /baipao/version/getLatestVersion")) {
            return latestVersion(q);
        }
        if (!path.startsWith("/boss/") && !path.startsWith("/sale/")) {
            throw new Fail(404, "接口不存在");
        }
        User user = users.get(tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("Authorization"))));
        if (user == null) {
            throw new Fail(401, "登录已过期，请重新登录");
        }
        Matcher g;
        switch (m) {
            case "GET /boss/api/user/info":
                return homeInfo(user);
            case "PUT /boss/api/user/setPassword":
                return setPassword(user, parseForm(new String(body, StandardCharsets.ISO_8859_1)));
            case "GET /boss/api/department/departmentsWithEmployee":
                return departments;
            case "GET /sale/api/statistics/web/statsAggr":
                return stats(user);
            case "GET /sale/api/repairInfo/web/list":
                return page(filter(new ArrayList<>(orders.values()), q), q);
            case "GET /sale/api/repairInfo/web/myWorkList":
                return page(filter(myOrders(user), q), q);
            case "GET /sale/api/repairInfo/web/finance/list":
                return page(filter(audited(), q), q);
            case "GET /sale/api/material/web/simpleList":
                return materialList(q);
            case "POST /sale/api/repairInfo/uploadPhoto":
                return upload(ex, body);
        }
        if ((g = match(m, "POST /sale/api/repairInfo/web/([^/]+)/dispatch")) != null) {
            return dispatch(find(g.group(1)), q);
        }
        if ((g = match(m, "POST /sale/api/repairOderFee/web/([^/]+)/charge")) != null) {
            return charge(find(g.group(1)), q);
        }
        if ((g = match(m, "POST /sale/api/repairInfo/web/([^/]+)/completeOrder")) != null) {
            return complete(find(g.group(1)), parseForm(new String(body, StandardCharsets.ISO_8859_1)));
        }
        if ((g = match(m, "POST /sale/api/repairInfo/web/finance/([^/]+)/(adopt|reject)")) != null) {
            return audit(find(g.group(1)), user, g.group(2).equals("adopt"), q.get("message"));
        }
        if ((g = match(m, "GET /sale/api/repairInfo/([^/]+)")) != null) {
            return detail(find(g.group(1)));
        }
        throw new Fail(404, "接口不存在");
    }

    // ---------------------------------------------------------------- endpoints

    private String login(Map<String, String> q) {
        User u = users.get(q.get("username"));
        if (u == null || !u.password.equals(q.get("password"))) {
            throw new Fail(400, "用户名或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.username);
        return token;
    }

    private Map<String, Object> homeInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("username", u.username);
        m.put("name", employees.get(u.employeeId).name);
        return m;
    }

    private Map<String, Object> setPassword(User u, Map<String, String> q) {
        if (!u.password.equals(q.get("oldPassword"))) {
            throw new Fail(400, "原密码错误");
        }
        if (empty(q.get("password"))) {
            throw new Fail(400, "新密码不能为空");
        }
        u.password = q.get("password");
        Employee e = employees.get(u.employeeId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("username", u.username);
        m.put("employeeId", u.employeeId);
        m.put("employee", e.name);
        m.put("department", e.departmentName);
        m.put("companyId", "1");
        return m;
    }

    private Map<String, Object> stats(User u) {
        int[] cs = new int[3];
        for (Order o : orders.values()) {
            cs[Integer.parseInt(o.processStatus)]++;
        }
        int mineIn = 0, mineDone = 0, unaudited = 0, audited = 0;
        for (Order o : myOrders(u)) {
            if (o.processStatus.equals("1")) mineIn++;
            if (o.processStatus.equals("2")) mineDone++;
        }
        for (Order o : audited()) {
            if (o.paymentAuditStatus.equals("0")) unaudited++;
            else audited++;
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("notDispatched", cs[0]);
        c.put("inProcessing", cs[1]);
        c.put("finished", cs[2]);
        c.put("total", cs[0] + cs[1] + cs[2]);
        Map<String, Object> mine = new LinkedHashMap<>();
        mine.put("inProcessing", mineIn);
        mine.put("finished", mineDone);
        mine.put("total", myOrders(u).size());
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("unaudited", unaudited);
        f.put("audited", audited);
        f.put("total", unaudited + audited);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("csOrderStats", c);
        m.put("myOrderStats", mine);
        m.put("financeStatus", f);
        return m;
    }

    private List<Order> myOrders(User u) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.afterSaleIds.contains(u.employeeId)) list.add(o);
        }
        return list;
    }

    private List<Order> audited() {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.audit != null) list.add(o);
        }
        return list;
    }

    /** Filters by processStatus, paymentAuditStatus (comma list) and contactPhone (contains), newest first. */
    private List<Order> filter(List<Order> in, Map<String, String> q) {
        List<Order> out = new ArrayList<>();
        String ps = q.get("processStatus"), pas = q.get("paymentAuditStatus"), phone = q.get("contactPhone");
        for (Order o : in) {
            if (!empty(ps) && !ps.equals(o.processStatus)) continue;
            if (!empty(pas) && !Arrays.asList(pas.split(",")).contains(o.paymentAuditStatus)) continue;
            if (!empty(phone) && !o.contactPhone.contains(phone.trim())) continue;
            out.add(o);
        }
        out.sort((a, b) -> b.created.compareTo(a.created) != 0 ? b.created.compareTo(a.created) : b.orderNo.compareTo(a.orderNo));
        return out;
    }

    /** {data, rows, total, totalPage}: the page asked for by page/limit, page 1 and 10 rows by default. */
    private Map<String, Object> page(List<?> rows, Map<String, String> q) {
        int total = rows.size();
        int limit = empty(q.get("limit")) ? 10 : Math.max(1, Integer.parseInt(q.get("limit")));
        int page = empty(q.get("page")) ? 1 : Math.max(1, Integer.parseInt(q.get("page")));
        int totalPage = Math.max(1, (total + limit - 1) / limit);
        List<?> data = rows.subList(Math.min(total, (page - 1) * limit), Math.min(total, page * limit));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", data);
        m.put("rows", data.size());
        m.put("total", total);
        m.put("totalPage", totalPage);
        return m;
    }

    private Map<String, Object> materialList(Map<String, String> q) {
        String name = q.get("name") == null ? "" : q.get("name").trim();
        List<Material> list = new ArrayList<>();
        for (Material mt : materials.values()) {
            if (mt.name.contains(name)) list.add(mt);
        }
        return page(list, q);
    }

    private Order find(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) {
            throw new Fail(404, "订单不存在");
        }
        return o;
    }

    private Map<String, Object> detail(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order", o);
        List<Object> staff = new ArrayList<>();
        for (String id : o.afterSaleIds) {
            Employee e = employees.get(id);
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("name", e.name);
            s.put("phone", e.phone);
            s.put("department", e.departmentName);
            s.put("employeeId", e.id);
            staff.add(s);
        }
        m.put("afterSales", staff);
        if (o.fee != null) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("fee", o.fee);
            f.put("materials", o.materials);
            m.put("feeDetails", f);
        }
        m.put("comment", o.comment);
        m.put("paymentAudit", o.audit);
        return m;
    }

    private Order dispatch(Order o, Map<String, String> q) {
        if (!o.processStatus.equals("0")) {
            throw new Fail(400, "订单已派单");
        }
        List<String> ids = new ArrayList<>();
        for (String id : (q.get("afterSaleId") == null ? "" : q.get("afterSaleId")).split(",")) {
            if (empty(id)) continue;
            if (!employees.containsKey(id.trim())) {
                throw new Fail(400, "维修员不存在");
            }
            if (!ids.contains(id.trim())) ids.add(id.trim());
        }
        if (ids.isEmpty()) {
            throw new Fail(400, "请选择维修员");
        }
        o.afterSaleIds = ids;
        o.processStatus = "1";
        return o;
    }

    private JsonObject charge(Order o, Map<String, String> q) {
        if (!o.processStatus.equals("1")) {
            throw new Fail(400, "订单不在处理中");
        }
        if (o.paymentStatus.equals("2")) {
            throw new Fail(400, "订单已支付，不能修改费用");
        }
        List<Object[]> picked = new ArrayList<>();
        try {
            for (JsonElement el : gson.fromJson(q.get("materialNos"), JsonArray.class)) {
                JsonObject mo = el.getAsJsonObject();
                Material mt = materials.get(mo.get("materialNo").getAsString());
                int count = mo.get("count").getAsInt();
                if (mt == null || count <= 0) {
                    throw new Fail(400, "物料不存在或数量错误");
                }
                picked.add(new Object[]{mt, count});
            }
        } catch (Fail f) {
            throw f;
        } catch (RuntimeException e) {
            throw new Fail(400, "物料参数错误");
        }
        setFees(o, picked, "true".equals(q.get("underWarranty")), money(q.get("timeCost")),
                money(q.get("travelExpense")), money(q.get("expressFee")), money(q.get("otherFee")));
        // RepairFeeDetail: the fee with its amounts as strings
        JsonObject fee = gson.toJsonTree(o.fee).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : fee.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isNumber()) {
                e.setValue(new JsonPrimitive(fmt(e.getValue().getAsDouble())));
            }
        }
        return fee;
    }

    /** Replaces the order's fees; paymentStatus becomes "3" in warranty, else "1" (awaiting payment). */
    private void setFees(Order o, List<Object[]> picked, boolean underWarranty, double timeCost, double travel,
                         double express, double other) {
        Fee f = new Fee();
        f.id = id();
        f.created = now();
        f.repairOrderId = o.id;
        f.repairOrderNo = o.orderNo;
        f.underWarranty = underWarranty;
        f.timeCost = timeCost;
        f.travelExpense = travel;
        f.expressFee = express;
        f.otherFee = other;
        List<FeeMaterial> items = new ArrayList<>();
        int count = 0;
        for (Object[] p : picked) {
            Material mt = (Material) p[0];
            int n = (Integer) p[1];
            FeeMaterial fm = new FeeMaterial();
            fm.id = id();
            fm.created = f.created;
            fm.repairOrderFeeId = f.id;
            fm.materialNo = mt.materialNo;
            fm.name = mt.name;
            fm.count = String.valueOf(n);
            fm.price = fmt(mt.price);
            fm.total = fmt(mt.price * n);
            f.totalMaterialFee += mt.price * n;
            count += n;
            items.add(fm);
        }
        f.materialCount = String.valueOf(count);
        f.totalNonMaterialFee = timeCost + travel + express + other;
        f.total = f.totalMaterialFee + f.totalNonMaterialFee;
        o.fee = f;
        o.materials = items;
        o.materialCount = f.materialCount;
        o.feeTotal = fmt(underWarranty ? 0 : f.total);
        o.paymentStatus = underWarranty ? "3" : "1";
    }

    private String upload(HttpExchange ex, byte[] body) {
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = ct.indexOf("boundary=");
        if (b < 0) {
            throw new Fail(400, "请选择文件");
        }
        String boundary = "--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String s = new String(body, StandardCharsets.ISO_8859_1);  // one char per byte
        for (int at = s.indexOf(boundary); at >= 0; ) {
            int next = s.indexOf("\r\n" + boundary, at + boundary.length());
            int headEnd = s.indexOf("\r\n\r\n", at);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = s.substring(at, headEnd);
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (head.contains("name=\"file\"") && fn.find() && next > headEnd + 4) {
                Matcher ext = Pattern.compile("\\.([A-Za-z0-9]{1,5})$").matcher(fn.group(1));
                String path = "upload/" + UUID.randomUUID() + "." + (ext.find() ? ext.group(1).toLowerCase(Locale.ROOT) : "jpg");
                files.put(path, Arrays.copyOfRange(body, headEnd + 4, next));
                return path;
            }
            at = next + 2;
        }
        throw new Fail(400, "请选择文件");
    }

    private Order complete(Order o, Map<String, String> form) {
        if (!o.processStatus.equals("1")) {
            throw new Fail(400, "订单不在处理中");
        }
        if (empty(form.get("beforeRepairPics")) || empty(form.get("afterRepairPics"))) {
            throw new Fail(400, "请上传维修前后照片");
        }
        o.picturesBeforeRepair = form.get("beforeRepairPics");
        o.picturesAfterRepair = form.get("afterRepairPics");
        o.processStatus = "2";
        return o;
    }

    private String audit(Order o, User u, boolean adopt, String message) {
        if (o.audit == null) {
            throw new Fail(400, "该订单无需审核");
        }
        if (!o.audit.paymentAuditStatus.equals("0")) {
            throw new Fail(400, "该订单已审核");
        }
        if (!adopt && empty(message)) {
            throw new Fail(400, "请填写驳回理由");
        }
        o.audit.paymentAuditStatus = o.paymentAuditStatus = adopt ? "1" : "2";
        o.audit.paymentAuditEmployeeId = o.paymentAuditEmployeeId = u.employeeId;
        o.audit.message = adopt ? null : message;
        return o.paymentAuditStatus;
    }

    private Map<String, Object> latestVersion(Map<String, String> q) {
        if (!empty(q.get("appType")) && !q.get("appType").equals(version.get("appType"))
                || !empty(q.get("platformType")) && !q.get("platformType").equals(version.get("platformType"))) {
            throw new Fail(404, "暂无版本信息");
        }
        return version;
    }

    // ---------------------------------------------------------------- seed

    private void seed() throws IOException {
        String[][] deps = {{"1", "售后服务部"}, {"2", "技术支持部"}, {"3", "财务部"}, {"4", "质检部"}};
        String[][] emps = {{"1", "张伟", "1"}, {"2", "李明", "1"}, {"3", "赵强", "1"}, {"4", "王磊", "2"},
                {"5", "刘洋", "2"}, {"6", "陈静", "3"}};
        for (String[] d : deps) {
            Department dep = new Department();
            dep.id = d[0];
            dep.name = d[1];
            departments.add(dep);
        }
        for (String[] e : emps) {
            Employee em = new Employee();
            em.id = e[0];
            em.name = e[1];
            em.phone = "1350013500" + e[0];
            Department dep = departments.get(Integer.parseInt(e[2]) - 1);
            em.departmentId = dep.id;
            em.departmentName = dep.name;
            dep.employees.add(em);
            employees.put(em.id, em);
        }
        user("1", "admin", "123456", "1");
        user("2", "liming", "666666", "2");

        String[][] mats = {{"M001", "主板", "280", "KB-01"}, {"M002", "电源模块", "120", "220V"},
                {"M003", "显示屏", "350", "7寸"}, {"M004", "压缩机", "460", "1.5匹"}, {"M005", "温控器", "45.5", "通用"},
                {"M006", "密封圈", "8", "φ50"}, {"M007", "风扇电机", "95", "YSK-20"}, {"M008", "遥控器", "30", "红外"},
                {"M009", "电机", "60", "YY-90"}};
        for (String[] m : mats) {
            Material mt = new Material();
            mt.id = id();
            mt.materialNo = m[0];
            mt.name = m[1];
            mt.price = Double.parseDouble(m[2]);
            mt.specs = m[3];
            mt.employeeId = "1";
            mt.created = "2024-04-01 08:00:00";
            materials.put(mt.materialNo, mt);
        }

        String[] names = {"李强", "明达科技有限公司", "周敏", "华信贸易公司", "吴磊", "宏远物业公司"};
        String[] products = {"空调", "冰箱", "洗衣机", "热水器", "电视机", "微波炉"};
        String[] problems = {"不制冷，外机不转", "冷藏室结霜严重", "脱水时异响", "无法点火", "开机黑屏", "不加热"};
        Color[] colors = {new Color(0xE53935), new Color(0x1E88E5), new Color(0x43A047), new Color(0xFB8C00),
                new Color(0x8E24AA), new Color(0x00ACC1)};
        for (int i = 1; i <= 12; i++) {
            Order o = order("RO" + (1000 + i), i, "138001310" + two(i), names, products, problems);
            if (i % 2 == 1) {
                o.pictures = img("p" + i + "a.png", colors[i % 6]) + (i % 4 == 1 ? "," + img("p" + i + "b.png", colors[(i + 1) % 6]) : "");
            }
        }
        for (int i = 1; i <= 6; i++) {
            Order o = order("RO" + (2000 + i), 20 + i, "139001320" + two(i), names, products, problems);
            o.processStatus = "1";
            o.pictures = img("q" + i + ".png", colors[i % 6]);
        }
        for (int i = 1; i <= 6; i++) {
            Order o = order("RO" + (3000 + i), 12 + i, "137001330" + two(i), names, products, problems);
            o.processStatus = "1";
            o.pictures = img("r" + i + ".png", colors[i % 6]);
        }
        dispatched("RO2001", "1");
        dispatched("RO2002", "1", "2");
        fees("RO2002", false, 50, 20, 0, 0, "M002", 1, "M006", 2);
        dispatched("RO2003", "1");
        fees("RO2003", false, 80, 30, 12.5, 0, "M004", 1);
        paid("RO2003", "1", "0", null);
        dispatched("RO2004", "1");
        fees("RO2004", true, 0, 0, 0, 0, "M005", 1);
        dispatched("RO2005", "2");
        fees("RO2005", false, 60, 0, 0, 10, "M007", 1);
        paid("RO2005", "2", null, null);
        dispatched("RO2006", "2");

        dispatched("RO3001", "1");
        fees("RO3001", false, 100, 20, 0, 0, "M001", 1, "M008", 1);
        paid("RO3001", "1", "1", null);
        comment("RO3001", 5, 5, "师傅很专业，修得很快");
        dispatched("RO3002", "1");
        fees("RO3002", false, 80, 0, 15, 0, "M003", 1);
        paid("RO3002", "1", "2", "付款凭证金额与费用不符");
        dispatched("RO3003", "1");
        fees("RO3003", true, 0, 0, 0, 0, "M006", 3);
        comment("RO3003", 4, 5, "保修期内免费上门，服务态度好");
        dispatched("RO3004", "2");
        fees("RO3004", false, 60, 20, 0, 5, "M002", 2);
        paid("RO3004", "1", "0", null);
        dispatched("RO3005", "1", "3");
        fees("RO3005", false, 120, 40, 0, 0, "M004", 1, "M007", 1);
        paid("RO3005", "2", null, null);
        comment("RO3005", 5, 4, "维修及时，价格合理");
        dispatched("RO3006", "3");
        fees("RO3006", false, 50, 0, 0, 0, "M005", 2);
        paid("RO3006", "1", "0", null);
        for (int i = 1; i <= 6; i++) {
            Order o = orders.get("RO" + (3000 + i));
            o.processStatus = "2";
            o.picturesBeforeRepair = img("before" + i + ".jpg", colors[i % 6].darker()) + "," + img("before" + i + "b.jpg", colors[(i + 2) % 6].darker());
            o.picturesAfterRepair = img("after" + i + ".jpg", colors[i % 6].brighter());
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("Placeholder update package served by the backend stand-in (versionName 1.1).\n"
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        apk = bytes.toByteArray();
        version.put("id", 1);
        version.put("versionCode", 2);
        version.put("versionName", "1.1");
        version.put("platformType", "android");
        version.put("appType", "KDSAdmin");
        version.put("description", "1. 修复已知问题\n2. 优化工单列表");
        version.put("file", baseUrl + "/baipao/download/kdsa.apk");
        version.put("forceUpdate", false);
        version.put("createTime", "2024-05-20 10:00:00");
        version.put("creator", "admin");
        version.put("modifyTime", "2024-05-20 10:00:00");
        version.put("modifier", "admin");
        try {
            StringBuilder md5 = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(apk)) md5.append(String.format("%02x", x));
            version.put("md5", md5.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void user(String id, String username, String password, String employeeId) {
        User u = new User();
        u.id = id;
        u.username = username;
        u.password = password;
        u.employeeId = employeeId;
        employees.get(employeeId).username = username;
        users.put(username, u);
    }

    /** A new waiting order; day orders the list (a higher day is newer). */
    private Order order(String no, int day, String phone, String[] names, String[] products, String[] problems) {
        Order o = new Order();
        int k = day % 6;
        o.id = id();
        o.orderNo = no;
        o.created = String.format("2024-05-%02d %02d:30:00", 1 + day % 28, 8 + day % 10);
        o.contactName = names[k];
        o.orderType = k % 2 == 1 ? "0" : "1";
        o.contactCompanyId = o.orderType.equals("0") ? "C" + (10 + k) : null;
        o.contactPhone = phone;
        o.contactAddress = "上海市浦东新区张江路" + (100 + day) + "号";
        o.productName = products[k];
        o.productModel = "KD-" + (200 + day);
        o.problemDetails = problems[k];
        o.customerId = "U" + (500 + day);
        orders.put(no, o);
        return o;
    }

    private void dispatched(String no, String... employeeIds) {
        orders.get(no).afterSaleIds = new ArrayList<>(Arrays.asList(employeeIds));
    }

    private void fees(String no, boolean underWarranty, double timeCost, double travel, double express, double other,
                      Object... materialCounts) {
        List<Object[]> picked = new ArrayList<>();
        for (int i = 0; i < materialCounts.length; i += 2) {
            picked.add(new Object[]{materials.get(materialCounts[i]), materialCounts[i + 1]});
        }
        setFees(orders.get(no), picked, underWarranty, timeCost, travel, express, other);
    }

    /** Customer payment: type "1" offline (voucher and audit in auditStatus), "2" WeChat (no audit). */
    private void paid(String no, String paymentType, String auditStatus, String message) throws IOException {
        Order o = orders.get(no);
        o.paymentStatus = "2";
        o.paymentType = paymentType;
        if (auditStatus != null) {
            Audit a = new Audit();
            a.id = id();
            a.repairOrderNo = no;
            a.created = o.fee.created;
            a.paymentAuditStatus = o.paymentAuditStatus = auditStatus;
            a.paymentAuditEmployeeId = o.paymentAuditEmployeeId = auditStatus.equals("0") ? null : "6";
            a.message = message;
            a.paymentType = paymentType;
            a.paymentPhoto = img("voucher_" + no + ".jpg", new Color(0xFDD835));
            o.paymentAuditHistoryId = a.id;
            o.audit = a;
        }
    }

    private void comment(String no, int attitude, int quality, String text) {
        Order o = orders.get(no);
        Comment c = new Comment();
        c.id = id();
        c.repairOrderId = o.id;
        c.repairOrderNo = no;
        c.serviceAttitude = attitude;
        c.serviceQuality = quality;
        c.comment = text;
        c.created = now();
        o.comment = c;
        o.commentStatus = "1";
    }

    /** Stores a placeholder picture (one solid disc on a light ground) and returns its absolute URL. */
    private String img(String name, Color color) throws IOException {
        BufferedImage im = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(new Color(0xEEEEEE));
        g.fillRect(0, 0, 160, 120);
        g.setColor(color);
        g.fillOval(40, 20, 80, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, name.endsWith(".png") ? "png" : "jpg", out);
        files.put("img/" + name, out.toByteArray());
        return baseUrl + "/sale/img/" + name;
    }

    // ---------------------------------------------------------------- helpers

    private String id() {
        return String.valueOf(nextId++);
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date());
    }

    private static String two(int i) {
        return String.format(Locale.ROOT, "%02d", i);
    }

    private static String fmt(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** A fee given as text; "" or missing is 0. */
    private static double money(String s) {
        if (empty(s)) return 0;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "费用格式错误");
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Matcher match(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.matches() ? m : null;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            m.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
