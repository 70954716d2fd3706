/*
 * Defines a protobuf-lite message holding two ints, targetId_ (field 1) and count_ (field 2),
 * which are 0 on a fresh instance and are read through plain getters. The runtime drives it
 * through the ordinal switch in i. A static initializer registers one shared default instance, and
 * the parser is created once, on first demand, over that instance.
 */
package app.doc.watch;

import builders.MessageBuilder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.b0_2;

public final class ExistenceFilter extends GeneratedMessageLite {
    public static final int TARGET_ID_FIELD_NUMBER = 1;
    private int targetId_;

    public final int getTargetId() {
        return this.targetId_;
    }

    public static final int COUNT_FIELD_NUMBER = 2;
    private int count_;

    public final int getCount() {
        return this.count_;
    }

    // Generated-message operations, selected by the ordinal of MethodToInvoke.
    @Override
    public final Object i(GeneratedMessageLite$MethodToInvoke method) {
        // Cases follow the ordinal of the enum constant, so the order of MethodToInvoke decides
        // which value comes back.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The field names appear in declaration order, targetId_ then count_, matching
                // field numbers 1 and 2.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"targetId_", "count_"});
            case 3:
                return new ExistenceFilter();
            case 4:
                return new MessageBuilder(6);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // Double-checked locking: the re-read under the class lock ensures that only
                    // the first thread to get there creates and stores the b0_2 parser.
                    synchronized (ExistenceFilter.class) {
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
        ExistenceFilter defaultInstance = new ExistenceFilter();
        GeneratedMessageLite.registerDefaultInstance(ExistenceFilter.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    private static final ExistenceFilter DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    public static ExistenceFilter getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared object as getDefaultInstance, so neither accessor yields a fresh
     * copy.
     */
    public static ExistenceFilter defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
