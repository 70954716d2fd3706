package app.doc.watch;

import io.grpc.stub.a_2;
import rpc.RpcCallOptions;
import rpc.RpcChannel;

/**
 * gRPC stub bound to a channel and call options.
 */
public final class WatchStub extends a_2 {
    public WatchStub(RpcChannel channel, RpcCallOptions callOptions) {
        super(channel, callOptions);
    }
}
