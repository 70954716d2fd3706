/*
 * Hands the given message to the a0_2 superclass constructor and adds nothing else.
 */
package app.doc.watch;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.a0_2;

public final class DocumentFieldsBuilder extends a0_2 {
    public DocumentFieldsBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
