package app.activityresult;

import a0.o_2;
import a0.s_2;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import c8.j_2;
import c8.q_2;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.core.FieldFilter;
import com.elbevo.animepedia.kt.model.Quote;

import d5.n_2;

import app.feed.QuoteCallback;
import app.feed.QuoteFetcher;
import app.feed.QuoteViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

import n4.m_2;

import o0.g2_2;
import o0.v_2;

import pb.u_2;
import pb.z_2;

import w6.e0_2;
import w6.g0_2;
import w6.w_2;

/**
 * Holds timestamped values in a circular buffer that doubles when full. The same fields also
 * serve a packet timestamp search, a window insets listener and a quote query listener.
 */
public final class RingQueue implements d5.e_2, v_2, c8.f_2 {

    /**
     * Each constructor gives buffer and values different types; a method only works on an instance
     * built by the matching constructor, and any other cast throws ClassCastException.
     */
    public Object buffer;

    /**
     * Number of elements currently stored.
     */
    public int size;
    public Object values;

    /**
     * Index of the oldest stored element.
     */
    public int head;


    /**
     * Capacity 10; flag 6 selects the timestamp and value arrays.
     */
    public RingQueue() {
        this(10, 6);
    }

    @Override
    public final d5.d_2 a(n_2 input, long targetTimestamp) throws IOException {
        long inputPosition = input.u();
        int bytesToSearch = (int) Math.min(size, input.m() - inputPosition);
        ((w_2) this.values).D(bytesToSearch);
        input.d(0, ((w_2) this.values).a, bytesToSearch);
        w_2 packetBuffer = (w_2) this.values;
        int limit = packetBuffer.c;
        long lastPacketEnd = -1L;
        long lastPcrPosition = -1L;
        // This value marks "no timestamp", the same value h0 returns for a packet without one.
        long lastTimestamp = -9223372036854775807L;
        // Scans 188-byte packets, each starting at sync byte 71
        while (packetBuffer.a() >= 188) {
            byte[] data = packetBuffer.a;
            int syncPosition;
            // Skips bytes until the next sync byte.
            for (syncPosition = packetBuffer.b; syncPosition < limit && data[syncPosition] != 71; syncPosition++) {}
            int packetEnd = syncPosition + 188;
            // A packet that would run past the data read is not scanned.
            if (packetEnd > limit) {
                break;
            }
            long pcr = f3.f_2.h0(syncPosition, head, packetBuffer);
            if (pcr != -9223372036854775807L) {
                long timestamp = ((e0_2) buffer).b(pcr);
                if (timestamp > targetTimestamp) {
                    // The first timestamp past the target: with no earlier one, returns type -1
                    // with that timestamp. Otherwise returns the position of the previous
                    // timestamped packet.
                    return lastTimestamp == -9223372036854775807L ? new d5.d_2(-1, timestamp, inputPosition)
                            : new d5.d_2(0, -9223372036854775807L, inputPosition + lastPcrPosition);
                }
                // Close enough to stop. With target 500000, a timestamp of 450000 passes because
                // 550000 > 500000, and this packet's position is returned.
                if (100000L + timestamp > targetTimestamp) {
                    return new d5.d_2(0, -9223372036854775807L, inputPosition + syncPosition);
                }
                lastTimestamp = timestamp;
                lastPcrPosition = syncPosition;
            }
            packetBuffer.G(packetEnd);
            lastPacketEnd = packetEnd;
        }
        // All timestamps found are before the target: returns type -2 with the last one and the
        // offset just past the last packet. With none found, returns d5.d_2.d.
        return lastTimestamp != -9223372036854775807L ? new d5.d_2(-2, lastTimestamp, inputPosition + lastPacketEnd) : d5.d_2.d;
    }

    /**
     * Adds a value with its timestamp. If the timestamp is not later than the newest stored one,
     * the queue is cleared first.
     *
     * @param timeUs The timestamp of the value
     * @param value The value to store
     */
    public final synchronized void add(long timeUs, Object value) {
        // The newest element sits at (head + size - 1) % length; with length 10, head 8 and size 4
        // that is index 1. A timestamp that is not later clears the queue, so stored timestamps
        // always increase, which pollUntil needs in order to stop at the first later sample.
        if (size > 0 && timeUs <= ((long[]) buffer)[((head + size - 1) % ((Object[]) values).length)]) {
            clear();
        }

        // Called before writing, so the tail slot is always free.
        grow();

        int tail = (head + size) % ((Object[]) values).length;
        ((long[]) buffer)[tail] = timeUs;
        ((Object[]) values)[tail] = value;
        size++;
    }

    @Override
    public final void c() {
        w_2 w2 = (w_2) values;
        byte[] emptyBytes = g0_2.e;
        w2.E(emptyBytes.length, emptyBytes);
    }

    /**
     *
     * Clears the RingQueue.
     */
    public final synchronized void clear() {
        head = 0;
        size = 0;
        // Timestamps are left in place; with size 0 they are never read.
        Arrays.fill((Object[]) values, null);
    }

