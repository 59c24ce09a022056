package app.core.common.bubble;

/**
 * Where a bubble popup sits against its anchor: a horizontal and a vertical rule, e.g.
 * new PopupOffset(ALIGN_RIGHT, BELOW) for a menu under a title bar's right end.
 */
public class PopupOffset {

    public static final int CENTER_HORIZONTAL = 0;
    public static final int TO_LEFT = 1;
    public static final int TO_RIGHT = 2;
    public static final int ALIGN_LEFT = 3;
    public static final int ALIGN_RIGHT = 4;

    public static final int CENTER_VERTICAL = 0;
    public static final int ABOVE = 1;
    public static final int BELOW = 2;
    public static final int ALIGN_TOP = 3;
    public static final int ALIGN_BOTTOM = 4;

    private final int horizontal;
    private final int vertical;

    public PopupOffset(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public int getHorizontal() {
        return horizontal;
    }

    public int getVertical() {
        return vertical;
    }
}
