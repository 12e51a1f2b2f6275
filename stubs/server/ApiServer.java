// Stand-in for the company's travel API server: a small loopback HTTP server answering
// /api/user/login and /api/user/sendResetSms from the accounts in accounts.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {

    private static ApiServer running;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final JsonArray companies;

    private ApiServer(JsonArray companies) {
        this.companies = companies;
    }

    public static synchronized ApiServer start(int port) {
        if (running != null) {
            return running;
        }
        JsonArray companies = loadCompanies();
        try {
            HttpServer httpServer = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "api-server");
                thread.setDaemon(true);
                return thread;
            });
            ApiServer server = new ApiServer(companies);
            httpServer.createContext("/api/", server::handle);
            httpServer.setExecutor(executor);
            httpServer.start();
            running = server;
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot bind 127.0.0.1:" + port, e);
        }
    }

    private static JsonArray loadCompanies() {
        try (InputStream in = ApiServer.class.getResourceAsStream("accounts.json")) {
            if (in == null) {
                throw new IllegalStateException("accounts.json not found next to server.ApiServer");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read accounts.json", e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            boolean post = "POST".equalsIgnoreCase(exchange.getRequestMethod());
            if (post && "/api/user/login".equals(path)) {
                reply = login(parseForm(body));
            } else if (post && "/api/user/sendResetSms".equals(path)) {
                reply = sendResetSms(parseJson(body));
            } else {
                reply = reply(404, "接口不存在", null);
            }
        } catch (RuntimeException e) {
            reply = reply(500, "服务器错误", null);
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject login(Map<String, String> form) {
        String cid = form.getOrDefault("cid", "").trim();
        String account = form.getOrDefault("userLoginId", "").trim();
        String password = form.getOrDefault("password", "");
        if (!cid.isEmpty() && findCompany(cid) == null) {
            return reply(404, "客户编号不存在", null);
        }
        if (account.isEmpty() || password.isEmpty()) {
            return reply(400, "请输入账号和密码", null);
        }
        JsonObject[] found = findUser(cid, account);
        if (found == null || !password.equals(string(found[1], "password"))) {
            return reply(403, "账号或密码错误", null);
        }
        JsonObject company = found[0];
        JsonObject user = found[1];

        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("name", string(user, "name"));
        userInfo.addProperty("dept_name", string(user, "dept_name"));

        JsonObject companyInfo = new JsonObject();
        companyInfo.addProperty("cname", string(company, "cname"));
        companyInfo.addProperty("product", string(company, "product"));
        companyInfo.addProperty("service_tel", string(company, "service_tel"));

        JsonObject result = new JsonObject();
        result.addProperty("session_id", UUID.randomUUID().toString());
        result.add("user_info", userInfo);
        result.add("company_info", companyInfo);
        result.add("home_user_news", company.get("news"));
        return reply(200, "登录成功", result);
    }

    private JsonObject sendResetSms(JsonObject request) {
        String cid = string(request, "cid").trim();
        String userName = string(request, "userName").trim();
        if (!cid.isEmpty() && findCompany(cid) == null) {
            return reply(404, "客户编号不存在", null);
        }
        if (userName.isEmpty()) {
            return reply(400, "请输入用户名", null);
        }
        if (findUser(cid, userName) == null) {
            return reply(404, "用户不存在", null);
        }
        return reply(200, "发送重置密码短信成功", null);
    }

    private JsonObject findCompany(String cid) {
        for (JsonElement element : companies) {
            JsonObject company = element.getAsJsonObject();
            if (cid.equals(string(company, "cid"))) {
                return company;
            }
        }
        return null;
    }

    /** Returns {company, user} for the account, searching every company when cid is empty. */
    private JsonObject[] findUser(String cid, String account) {
        for (JsonElement element : companies) {
            JsonObject company = element.getAsJsonObject();
            if (!cid.isEmpty() && !cid.equals(string(company, "cid"))) {
                continue;
            }
            if (!company.has("users")) {
                continue;
            }
            for (JsonElement userElement : company.getAsJsonArray("users")) {
                JsonObject user = userElement.getAsJsonObject();
                if (account.equals(string(user, "account"))) {
                    return new JsonObject[]{company, user};
                }
            }
        }
        return null;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static JsonObject parseJson(String body) {
        try {
            JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static JsonObject reply(int code, String message, JsonObject result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("result", result);
        return reply;
    }
}
