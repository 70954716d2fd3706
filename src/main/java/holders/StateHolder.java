package holders;

import java.lang.reflect.Method;

/**
 * The three looked-up methods that DefaultHolder keeps; DefaultHolder.DEFAULT holds none.
 */
public final class StateHolder {
    public final Method getModuleMethod;
    public final Method getDescriptorMethod;
    public final Method nameMethod;

    public StateHolder(Method getModuleMethod, Method getDescriptorMethod, Method nameMethod) {
        this.getModuleMethod = getModuleMethod;
        this.getDescriptorMethod = getDescriptorMethod;
        this.nameMethod = nameMethod;
    }
}
