/*
 * Server stand-in, shared location pictures (host side, not part of the app): the acts of the
 * shared-picture screen (com.zendavan.zenvonor SharePicturePresenter), answered from the server's
 * picture table:
 *   batchGetZenvoNor  the pictures of idList (any owner's, not deleted), each with collectionFlag 1
 *                     when the caller already holds a copy imported from it;
 *   collection        type 2 (StandInServer.addCollection): copies the picture into the caller's table (a new id, the caller's
 *                     phone, collectedFrom = the source id) and logs an insert for the caller, so
 *                     the caller's next sync brings it to the device.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.function.IntSupplier;

public class PictureActs {

    private final Map<Integer, JsonObject> pictures;
    private final List<JsonObject> opLog;
    private final IntSupplier nextId;
    private final SyncActs sync;
    private final Object lock;

    public PictureActs(Map<Integer, JsonObject> pictures, List<JsonObject> opLog, IntSupplier nextId, SyncActs sync,
                       Object lock) {
        this.pictures = pictures;
        this.opLog = opLog;
        this.nextId = nextId;
        this.sync = sync;
        this.lock = lock;
    }

    /** Registers batchGetZenvoNor and collection type 2 on the server. */
    public void addTo(StandInServer server) {
        server.addAct("batchGetZenvoNor", this::batchGetZenvoNor);
        server.addCollection("2", this::collection);
    }

    public JsonObject batchGetZenvoNor(JsonObject request) {
        synchronized (lock) {
            String phone = StandInServer.phoneOf(request);
            JsonArray idList = request.has("idList") && request.get("idList").isJsonArray()
                    ? request.getAsJsonArray("idList") : new JsonArray();
            JsonArray list = new JsonArray();
            for (JsonElement element : idList) {
                Integer id = toInt(element.getAsString());
                JsonObject row = id == null ? null : pictures.get(id);
                if (row == null || isDeleted(row)) {
                    continue;
                }
                JsonObject picture = SyncActs.typed(row);
                picture.remove("deleted");
                picture.remove("collectedFrom");
                picture.addProperty("collectionFlag", copyOf(id, phone) != null ? 1 : 0);
                list.add(picture);
            }
            if (list.size() == 0) {
                return StandInServer.fail("位置照片不存在或已删除");
            }
            JsonObject reply = StandInServer.ok("获取成功");
            reply.add("zenvoNorList", list);
            return reply;
        }
    }

    /** type 2 (a shared location picture) with its id. */
    public JsonObject collection(JsonObject request) {
        synchronized (lock) {
            String phone = StandInServer.phoneOf(request);
            Integer id = toInt(StandInServer.str(request, "id"));
            JsonObject source = id == null ? null : pictures.get(id);
            if (phone == null || phone.isEmpty() || source == null || isDeleted(source)) {
                return StandInServer.fail("位置照片不存在或已删除");
            }
            if (copyOf(id, phone) != null) {
                return StandInServer.fail("该位置照片已导入");
            }
            JsonObject copy = source.deepCopy();
            int copyId = nextId.getAsInt();
            copy.addProperty("id", copyId);
            copy.addProperty("phone", phone);
            copy.addProperty("collectedFrom", id);
            copy.addProperty("updateTime", System.currentTimeMillis());
            pictures.put(copyId, copy);
            JsonObject op = new JsonObject();
            op.addProperty("id", sync.newestOperationId() + 1);
            op.addProperty("phone", phone);
            op.addProperty("tableType", SyncActs.PICTURE);
            op.addProperty("operationType", 0);
            op.addProperty("dataId", copyId);
            op.addProperty("createTime", System.currentTimeMillis());
            opLog.add(op);
            return StandInServer.ok("导入成功");
        }
    }

    /** The caller's live copy imported from picture id, or null. */
    private JsonObject copyOf(int id, String phone) {
        for (JsonObject row : pictures.values()) {
            if (!isDeleted(row) && phone != null && phone.equals(StandInServer.str(row, "phone"))
                    && String.valueOf(id).equals(StandInServer.str(row, "collectedFrom"))) {
                return row;
            }
        }
        return null;
    }

    private static boolean isDeleted(JsonObject row) {
        return row.has("deleted") && row.get("deleted").getAsBoolean();
    }

    private static Integer toInt(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
