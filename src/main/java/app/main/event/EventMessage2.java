/*
 * Carries a mutable integer event type. The constants name three values, but the constructor and
 * setter store any int without checking it.
 */
package app.main.event;

public class EventMessage2 {
    public static final int MARK_POINTS_CHANGED = 2003;
    public static final int TRACK_LINE_CHANGED = 2004;
    public static final int TRACK_DATA_CHANGED = 2005;




    private int eventType; //事件类型 如下-》2003 2004 2005

    public EventMessage2(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
