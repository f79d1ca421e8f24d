// 代替品：房产集团的 JSON 接口服务器（api.housing.example、api.estate.example 等），数据来自 data.json。
// HTTPS 用启动时以 keytool 生成的自签名证书，经 CONNECT 代理接入。
package cn.pelmenia.xhdc.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * 接口服务器的替身：按请求路径（不论主机名）从数据文件作答，经 HTTP 代理或 HTTPS 的 CONNECT 代理接入
 */
public class StubApiServer {
    private final File dir;
    private final JSONObject data;
    private final int port;
    private HttpServer server;
    private HttpsServer httpsServer;
    private ServerSocket tunnel;
    private SSLContext sslContext;
    /** 经 HTTPS 收到请求的路径 */
    private final Set<String> securePaths = ConcurrentHashMap.newKeySet();
    /** 收到的活动报名（activityId, name, mobile） */
    private final List<Map<String, String>> activityApplies = new CopyOnWriteArrayList<Map<String, String>>();
    /** 会员：数据文件里的加上入会的（username, mobile, score ...） */
    private final List<Map<String, String>> members = new CopyOnWriteArrayList<Map<String, String>>();

    public StubApiServer(File dataFile, int port) throws IOException {
        this.dir = dataFile.getAbsoluteFile().getParentFile();
        this.data = JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        this.port = port;
        JSONArray memberList = data.getJSONArray("memberList");
        for (int i = 0; i < memberList.size(); i++) {
            Map<String, String> member = new LinkedHashMap<String, String>();
            for (Map.Entry<String, Object> e : memberList.getJSONObject(i).entrySet()) {
                member.put(e.getKey(), String.valueOf(e.getValue()));
            }
            members.add(member);
        }
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        sslContext = sslContext();
        httpsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        httpsServer.createContext("/", this::handle);
        httpsServer.start();
        tunnel = new ServerSocket(0, 50, server.getAddress().getAddress());
        Thread accept = new Thread(() -> {
            while (!tunnel.isClosed()) {
                try {
                    connect(tunnel.accept());
                } catch (IOException e) {
                    // 已关闭
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() {
        server.stop(0);
        httpsServer.stop(0);
        try {
            tunnel.close();
        } catch (IOException e) {
            // 忽略
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** HTTPS 代理(CONNECT)的端口 */
    public int getHttpsProxyPort() {
        return tunnel.getLocalPort();
    }

    /** 信任本服务器证书的 SSLContext */
    public SSLContext getSslContext() {
        return sslContext;
    }

    public Set<String> getSecurePaths() {
        return securePaths;
    }

    public List<Map<String, String>> getActivityApplies() {
        return activityApplies;
    }

    public List<Map<String, String>> getMembers() {
        return members;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange instanceof HttpsExchange) {
            securePaths.add(path);
        }
        Map<String, String> params = new HashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        if (path.startsWith("/download/")) {
            File file = new File(dir, path.substring("/download/".length()));
            if (file.isFile() && dir.equals(file.getParentFile())) {
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        JSONObject reply = answer(path, params);
        if (reply == null) {
            send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** 按路径作答，未知路径返回 null */
    private JSONObject answer(String path, Map<String, String> params) {
        JSONObject out = new JSONObject();
        switch (path) {
            case "/common/init":
                out.put("webView", data.get("webView"));
                out.put("dataMap", data.get("dataMap"));
                return ok(out);
            case "/common/check-version":
                out.put("versionInfo", data.get("versionInfo"));
                return ok(out);
            case "/ad/get-list":
                out.put("adList", data.get("adList"));
                return ok(out);
            case "/news/get-list": {
                JSONArray list = filter("newsList", "buildingId", params.get("buildingId"));
                out.put("newsList", page(list, params));
                return ok(out);
            }
            case "/building/get-list": {
                JSONArray list = new JSONArray();
                String keyword = value(params, "keyword");
                for (Object o : data.getJSONArray("buildingList")) {
                    JSONObject b = (JSONObject) o;
                    if (b.getString("name").contains(keyword) || b.getString("address").contains(keyword)) {
                        list.add(b);
                    }
                }
                out.put("buildingList", list);
                return ok(out);
            }
            case "/building/get-info": {
                JSONArray list = filter("buildingList", "buildingId", value(params, "buildingId"));
                return list.isEmpty() ? fail(1, "楼盘不存在") : ok(list.getJSONObject(0));
            }
            case "/building/get-album-list": {
                JSONArray list = new JSONArray();
                for (Object o : filter("albumList", "buildingId", value(params, "buildingId"))) {
                    if (((JSONObject) o).getString("type").equals(params.get("type"))) {
                        list.add(o);
                    }
                }
                out.put("albumList", list);
                return ok(out);
            }
            case "/building/get-house-type-list":
                out.put("houseTypeList", filter("houseTypeList", "buildingId", value(params, "buildingId")));
                return ok(out);
            case "/magazine/get-list": {
                JSONArray list = new JSONArray();
                for (Object o : page(data.getJSONArray("magazineList"), params)) {
                    JSONObject magazine = (JSONObject) ((JSONObject) o).clone();
                    magazine.remove("albumList");
                    list.add(magazine);
                }
                out.put("magazineList", list);
                return ok(out);
            }
            case "/magazine/get-detail": {
                JSONArray list = filter("magazineList", "magazineId", value(params, "magazineId"));
                if (list.isEmpty()) {
                    return fail(1, "杂志不存在");
                }
                out.put("albumList", list.getJSONObject(0).get("albumList"));
                return ok(out);
            }
            case "/property/get-list":
                out.put("propertyServiceList", page(data.getJSONArray("propertyServiceList"), params));
                return ok(out);
            case "/property/get-telephone-list": {
                JSONArray list = new JSONArray();
                String keyword = value(params, "keyword");
                for (Object o : data.getJSONArray("propertyPhoneList")) {
                    JSONObject p = (JSONObject) o;
                    if (p.getString("buildingName").contains(keyword) || p.getString("propertyName").contains(keyword)) {
                        list.add(p);
                    }
                }
                out.put("propertyPhoneList", list);
                return ok(out);
            }
            case "/activity/get-list": {
                JSONArray list = new JSONArray();
                for (Object o : page(data.getJSONArray("activityList"), params)) {
                    JSONObject activity = (JSONObject) ((JSONObject) o).clone();
                    activity.put("status", status(activity));
                    list.add(activity);
                }
                out.put("activityList", list);
                return ok(out);
            }
            case "/activity/apply": {
                JSONArray list = filter("activityList", "activityId", value(params, "activityId"));
                if (list.isEmpty()) {
                    return fail(1, "活动不存在");
                }
                if (!"进行中".equals(status(list.getJSONObject(0)))) {
                    return fail(2, "活动不在进行中");
                }
                if (value(params, "name").isEmpty() || value(params, "mobile").isEmpty()) {
                    return fail(3, "请填写姓名和手机号");
                }
                Map<String, String> apply = new LinkedHashMap<String, String>();
                apply.put("activityId", params.get("activityId"));
                apply.put("name", params.get("name"));
                apply.put("mobile", params.get("mobile"));
                activityApplies.add(apply);
                return ok(out);
            }
            case "/member/apply": {
                Map<String, String> member = new LinkedHashMap<String, String>();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getKey().startsWith("member[") && e.getKey().endsWith("]")) {
                        member.put(e.getKey().substring(7, e.getKey().length() - 1), e.getValue());
                    }
                }
                if (value(member, "username").isEmpty() || value(member, "mobile").isEmpty()) {
                    return fail(1, "请填写姓名和手机号");
                }
                member.put("score", "0");
                members.add(member);
                return ok(out);
            }
            case "/user/get-score":
                for (Map<String, String> member : members) {
                    if (member.get("username").equals(params.get("username"))
                            && member.get("mobile").equals(params.get("mobile"))) {
                        out.put("name", member.get("username"));
                        out.put("score", member.get("score"));
                        return ok(out);
                    }
                }
                return fail(1, "会员不存在");
            default:
                return null;
        }
    }

    /** 活动状态：按开始、结束时间（秒）与当前时间算出 */
    private static String status(JSONObject activity) {
        long now = System.currentTimeMillis() / 1000;
        if (now < Long.parseLong(activity.getString("startTime"))) {
            return "未开始";
        }
        if (now > Long.parseLong(activity.getString("endTime"))) {
            return "已结束";
        }
        return "进行中";
    }

    /** 数据里某列表中 key 等于 value 的项；value 为 null 时取全部 */
    private JSONArray filter(String listName, String key, String value) {
        JSONArray list = new JSONArray();
        for (Object o : data.getJSONArray(listName)) {
            if (value == null || value.equals(((JSONObject) o).getString(key))) {
                list.add(o);
            }
        }
        return list;
    }

    /** 分页：page 从 1 起，缺省时第 1 页；pageSize 缺省时取全部 */
    private static JSONArray page(JSONArray list, Map<String, String> params) {
        int page = params.containsKey("page") ? Integer.parseInt(params.get("page")) : 1;
        int pageSize = params.containsKey("pageSize") ? Integer.parseInt(params.get("pageSize")) : list.size();
        JSONArray slice = new JSONArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < page * pageSize && i < list.size(); i++) {
            slice.add(list.get(i));
        }
        return slice;
    }

    private static String value(Map<String, String> params, String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    private static JSONObject ok(JSONObject data) {
        return reply(0, "", data);
    }

    private static JSONObject fail(int code, String message) {
        return reply(code, message, new JSONObject());
    }

    private static JSONObject reply(int code, String message, JSONObject data) {
        JSONObject result = new JSONObject();
        result.put("code", code);
        result.put("message", message);
        JSONObject reply = new JSONObject(true);
        reply.put("result", result);
        reply.put("data", data);
        return reply;
    }

    /** 解析 a=1&b=2 形式（URL 编码，UTF-8）的参数 */
    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** CONNECT 请求：读完请求头，答 200，再把连接接到 HTTPS 服务上 */
    private void connect(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        int ends = 0;
        while (ends < 4) {
            int c = in.read();
            if (c < 0) {
                client.close();
                return;
            }
            ends = c == (ends % 2 == 0 ? '\r' : '\n') ? ends + 1 : (c == '\r' ? 1 : 0);
        }
        client.getOutputStream().write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        Socket target = new Socket(httpsServer.getAddress().getAddress(), httpsServer.getAddress().getPort());
        pipe(client, target);
        pipe(target, client);
    }

    private static void pipe(Socket from, Socket to) {
        Thread copy = new Thread(() -> {
            try {
                from.getInputStream().transferTo(to.getOutputStream());
                to.shutdownOutput();
            } catch (IOException e) {
                // 连接已断
            }
        });
        copy.setDaemon(true);
        copy.start();
    }

    /** 用 keytool 为应用的接口主机生成自签名证书，证书既作服务器密钥也作客户端信任 */
    private static synchronized SSLContext sslContext() throws IOException {
        try {
            if (keyStoreFile == null) {
                File file = File.createTempFile("xhdc-stub", ".p12");
                file.delete();
                file.deleteOnExit();
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                        "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-validity", "3650",
                        "-dname", "CN=api.housing.example", "-ext", "SAN=dns:api.housing.example,dns:api.estate-app.example",
                        "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                        .inheritIO().start();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
                keyStoreFile = file;
            }
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStoreFile)) {
                keyStore.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, PASSWORD.toCharArray());
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(keyStore);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static final String PASSWORD = "stubpass";
    private static File keyStoreFile;

    /** 单独运行：参数为数据文件和端口 */
    public static void main(String[] args) throws IOException {
        StubApiServer server = new StubApiServer(new File(args[0]), Integer.parseInt(args[1]));
        server.start();
        System.out.println("StubApiServer on port " + server.getPort() + ", HTTPS proxy port " + server.getHttpsProxyPort());
    }
}
