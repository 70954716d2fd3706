/*
 * Hands the given message to the a0_2 superclass constructor and adds nothing else.
 */
package app.doc.watch;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.a0_2;

public final class WatchDocumentChangeBuilder extends a0_2 {
    public WatchDocumentChangeBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
