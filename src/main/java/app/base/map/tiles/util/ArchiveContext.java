package app.base.map.tiles.util;

import android.content.Context;

import org.osmdroid.tileprovider.util.SimpleRegisterReceiver;

/**
 * What an offline tile provider needs from the screen (osmdroid's SimpleRegisterReceiver).
 */
public class ArchiveContext extends SimpleRegisterReceiver {

    public ArchiveContext(Context context) {
        super(context);
    }
}
