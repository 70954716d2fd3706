/*
 * Keeps entries in a SmallSortedMap and writes single field values in the protobuf wire format.
 * writeElement first calls x1 with the field number and the type's x value, then converts the Java
 * value for its field type. Floating-point values become raw IEEE bits, sint values are
 * zigzag-encoded and booleans become 0 or 1. makeImmutable freezes the map by wrapping its y and B
 * maps as unmodifiable and setting flags. equals and hashCode depend only on the map.
 */
package com.google.protobuf;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class FieldSet {
    public static final int c = 0;
    /**
     * The default constructor sizes it at 16; the int constructor uses 0 for a map that is frozen
     * at once.
     */
    public final SmallSortedMap fields;
    /**
     * Set once makeImmutable completes; every later call returns at once, as the second call in
     * the int constructor does.
     */
    public boolean b;

    public FieldSet() {
        fields = new SmallSortedMap(16);
    }

    public FieldSet(int i) {
        SmallSortedMap map = new SmallSortedMap(0);
        fields = map;
        makeImmutable();
        makeImmutable();
    }

    /**
     * obj's runtime class must match type, for example Long for INT64 and Integer for SINT32; a
     * mismatch raises ClassCastException.
     */
    public static void writeElement(CodedOutputStream codedOutputStream, WireFormat$FieldType type, int fieldNumber, Object obj) throws IOException {
        // Groups carry no length, so the body sits between two calls that pass the field number
        // with 3 and then 4, the start-group and end-group wire types of the protobuf format.
        if (type == WireFormat$FieldType.GROUP) {
            b_2 value = (b_2) obj;
            codedOutputStream.x1(fieldNumber, 3);
            value.f(codedOutputStream);
            codedOutputStream.x1(fieldNumber, 4);
            return;
        }
        codedOutputStream.x1(fieldNumber, type.x);
        switch (type) {
            case DOUBLE:
                // Raw bits keep NaN payloads as they are instead of folding them into one
                // canonical NaN.
                codedOutputStream.q1(Double.doubleToRawLongBits(((Double) obj).doubleValue()));
                return;
            case FLOAT:
                codedOutputStream.o1(Float.floatToRawIntBits(((Float) obj).floatValue()));
                return;
            // Signed and unsigned 64-bit values take the same call with the same long, so the bits
            // passed on are identical.
            case INT64:
            case UINT64:
                codedOutputStream.B1(((Long) obj).longValue());
                return;
            case INT32:
                codedOutputStream.s1(((Integer) obj).intValue());
                return;
            case ENUM:
                // An enum object is passed on through its a() result; a plain Integer is accepted
                // as well.
                if (obj instanceof g0_2) {
                    codedOutputStream.s1(((g0_2) obj).a());
                    return;
                }
                codedOutputStream.s1(((Integer) obj).intValue());
                return;
            case FIXED64:
            case SFIXED64:
                codedOutputStream.q1(((Long) obj).longValue());
                return;
            case FIXED32:
            case SFIXED32:
                codedOutputStream.o1(((Integer) obj).intValue());
                return;
            case BOOL:
                // true becomes byte 1 and false byte 0.
                codedOutputStream.i1((byte) (((Boolean) obj).booleanValue() ? 1 : 0));
                return;
            case GROUP:
                ((b_2) obj).f(codedOutputStream);
                return;
            case MESSAGE:
                codedOutputStream.u1((b_2) obj);
                return;
            case STRING:
                // STRING and BYTES both accept a ByteString. Otherwise STRING expects a String and
                // BYTES a byte array, passed with its full length.
                if (obj instanceof ByteString) {
                    ByteString byteString = (ByteString) obj;
                    codedOutputStream.m1(byteString);
                    return;
                } else {
                    String value = (String) obj;
                    codedOutputStream.w1(value);
                    return;
                }
            case BYTES:
                if (obj instanceof ByteString) {
                    ByteString byteString = (ByteString) obj;
                    codedOutputStream.m1(byteString);
                    return;
                } else {
                    byte[] value = (byte[]) obj;
                    codedOutputStream.k1(value, value.length);
                    return;
                }
            case UINT32:
                codedOutputStream.z1(((Integer) obj).intValue());
                return;
            case SINT32:
                // Zigzag encoding: n >> 31 ^ n << 1 maps 0, -1, 1, -2 to 0, 1, 2, 3. For -1 it
                // gives -1 ^ -2 = 1, so small negatives stay small numbers.
                codedOutputStream.z1(((Integer) obj).intValue() >> 31 ^ (((Integer) obj).intValue() << 1));
                return;
            case SINT64:
                // The same zigzag mapping on 64 bits, with an arithmetic shift by 63.
                codedOutputStream.B1(((Long) obj).longValue() >> 63 ^ (((Long) obj).longValue() << 1));
                return;
            default:
                return;
        }
    }

    public final void makeImmutable() {
        if (b) {
            return;
        }
        if (!fields.z) {
            if (fields.x.size() > 0) {
                Map.Entry entry = fields.h(0);
                support.ThrowingHelper.check(entry.getKey());
                throw null;
            }
            Iterator iterator = fields.i().iterator();
            if (iterator.hasNext()) {
                support.ThrowingHelper.check(((Map.Entry) iterator.next()).getKey());
                throw null;
            }
        }
        SmallSortedMap sortedFieldMap = fields;
        if (!sortedFieldMap.z) {
            // Empty maps are replaced by the shared empty map and others by unmodifiable views; z
            // is then set so this wrapping happens only once per map.
            sortedFieldMap.y = sortedFieldMap.y.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(sortedFieldMap.y);
            SmallSortedMap sortedFieldMap2 = fields;
            sortedFieldMap2.B = sortedFieldMap2.B.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(sortedFieldMap2.B);
            fields.z = true;
        }
        b = true;
    }

    public final Object clone() {
        FieldSet fieldSet = new FieldSet();
        if (fields.x.size() > 0) {
            Map.Entry entry = fields.h(0);
            support.ThrowingHelper.check(entry.getKey());
            entry.getValue();
            throw null;
        }
        Iterator iterator = fields.i().iterator();
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            support.ThrowingHelper.check(entry.getKey());
            entry.getValue();
            throw null;
        }
        return fieldSet;
    }

    /**
     * Identity is checked first; null and any non-FieldSet are unequal; the flag b plays no part
     * in the result.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldSet)) {
            return false;
        }
        SmallSortedMap otherFields = ((FieldSet) obj).fields;
        return fields.f(otherFields);
    }

    /**
     * Depends only on the map, as equals does, so two equal sets give equal hashes.
     */
    public final int hashCode() {
        return fields.k();
    }

    static {
        // Runs at class load and builds an empty FieldSet, which the int constructor freezes.
        new FieldSet(0);
    }
}
