/*
 * Builder that hands the given default instance to a0_2's constructor.
 */
package app.doc.watch;

public final class WatchChangeBuilder extends com.google.protobuf.a0_2 {
    public WatchChangeBuilder(com.google.protobuf.c0_2 defaultInstance) {
        super(defaultInstance);
    }
}
