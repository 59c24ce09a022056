package app.network;

import app.helper.JsonUtils;
import app.helper.StreamUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Base of the remote models: turns a request bean into the body that POST /track/api takes.
 */
public class BaseService {

    /**
     * The bean's JSON, passed through StreamUtils.encode. The media type "utf-8" parses to null,
     * so no Content-Type header is sent and the text goes out as UTF-8.
     */
    public static RequestBody toRequestBody(Object object) {
        String json = JsonUtils.toJson(object);
        return RequestBody.create(MediaType.parse("utf-8"), StreamUtils.encode(json));
    }
}
