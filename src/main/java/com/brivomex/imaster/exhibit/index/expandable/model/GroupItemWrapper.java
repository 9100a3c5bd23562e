package com.brivomex.imaster.exhibit.index.expandable.model;

import java.util.List;

public class GroupItemWrapper<T, S> {

    /**
     * Held as a raw type, so getItem and getChild cast back to T and S without a compile-time
     * check.
     */
    private ExpandableGroup group;

    public GroupItemWrapper(T item, List<S> itemList, boolean isExpand) {
        group = new ExpandableGroup<>(item, itemList, isExpand);
    }

    /**
     * Return the {@link ExpandableGroup} wrapped by this object.
     *
     * @return The wrapped {@link ExpandableGroup}.
     */

    public ExpandableGroup getGroup() {
        return group;
    }

    /**
     * Return the item of the wrapped group.
     *
     * @return The group's item.
     */
    public T getItem() {
        return (T) (group.getItem());
    }

    /**
     * Gets a child in a specific position.
     *
     * @param position Position in the list
     * @return The child at that position
     */

    public S getChild(int position) {
        // Throws IndexOutOfBoundsException for a position outside the children list, and
        // NullPointerException if the group was built with a null list.
        return (S) group.getChildren().get(position);
    }

}
