/*
 * Singleton factory that accepts only GeneratedMessageLite subclasses. b tests for that, and a
 * gets an object through GeneratedMessageLite.j and invokes it with BUILD_MESSAGE_INFO, wrapping
 * any failure in a RuntimeException.
 */
package com.google.protobuf;

public final class z_2 implements MessageInfoFactory {
    public static final z_2 a = new z_2();

    @Override
    public final MessageInfo a(Class cls) {
        if (GeneratedMessageLite.class.isAssignableFrom(cls)) {
            try {
                return (MessageInfo) GeneratedMessageLite.j(cls.asSubclass(GeneratedMessageLite.class)).i(GeneratedMessageLite$MethodToInvoke.BUILD_MESSAGE_INFO);
            } catch (Exception e) {
                throw new RuntimeException("Unable to get message info for ".concat(cls.getName()), e);
            }
        }
        // Any other class is refused with IllegalArgumentException naming it.
        throw new IllegalArgumentException("Unsupported message type: ".concat(cls.getName()));
    }

    @Override
    public final boolean b(Class cls) {
        return GeneratedMessageLite.class.isAssignableFrom(cls);
    }
}