    public final void grow() {
        int i = ((Object[]) values).length;
        // Grows only when every slot is used.
        if (size < i) {
            return;
        }
        int i2 = i * 2;
        long[] ls = new long[i2];
        Object[] os = new Object[i2];
        // Unwraps while copying: head..end moves to the front, then 0..head follows, so the oldest
        // element lands at index 0. With length 4 and head 3, index 3 goes to 0 and indices 0 to 2
        // go to 1 to 3, in a new length of 8.
        int i3 = i - head;
        System.arraycopy((long[]) buffer, head, ls, 0, i3);
        System.arraycopy((Object[]) values, head, os, 0, i3);
        int i4 = head;
        if (i4 > 0) {
            System.arraycopy((long[]) buffer, 0, ls, i3, i4);
            System.arraycopy((Object[]) values, 0, os, i3, head);
        }
        buffer = ls;
        values = os;
        head = 0;
    }

    @Override
    public final g2_2 f(View view, g2_2 insets) {
        int i = insets.a.f(7).b;
        // head holds a base height and size a base top padding; the inset value is added to both.
        // A negative head leaves the height alone.
        if (head >= 0) {
            ((View) buffer).getLayoutParams().height = head + i;
            View view2 = (View) buffer;
            // Setting the params again is what makes the new height take effect.
            view2.setLayoutParams(view2.getLayoutParams());
        }
        View view3 = (View) buffer;
        view3.setPadding(view3.getPaddingLeft(), size + i, ((View) buffer).getPaddingRight(), ((View) buffer).getPaddingBottom());
        return insets;
    }

    /**
     * Dequeues all samples with timestamps up to {@code timeUs}, returning the value of the last
     * such sample.
     *
     * @param timeUs  The timestamp, in microseconds.
     * @param onlyOne If {@code false}, a later sample that is closer to {@code timeUs} than the
     *                previously dequeued one is dequeued as well.
     * @return The value of the dequeued sample, or {@code null} if no sample was dequeued.
     */
    public final Object pollUntil(long timeUs, boolean onlyOne) {
        Object result = null;
        long previousDiff = Long.MAX_VALUE;
        while (size > 0) {
            long diff = timeUs - ((long[]) buffer)[head];
            // With onlyOne false, a later sample is taken while it is closer than the previous
            // one. For timeUs 100 and samples 90, 105: diffs are 10 then -5, and 5 < 10, so 105 is
            // taken too. With 90, 120 it stops. A first sample after timeUs is always taken, since
            // previousDiff starts at Long.MAX_VALUE.
            if (diff < 0 && (onlyOne || -diff >= previousDiff)) {
                break;
            }
            result = removeFirst();
            previousDiff = diff;
        }
        return result;
    }

    /**
     * Dequeues all samples with timestamps up to {@code timeUs} from the queue, and return the value
     * of the last such sample.
     *
     * @param timeUs The timestamp, in microseconds.
     * @return The value of the dequeued sample, or {@code null} if no sample was dequeued.
     */
    public final synchronized Object poll(long timeUs) {
        return pollUntil(timeUs, true);
    }

    /**
     * Removes the first value from the buffer.
     */
    public final Object removeFirst() {
        int a = 0;
        if (size > 0) {
            a = 1;
        }
        m_2.f(a != 0);
        Object result = ((Object[]) values)[head];
        ((Object[]) values)[head] = null;
        // Wraps to 0 past the last slot.
        head = (head + 1) % ((Object[]) values).length;
        size--;
        return result;
    }

    /**
     * Reads the styled attributes from {@code parser}; a referenced layout is inflated and
     * loaded into a new {@link o_2}.
     */
    public RingQueue(Context context, XmlResourceParser parser) {
        buffer = new ArrayList<o_2>();
        // -1 means no resource has been read.
        this.size = -1;
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), s_2.h);
        final int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == 0) {
                head = a.getResourceId(attr, head);
            } else if (attr == 1) {
                this.size = a.getResourceId(attr, this.size);
                String type = context.getResources().getResourceTypeName(this.size);
                context.getResources().getResourceName(this.size);
                if ("layout".equals(type)) {
                    o_2 useElement = new o_2();
                    values = useElement;
                    useElement.b((ConstraintLayout) LayoutInflater.from(context).inflate(this.size, null));
                }
            }
        }
        // A TypedArray must be recycled after obtainStyledAttributes.
        a.recycle();
    }

    public RingQueue(int rotationDegrees, float[] vertexBuffer, float[] textureBuffer, int type) {
        this.head = rotationDegrees;
        // Three floats per vertex and two per texture coordinate: 12 vertex floats need 8 texture
        // floats, and 24 == 24. The values are multiplied as longs so large lengths cannot
        // overflow.
        m_2.b(((long) vertexBuffer.length) * 2 == ((long) textureBuffer.length) * 3);
        this.buffer = vertexBuffer;
        this.values = textureBuffer;
        this.size = type;
    }

    public RingQueue(RingQueue t) {
        // The vertex count, as 3 floats make one vertex; 12 floats give 4.
        this.head = ((float[]) t.buffer).length / 3;
        this.buffer = w6.b_2.f((float[]) t.buffer);
        this.values = w6.b_2.f((float[]) t.values);
        int i = t.size;
        // Type 1 maps to 5, 2 to 6, and any other value to 4.
        if (i != 1) {
            this.size = i != 2 ? 4 : 6;
        } else {
            this.size = 5;
        }
    }

    public RingQueue(int capacity, int flag) {
        // Any flag other than 6 leaves values null, so the queue methods cannot be used.
        if (flag != 6) {
            buffer = new l5.u_2[capacity];
            this.size = 0;
            return;
        }
        this.buffer = new long[capacity];
        this.values = new Object[capacity];
    }
}
