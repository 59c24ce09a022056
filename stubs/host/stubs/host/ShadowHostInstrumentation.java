package stubs.host;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Instrumentation.ActivityResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Host-side piece for Robolectric: the system parcels an intent as startActivity and
 * startService are called, so the started screen or service gets a copy and extras that the
 * caller changes afterwards stay as they were. Robolectric keeps the caller's very object; this
 * shadow records a copy made through a Parcel instead.
 */
@Implements(Instrumentation.class)
public class ShadowHostInstrumentation extends ShadowInstrumentation {

    @Implementation
    @Override
    protected ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target,
                                               Intent intent, int requestCode, Bundle options) {
        return super.execStartActivity(who, contextThread, token, target, copy(intent), requestCode, options);
    }

    @Implementation
    @Override
    protected ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, String target,
                                               Intent intent, int requestCode, Bundle options) {
        return super.execStartActivity(who, contextThread, token, target, copy(intent), requestCode, options);
    }

    @Override
    protected ComponentName startService(Intent intent) {
        return super.startService(copy(intent));
    }

    /** A copy of an intent made through a Parcel, as the system hands it on. */
    static Intent copy(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(ShadowHostInstrumentation.class.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }
}
