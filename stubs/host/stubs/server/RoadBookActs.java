/*
 * Server stand-in, tracks from the server (host side, not part of the app): the acts of the
 * official track list and detail, the shared-track link and the road books, answered from the
 * server's state:
 *   getRoadBookTrackList / searchRoadBookTrack  official tracks, newest first, paged (page from 1,
 *                          limit), search by a title or place that holds the (URL-encoded) keywords;
 *   getRoadBookTrackById   one official track (each answer counts one view);
 *   batchGetTrack          tracks by id (trackList[{id}]): a user's track that is not deleted, or an
 *                          official one, with its author;
 *   getRoadBookList / searchRoadBook  road books of one type (0 进藏, 1 穿越, 2 休闲, 3 系列,
 *                          4 国外) or by title, paged;
 *   getRoadBookDetailsList one road book with its sections, each may name an official track;
 *   collection type 1 (a shared track) and 3 (an official track): a copy of the track and its
 *                          marks becomes the caller's own, with adds in the operation log, so the
 *                          caller's next sync brings them down.
 * Answers about a track carry collectionFlag 1 once the caller has imported it. Official tracks
 * are rows of the server's track table owned by the official account, their marks rows of the
 * track point table (so getMarkedTrackPointList answers for them too) and their route a point
 * file under /files/. They and the road books are seeded from roadbooks.json next to this file
 * (read from the project folder); addOfficialTrack and addRoadBook add more.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendavan.task.proto.TrackPointListBean;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class RoadBookActs {
    public static final String SHARED_TRACK = "1";
    public static final String OFFICIAL_TRACK = "3";
    public static final String SEED = "stubs/host/stubs/server/roadbooks.json";
    /** Fields of a track row that stay with the original, not with an imported copy. */
    private static final String[] OWN = {"id", "phone", "associatedId", "viewCount", "deleted", "createTime", "updateTime"};

    private final StandInServer server;
    /** The official tracks' ids, in the order added. */
    public final List<Integer> officialTracks = new ArrayList<>();
    public final Map<Integer, JsonObject> roadBooks = new LinkedHashMap<>();
    /** "phone/id" of each track a user has imported. */
    private final Set<String> collected = new HashSet<>();
    /** The official account: {phone, nickname}. */
    private JsonObject author = new JsonObject();
    private int nextRoadBookId = 1;

    public RoadBookActs(StandInServer server) {
        this.server = server;
        server.addAct("getRoadBookTrackList", r -> trackList(r, null));
        server.addAct("searchRoadBookTrack", r -> trackList(r, keywords(r)));
        server.addAct("getRoadBookTrackById", this::getRoadBookTrackById);
        server.addAct("batchGetTrack", this::batchGetTrack);
        server.addAct("getRoadBookList", r -> roadBookList(r, StandInServer.str(r, "type"), null));
        server.addAct("searchRoadBook", r -> roadBookList(r, null, keywords(r)));
        server.addAct("getRoadBookDetailsList", this::getRoadBookDetailsList);
        server.addCollection(SHARED_TRACK, this::collect);
        server.addCollection(OFFICIAL_TRACK, this::collect);
        seed(new File(SEED));
    }

    private void seed(File file) {
        if (!file.isFile()) {
            StandInServer.log("no " + SEED + ": no official tracks or road books");
            return;
        }
        try {
            JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            author = seed.getAsJsonObject("author");
            List<Integer> ids = new ArrayList<>();
            for (JsonElement track : seed.getAsJsonArray("tracks")) {
                ids.add(addOfficialTrack(track.getAsJsonObject()));
            }
            for (JsonElement book : seed.getAsJsonArray("roadBooks")) {
                JsonObject roadBook = book.getAsJsonObject();
                for (JsonElement detail : roadBook.getAsJsonArray("details")) {
                    JsonObject section = detail.getAsJsonObject();
                    if (section.has("track")) {
                        section.addProperty("trackId", ids.get(section.remove("track").getAsInt()));
                    }
                }
                addRoadBook(roadBook);
            }
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("bad " + SEED, e);
        }
    }

    /**
     * Adds an official track given as in roadbooks.json (title, description, start and end
     * places, hours, restHours, viewCount, date yyyy-MM-dd, route [[lat, lon, alt]...], marks
     * [[lat, lon, alt, description]...]; hours, restHours, date and route are needed); the figures
     * come from the route. Returns its id.
     */
    public synchronized int addOfficialTrack(JsonObject seed) {
        JsonArray route = seed.getAsJsonArray("route");
        double distance = 0, climb = 0, decline = 0;
        double max = -Double.MAX_VALUE, min = Double.MAX_VALUE;
        double[] distances = new double[route.size()];
        for (int i = 0; i < route.size(); i++) {
            JsonArray p = route.get(i).getAsJsonArray();
            double altitude = p.get(2).getAsDouble();
            max = Math.max(max, altitude);
            min = Math.min(min, altitude);
            if (i > 0) {
                JsonArray q = route.get(i - 1).getAsJsonArray();
                distance += meters(q.get(0).getAsDouble(), q.get(1).getAsDouble(), p.get(0).getAsDouble(), p.get(1).getAsDouble());
                double rise = altitude - q.get(2).getAsDouble();
                climb += Math.max(rise, 0);
                decline += Math.max(-rise, 0);
            }
            distances[i] = distance;
        }
        long duration = (long) (seed.get("hours").getAsDouble() * 3600000);
        long rest = (long) (seed.get("restHours").getAsDouble() * 3600000);
        long motion = duration - rest;
        long start = date(seed.get("date").getAsString());
        int id = server.nextId();
        JsonObject track = new JsonObject();
        for (String field : new String[]{"title", "description", "startName", "startProvince", "startCity", "endName",
                "endProvince", "endCity"}) {
            track.add(field, seed.get(field));
        }
        track.addProperty("viewCount", seed.has("viewCount") ? seed.get("viewCount").getAsInt() : 0);
        JsonArray first = route.get(0).getAsJsonArray();
        JsonArray last = route.get(route.size() - 1).getAsJsonArray();
        track.addProperty("id", id);
        track.addProperty("phone", StandInServer.str(author, "phone"));
        track.addProperty("authorPhone", StandInServer.str(author, "phone"));
        track.add("author", author.deepCopy());
        track.addProperty("associatedId", UUID.randomUUID().toString().replace("-", ""));
        track.addProperty("state", 1);
        track.addProperty("startLatitude", first.get(0).getAsDouble());
        track.addProperty("startLongitude", first.get(1).getAsDouble());
        track.addProperty("endLatitude", last.get(0).getAsDouble());
        track.addProperty("endLongitude", last.get(1).getAsDouble());
        track.addProperty("distance", Math.round(distance));
        track.addProperty("duration", duration);
        track.addProperty("motionDuration", motion);
        track.addProperty("restTime", rest);
        track.addProperty("speed", distance / (duration / 1000.0) * 3.6);
        track.addProperty("motionSpeed", distance / (motion / 1000.0) * 3.6);
        // Times along the route are spread by distance, so every stretch has the motion speed.
        track.addProperty("maxSpeed", distance / (motion / 1000.0) * 3.6);
        track.addProperty("averagePace", 0);
        track.addProperty("maxAltitude", max);
        track.addProperty("minAltitude", min);
        track.addProperty("climbSum", (int) climb);
        track.addProperty("declineSum", (int) decline);
        track.addProperty("trackPointListNumber", route.size());
        track.addProperty("createTime", start);
        track.addProperty("updateTime", start);
        TrackPointListBean.TrackPointList.Builder file = TrackPointListBean.TrackPointList.newBuilder();
        for (int i = 0; i < route.size(); i++) {
            JsonArray p = route.get(i).getAsJsonArray();
            file.addTrackPointList(TrackPointListBean.TrackPoint.newBuilder().setLatitude(p.get(0).getAsDouble())
                    .setLongitude(p.get(1).getAsDouble()).setAltitude(p.get(2).getAsDouble()).setDistance(distances[i])
                    .setCreateTime(start + rest / 2 + (distance > 0 ? (long) (motion * distances[i] / distance) : 0)));
        }
        server.putFile("official-" + id + ".pb", file.build().toByteArray());
        track.addProperty("trackPointListUrl", server.getBaseUrl() + "files/official-" + id + ".pb");
        JsonArray marks = seed.has("marks") ? seed.getAsJsonArray("marks") : new JsonArray();
        track.addProperty("number", marks.size());
        server.syncActs().table(SyncActs.TRACK).put(id, track);
        for (JsonElement element : marks) {
            JsonArray m = element.getAsJsonArray();
            JsonObject mark = new JsonObject();
            int markId = server.nextId();
            mark.addProperty("id", markId);
            mark.addProperty("trackId", id);
            mark.addProperty("phone", StandInServer.str(author, "phone"));
            mark.addProperty("latitude", m.get(0).getAsDouble());
            mark.addProperty("longitude", m.get(1).getAsDouble());
            mark.addProperty("altitude", m.get(2).getAsDouble());
            mark.addProperty("description", m.get(3).getAsString());
            mark.addProperty("state", 0);
            mark.addProperty("resourceType", 0);
            mark.add("resourceList", new JsonArray());
            mark.addProperty("createTime", start);
            server.syncActs().table(SyncActs.TRACK_POINT).put(markId, mark);
        }
        officialTracks.add(id);
        return id;
    }

    /**
     * Adds a road book given as in roadbooks.json (title, type, description, date, details
     * [{title, content, trackId}]). Returns its id.
     */
    public synchronized int addRoadBook(JsonObject seed) {
        int id = nextRoadBookId++;
        JsonObject book = seed.deepCopy();
        book.addProperty("id", id);
        book.addProperty("createTime", date(book.remove("date").getAsString()));
        book.addProperty("coverUrl", "");
        book.add("author", author.deepCopy());
        roadBooks.put(id, book);
        return id;
    }

    private JsonObject trackList(JsonObject request, String keywords) {
        List<JsonObject> found = new ArrayList<>();
        for (int id : officialTracks) {
            JsonObject track = server.syncActs().table(SyncActs.TRACK).get(id);
            if (keywords == null || holds(track, keywords, "title", "startName", "endName", "startCity", "endCity")) {
                found.add(track);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject track : page(request, found)) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "title", "createTime", "distance", "viewCount"}) {
                item.add(field, track.get(field));
            }
            list.add(item);
        }
        JsonObject reply = StandInServer.ok("获取成功");
        reply.addProperty("count", found.size());
        reply.add("trackList", list);
        return reply;
    }

    private JsonObject getRoadBookTrackById(JsonObject request) {
        Integer id = integer(StandInServer.str(request, "id"));
        if (id == null || !officialTracks.contains(id)) {
            return StandInServer.fail("轨迹不存在");
        }
        JsonObject track = server.syncActs().table(SyncActs.TRACK).get(id);
        track.addProperty("viewCount", track.get("viewCount").getAsInt() + 1);
        JsonObject reply = StandInServer.ok("获取成功");
        reply.add("track", forCaller(track, StandInServer.phoneOf(request)));
        return reply;
    }

    private JsonObject batchGetTrack(JsonObject request) {
        JsonArray list = new JsonArray();
        JsonElement asked = request.get("trackList");
        if (asked != null && asked.isJsonArray()) {
            for (JsonElement element : asked.getAsJsonArray()) {
                JsonObject track = element.isJsonObject() ? find(integer(StandInServer.str(element.getAsJsonObject(), "id"))) : null;
                if (track != null) {
                    list.add(forCaller(track, StandInServer.phoneOf(request)));
                }
            }
        }
        if (list.size() == 0) {
            return StandInServer.fail("轨迹不存在或已删除");
        }
        JsonObject reply = StandInServer.ok("获取成功");
        reply.add("trackList", list);
        return reply;
    }

    private JsonObject roadBookList(JsonObject request, String type, String keywords) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject book : roadBooks.values()) {
            if ((type == null || type.equals(book.get("type").getAsString()))
                    && (keywords == null || holds(book, keywords, "title"))) {
                found.add(book);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject book : page(request, found)) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "title", "type", "coverUrl", "createTime", "author"}) {
                item.add(field, book.get(field));
            }
            list.add(item);
        }
        JsonObject reply = StandInServer.ok("获取成功");
        reply.addProperty("count", found.size());
        reply.add("roadBookList", list);
        return reply;
    }

    private JsonObject getRoadBookDetailsList(JsonObject request) {
        Integer id = integer(StandInServer.str(request, "id"));
        JsonObject book = id == null ? null : roadBooks.get(id);
        if (book == null) {
            return StandInServer.fail("路书不存在");
        }
        JsonObject roadBook = book.deepCopy();
        JsonArray details = (JsonArray) roadBook.remove("details");
        for (JsonElement detail : details) {
            JsonObject section = detail.getAsJsonObject();
            JsonObject track = section.has("trackId") ? find(section.get("trackId").getAsInt()) : null;
            if (track != null) {
                section.add("trackTitle", track.get("title"));
            }
        }
        JsonObject reply = StandInServer.ok("获取成功");
        reply.add("roadBook", roadBook);
        reply.add("detailsList", details);
        return reply;
    }

    /** Collection of a track (type 1 or 3): the caller's copy of it and of its marks. */
    private JsonObject collect(JsonObject request) {
        String phone = StandInServer.phoneOf(request);
        JsonObject track = find(integer(StandInServer.str(request, "id")));
        if (phone == null || phone.isEmpty() || track == null) {
            return StandInServer.fail("轨迹不存在或已删除");
        }
        int original = track.get("id").getAsInt();
        if (!collected.add(phone + "/" + original)) {
            return StandInServer.fail("已导入");
        }
        long now = System.currentTimeMillis();
        JsonObject own = withAuthor(track);
        for (String field : OWN) {
            own.remove(field);
        }
        int id = server.nextId();
        own.addProperty("id", id);
        own.addProperty("phone", phone);
        own.addProperty("associatedId", UUID.randomUUID().toString().replace("-", ""));
        own.addProperty("createTime", now);
        own.addProperty("updateTime", now);
        Map<Integer, JsonObject> points = server.syncActs().table(SyncActs.TRACK_POINT);
        List<Integer> copies = new ArrayList<>();
        for (JsonObject point : new ArrayList<>(points.values())) {
            if (String.valueOf(original).equals(StandInServer.str(point, "trackId")) && !deleted(point)) {
                JsonObject copy = point.deepCopy();
                int pointId = server.nextId();
                copy.addProperty("id", pointId);
                copy.addProperty("trackId", id);
                copy.addProperty("phone", phone);
                copy.addProperty("updateTime", now);
                points.put(pointId, copy);
                copies.add(pointId);
            }
        }
        own.addProperty("number", copies.size());
        server.syncActs().table(SyncActs.TRACK).put(id, own);
        log(phone, SyncActs.TRACK, id, now);
        for (int pointId : copies) {
            log(phone, SyncActs.TRACK_POINT, pointId, now);
        }
        return StandInServer.ok("导入成功");
    }

    private void log(String phone, int tableType, int dataId, long now) {
        JsonObject op = new JsonObject();
        op.addProperty("id", server.syncActs().newestOperationId() + 1);
        op.addProperty("phone", phone);
        op.addProperty("tableType", tableType);
        op.addProperty("operationType", 0);
        op.addProperty("dataId", dataId);
        op.addProperty("createTime", now);
        server.opLog.add(op);
    }

    /** A track that is not deleted (a user's or an official one); null if none. */
    private JsonObject find(Integer id) {
        JsonObject track = id == null ? null : server.syncActs().table(SyncActs.TRACK).get(id);
        return track == null || deleted(track) ? null : track;
    }

    /** A copy of the row with its author: as stored, else the owner's account. */
    private JsonObject withAuthor(JsonObject track) {
        JsonObject copy = track.deepCopy();
        if (!copy.has("author")) {
            String phone = StandInServer.str(track, "phone");
            StandInServer.Account account = server.users.get(phone);
            JsonObject author = new JsonObject();
            author.addProperty("phone", phone);
            JsonObject resource = new JsonObject();
            if (account != null) {
                author.addProperty("nickname", account.nickname);
                resource.addProperty("url", account.url);
                resource.addProperty("thumbnailUrl", account.thumbnailUrl);
            }
            author.add("resource", resource);
            copy.add("author", author);
            copy.addProperty("authorPhone", phone);
        }
        return copy;
    }

    private JsonObject forCaller(JsonObject track, String phone) {
        JsonObject copy = withAuthor(track);
        copy.addProperty("collectionFlag", collected.contains(phone + "/" + track.get("id").getAsInt()) ? 1 : 0);
        return copy;
    }

    private static boolean deleted(JsonObject row) {
        return row.has("deleted") && row.get("deleted").getAsBoolean();
    }

    private static boolean holds(JsonObject row, String keywords, String... fields) {
        for (String field : fields) {
            String value = StandInServer.str(row, field);
            if (value != null && value.contains(keywords)) {
                return true;
            }
        }
        return false;
    }

    /** The request's page (from 1) of limit rows. */
    private static List<JsonObject> page(JsonObject request, List<JsonObject> rows) {
        Integer page = integer(StandInServer.str(request, "page"));
        Integer limit = integer(StandInServer.str(request, "limit"));
        int size = limit == null || limit < 1 ? 20 : limit;
        int from = Math.max(page == null ? 0 : page - 1, 0) * size;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(from + size, rows.size()));
    }

    /** The request's keywords (URL-encoded by the app), trimmed. */
    private static String keywords(JsonObject request) {
        String keywords = StandInServer.str(request, "keywords");
        try {
            return keywords == null ? "" : URLDecoder.decode(keywords, "UTF-8").trim();
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Integer integer(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static long date(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    /** Great-circle distance in meters. */
    private static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
