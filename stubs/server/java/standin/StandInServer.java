// Stand-in for the city card back end: computes replies from stubs/server/data.json.
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.math.*;
import java.net.*;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;

public class StandInServer implements HttpHandler {
    static final Charset U = Charset.forName("UTF-8");
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    final JsonObject db;
    final File files;
    final Map<String, String> orders = new ConcurrentHashMap<>();
    long seq = System.currentTimeMillis();

    public StandInServer(File dir) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(new File(dir, "data.json")), U)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        }
        files = new File(dir, "files");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        s.createContext("/", new StandInServer(new File("stubs/server")));
        s.setExecutor(Executors.newCachedThreadPool());
        s.start();
        return s;
    }

    public void handle(HttpExchange ex) throws IOException {
        try {
            String p = ex.getRequestURI().getPath();
            if (p.startsWith("/files/")) {
                File f = new File(files, p = p.substring(7));
                if (p.contains("..") || !f.isFile()) ex.sendResponseHeaders(404, -1);
                else send(ex, p.endsWith(".png") ? "image/png" : "text/html; charset=UTF-8", Files.readAllBytes(f.toPath()));
                return;
            }
            JsonObject r;
            try {
                r = call(p.substring(1), G.fromJson(new InputStreamReader(ex.getRequestBody(), U), JsonObject.class),
                        ex.getRequestHeaders().getFirst("Host"));
            } catch (Exception e) {
                r = o("code", "99", "msg", "系统错误");
            }
            send(ex, "application/json; charset=UTF-8", G.toJson(r).getBytes(U));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
    }

    JsonObject call(String name, JsonObject q, String host) throws Exception {
        JsonObject d;
        String t = s(q, "contentId"), no = next();
        if (name.equals("queryNewsList")) {
            String base = "http://" + host + "/files/";
            JsonArray a = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("contents")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                if (!t.equals(s(c, t.matches("[124]") ? "list" : "contentId"))) continue;
                c.remove("list");
                c.addProperty("contentImage", base + s(c, "contentImage"));
                c.addProperty("content", "URL".equals(s(c, "contentType")) ? base + s(c, "content")
                        : s(c, "content").replace("src=\"", "src=\"" + base));
                a.add(c);
            }
            d = o("contentList", a);
        } else if (name.equals("loadQrcodeParam")) {
            d = o("cityQrParamConfig", o("payWay", db.get("payWay")));
        } else if (name.equals("checkCard")) {
            String fee = s(db.get("fees"), t = s(q, "cardType"));
            JsonArray a = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("holders")) {
                JsonObject h = e.getAsJsonObject();
                if (t.equals(s(h, "cardType")) && s(q, "idNo").equals(s(h, "idNo")) && s(q, "name").equals(s(h, "name")))
                    for (JsonElement c : h.getAsJsonArray("cards")) a.add(o("icCardNo", c, "cardType", t));
            }
            if (a.size() == 0 || fee.isEmpty()) return o("code", "02", "msg", "持卡人信息不符");
            orders.put(no, fee);
            d = o("amount", fee, "orderId", no, "cardList", a);
        } else if (name.equals("payUnify")) {
            String way = s(q, "payWayCode"), amt = s(q, "amount"), fee = orders.get(s(q, "orderId"));
            boolean ok = false, loss = "15".equals(s(q, "orderType"));
            for (JsonElement e : db.getAsJsonArray("payWay"))
                ok |= (way + "/prepay").equals(s(e, "payWayCode") + "/" + s(e, "payWayType"));
            if (!ok) return o("code", "03", "msg", "支付方式不可用");
            if (!amt.matches("0*[1-9]\\d*") || loss && !amt.replaceFirst("^0+", "").equals(fee))
                return o("code", "04", "msg", "金额不正确");
            JsonObject pp = way.equals("21") ? o("tn", no) : way.equals("22") ? o("orderStr", "out_trade_no=" + no
                    + "&total_amount=" + new BigDecimal(new BigInteger(amt), 2) + "&subject="
                    + URLEncoder.encode(loss ? "挂失补卡费" : "城市一卡通充值", "UTF-8")) : o();
            if (way.equals("20")) {
                JsonElement w = db.get("wechat");
                pp = o("appId", s(w, "appId"), "partnerId", s(w, "partnerId"), "prepayId", "wx" + no,
                        "packageValue", "Sign=WXPay", "nonceStr", UUID.randomUUID().toString().replace("-", ""),
                        "timeStamp", "" + System.currentTimeMillis() / 1000);
                byte[] m = MessageDigest.getInstance("MD5").digest(G.toJson(pp).getBytes(U));
                pp.addProperty("sign", String.format("%032X", new BigInteger(1, m)));
            }
            d = o("merchantOderNo", no, "payParam", pp);
        } else return o("code", "98", "msg", "未知接口");
        return o("code", "01", "msg", "成功", "data", d);
    }

    synchronized String next() {
        return "" + ++seq;
    }

    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            r.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        return r;
    }

    static String s(JsonElement o, String k) {
        JsonElement e = o == null ? null : o.getAsJsonObject().get(k);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }
}
