/*
 * Server stand-in, mine part (host side, not part of the app): the acts of the mine screens,
 * answered from real state:
 *   addFeedback  stores {phone, content, createTime}; empty content is refused;
 *   getPoiList   the official points of interest (PoiActs' table: id, type, title, place, ...).
 * getUser and updateUser are StandInServer's; the avatar goes through POST track/upload (SyncActs).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MineActs {

    /** The feedback received, in order. */
    public final List<JsonObject> feedback = new ArrayList<>();
    private final StandInServer server;

    public MineActs(StandInServer server) {
        this.server = server;
        server.addAct("addFeedback", this::addFeedback);
        server.addAct("getPoiList", this::getPoiList);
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
        for (JsonObject row : server.poiActs.officialPoints.values()) {
            list.add(row.deepCopy());
        }
        JsonObject reply = StandInServer.ok("获取兴趣点成功");
        reply.add("interestPointList", list);
        return reply;
    }
}
