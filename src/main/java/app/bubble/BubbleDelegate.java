/*
 * Keeps a bubble's style values in fields and turns them into two results for its host view: the
 * real padding, set through SuperPaddingHost and widened on the side the arrow leaves from, and an
 * outline Path that the inner drawable fills and strokes. init must run first, because it binds
 * the view and host and installs the drawable; before that, rebuildBubble and applyPadding do
 * nothing. Setters only store values. rebuildBubble re-applies the padding and then rebuilds the
 * path from the view's current size, while updateSize rebuilds the path alone. Auto direction and
 * TargetCenter position are worked out from the target view's place on screen.
 */
package app.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendavan.commonlib.bubbleview.BubbleStyle;

/**
 * Does the work behind a bubble view: keeps the style, gives the view its real padding (the
 * caller's padding plus room for arrow, border and fill padding) and draws the bubble as the
 * view's background. The view must implement SuperPaddingHost.
 */
public class BubbleDelegate implements BubbleStyle {

    private View view;
    private SuperPaddingHost host;

    /**
     * With Auto, the side is chosen from where the target view lies on screen; see
     * resolveDirection.
     */
    private ArrowDirection arrowDirection = ArrowDirection.Auto;
    private ArrowPosPolicy arrowPosPolicy = ArrowPosPolicy.TargetCenter;
    private View arrowTo;
    private int arrowToId = View.NO_ID;
    private float arrowWidth;
    private float arrowHeight;
    private float arrowPosDelta;
    private int fillColor = Color.WHITE;
    private int borderColor = 0xFFDDDDDD;
    private float borderWidth;
    private float fillPadding;
    /** Top-left, top-right, bottom-right, bottom-left. */
    private final float[] corners = new float[4];

    /**
     * The caller's padding, kept apart from the real padding the host gets, which adds border,
     * fill padding and arrow room on top.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    /**
     * The view size from the last updateSize; the outline is built in these coordinates, and a
     * size of zero or less gives an empty path.
     */
    private int width;
    private int height;
    private final BubbleDrawable drawable = new BubbleDrawable();

    /**
     * Takes the view's current padding as the caller's padding and sets default sizes: arrow
     * 14 x 7 dp, corners 4 dp, border 0.5 dp. attrs are not read.
     */
    public void init(View view, Context context, @Nullable AttributeSet attrs) {
        this.view = view;
        // The cast throws ClassCastException when the view does not implement SuperPaddingHost.
        this.host = (SuperPaddingHost) view;
        float density = context.getResources().getDisplayMetrics().density;
        arrowWidth = 14 * density;
        arrowHeight = 7 * density;
        borderWidth = 0.5f * density;
        setCornerRadius(4 * density);
        // The caller's padding is read before applyPadding replaces the real padding, so the arrow
        // and border room is not counted twice.
        paddingLeft = host.getSuperPaddingLeft();
        paddingTop = host.getSuperPaddingTop();
        paddingRight = host.getSuperPaddingRight();
        paddingBottom = host.getSuperPaddingBottom();
        // As the background, the drawable is drawn behind the content at the view's size.
        view.setBackground(drawable);
        applyPadding();
    }

    /**
     * Called on each layout with the view's size; rebuilds the outline and redraws when
     * drawImmediately.
     */
    public void updateSize(int width, int height, boolean drawImmediately) {
        this.width = width;
        this.height = height;
        // Only the path is rebuilt here; the padding is not re-applied, so a change of arrow side
        // also needs rebuildBubble.
        drawable.build();
        if (drawImmediately && view != null) {
            view.invalidate();
        }
    }

    @Override
    public void rebuildBubble() {
        if (view == null) {
            return;
        }
        // Padding goes first, so the content makes room on the same resolved side that the rebuilt
        // path then draws the arrow on.
        applyPadding();
        updateSize(view.getWidth(), view.getHeight(), true);
    }

    /**
     * Explicit directions pass straight through. For Auto, the target's screen rectangle is
     * compared with this view's: wholly above gives Up, wholly below gives Down, wholly to the
     * left gives Left, and anything else, overlap included, gives Right. No target gives None.
     * Example: view top 300 and target top 200 with height 80: 280 <= 300, so Up.
     */
    private ArrowDirection resolveDirection() {
        if (arrowDirection != ArrowDirection.Auto) {
            return arrowDirection;
        }
        View target = getArrowTo();
        if (target == null || view == null) {
            return ArrowDirection.None;
        }
        int[] self = new int[2];
        int[] other = new int[2];
        view.getLocationOnScreen(self);
        target.getLocationOnScreen(other);
        if (other[1] + target.getHeight() <= self[1]) {
            return ArrowDirection.Up;
        } else if (other[1] >= self[1] + view.getHeight()) {
            return ArrowDirection.Down;
        } else if (other[0] + target.getWidth() <= self[0]) {
            return ArrowDirection.Left;
        }
        return ArrowDirection.Right;
    }

