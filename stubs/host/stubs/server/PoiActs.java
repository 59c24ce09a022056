/*
 * Server stand-in, points of interest part (host side, not part of the app): the acts the point
 * screens send, answered from the server's state:
 *   getPoi                 one official point by id (the recommendations the app shows on a map);
 *   batchGetInterestPoint  points by id (interestPointList[{id}]), e.g. one another user shared;
 *   collection type 0      imports an official or shared point: a copy becomes the caller's own
 *                          point, with an add in the operation log so the caller's next sync
 *                          brings it down.
 * Both answers carry collectionFlag 1 once the caller has imported the point. Official points
 * live in their own table (ids from 100001, apart from the users' points); two are there from the
 * start, addOfficialPoint adds more.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PoiActs {
    /** Collection type of an interest point (as the table type: 1 track, 2 picture). */
    public static final String COLLECTION_TYPE = "0";
    private static final String[] COPIED = {"title", "type", "address", "province", "city", "latitude", "longitude",
            "altitude", "contactNumber", "description", "resourceType", "resourceList"};

    private final StandInServer server;
    public final Map<Integer, JsonObject> officialPoints = new LinkedHashMap<>();
    /** "phone/id" of each point a user has imported. */
    private final Set<String> collected = new HashSet<>();
    private int nextOfficialId = 100001;

    public PoiActs(StandInServer server) {
        this.server = server;
        server.addAct("getPoi", this::getPoi);
        server.addAct("batchGetInterestPoint", this::batchGetInterestPoint);
        server.addCollection(COLLECTION_TYPE, this::collect);
        addOfficialPoint("梧桐山驿站", 4, "广东省", "深圳市", "罗湖区梧桐山南门", 22.5788, 114.1905, "0755-25000001", "骑行补给、休息");
        addOfficialPoint("莲花山汽车维修点", 3, "广东省", "深圳市", "福田区红荔路", 22.5536, 114.0596, "0755-25000002", "快修、补胎");
    }

    /** Adds an official point (no media) and returns its id. */
    public synchronized int addOfficialPoint(String title, int type, String province, String city, String address,
                                             double latitude, double longitude, String contactNumber, String description) {
        JsonObject point = new JsonObject();
        int id = nextOfficialId++;
        point.addProperty("id", id);
        point.addProperty("title", title);
        point.addProperty("type", type);
        point.addProperty("province", province);
        point.addProperty("city", city);
        point.addProperty("address", address);
        point.addProperty("latitude", latitude);
        point.addProperty("longitude", longitude);
        point.addProperty("altitude", 0);
        point.addProperty("contactNumber", contactNumber);
        point.addProperty("description", description);
        point.addProperty("resourceType", 0);
        point.add("resourceList", new JsonArray());
        point.addProperty("createTime", System.currentTimeMillis());
        officialPoints.put(id, point);
        return id;
    }

    /** An official point, or a user's point that is not deleted; null if neither. */
    private JsonObject find(Integer id) {
        if (id == null) {
            return null;
        }
        JsonObject point = officialPoints.get(id);
        if (point == null) {
            point = server.interestPoints.get(id);
        }
        return point == null || point.has("deleted") && point.get("deleted").getAsBoolean() ? null : point;
    }

    private JsonObject forCaller(JsonObject point, String phone) {
        JsonObject copy = point.deepCopy();
        copy.addProperty("collectionFlag", collected.contains(phone + "/" + point.get("id").getAsInt()) ? 1 : 0);
        return copy;
    }

    private static Integer id(JsonObject object) {
        try {
            return Integer.valueOf(StandInServer.str(object, "id"));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    JsonObject getPoi(JsonObject request) {
        Integer id = id(request);
        JsonObject point = id == null ? null : officialPoints.get(id);
        if (point == null) {
            return StandInServer.fail("兴趣点不存在");
        }
        JsonObject reply = StandInServer.ok("获取成功");
        reply.add("interestPoint", forCaller(point, StandInServer.phoneOf(request)));
        return reply;
    }

    JsonObject batchGetInterestPoint(JsonObject request) {
        JsonArray list = new JsonArray();
        JsonElement asked = request.get("interestPointList");
        if (asked != null && asked.isJsonArray()) {
            for (JsonElement element : asked.getAsJsonArray()) {
                JsonObject point = element.isJsonObject() ? find(id(element.getAsJsonObject())) : null;
                if (point != null) {
                    list.add(forCaller(point, StandInServer.phoneOf(request)));
                }
            }
        }
        if (list.size() == 0) {
            return StandInServer.fail("兴趣点不存在或已删除");
        }
        JsonObject reply = StandInServer.ok("获取成功");
        reply.add("interestPointList", list);
        return reply;
    }

    JsonObject collect(JsonObject request) {
        String phone = StandInServer.phoneOf(request);
        JsonObject point = find(id(request));
        if (phone == null || phone.isEmpty() || point == null) {
            return StandInServer.fail("兴趣点不存在或已删除");
        }
        if (!collected.add(phone + "/" + point.get("id").getAsInt())) {
            return StandInServer.fail("已导入");
        }
        long now = System.currentTimeMillis();
        JsonObject own = new JsonObject();
        for (String field : COPIED) {
            if (point.has(field)) {
                own.add(field, point.get(field).deepCopy());
            }
        }
        int id = server.nextId();
        own.addProperty("id", id);
        own.addProperty("phone", phone);
        own.addProperty("associatedId", UUID.randomUUID().toString().replace("-", ""));
        own.addProperty("state", 1);
        own.addProperty("createTime", now);
        own.addProperty("updateTime", now);
        server.interestPoints.put(id, own);
        JsonObject op = new JsonObject();
        op.addProperty("id", server.syncActs().newestOperationId() + 1);
        op.addProperty("phone", phone);
        op.addProperty("tableType", SyncActs.INTEREST_POINT);
        op.addProperty("operationType", 0);
        op.addProperty("dataId", id);
        op.addProperty("createTime", now);
        server.opLog.add(op);
        return StandInServer.ok("导入成功");
    }
}
