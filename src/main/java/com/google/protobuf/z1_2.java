/*
 * Read-only wrapper around a LazyStringList. get, size and s(i) forward to the wrapped list, with
 * get casting to String. Iteration uses LazyStringIterator or y1, and f rejects any ByteString
 * with UnsupportedOperationException.
 */
package com.google.protobuf;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import shared.LazyStringIterator;

public final class z1_2 extends AbstractList implements LazyStringList, RandomAccess {
    public final LazyStringList list;

    public z1_2(LazyStringList lazyStringList) {
        list = lazyStringList;
    }

    @Override
    public final void f(ByteString byteString) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object get(int i) {
        // add, set and remove are not overridden; AbstractList throws
        // UnsupportedOperationException for them by default.
        return (String) list.get(i);
    }

    @Override
    public final Iterator iterator() {
        return new LazyStringIterator(this);
    }

    @Override
    public final List k() {
        return list.k();
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new y1(this, i);
    }

    @Override
    public final LazyStringList q() {
        return this;
    }

    @Override
    public final Object s(int i) {
        return list.s(i);
    }

    @Override
    public final int size() {
        return list.size();
    }
}