    private void applyPadding() {
        if (host == null) {
            return;
        }
        ArrowDirection direction = resolveDirection();
        // Room for border and fill padding on all four sides, rounded up. Example: a 0.5 dp border
        // at density 3 is 1.5 px, plus fill padding 0, which gives 2.
        int extra = (int) Math.ceil(borderWidth + fillPadding);
        // Arrow room goes only on the side the arrow leaves from. Example: arrow height 7 dp at
        // density 2 is 14 px, so with Up the top becomes paddingTop + extra + 14.
        int arrow = (int) Math.ceil(arrowHeight);
        host.setSuperPadding(
                paddingLeft + extra + (direction == ArrowDirection.Left ? arrow : 0),
                paddingTop + extra + (direction == ArrowDirection.Up ? arrow : 0),
                paddingRight + extra + (direction == ArrowDirection.Right ? arrow : 0),
                paddingBottom + extra + (direction == ArrowDirection.Down ? arrow : 0));
    }

    /**
     * The arrow's centre along its side (x for Up/Down, y for Left/Right).
     */
    private float arrowPosition(ArrowDirection direction) {
        // Up and Down place the arrow along the width, Left and Right along the height.
        boolean horizontal = direction == ArrowDirection.Up || direction == ArrowDirection.Down;
        float length = horizontal ? width : height;
        float pos;
        switch (arrowPosPolicy) {
            case SelfBegin:
                // SelfBegin and SelfEnd measure arrowPosDelta from the start or end edge to the
                // arrow's near base corner, so half the arrow width is added to reach its centre.
                pos = arrowPosDelta + arrowWidth / 2;
                break;
            case SelfEnd:
                pos = length - arrowPosDelta - arrowWidth / 2;
                break;
            case TargetCenter:
                View target = getArrowTo();
                if (target != null) {
                    int[] self = new int[2];
                    int[] other = new int[2];
                    view.getLocationOnScreen(self);
                    target.getLocationOnScreen(other);
                    // The target's centre relative to this view's left or top edge, then shifted
                    // by arrowPosDelta; without a target the middle of the side is used.
                    pos = horizontal
                            ? other[0] + target.getWidth() / 2f - self[0]
                            : other[1] + target.getHeight() / 2f - self[1];
                    pos += arrowPosDelta;
                    break;
                }
                pos = length / 2;
                break;
            default:
                pos = length / 2;
                break;
        }
        // Keeps the arrow clear of the corner radii at both ends. Example: width 200, radii 8,
        // arrow width 28 give min 22 and max 178. When the side is too short, e.g. width 30 gives
        // max 8 < min 22, the middle, 15, is returned.
        float min = Math.max(corners[0], corners[3]) + arrowWidth / 2;
        float max = length - Math.max(corners[1], corners[2]) - arrowWidth / 2;
        return max < min ? length / 2 : Math.max(min, Math.min(max, pos));
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Stores the caller's padding and re-applies the real padding at once; the outline is not
        // rebuilt here.
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        applyPadding();
    }

    @Override
    public int getPaddingLeft() {
        // Returns the caller's padding, not the host's real padding.
        return paddingLeft;
    }

    @Override
    public int getPaddingTop() {
        return paddingTop;
    }

    @Override
    public int getPaddingRight() {
        return paddingRight;
    }

    @Override
    public int getPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public void setArrowDirection(ArrowDirection value) {
        // Only stored; the padding and outline follow on the next rebuildBubble.
        arrowDirection = value;
    }

    @Override
    public ArrowDirection getArrowDirection() {
        return arrowDirection;
    }

    @Override
    public void setArrowHeight(float value) {
        arrowHeight = value;
    }

    @Override
    public float getArrowHeight() {
        return arrowHeight;
    }

    @Override
    public void setArrowWidth(float value) {
        arrowWidth = value;
    }

    @Override
    public float getArrowWidth() {
        return arrowWidth;
    }

    @Override
    public void setArrowPosPolicy(ArrowPosPolicy value) {
        arrowPosPolicy = value;
    }

    @Override
    public ArrowPosPolicy getArrowPosPolicy() {
        return arrowPosPolicy;
    }

    @Override
    public void setArrowPosDelta(float value) {
        arrowPosDelta = value;
    }

    @Override
    public float getArrowPosDelta() {
        return arrowPosDelta;
    }

    @Override
    public void setArrowTo(int viewId) {
        // The cached view is dropped so that getArrowTo looks the new id up.
        arrowToId = viewId;
        arrowTo = null;
    }

    @Override
    public void setArrowTo(View view) {
        arrowTo = view;
        // A null view gives NO_ID, so getArrowTo then finds no target.
        arrowToId = view == null ? View.NO_ID : view.getId();
    }

    /**
     * A target set by id is looked up in the view's window.
     */
    @Override
    public View getArrowTo() {
        // The lookup runs only while nothing is cached. A view that is found is cached; a miss
        // returns null and is tried again on the next call.
        if (arrowTo == null && arrowToId != View.NO_ID && view != null) {
            arrowTo = view.getRootView().findViewById(arrowToId);
        }
        return arrowTo;
    }

