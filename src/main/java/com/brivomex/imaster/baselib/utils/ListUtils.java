package com.brivomex.imaster.baselib.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return CollectionUtils.isEmpty(list);
    }

    /** A new list with the non-null items in order; null gives an empty list. */
    public static <T> List<T> filterNull(Collection<T> list) {
        List<T> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (T item : list) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }
}
