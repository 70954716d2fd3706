/*
 * Defines a protobuf-lite message with three fields: document_ (field 1, an empty string by
 * default), removedTargetIds_ (field 2, starting as f0_2.z) and readTime_ (field 4, null until
 * set). No field uses number 3. Getters return the stored document_ and removedTargetIds_ values
 * directly. As in the other messages, the runtime calls i by enum ordinal, and the parser is built
 * lazily over the default instance registered in the static initializer.
 */
package app.doc.watch;

import builders.MessageBuilder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.b0_2;
import com.google.protobuf.f0_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.u1_2;

public final class WatchDocumentChange extends GeneratedMessageLite {
    public static final int DOCUMENT_FIELD_NUMBER = 1;
    private String document_ = "";
    public static final int REMOVED_TARGET_IDS_FIELD_NUMBER = 2;
    /**
     * Starts at -1, a value that no serialized size can take, so it can be told apart from any
     * computed size.
     */
    private int removedTargetIdsMemoizedSerializedSize = -1;
    private h0_2 removedTargetIds_ = f0_2.z;
    public static final int READ_TIME_FIELD_NUMBER = 4;
    /**
     * Has no initializer, so it is null on a fresh message.
     */
    private u1_2 readTime_;

    // Generated-message operations, selected by the ordinal of MethodToInvoke.
    @Override
    public final Object i(GeneratedMessageLite$MethodToInvoke method) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Lists three names in field order 1, 2, 4, with no entry for the unused number 3.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"document_", "removedTargetIds_", "readTime_"});
            case 3:
                return new WatchDocumentChange();
            case 4:
                return new MessageBuilder(4);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // Locking on the class object serialises first-time parser creation, and
                    // PARSER is re-read under the lock before a parser is built.
                    synchronized (WatchDocumentChange.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new b0_2(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final String getDocument() {
        return this.document_;
    }

    public final h0_2 getRemovedTargetIds() {
        // Returns the stored h0_2 reference itself, not a copy.
        return this.removedTargetIds_;
    }

    static {
        WatchDocumentChange defaultInstance = new WatchDocumentChange();
        GeneratedMessageLite.registerDefaultInstance(WatchDocumentChange.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    private static final WatchDocumentChange DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    public static WatchDocumentChange getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static WatchDocumentChange defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
