/*
 * Intersects several collections. Integer arrays go through BitSets; generic sets are copied into
 * a HashSet that is then filtered by membership in the others. String arrays are converted to
 * HashSets and passed to the set version. Fewer than two inputs makes the bit and set versions
 * throw RuntimeException, and the string version inherits that check.
 */
package com.mirovik.qihang.wenbo.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;
import java.util.BitSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Decription: 交集算法
 */

public class IntersectionUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 利用 BitSet 求多个整数数组的交集，返回交集的位图。
     *
     * @param arr 至少两个整数数组
     */
    public static long[] intersectBits(int[][] arr) throws RuntimeException {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{arr}, null, changeQuickRedirect, true, 12879, new Class[]{int[][].class}, long[].class);
        if (proxy.isSupported) {
            return (long[]) proxy.result;
        }
        if (arr.length < 2) {
            throw new RuntimeException("arr length must more than 2");
        }

        BitSet sourceSet[] = new BitSet[arr.length];
        for (int i = 0; i < sourceSet.length; i++) {
            BitSet set = new BitSet();
            for (int j = 0; j < arr[i].length; j++) {
                // Each value sets its own bit, so duplicates collapse. A negative value makes
                // BitSet.set throw IndexOutOfBoundsException.
                set.set(arr[i][j], true);
            }
            sourceSet[i] = set;
        }
        // The first BitSet is ANDed in place and returned as the result. All BitSets here are
        // built locally, so no caller data changes.
        BitSet resultSet = sourceSet[0];
        for (int i = 1; i < sourceSet.length; i++) {// 与运算，只为真时才为真，其它都为假。
            resultSet.and(sourceSet[i]);
        }
        // Values are packed by bit index: value n sits in word n/64 at bit n%64. For {1,3,5} and
        // {3,5,7} only bits 3 and 5 survive, giving {40}. An empty intersection gives an empty
        // array.
        return resultSet.toLongArray();
    }

    /**
     * 利用 HashSet 求多个集合的交集
     *
     * @param sets 至少两个集合
     * @param <T>
     * @throws RuntimeException
     */
    public static <T> Set<T> intersectSets(Set<T>[] sets) throws RuntimeException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sets}, null, changeQuickRedirect, true, 12880, new Class[]{Set[].class}, Set.class);
        if (proxy.isSupported) {
            return (Set) proxy.result;
        }
        if (sets.length < 2) {
            throw new RuntimeException("arr length must more than 2");
        }
        // Copying sets[0] leaves every caller's set unmodified.
        Set<T> retainedSet = new HashSet<T>();
        retainedSet.addAll(sets[0]);
        // Elements are removed through the iterator, because removing from retainedSet directly
        // while looping would throw ConcurrentModificationException.
        for (Iterator<T> it = retainedSet.iterator(); it.hasNext(); ) {
            T element = it.next();
            boolean retained = true;
            for (int i = 1; i < sets.length; i++) {
                if (!sets[i].contains(element)) {
                    retained = false;
                    break;
                }
            }
            if (!retained) {
                it.remove();
            }
        }
        return retainedSet;
    }

    public static String[] intersectStrings(String[][] strings) throws RuntimeException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{strings}, null, changeQuickRedirect, true, 12881, new Class[]{String[][].class}, String[].class);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        // A raw array is used because generic arrays cannot be created. intersectSets then checks
        // that at least two arrays were given.
        Set[] stringSets = new Set[strings.length];
        for (int i = 0; i < strings.length; i++) {
            stringSets[i] = new HashSet<String>(Arrays.asList(strings[i]));
        }
        Set<String> resultSet = (Set<String>) intersectSets(stringSets);
        // The order of the returned strings follows HashSet iteration and is not fixed.
        return resultSet.toArray(new String[resultSet.size()]);
    }
}
