package receivers;

/**
 * The type of TernaryCallback's first argument.
 */
public interface CallbackReceiver {
}