    @Override
    public void setFillColor(int value) {
        fillColor = value;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public void setBorderColor(int value) {
        borderColor = value;
    }

    @Override
    public int getBorderColor() {
        return borderColor;
    }

    @Override
    public void setBorderWidth(float value) {
        borderWidth = value;
    }

    @Override
    public float getBorderWidth() {
        return borderWidth;
    }

    @Override
    public void setFillPadding(float value) {
        fillPadding = value;
    }

    @Override
    public float getFillPadding() {
        return fillPadding;
    }

    @Override
    public void setCornerRadius(float value) {
        // Uses one radius for all four corners.
        setCornerRadius(value, value, value, value);
    }

    @Override
    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        corners[0] = topLeft;
        corners[1] = topRight;
        corners[2] = bottomRight;
        corners[3] = bottomLeft;
    }

    @Override
    public float getCornerTopLeftRadius() {
        return corners[0];
    }

    @Override
    public float getCornerTopRightRadius() {
        return corners[1];
    }

    @Override
    public float getCornerBottomRightRadius() {
        return corners[2];
    }

    @Override
    public float getCornerBottomLeftRadius() {
        return corners[3];
    }

    /**
     * One closed outline: the rounded box with the arrow let into the side it points from, filled
     * and then stroked with the border.
     */
    private class BubbleDrawable extends Drawable {
        private final Path path = new Path();
        private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF arc = new RectF();

        void build() {
            // The path is reset first, so a zero or negative size leaves it empty and nothing is
            // drawn.
            path.reset();
            if (width <= 0 || height <= 0) {
                return;
            }
            ArrowDirection direction = resolveDirection();
            // Edges are inset by half the border width so the stroke, centred on the path, stays
            // inside the view. The arrow side is pulled in by the arrow height so the tip ends at
            // that inset edge.
            float half = borderWidth / 2;
            float l = half + (direction == ArrowDirection.Left ? arrowHeight : 0);
            float t = half + (direction == ArrowDirection.Up ? arrowHeight : 0);
            float r = width - half - (direction == ArrowDirection.Right ? arrowHeight : 0);
            float b = height - half - (direction == ArrowDirection.Down ? arrowHeight : 0);
            // Radii are capped at half the shorter side so the arcs cannot overlap. Example: a 100
            // x 30 box with radius 20 caps each radius at 15.
            float limit = Math.min(r - l, b - t) / 2;
            float tl = Math.min(corners[0], limit);
            float tr = Math.min(corners[1], limit);
            float br = Math.min(corners[2], limit);
            float bl = Math.min(corners[3], limit);
            // Without an arrow the position is never used.
            float pos = direction == ArrowDirection.None ? 0 : arrowPosition(direction);
            float aw = arrowWidth / 2;

            // The outline is traced clockwise from the end of the top-left arc: top edge,
            // top-right corner, right edge and so on, with the arrow's three points inserted into
            // the edge it belongs to.
            path.moveTo(l + tl, t);
            if (direction == ArrowDirection.Up) {
                path.lineTo(pos - aw, t);
                path.lineTo(pos, t - arrowHeight);
                path.lineTo(pos + aw, t);
            }
            path.lineTo(r - tr, t);
            // Each corner is the quarter arc of a square of side 2r, starting at 270 (top), 0
            // (right), 90 (bottom) or 180 (left) degrees and sweeping 90 clockwise.
            corner(r - 2 * tr, t, r, t + 2 * tr, 270, tr);
            if (direction == ArrowDirection.Right) {
                path.lineTo(r, pos - aw);
                path.lineTo(r + arrowHeight, pos);
                path.lineTo(r, pos + aw);
            }
            path.lineTo(r, b - br);
            corner(r - 2 * br, b - 2 * br, r, b, 0, br);
            if (direction == ArrowDirection.Down) {
                path.lineTo(pos + aw, b);
                path.lineTo(pos, b + arrowHeight);
                path.lineTo(pos - aw, b);
            }
            path.lineTo(l + bl, b);
            corner(l, b - 2 * bl, l + 2 * bl, b, 90, bl);
            if (direction == ArrowDirection.Left) {
                path.lineTo(l, pos + aw);
                path.lineTo(l - arrowHeight, pos);
                path.lineTo(l, pos - aw);
            }
            path.lineTo(l, t + tl);
            corner(l, t, l + 2 * tl, t + 2 * tl, 180, tl);
            path.close();
        }

        private void corner(float left, float top, float right, float bottom, float start, float radius) {
            // A zero radius adds no arc, leaving a square corner where the straight lines meet.
            if (radius > 0) {
                arc.set(left, top, right, bottom);
                // With forceMoveTo false, a line joins the arc to the current point, keeping one
                // continuous outline.
                path.arcTo(arc, start, 90, false);
            }
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Colours are read at draw time, so setFillColor and setBorderColor show at the next
            // redraw.
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(fillColor);
            canvas.drawPath(path, fillPaint);
            // A zero border width skips the stroke.
            if (borderWidth > 0) {
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(borderWidth);
                borderPaint.setColor(borderColor);
                canvas.drawPath(path, borderPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            fillPaint.setAlpha(alpha);
            borderPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            fillPaint.setColorFilter(colorFilter);
            borderPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the rounded corners and the arrow leave pixels of
            // the bounds uncovered.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
