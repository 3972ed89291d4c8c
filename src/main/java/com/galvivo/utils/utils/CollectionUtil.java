/*
 * Static collection helpers: null-tolerant size and emptiness checks, plus groupByOrder, which
 * buckets elements with a comparator while keeping first-seen order. The class also declares
 * several generic interfaces without methods.
 */
package com.galvivo.utils.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
  * 集合操作的工具类.
  */
public final class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        // A null collection counts as size 0 and therefore as empty.
        return size(collection) <= 0;
    }

    public static int size(Collection<?> collection) {
        return (collection != null) ? collection.size() : 0;
    }

    public interface Callback<V> {
    }

    public interface Filter<V> {
    }

    public interface Merger<V, T> {
    }

    /**
     * 按比较结果分组，元素加入第一个相等的分组，保持出现顺序.
     */
    public static <T> List<List<T>> groupByOrder(Collection<T> container, Comparator<? super T> comparator) {
        // With a parity comparator on 3,1,4,1,5, the trace runs as follows: 3 starts a group and 1
        // joins it. 4 starts a second group, and then 1 and 5 join the first, giving
        // [[3,1,1,5],[4]]. The container must be non-null.
        List<List<T>> output = new ArrayList<>();
        for (T item : container) {
            boolean isAdded = false;
            for (List<T> list : output) {
                // Each item is compared only with the first element of each group, so with a
                // non-transitive comparator the result depends on which element started the group.
                if (comparator.compare(item, list.get(0)) == 0) {
                    isAdded = true;
                    list.add(item);
                    break;
                }
            }
            if (!isAdded) {
                List<T> newList = new ArrayList<>();
                newList.add(item);
                output.add(newList);
            }
        }
        return output;
    }

    public interface Converter<V, T> {
    }

    public interface MergeSorter<V, T> extends Merger<V, T>, Comparator<V> {
    }
}
