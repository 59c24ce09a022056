package com.zendavan.commonlib.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zendavan.commonlib.activity.VideoPlayerActivity;

/**
 * Plays a video (a local path or an http URL) full screen, where a long press offers to save it.
 */
public class VideoPlayer {
    private final Context context;

    private VideoPlayer(Context context) {
        this.context = context;
    }

    public static VideoPlayer get(Context context) {
        return new VideoPlayer(context);
    }

    public void play(String url) {
        Intent intent = new Intent(context, VideoPlayerActivity.class).putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
