package com.brivomex.imaster.exhibit.index.expandable.model;

import java.util.List;

/**
 * Pairs a group item of type T with its child list of type S, plus an expanded flag. The children
 * list is kept as the same reference passed in, so later changes to that list show through
 * getChildren.
 */
public class ExpandableGroup<T, S> extends ExpandableItem {

    /**
     * The initial true is always overwritten by the constructor's isExpand.
     */
    private boolean expanded = true;
    private T item;
    private List<S> children;

    public ExpandableGroup(T item, List<S> children, boolean isExpand) {
        this.item = item;
        this.children = children;
        this.expanded = isExpand;
    }

    /**
     * @return True if the group is expanded, false otherwise.
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Change the expanded state of the {@link ExpandableGroup} to expanded or
     * collapsed.
     */
    public void toggleExpanded() {
        expanded = !expanded;
    }

    /**
     * @return True if the group has child objects, false otherwise.
     */
    public boolean hasChildren() {
        // A null list and an empty list both count as having no children.
        return getChildren() != null && !getChildren().isEmpty();
    }


    public List<S> getChildren() {
        return children;
    }


    public T getItem() {
        return item;
    }
}
