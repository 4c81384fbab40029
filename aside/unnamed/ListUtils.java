/*
 * Exposes collection helpers as static methods, each a one-line call into one of eight classes
 * (CollectionsBase, ArrayLists, EmptyLists, CollectionAdders, ListSorters, IterableCounter,
 * IterableMaxes, EnumerationIterators) with the same arguments in the same order. Everything uses
 * raw types, so the compiler checks no element types and callers must cast results themselves. The
 * class holds no fields, and four methods return void (reset, clearCaches, sortWith, reverseList),
 * so their whole effect lies in the target.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ListUtils extends CollectionsBase {
    /**
     * The CollectionsBase qualifier matters: ListUtils hides same-named inherited statics, so an
     * unqualified call here would resolve back to this method and recurse forever.
     */
    public static List toList(Collection collection) {
        return CollectionsBase.toList(collection);
    }

    /**
     * The trailing mask and obj go on unchanged with fromIndex and toIndex; nothing in this class
     * reads them.
     */
    public static int binarySearch$default(List list, Comparable element, int fromIndex, int toIndex, int mask, Object obj) {
        return ArrayLists.binarySearch$default(list, element, fromIndex, toIndex, mask, obj);
    }

    public static List emptyList() {
        return EmptyLists.emptyList();
    }

    /**
     * Takes and returns nothing, so any effect is inside ArrayLists; clearCaches below forwards to
     * ArrayLists the same way.
     */
    public static void reset() {
        ArrayLists.reset();
    }

    /**
     * Returns whatever List CollectionsBase.appendTo produces; whether the input collection is
     * changed or copied is decided there.
     */
    public static List appendTo(Collection collection, Object element) {
        return CollectionsBase.appendTo(collection, element);
    }

    public static Set toSet(Iterable iterable) {
        return CollectionsBase.toSet(iterable);
    }

    public static List listOf(Object... elements) {
        return ArrayLists.listOf(elements);
    }

    /**
     * Forwards to EmptyLists rather than ArrayLists, as emptyList, singletonList and repeatList
     * also do.
     */
    public static List unmodifiableList(List list) {
        return EmptyLists.unmodifiableList(list);
    }

    public static List concatenate(Iterable iterable, Iterable elements) {
        return CollectionsBase.concatenate(iterable, elements);
    }

    public static List sortedCopy(Iterable iterable, Comparator comparator) {
        return CollectionsBase.sortedCopy(iterable, comparator);
    }

    public static List newArrayOf(Object... elements) {
        return ArrayLists.newArrayOf(elements);
    }

    public static List emptyArrayList() {
        return ArrayLists.emptyArrayList();
    }

    public static List addAllFrom(Collection collection, Iterable elements) {
        return CollectionsBase.addAllFrom(collection, elements);
    }

    public static Object getFirst(Iterable iterable) {
        return CollectionsBase.getFirst(iterable);
    }

    /**
     * Only this factory declares ArrayList as its return type; listOf, newArrayOf, emptyArrayList
     * and newMutableList all return plain List.
     */
    public static ArrayList newArrayListOf(Object... elements) {
        return ArrayLists.newArrayListOf(elements);
    }

    /**
     * The boolean comes straight from CollectionAdders.addAllArray, and the array is passed as one
     * argument, not spread.
     */
    public static boolean addAllArray(Collection collection, Object[] array) {
        return CollectionAdders.addAllArray(collection, array);
    }

    public static List copyOf(Iterable iterable) {
        return CollectionsBase.copyOf(iterable);
    }

    /**
     * minCount reaches IterableCounter unchanged; how it bounds the result is settled there.
     */
    public static int getCount(Iterable iterable, int minCount) {
        return IterableCounter.getCount(iterable, minCount);
    }

    public static Iterator toIterator(Enumeration enumeration) {
        return EnumerationIterators.toIterator(enumeration);
    }

    public static List takeFirst(List list, int n) {
        return CollectionsBase.takeFirst(list, n);
    }

    /**
     * Ten arguments pass through in order: iterable, appendable, three CharSequences, limit, a
     * fourth CharSequence, transform, mask and obj; the returned Appendable is whatever the target
     * hands back.
     */
    public static Appendable appendJoinedTo(Iterable iterable, Appendable appendable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int limit, CharSequence charSequence4, ElementTransform transform, int mask, Object obj) {
        return CollectionsBase.appendJoinedTo(iterable, appendable, charSequence, charSequence2, charSequence3, limit, charSequence4, transform, mask, obj);
    }

    public static List newMutableList(Object... elements) {
        return ArrayLists.newMutableList(elements);
    }

    /**
     * getLast and getLastElement both take a List yet call different CollectionsBase methods, as
     * do getFirst, which takes an Iterable, and getFirstElement.
     */
    public static Object getLast(List list) {
        return CollectionsBase.getLast(list);
    }

    public static List singletonList(Object element) {
        return EmptyLists.singletonList(element);
    }

    public static Object pickRandom(List list) {
        return CollectionAdders.pickRandom(list);
    }

    public static void clearCaches() {
        ArrayLists.clearCaches();
    }

    public static int lastIndex(List list) {
        return ArrayLists.lastIndex(list);
    }

    public static List toImmutableList(Iterable iterable) {
        return CollectionsBase.toImmutableList(iterable);
    }

    public static int[] toIntArray(Collection collection) {
        return CollectionsBase.toIntArray(collection);
    }

    /**
     * The one max helper routed to IterableMaxes, with a boxed Float result; maxComparable goes to
     * CollectionsBase instead.
     */
    public static Float maxFloat(Iterable iterable) {
        return IterableMaxes.maxFloat(iterable);
    }

    public static void sortWith(List list, Comparator comparator) {
        ListSorters.sortWith(list, comparator);
    }

    public static boolean containsAllOf(Collection collection, Iterable elements) {
        return CollectionAdders.containsAllOf(collection, elements);
    }

    public static boolean containsItem(Iterable iterable, Object element) {
        return CollectionsBase.containsItem(iterable, element);
    }

    public static List repeatList(int count) {
        return EmptyLists.repeatList(count);
    }

    public static Object getLastElement(List list) {
        return CollectionsBase.getLastElement(list);
    }

    public static Object getFirstElement(List list) {
        return CollectionsBase.getFirstElement(list);
    }

    public static void reverseList(List list) {
        ListSorters.reverseList(list);
    }

    public static Object removeLastElement(List list) {
        return CollectionAdders.removeLastElement(list);
    }

    public static int lastIndexOfItem(List list, Object element) {
        return CollectionsBase.lastIndexOfItem(list, element);
    }

    /**
     * Takes the same arguments as appendJoinedTo minus the Appendable and returns the String from
     * CollectionsBase.joinToString.
     */
    public static String joinToString(Iterable iterable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int limit, CharSequence charSequence4, ElementTransform transform, int mask, Object obj) {
        return CollectionsBase.joinToString(iterable, charSequence, charSequence2, charSequence3, limit, charSequence4, transform, mask, obj);
    }

    public static Comparable maxComparable(Iterable iterable) {
        return CollectionsBase.maxComparable(iterable);
    }

    /**
     * Returns ListIteratorImpl, not a java.util type, so callers depend on that class directly.
     */
    public static ListIteratorImpl listIteratorOf(Iterable iterable) {
        return CollectionsBase.listIteratorOf(iterable);
    }

    public static Object getAt(List list, int index) {
        return CollectionsBase.getAt(list, index);
    }
}
