package app.bubble;

/**
 * A bubble view that lets its BubbleDelegate set and read the view's real padding, which is the
 * caller's padding plus room for the arrow and border.
 */
public interface SuperPaddingHost {

    void setSuperPadding(int left, int top, int right, int bottom);

    int getSuperPaddingLeft();

    int getSuperPaddingTop();

    int getSuperPaddingRight();

    int getSuperPaddingBottom();
}
