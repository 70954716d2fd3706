/*
 * Builder that hands the given default instance to a0_2's constructor.
 */
package app.doc.watch;

public final class DocumentChangeBuilder extends com.google.protobuf.a0_2 {
    public DocumentChangeBuilder(com.google.protobuf.c0_2 defaultInstance) {
        super(defaultInstance);
    }
}
