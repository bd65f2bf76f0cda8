/*
 * Stand-in for a bus's QR-code reader (a device; prefix "/reader"). POST reader/scan with
 * {"code": hex of the bytes the scanned QR holds, "fare": the fare in fen}: the code is checked as a
 * reader would (the gold gateway's offline-code check, else the jalrodex one) and the ride is
 * recorded on that card's account, paid from the balance when the pay mode and balance allow it,
 * else unpaid; a self-card ride also becomes the user's ride order on the pay server.
 * Replies {"resultCode": "00000" | "01", "resultMsg", "card": "goldCard" | "selfCard", "tranSno", "paid"}.
 * Not part of the app.
 */
package com.fenvolin.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

public final class ReaderBackend implements StubServer.Backend {

    private final BelriFenBackend belriFen;
    private final JalrodexBackend jalrodex;
    private final PayBackend pay;

    public ReaderBackend(BelriFenBackend belriFen, JalrodexBackend jalrodex, PayBackend pay) {
        this.belriFen = belriFen;
        this.jalrodex = jalrodex;
        this.pay = pay;
    }

    @Override
    public String prefix() {
        return "/reader";
    }

    @Override
    public StubServer.Reply handle(StubServer.Request request) {
        if (!request.path.equals("scan")) {
            return StubServer.Reply.status(404, "no reader path " + request.path);
        }
        JsonObject req = JsonParser.parseString(request.body.isEmpty() ? "{}" : request.body).getAsJsonObject();
        String code = req.has("code") ? req.get("code").getAsString() : "";
        long fare = req.has("fare") ? req.get("fare").getAsLong() : 0;
        JsonObject reply = new JsonObject();
        if (fare <= 0) {
            return reply(reply, "01", "票价不合法");
        }
        Map<String, String> gold = belriFen.ride(code, fare);
        if (gold != null) {
            reply.addProperty("card", "goldCard");
            reply.addProperty("tranSno", gold.get("tranSno"));
            reply.addProperty("paid", "2".equals(gold.get("tranStat")));
            return reply(reply, "00000", "刷码成功");
        }
        JsonObject self = jalrodex.ride(code, fare);
        if (self == null) {
            return reply(reply, "01", "无效乘车码");
        }
        pay.addRide(self);
        reply.addProperty("card", "selfCard");
        reply.addProperty("tranSno", self.get("tranSno").getAsString());
        reply.addProperty("paid", "2".equals(self.get("tranStat").getAsString()));
        return reply(reply, "00000", "刷码成功");
    }

    private static StubServer.Reply reply(JsonObject reply, String code, String msg) {
        reply.addProperty("resultCode", code);
        reply.addProperty("resultMsg", msg);
        return StubServer.Reply.json(reply.toString());
    }
}
