/*
 * Holds a mutable static StateHolder and a fixed default StateHolder built from three nulls.
 */
package app.state;

import holders.StateHolder;

public abstract class DefaultHolder {
    public static StateHolder current;
    public static final StateHolder DEFAULT = new StateHolder(null, null, null);

}
