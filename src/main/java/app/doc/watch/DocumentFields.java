/*
 * Defines a protobuf-lite message with a single field, fields_, numbered 2 and initialised from
 * g1_2.z. The runtime works with the class only through the ordinal switch in i. A static
 * initializer builds and registers one shared default instance, and the parser is created lazily
 * in i and wraps that instance.
 */
package app.doc.watch;

import builders.MessageBuilder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.b0_2;
import com.google.protobuf.g1_2;
import com.google.protobuf.i0_2;

public final class DocumentFields extends GeneratedMessageLite {
    public static final int FIELDS_FIELD_NUMBER = 2;
    /**
     * Starts as the shared g1_2.z reference rather than null, so a fresh message holds a non-null
     * value without allocating one.
     */
    private i0_2 fields_ = g1_2.z;

    // Generated-message operations, selected by the ordinal of MethodToInvoke.
    @Override
    public final Object i(GeneratedMessageLite$MethodToInvoke method) {
        // Dispatch depends on the declaration order of the enum, so reordering its constants would
        // send calls to the wrong case.
        switch (method.ordinal()) {
            case 0:
                // Returns the constant byte 1 without looking at any field.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The object array names fields_ followed by k0_2.class, and it is rebuilt on
                // every call.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"fields_", k0_2.class});
            case 3:
                return new DocumentFields();
            case 4:
                return new MessageBuilder(8);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // The unlocked read keeps the common path lock-free, and the second read
                    // inside the lock stops two racing threads from each storing a different
                    // parser.
                    synchronized (DocumentFields.class) {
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

    static {
        DocumentFields defaultInstance = new DocumentFields();
        GeneratedMessageLite.registerDefaultInstance(DocumentFields.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    private static final DocumentFields DEFAULT_INSTANCE;
    /**
     * Volatile, so a parser stored by one thread is fully visible to any thread that later reads
     * it outside the lock.
     */
    private static volatile Parser PARSER;

    public static DocumentFields getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
