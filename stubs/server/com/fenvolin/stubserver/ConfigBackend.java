/*
 * Stand-in for the app's config server (prefix "/config"): the app config (riding cards on offer,
 * which turn the take-bus tab on, and the user protocol), the ads (welcome ads) and the drawables
 * list for DrawAbleManager, with their images and pages. Computed from the cards, ads and drawables
 * seeded from seed/config.json, today's date (ads and drawables show within their from/until days)
 * and the request. Answers come in the envelope {"code": "0000", "msg": ..., "data": ...}.
 * Not part of the app.
 */
package com.fenvolin.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import javax.imageio.ImageIO;

/**
 * Answers config, ads and drawables requests from the seed read once at construction, showing ads
 * and drawables only within their from/until days by the JVM's local date. Every image and page
 * link points back at this backend through the Host header. Each image is a generated 72×128 PNG
 * filled with the item's one colour, and each page is a bare HTML heading of its name, not real
 * artwork or documents.
 */
public class ConfigBackend implements StubServer.Backend {

    private final Gson gson = new Gson();
    /** Riding cards on offer, each {cardNo, cardIndex}; none turns the take-bus tab off. */
    public final JsonArray cards;
    private final JsonObject protocol;
    private final JsonArray ads;
    private final JsonArray drawables;

    public ConfigBackend() {
        JsonObject seed;
        try (InputStream in = ConfigBackend.class.getResourceAsStream("/seed/config.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed/config.json", e);
        }
        cards = seed.getAsJsonArray("cards");
        protocol = seed.getAsJsonObject("userProtol");
        ads = seed.getAsJsonArray("ads");
        drawables = seed.getAsJsonArray("drawables");
    }

    @Override
    public String prefix() {
        return "/config";
    }

    @Override
    public synchronized StubServer.Reply handle(StubServer.Request request) throws Exception {
        String base = "http://" + request.headers.get("host") + prefix() + "/";
        String p = request.path;
        if (p.equals("config")) {
            JsonObject config = new JsonObject();
            config.add("cardList", cards.deepCopy());
            JsonObject protocolAd = new JsonObject();
            protocolAd.addProperty("title", protocol.get("title").getAsString());
            protocolAd.addProperty("detailUrl", base + "page/" + protocol.get("page").getAsString() + ".html");
            config.add("userProtol", protocolAd);
            return ok(config);
        }
        if (p.equals("ads")) {
            JsonArray welcome = new JsonArray();
            for (JsonElement e : ads) {
                JsonObject ad = e.getAsJsonObject();
                if (showsToday(ad)) {
                    JsonObject a = new JsonObject();
                    a.addProperty("title", ad.get("title").getAsString());
                    a.addProperty("bannerImageUrl", base + "image/" + ad.get("image").getAsString() + ".png");
                    a.addProperty("detailUrl", base + "page/" + ad.get("page").getAsString() + ".html");
                    a.addProperty("link", a.get("detailUrl").getAsString());
                    welcome.add(a);
                }
            }
            JsonObject data = new JsonObject();
            data.add("welcomeAds", welcome);
            return ok(data);
        }
        if (p.equals("drawables")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : drawables) {
                JsonObject d = e.getAsJsonObject();
                if (showsToday(d)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("type", d.get("type").getAsString());
                    o.addProperty("imageUrl", base + "image/" + d.get("image").getAsString() + ".png");
                    String page = d.get("page").getAsString();
                    o.addProperty("linkUrl", page.isEmpty() ? "" : base + "page/" + page + ".html");
                    list.add(o);
                }
            }
            return ok(list);
        }
        if (p.startsWith("image/") && p.endsWith(".png")) {
            String name = p.substring(6, p.length() - 4);
            for (JsonArray group : new JsonArray[]{ads, drawables}) {
                for (JsonElement e : group) {
                    if (name.equals(e.getAsJsonObject().get("image").getAsString())) {
                        return new StubServer.Reply(200, "image/png", png(e.getAsJsonObject().get("color").getAsString()));
                    }
                }
            }
        }
        if (p.startsWith("page/") && p.endsWith(".html")) {
            String html = "<html><body><h3>" + p.substring(5, p.length() - 5) + "</h3></body></html>";
            return new StubServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        return StubServer.Reply.status(404, "no such config endpoint: " + p);
    }

    private static boolean showsToday(JsonObject item) {
        LocalDate today = LocalDate.now();
        return !today.isBefore(LocalDate.parse(item.get("from").getAsString()))
                && !today.isAfter(LocalDate.parse(item.get("until").getAsString()));
    }

    /** A small image of one colour. */
    static byte[] png(String color) throws Exception {
        BufferedImage image = new BufferedImage(72, 128, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color).getRGB();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private StubServer.Reply ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0000");
        o.addProperty("msg", "成功");
        o.add("data", data);
        return StubServer.Reply.json(gson.toJson(o));
    }
}
