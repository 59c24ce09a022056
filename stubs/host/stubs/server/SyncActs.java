/*
 * Server stand-in, sync and upload part (host side, not part of the app): the acts that the app's
 * task services (com.zendavan.task.service: SyncService, UploadService, AddOperationSequenceService,
 * AddLocationService, GetMarkedTrackPointListService) send, answered from real state:
 *   - tables of tracks, track points, interest points and location pictures (server id -> row,
 *     each row the JSON fields the app sent, plus id, phone, updateTime and "deleted" once deleted);
 *   - the operation log {id, phone, tableType, operationType, dataId, createTime};
 *   - uploaded files (name -> bytes, served by StandInServer under /files/) and md5 -> resource;
 *   - the acknowledged sync offset per phone and machine code; the telemetry rows sent.
 * StandInServer keeps the dispatch: it hands each act's request JSON to the method of that name
 * here. synchronizeByProtobuf answers raw protobuf bytes (AsyncProtoBean.async), everything else
 * JSON; upload() answers the multipart POST track/upload (parts trackPointList, image, video).
 * tableType: 0 interest point, 1 track, 2 location picture, 3 track point; operationType: 0 add,
 * 1 update, 2 delete.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;
import com.sun.net.httpserver.HttpHandler;
import com.zendavan.task.proto.AsyncProtoBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntSupplier;

import app.helper.StreamUtils;

public class SyncActs {

    public static final int INTEREST_POINT = 0;
    public static final int TRACK = 1;
    public static final int PICTURE = 2;
    public static final int TRACK_POINT = 3;

    private final String baseUrl;
    private final Map<Integer, JsonObject> tracks;
    private final Map<Integer, JsonObject> trackPoints;
    private final Map<Integer, JsonObject> interestPoints;
    private final Map<Integer, JsonObject> pictures;
    private final List<JsonObject> opLog;
    private final Map<String, byte[]> files;
    private final Map<String, JsonObject> resourcesByMd5;
    private final IntSupplier nextId;
    private final Object lock;
    /** "phone/machineCode" -> the operation id acknowledged last. */
    public final Map<String, Integer> acknowledged = new HashMap<>();
    /** Telemetry: phone -> rows of batchAddLocation (both lists), addEventList, addTrackPointTextList. */
    public final Map<String, List<JsonObject>> locations = new HashMap<>();
    public final Map<String, List<JsonObject>> events = new HashMap<>();
    public final Map<String, List<JsonObject>> trackPointTexts = new HashMap<>();
    private int ownId = 1;

    /** With its own state; files are named under baseUrl + "files/". */
    public SyncActs(String baseUrl) {
        this(baseUrl, new LinkedHashMap<Integer, JsonObject>(), new LinkedHashMap<Integer, JsonObject>(),
                new LinkedHashMap<Integer, JsonObject>(), new LinkedHashMap<Integer, JsonObject>(),
                new ArrayList<JsonObject>(), new HashMap<String, byte[]>(), new HashMap<String, JsonObject>(), null, null);
    }

    /**
     * Sharing the server's state: its tables, operation log, files, md5 index, id source (e.g.
     * server::nextId; null = own counter) and lock (e.g. the server; every method here
     * synchronizes on it; null = this).
     */
    public SyncActs(String baseUrl, Map<Integer, JsonObject> tracks, Map<Integer, JsonObject> trackPoints,
                    Map<Integer, JsonObject> interestPoints, Map<Integer, JsonObject> pictures, List<JsonObject> opLog,
                    Map<String, byte[]> files, Map<String, JsonObject> resourcesByMd5, IntSupplier nextId, Object lock) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        this.tracks = tracks;
        this.trackPoints = trackPoints;
        this.interestPoints = interestPoints;
        this.pictures = pictures;
        this.opLog = opLog;
        this.files = files;
        this.resourcesByMd5 = resourcesByMd5;
        this.nextId = nextId != null ? nextId : () -> ownId++;
        this.lock = lock != null ? lock : this;
    }

    /** The names of the JSON acts below (all but synchronizeByProtobuf), for the dispatch table. */
    public static final List<String> JSON_ACTS = Arrays.asList("synchronizeSuccessByMachineCode", "batchAddOperationSequence",
            "getResourceByMd5", "batchAddTrack", "batchUpdateTrack", "batchDeleteTrack", "batchAddTrackPoint",
            "batchUpdateTrackPoint", "batchDeleteTrackPoint", "batchAddInterestPoint", "batchUpdateInterestPoint",
            "batchDeleteInterestPoint", "batchAddZenvoNor", "batchUpdateZenvoNor", "deleteZenvoNorList",
            "getMarkedTrackPointList", "batchAddLocation", "addEventList", "addTrackPointTextList");

    /** Runs one of JSON_ACTS by name; null for another name. */
    public JsonObject handle(String act, JsonObject request) {
        switch (act) {
            case "synchronizeSuccessByMachineCode": return synchronizeSuccessByMachineCode(request);
            case "batchAddOperationSequence": return batchAddOperationSequence(request);
            case "getResourceByMd5": return getResourceByMd5(request);
            case "batchAddTrack": return batchAddTrack(request);
            case "batchUpdateTrack": return batchUpdate(request, "trackList", tracks, "轨迹");
            case "batchDeleteTrack": return batchDelete(request, "trackList", tracks, "轨迹");
            case "batchAddTrackPoint": return batchAddTrackPoint(request);
            case "batchUpdateTrackPoint": return batchUpdate(request, "trackPointList", trackPoints, "标注点");
            case "batchDeleteTrackPoint": return batchDeleteTrackPoint(request);
            case "batchAddInterestPoint": return batchAdd(request, "interestPointList", interestPoints);
            case "batchUpdateInterestPoint": return batchUpdate(request, "interestPointList", interestPoints, "兴趣点");
            case "batchDeleteInterestPoint": return batchDelete(request, "interestPointList", interestPoints, "兴趣点");
            case "batchAddZenvoNor": return batchAdd(request, "zenvoNorList", pictures);
            case "batchUpdateZenvoNor": return batchUpdate(request, "zenvoNorList", pictures, "位置照片");
            case "deleteZenvoNorList": return batchDelete(request, "zenvoNorList", pictures, "位置照片");
            case "getMarkedTrackPointList": return getMarkedTrackPointList(request);
            case "batchAddLocation": return batchAddLocation(request);
            case "addEventList": return keep(request, "eventList", events);
            case "addTrackPointTextList": return keep(request, "trackPointTextList", trackPointTexts);
            default: return null;
        }
    }

    // ---- sync ----

    /**
     * The operations of user.phone with id > operationSequence.id, oldest first, each with the
     * current row of its table, in the list of its table; newestOperationSequenceId is the last id
     * sent, or the log's newest id when nothing is sent. Raw AsyncProtoBean.async bytes.
     */
    public byte[] synchronizeByProtobuf(JsonObject request) {
        synchronized (lock) {
            AsyncProtoBean.async.Builder reply = AsyncProtoBean.async.newBuilder();
            String phone = StandInServer.phoneOf(request);
            JsonObject sequence = obj(request, "operationSequence");
            Integer offset = integer(StandInServer.str(sequence, "id"));
            if (phone == null || phone.isEmpty()) {
                return reply.setErrcode(1).setErrmsg("手机号不能为空").build().toByteArray();
            }
            if (offset == null) {
                return reply.setErrcode(1).setErrmsg("操作序列号错误").build().toByteArray();
            }
            int newest = 0;
            int sent = 0;
            for (JsonObject op : opLog) {
                int id = op.get("id").getAsInt();
                newest = Math.max(newest, id);
                if (id <= offset || !phone.equals(StandInServer.str(op, "phone"))) {
                    continue;
                }
                int tableType = op.get("tableType").getAsInt();
                int dataId = op.get("dataId").getAsInt();
                AsyncProtoBean.data.Builder data = AsyncProtoBean.data.newBuilder();
                JsonObject row = table(tableType).get(dataId);
                if (row != null) {
                    fill(data, row);
                }
                data.setId(dataId);
                String opPhone = StandInServer.str(op, "phone");
                int operationType = op.get("operationType").getAsInt();
                switch (tableType) {
                    case TRACK:
                        reply.addTrackOperationSequenceList(AsyncProtoBean.trackOperationSequenceList.newBuilder()
                                .setTableType(tableType).setOperationType(operationType).setPhone(opPhone).setDataId(dataId).setData(data));
                        break;
                    case TRACK_POINT:
                        reply.addTrackPointOperationSequenceList(AsyncProtoBean.trackPointOperationSequenceList.newBuilder()
                                .setTableType(tableType).setOperationType(operationType).setPhone(opPhone).setDataId(dataId).setData(data));
                        break;
                    case INTEREST_POINT:
                        reply.addInterestPointOperationSequenceList(AsyncProtoBean.interestPointOperationSequenceList.newBuilder()
                                .setTableType(tableType).setOperationType(operationType).setPhone(opPhone).setDataId(dataId).setData(data));
                        break;
                    default:
                        reply.addZenvoNorOperationSequenceList(AsyncProtoBean.zenvoNorOperationSequenceList.newBuilder()
                                .setTableType(tableType).setOperationType(operationType).setPhone(opPhone).setDataId(dataId).setData(data));
                        break;
                }
                sent++;
            }
            int last = newest;
            if (sent > 0) {
                last = 0;
                for (JsonObject op : opLog) {
                    int id = op.get("id").getAsInt();
                    if (id > offset && phone.equals(StandInServer.str(op, "phone"))) {
                        last = Math.max(last, id);
                    }
                }
            }
            StandInServer.log("synchronizeByProtobuf " + phone + " after " + offset + ": " + sent + " operations, newest " + last);
            return reply.setErrcode(0).setErrmsg("同步成功").setNewestOperationSequenceId(last).build().toByteArray();
        }
    }

    /** The protobuf reply for a synchronizeByProtobuf that fails before the act runs (e.g. the sign check). */
    public static byte[] asyncError(String errmsg) {
        return AsyncProtoBean.async.newBuilder().setErrcode(1).setErrmsg(errmsg).build().toByteArray();
    }

    /** Records the id the device has applied; an id the log never reached is refused. */
    public JsonObject synchronizeSuccessByMachineCode(JsonObject request) {
        synchronized (lock) {
            String phone = StandInServer.phoneOf(request);
            Integer id = integer(StandInServer.str(request, "operationSequenceId"));
            if (id == null || id < 0 || id > newestOperationId()) {
                return StandInServer.fail("操作序列号不存在");
            }
            acknowledged.put(phone + "/" + StandInServer.str(request, "machineCode"), id);
            return StandInServer.ok("同步确认成功");
        }
    }

    /** Appends the operations, all for user.phone; answers id = the last id given. */
    public JsonObject batchAddOperationSequence(JsonObject request) {
        synchronized (lock) {
            String phone = StandInServer.phoneOf(request);
            JsonArray list = array(request, "operationSequenceList");
            if (phone == null || phone.isEmpty() || list == null || list.size() == 0) {
                return StandInServer.fail("操作序列为空");
            }
            List<JsonObject> ops = new ArrayList<>();
            int id = newestOperationId();
            for (JsonElement element : list) {
                JsonObject item = element.getAsJsonObject();
                Integer tableType = integer(StandInServer.str(item, "tableType"));
                Integer operationType = integer(StandInServer.str(item, "operationType"));
                Integer dataId = integer(StandInServer.str(item, "dataId"));
                if (tableType == null || tableType < 0 || tableType > 3 || operationType == null || operationType < 0
                        || operationType > 2 || dataId == null || dataId <= 0) {
                    return StandInServer.fail("操作序列格式错误");
                }
                JsonObject op = new JsonObject();
                op.addProperty("id", ++id);
                op.addProperty("phone", phone);
                op.addProperty("tableType", tableType);
                op.addProperty("operationType", operationType);
                op.addProperty("dataId", dataId);
                Long createTime = longValue(StandInServer.str(item, "createTime"));
                op.addProperty("createTime", createTime != null ? createTime : System.currentTimeMillis());
                ops.add(op);
            }
            opLog.addAll(ops);
            JsonObject reply = StandInServer.ok("添加成功");
            reply.addProperty("id", id);
            return reply;
        }
    }

    // ---- uploads ----

    /** state 1 and the resource when a file with this md5 was uploaded, else state 0. */
    public JsonObject getResourceByMd5(JsonObject request) {
        synchronized (lock) {
            String md5 = StandInServer.str(request, "md5");
            if (md5 == null || md5.isEmpty()) {
                return StandInServer.fail("md5不能为空");
            }
            JsonObject resource = resourcesByMd5.get(md5.toLowerCase());
            JsonObject reply = StandInServer.ok(resource != null ? "资源已存在" : "资源不存在");
            reply.addProperty("state", resource != null ? 1 : 0);
            if (resource != null) {
                reply.add("resource", resource.deepCopy());
            }
            return reply;
        }
    }

    /**
     * The multipart POST track/upload: stores the first file part as files/MD5.EXT and answers
     * {url} for part trackPointList, {resource:{url,thumbnailUrl}} for image and video (the same
     * md5 gives the same file). contentType is the request's Content-Type header.
     */
    public JsonObject upload(String contentType, byte[] body) {
        synchronized (lock) {
            Part part = firstFilePart(contentType, body);
            if (part == null) {
                return StandInServer.fail("没有上传文件");
            }
            String md5 = md5(part.bytes);
            String ext = "";
            int dot = part.fileName == null ? -1 : part.fileName.lastIndexOf('.');
            if (dot >= 0 && dot < part.fileName.length() - 1) {
                ext = part.fileName.substring(dot).toLowerCase().replaceAll("[^.a-z0-9]", "");
            }
            String name = md5 + ext;
            files.put(name, part.bytes);
            String url = baseUrl + "files/" + name;
            StandInServer.log("upload " + part.name + " " + part.fileName + " (" + part.bytes.length + " bytes) -> " + url);
            if ("trackPointList".equals(part.name)) {
                JsonObject reply = StandInServer.ok("上传成功");
                reply.addProperty("url", url);
                return reply;
            }
            if (!"image".equals(part.name) && !"video".equals(part.name)) {
                return StandInServer.fail("不支持的文件: " + part.name);
            }
            JsonObject resource = new JsonObject();
            resource.addProperty("url", url);
            resource.addProperty("thumbnailUrl", url);
            resource.addProperty("path", "files/" + name);
            resourcesByMd5.put(md5, resource);
            JsonObject reply = StandInServer.ok("上传成功");
            reply.add("resource", resource.deepCopy());
            return reply;
        }
    }

    /**
     * The HTTP handler of POST track/upload: upload() with the request's Content-Type and body,
     * answered like POST track/api (HTTP 200, JSON through StreamUtils.encode, with serverTime).
     */
    public HttpHandler uploadHandler() {
        return exchange -> {
            JsonObject reply = "POST".equals(exchange.getRequestMethod())
                    ? upload(exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()))
                    : StandInServer.fail("只支持 POST");
            reply.addProperty("serverTime", System.currentTimeMillis());
            byte[] bytes = StreamUtils.encode(reply.toString()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        };
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Tracks with their nested points; answers trackList[{id, trackPointIdList}] in order. */
    public JsonObject batchAddTrack(JsonObject request) {
        synchronized (lock) {
            String phone = StandInServer.phoneOf(request);
            JsonArray list = array(request, "trackList");
            if (phone == null || list == null || list.size() == 0) {
                return StandInServer.fail("轨迹列表为空");
            }
            JsonArray answer = new JsonArray();
            for (JsonElement element : list) {
                JsonObject track = row(element.getAsJsonObject(), phone);
                JsonArray points = array(track, "trackPointList");
                track.remove("trackPointList");
                int trackId = nextId.getAsInt();
                track.addProperty("id", trackId);
                track.addProperty("number", points == null ? 0 : points.size());
                tracks.put(trackId, track);
                JsonArray pointIds = new JsonArray();
                if (points != null) {
                    for (JsonElement p : points) {
                        JsonObject point = row(p.getAsJsonObject(), phone);
                        int pointId = nextId.getAsInt();
                        point.addProperty("id", pointId);
                        point.addProperty("trackId", trackId);
                        trackPoints.put(pointId, point);
                        pointIds.add(pointId);
                    }
                }
                JsonObject ids = new JsonObject();
                ids.addProperty("id", trackId);
                ids.add("trackPointIdList", pointIds);
                answer.add(ids);
            }
            JsonObject reply = StandInServer.ok("添加成功");
            reply.add("trackList", answer);
            return reply;
        }
    }

    /** Marked points of the caller's existing tracks (trackId); each adds one to its track's number. */
    public JsonObject batchAddTrackPoint(JsonObject request) {
        synchronized (lock) {
            String phone = StandInServer.phoneOf(request);
            JsonArray list = array(request, "trackPointList");
            if (phone == null || list == null || list.size() == 0) {
                return StandInServer.fail("标注点列表为空");
            }
            for (JsonElement element : list) {
                JsonObject track = tracks.get(integer(StandInServer.str(element.getAsJsonObject(), "trackId")));
                if (track == null || isDeleted(track) || !phone.equals(StandInServer.str(track, "phone"))) {
                    return StandInServer.fail("轨迹不存在");
                }
            }
            JsonArray ids = new JsonArray();
            for (JsonElement element : list) {
                JsonObject point = row(element.getAsJsonObject(), phone);
                int trackId = integer(StandInServer.str(point, "trackId"));
                int id = nextId.getAsInt();
                point.addProperty("id", id);
                point.addProperty("trackId", trackId);
                trackPoints.put(id, point);
                JsonObject track = tracks.get(trackId);
                track.addProperty("number", number(track) + 1);
                ids.add(id);
            }
            JsonObject reply = StandInServer.ok("添加成功");
            reply.add("idList", ids);
            return reply;
        }
    }

    /** idList of marked points; each counts one off its track's number. */
    public JsonObject batchDeleteTrackPoint(JsonObject request) {
        synchronized (lock) {
            String phone = StandInServer.phoneOf(request);
            JsonArray list = array(request, "idList");
            if (phone == null || list == null || list.size() == 0) {
                return StandInServer.fail("标注点列表为空");
            }
            JsonArray ids = new JsonArray();
            for (JsonElement element : list) {
                Integer id = integer(element.getAsString());
                JsonObject point = trackPoints.get(id);
                if (point == null || !phone.equals(StandInServer.str(point, "phone"))) {
                    return StandInServer.fail("标注点不存在");
                }
                if (!isDeleted(point)) {
                    markDeleted(point);
                    JsonObject track = tracks.get(point.get("trackId").getAsInt());
                    if (track != null && number(track) > 0) {
                        track.addProperty("number", number(track) - 1);
                    }
                }
                ids.add(id);
            }
            JsonObject reply = StandInServer.ok("删除成功");
            reply.add("idList", ids);
            return reply;
        }
    }

    /** Rows of listName (interest points, pictures) for user.phone; answers their new ids. */
    public JsonObject batchAdd(JsonObject request, String listName, Map<Integer, JsonObject> table) {
        synchronized (lock) {
            String phone = StandInServer.phoneOf(request);
            JsonArray list = array(request, listName);
            if (phone == null || list == null || list.size() == 0) {
                return StandInServer.fail("列表为空");
            }
            JsonArray ids = new JsonArray();
            for (JsonElement element : list) {
                JsonObject row = row(element.getAsJsonObject(), phone);
                int id = nextId.getAsInt();
                row.addProperty("id", id);
                table.put(id, row);
                ids.add(id);
            }
            JsonObject reply = StandInServer.ok("添加成功");
            reply.add("idList", ids);
            return reply;
        }
    }

    /** Overwrites the fields sent on the caller's rows (by id); answers their ids. */
    public JsonObject batchUpdate(JsonObject request, String listName, Map<Integer, JsonObject> table, String what) {
        synchronized (lock) {
            String phone = StandInServer.phoneOf(request);
            JsonArray list = array(request, listName);
            if (phone == null || list == null || list.size() == 0) {
                return StandInServer.fail("列表为空");
            }
            for (JsonElement element : list) {
                JsonObject row = table.get(integer(StandInServer.str(element.getAsJsonObject(), "id")));
                if (row == null || isDeleted(row) || !phone.equals(StandInServer.str(row, "phone"))) {
                    return StandInServer.fail(what + "不存在");
                }
            }
            JsonArray ids = new JsonArray();
            for (JsonElement element : list) {
                JsonObject changes = changes(element.getAsJsonObject());
                int id = integer(StandInServer.str(changes, "id"));
                JsonObject row = table.get(id);
                for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
                    row.add(e.getKey(), e.getValue());
                }
                row.addProperty("id", id);
                ids.add(id);
            }
            JsonObject reply = StandInServer.ok("修改成功");
            reply.add("idList", ids);
            return reply;
        }
    }

    /** Marks the caller's rows listName[{id}] deleted (they stay for the operation log). */
    public JsonObject batchDelete(JsonObject request, String listName, Map<Integer, JsonObject> table, String what) {
        synchronized (lock) {
            String phone = StandInServer.phoneOf(request);
            JsonArray list = array(request, listName);
            if (phone == null || list == null || list.size() == 0) {
                return StandInServer.fail("列表为空");
            }
            JsonArray ids = new JsonArray();
            for (JsonElement element : list) {
                Integer id = integer(StandInServer.str(element.getAsJsonObject(), "id"));
                JsonObject row = table.get(id);
                if (row == null || !phone.equals(StandInServer.str(row, "phone"))) {
                    return StandInServer.fail(what + "不存在");
                }
                markDeleted(row);
                if (table == tracks) {
                    for (JsonObject point : trackPoints.values()) {
                        if (point.has("trackId") && point.get("trackId").getAsInt() == id) {
                            markDeleted(point);
                        }
                    }
                }
                ids.add(id);
            }
            JsonObject reply = StandInServer.ok("删除成功");
            reply.add("idList", ids);
            return reply;
        }
    }

    /** The marked points (not deleted) of track.id, with typed values. */
    public JsonObject getMarkedTrackPointList(JsonObject request) {
        synchronized (lock) {
            Integer trackId = integer(StandInServer.str(obj(request, "track"), "id"));
            JsonObject track = trackId == null ? null : tracks.get(trackId);
            if (track == null || isDeleted(track)) {
                return StandInServer.fail("轨迹不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject point : trackPoints.values()) {
                if (point.get("trackId").getAsInt() == trackId && !isDeleted(point)) {
                    list.add(typed(point));
                }
            }
            JsonObject reply = StandInServer.ok("获取成功");
            reply.add("trackPointList", list);
            return reply;
        }
    }

    // ---- telemetry ----

    public JsonObject batchAddLocation(JsonObject request) {
        synchronized (lock) {
            String phone = StandInServer.phoneOf(request);
            JsonArray list = array(request, "locationList");
            JsonArray correct = array(request, "correctLocationList");
            int n = (list == null ? 0 : list.size()) + (correct == null ? 0 : correct.size());
            if (phone == null || n == 0) {
                return StandInServer.fail("位置列表为空");
            }
            List<JsonObject> rows = rowsOf(locations, phone);
            for (JsonArray a : new JsonArray[] {list, correct}) {
                if (a != null) {
                    for (JsonElement e : a) {
                        rows.add(e.getAsJsonObject());
                    }
                }
            }
            return StandInServer.ok("已保存" + n + "个位置");
        }
    }

    private JsonObject keep(JsonObject request, String listName, Map<String, List<JsonObject>> store) {
        synchronized (lock) {
            String phone = StandInServer.phoneOf(request);
            JsonArray list = array(request, listName);
            if (phone == null || list == null || list.size() == 0) {
                return StandInServer.fail("列表为空");
            }
            List<JsonObject> rows = rowsOf(store, phone);
            for (JsonElement e : list) {
                rows.add(e.getAsJsonObject());
            }
            return StandInServer.ok("已保存" + list.size() + "条");
        }
    }

    // ---- helpers ----

    public Map<Integer, JsonObject> table(int tableType) {
        switch (tableType) {
            case TRACK: return tracks;
            case TRACK_POINT: return trackPoints;
            case INTEREST_POINT: return interestPoints;
            default: return pictures;
        }
    }

    public int newestOperationId() {
        int newest = 0;
        for (JsonObject op : opLog) {
            newest = Math.max(newest, op.get("id").getAsInt());
        }
        return newest;
    }

    /** A copy of a sent row as stored: owner phone, createTime, updateTime, resources without the device path. */
    private static JsonObject row(JsonObject sent, String phone) {
        JsonObject row = changes(sent);
        row.addProperty("phone", phone);
        if (!row.has("createTime")) {
            row.addProperty("createTime", System.currentTimeMillis());
        }
        return row;
    }

    /** A copy of sent fields with updateTime set and the device path taken out of the resources. */
    private static JsonObject changes(JsonObject sent) {
        JsonObject row = sent.deepCopy();
        row.addProperty("updateTime", System.currentTimeMillis());
        if (row.has("resource") && row.get("resource").isJsonObject()) {
            row.getAsJsonObject("resource").remove("localUrl");
        }
        if (row.has("resourceList") && row.get("resourceList").isJsonArray()) {
            for (JsonElement e : row.getAsJsonArray("resourceList")) {
                if (e.isJsonObject()) {
                    e.getAsJsonObject().remove("localUrl");
                }
            }
        }
        return row;
    }

    private static int number(JsonObject track) {
        Integer number = integer(StandInServer.str(track, "number"));
        return number == null ? 0 : number;
    }

    private static void markDeleted(JsonObject row) {
        row.addProperty("deleted", true);
        row.addProperty("updateTime", System.currentTimeMillis());
    }

    private static boolean isDeleted(JsonObject row) {
        return row.has("deleted") && row.get("deleted").getAsBoolean();
    }

    /** Sets every field of the message that the row holds, converting the text values by field type. */
    static void fill(Message.Builder builder, JsonObject row) {
        for (FieldDescriptor field : builder.getDescriptorForType().getFields()) {
            JsonElement value = row.get(field.getName());
            if (value == null || value.isJsonNull()) {
                continue;
            }
            if (field.isRepeated()) {
                if (value.isJsonArray()) {
                    for (JsonElement item : value.getAsJsonArray()) {
                        Object converted = convert(builder, field, item);
                        if (converted != null) {
                            builder.addRepeatedField(field, converted);
                        }
                    }
                }
            } else {
                Object converted = convert(builder, field, value);
                if (converted != null) {
                    builder.setField(field, converted);
                }
            }
        }
    }

    private static Object convert(Message.Builder builder, FieldDescriptor field, JsonElement value) {
        if (field.getJavaType() == FieldDescriptor.JavaType.MESSAGE) {
            if (!value.isJsonObject()) {
                return null;
            }
            Message.Builder sub = builder.newBuilderForField(field);
            fill(sub, value.getAsJsonObject());
            return sub.build();
        }
        if (!value.isJsonPrimitive()) {
            return null;
        }
        String text = value.getAsString().trim();
        try {
            switch (field.getJavaType()) {
                case STRING: return value.getAsString();
                case INT: return text.isEmpty() ? null : (int) Double.parseDouble(text);
                case LONG: return text.isEmpty() ? null : (long) Double.parseDouble(text);
                case DOUBLE: return text.isEmpty() ? null : Double.parseDouble(text);
                case FLOAT: return text.isEmpty() ? null : Float.parseFloat(text);
                case BOOLEAN: return Boolean.parseBoolean(text) || "1".equals(text);
                default: return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The row with its numeric fields (by the AsyncProtoBean.data field types) as JSON numbers. */
    static JsonObject typed(JsonObject row) {
        JsonObject out = row.deepCopy();
        for (FieldDescriptor field : AsyncProtoBean.data.getDescriptor().getFields()) {
            JsonElement value = row.get(field.getName());
            if (value == null || !value.isJsonPrimitive() || field.isRepeated()) {
                continue;
            }
            Object converted = convert(null, field, value);
            if (converted instanceof Number) {
                out.addProperty(field.getName(), (Number) converted);
            }
        }
        return out;
    }

    private static List<JsonObject> rowsOf(Map<String, List<JsonObject>> store, String phone) {
        List<JsonObject> rows = store.get(phone);
        if (rows == null) {
            rows = new ArrayList<>();
            store.put(phone, rows);
        }
        return rows;
    }

    private static JsonObject obj(JsonObject object, String key) {
        return object != null && object.has(key) && object.get(key).isJsonObject() ? object.getAsJsonObject(key) : null;
    }

    private static JsonArray array(JsonObject object, String key) {
        return object != null && object.has(key) && object.get(key).isJsonArray() ? object.getAsJsonArray(key) : null;
    }

    private static Integer integer(String text) {
        Long value = longValue(text);
        return value == null ? null : (int) (long) value;
    }

    private static Long longValue(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return (long) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Lowercase hex MD5. */
    public static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String name;
        String fileName;
        byte[] bytes;
    }

    /** The first part with a filename, or null (also when the body is not multipart). */
    static Part firstFilePart(String contentType, byte[] body) {
        if (contentType == null || body == null) {
            return null;
        }
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = contentType.substring(at + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || next < 0 || headersEnd > next) {
                return null;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String name = headerParameter(headers, "name");
            String fileName = headerParameter(headers, "filename");
            if (fileName != null) {
                Part part = new Part();
                part.name = name;
                part.fileName = fileName;
                part.bytes = Arrays.copyOfRange(body, headersEnd + 4, next);
                return part;
            }
            start = next + 2;
        }
        return null;
    }

    private static String headerParameter(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String piece : line.split(";")) {
                String p = piece.trim();
                if (p.startsWith(key + "=")) {
                    return p.substring(key.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
