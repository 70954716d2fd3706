/*
 * Read-only ListIterator over a z1_2's backing list. It opens the inner list's iterator at the
 * given index, forwards navigation and index calls, and casts each element to String. add, remove
 * and set throw UnsupportedOperationException.
 */
package com.google.protobuf;

import java.util.ListIterator;

public final class y1 implements ListIterator {
    public final ListIterator w;

    public y1(z1_2 unmodifiableStringList, int i) {
        w = unmodifiableStringList.list.listIterator(i);
    }

    public final void add(Object obj) {
        // The cast runs before the throw, so a non-String argument fails with ClassCastException
        // instead.
        String str = (String) obj;
        throw new UnsupportedOperationException();
    }

    public final boolean hasNext() {
        return w.hasNext();
    }

    public final boolean hasPrevious() {
        return w.hasPrevious();
    }

    public final Object next() {
        return (String) w.next();
    }

    public final int nextIndex() {
        return w.nextIndex();
    }

    public final Object previous() {
        return (String) w.previous();
    }

    public final int previousIndex() {
        return w.previousIndex();
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public final void set(Object obj) {
        String str = (String) obj;
        throw new UnsupportedOperationException();
    }
}
