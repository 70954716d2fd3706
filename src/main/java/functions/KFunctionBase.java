package functions;

/**
 * Base of the callback interfaces in app.feeddetail.callbacks: a Kotlin function type.
 */
public interface KFunctionBase<R> extends kotlin.Function<R> {
}
