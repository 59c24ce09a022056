/*
 * Static hook that takes a CollectionView; its body is empty, so a call has no effect.
 */
package app.zenvonor.contract;

public final class CollectionViews {

    public static void notifyCollectionLoaded(CollectionContract.CollectionView view) {

    }

}
