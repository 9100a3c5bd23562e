package com.brivomex.imaster.exhibit.index.expandable.model;

/**
 * Common type of the entries an expandable list holds; groups are its only kind so far.
 */
public abstract class ExpandableItem {
}
