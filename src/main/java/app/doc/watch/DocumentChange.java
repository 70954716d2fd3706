/*
 * A protobuf-lite message holding a document string, a read time and a list of removed target IDs.
 * The protobuf runtime reaches it through i, which maps each operation ordinal to a field schema,
 * a fresh instance, a builder, the shared default or a lazily built parser. One DEFAULT_INSTANCE,
 * created at class load, backs the schema, the parser and both static accessors.
 */
package app.doc.watch;

import app.doc.builder.MessageBuilder;
import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.Timestamp;

public final class DocumentChange extends com.google.protobuf.c0_2 {
    public static final int DOCUMENT_FIELD_NUMBER = 1;
    /**
     * Volatile so the double-checked creation in case 6 publishes a fully built parser to other
     * threads.
     */
    private static volatile com.google.protobuf.d1_2 PARSER;
    public static final int READ_TIME_FIELD_NUMBER = 4;
    public static final int REMOVED_TARGET_IDS_FIELD_NUMBER = 6;
    private static final DocumentChange DEFAULT_INSTANCE = new DocumentChange();
    private Timestamp readTime_;
    private int removedTargetIdsMemoizedSerializedSize = -1;
    private String document_ = "";
    private com.google.protobuf.h0_2 removedTargetIds_;

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers execute in textual
        // order.
        com.google.protobuf.c0_2.p(DocumentChange.class, DEFAULT_INSTANCE);
    }

    public DocumentChange() {
        this.removedTargetIds_ = com.google.protobuf.f0_2.z;
    }

    public static DocumentChange getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DocumentChange defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Protobuf runtime hook: answers the operation selected by the enum's ordinal.
    @Override
    public final Object i(GeneratedMessageLite$MethodToInvoke method) {
        // Only ordinals 0 to 6 are handled; any other throws UnsupportedOperationException.
        switch (method.ordinal()) {
            case 0: { return (byte) 1; }
            case 1: { return null; }
            case 2: {
                // Listed in the same order as the field-number constants 1, 4 and 6.
                Object[] fieldNames = {"document_", "readTime_", "removedTargetIds_"};
                return new com.google.protobuf.h1_2(DEFAULT_INSTANCE, "", fieldNames);
            }
            case 3: { return new DocumentChange(); }
            case 4: { return new MessageBuilder(3); }
            case 5: { return DEFAULT_INSTANCE; }
            case 6: {
                // Copies the volatile into a local, then rechecks under the class lock, so racing
                // threads create at most one parser.
                com.google.protobuf.d1_2 parser = PARSER;
                if (parser == null) {
                    synchronized (DocumentChange.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.b0_2(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            }
            default: throw new UnsupportedOperationException();
        }
    }

    public final String getDocument() {
        return document_;
    }

    public final Timestamp getReadTime() {
        // An unset read time yields Timestamp.t() rather than null.
        Timestamp readTime = this.readTime_;
        return readTime == null ? Timestamp.t() : readTime;
    }

    public final com.google.protobuf.h0_2 getRemovedTargetIdsList() {
        return removedTargetIds_;
    }
}
