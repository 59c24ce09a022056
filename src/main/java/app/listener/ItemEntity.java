package app.listener;

/**
 * A list row that tells a multi-type adapter which item layout it uses.
 */
public abstract class ItemEntity {

    public abstract int getItemType();
}
