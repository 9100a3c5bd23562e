package com.brivomex.imaster.baselib.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** A new list with the collection's items in order; null gives an empty list. */
    public static <T> List<T> safeCollection(Collection<T> collection) {
        return collection == null ? new ArrayList<T>() : new ArrayList<T>(collection);
    }

    public static <T> List<T> normalize(Collection<T> collection) {
        return safeCollection(collection);
    }

    /** A new list without repeated items (by equals), keeping the first of each in order. */
    public static <T> List<T> distinct(Collection<T> collection) {
        return safeCollection(new LinkedHashSet<T>(safeCollection(collection)));
    }
}
