/*
 * Server stand-in, mine part (host side, not part of the app): the acts of the mine screens,
 * answered from real state:
 *   addFeedback  stores {phone, content, createTime}; empty content is refused;
 *   getPoiList   the official points of interest {id, type, title, latitude, longitude, address},
 *                seeded with one point of each type 1..6 in central Beijing (WGS-84).
 * getUser and updateUser are StandInServer's; the avatar goes through POST track/upload (SyncActs).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MineActs {

    /** The feedback received, in order. */
    public final List<JsonObject> feedback = new ArrayList<>();
    /** Official points of interest: id -> row. */
    public final Map<Integer, JsonObject> officialPoints = new LinkedHashMap<>();
    private final StandInServer server;

    public MineActs(StandInServer server) {
        this.server = server;
        server.addAct("addFeedback", this::addFeedback);
        server.addAct("getPoiList", this::getPoiList);
        addOfficialPoint(1, "王府井宾馆", 39.9139, 116.4109, "北京市东城区王府井大街");
        addOfficialPoint(2, "前门老字号餐厅", 39.8990, 116.3980, "北京市东城区前门大街");
        addOfficialPoint(3, "东单汽车维修点", 39.9087, 116.4180, "北京市东城区东单北大街");
        addOfficialPoint(4, "天坛骑行驿站", 39.8822, 116.4066, "北京市东城区天坛路");
        addOfficialPoint(5, "西单救援点", 39.9075, 116.3740, "北京市西城区西单北大街");
        addOfficialPoint(6, "故宫博物院", 39.9163, 116.3972, "北京市东城区景山前街4号");
    }

    /** Adds an official point (a test's fixture, or the seeds) and gives its id. */
    public synchronized int addOfficialPoint(int type, String title, double latitude, double longitude, String address) {
        int id = server.nextId();
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("type", type);
        row.addProperty("title", title);
        row.addProperty("latitude", latitude);
        row.addProperty("longitude", longitude);
        row.addProperty("address", address);
        row.addProperty("createTime", System.currentTimeMillis());
        officialPoints.put(id, row);
        return id;
    }

    private synchronized JsonObject addFeedback(JsonObject request) {
        JsonObject sent = request.has("feedback") && request.get("feedback").isJsonObject() ? request.getAsJsonObject("feedback") : null;
        String content = StandInServer.str(sent, "content");
        if (content == null || content.trim().isEmpty()) {
            return StandInServer.fail("反馈内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("phone", StandInServer.phoneOf(request));
        row.addProperty("content", content);
        row.addProperty("createTime", System.currentTimeMillis());
        feedback.add(row);
        return StandInServer.ok("感谢您的反馈");
    }

    private synchronized JsonObject getPoiList(JsonObject request) {
        JsonArray list = new JsonArray();
        for (JsonObject row : officialPoints.values()) {
            list.add(row.deepCopy());
        }
        JsonObject reply = StandInServer.ok("获取兴趣点成功");
        reply.add("interestPointList", list);
        return reply;
    }
}
