/*
 * Base type for floating windows. Subclasses must implement showing, hiding, placement, size and
 * content, while the position accessors default to returning 0 and ignoring updates.
 */
package app.navigation.window;

import android.view.View;

public abstract class FloatWindow {
    public abstract void show();

    public abstract void hide();

    public abstract void setGravityAndOffset(int gravity, int xOffset, int yOffset);

    public abstract void setSize(int width, int height);

    public abstract void setView(View view);

    public int getX() {
        return 0;
    }

    public void setX(int xOffset) {
    }

    public void setPosition(int xOffset, int yOffset) {
    }

    public int getY() {
        return 0;
    }

    public void setY(int yOffset) {
    }

}
