/*
 * Stand-in for the jalrodex bus ride-order server (prefix "/app/v1/qrcode/web/bus"): ride orders
 * by user and month (orderForApi) and one order (orderDetail), from the "rideOrders" of
 * seed/jalrodex.json kept in memory. Replies {resultCode "00", resultMsg, resultExt}. Not part of the app.
 */
package com.fenvolin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class JalrodexBusBackend implements StubServer.Backend {

    private static final int PAGE_SIZE = 10;

    private final List<JsonObject> orders = new ArrayList<>();

    public JalrodexBusBackend() {
        try (InputStream in = JalrodexBusBackend.class.getResourceAsStream("/seed/jalrodex.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : seed.getAsJsonArray("rideOrders")) {
                orders.add(e.getAsJsonObject().deepCopy());
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed jalrodex.json", e);
        }
    }

    @Override
    public String prefix() {
        return "/app/v1/qrcode/web/bus";
    }

    @Override
    public synchronized StubServer.Reply handle(StubServer.Request request) {
        JsonObject req = JsonParser.parseString(request.body.isEmpty() ? "{}" : request.body).getAsJsonObject();
        JsonObject reply = new JsonObject();
        if (request.path.equals("orderForApi")) {
            String userId = text(req, "userId");
            String month = text(req, "queryMonth").replaceAll("\\D", "");
            int pageNum;
            try {
                pageNum = Math.max(1, Integer.parseInt(text(req, "pageNum")));
            } catch (NumberFormatException e) {
                return reply(reply, "01", "页码不合法", null);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : orders) {
                if (o.get("userId").getAsString().equals(userId)
                        && o.get("rideTime").getAsString().replaceAll("\\D", "").startsWith(month)) {
                    rows.add(o);
                }
            }
            rows.sort((a, b) -> b.get("rideTime").getAsString().compareTo(a.get("rideTime").getAsString()));
            JsonArray list = new JsonArray();
            for (int i = (pageNum - 1) * PAGE_SIZE; i < Math.min(rows.size(), pageNum * PAGE_SIZE); i++) {
                list.add(rows.get(i).deepCopy());
            }
            JsonObject ext = new JsonObject();
            ext.addProperty("total", rows.size());
            ext.addProperty("pageNum", pageNum);
            ext.add("list", list);
            return reply(reply, "00", "查询成功", ext);
        }
        if (request.path.equals("orderDetail")) {
            for (JsonObject o : orders) {
                if (o.get("outTradeNo").getAsString().equals(text(req, "outTradeNo"))) {
                    return reply(reply, "00", "查询成功", o.deepCopy());
                }
            }
            return reply(reply, "02", "订单不存在", null);
        }
        return StubServer.Reply.status(404, "no bus order path " + request.path);
    }

    private static StubServer.Reply reply(JsonObject reply, String code, String msg, JsonObject ext) {
        reply.addProperty("resultCode", code);
        reply.addProperty("resultMsg", msg);
        if (ext != null) {
            reply.add("resultExt", ext);
        }
        return StubServer.Reply.json(reply.toString());
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
