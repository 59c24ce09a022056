package app.track.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares one file through the system share sheet (ACTION_SEND with the file's content URI and
 * type, read permission granted to the receiver); the sheet is started for a result under the
 * given request code.
 */
public class FileShare {

    private final Activity activity;
    private final String contentType;
    private final Uri shareFileUri;
    private final String title;
    private final int requestCode;

    private FileShare(Builder builder) {
        activity = builder.activity;
        contentType = builder.contentType;
        shareFileUri = builder.shareFileUri;
        title = builder.title;
        requestCode = builder.requestCode;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(contentType);
        send.putExtra(Intent.EXTRA_STREAM, shareFileUri);
        // Without this grant, the app picked in the chooser could not open a content URI owned by
        // this app.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(Intent.createChooser(send, title), requestCode);
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Used when setContentType is never called, so any receiving app that accepts files is
         * offered.
         */
        private String contentType = "*/*";
        private Uri shareFileUri;
        private String title;
        /**
         * With a negative request code, Android's startActivityForResult behaves like
         * startActivity, so unless a code is set, no result comes back to the activity.
         */
        private int requestCode = -1;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public FileShare build() {
            return new FileShare(this);
        }
    }
}
