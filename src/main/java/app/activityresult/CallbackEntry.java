package app.activityresult;

import app.activityresult.a_2;
import oa.c1_2;

/**
 * Pairs a callback with the contract that parses its raw result.
 */
public final class CallbackEntry {

    public final a_2 callback ;
    public final c1_2 contract ;

    public CallbackEntry(a_2 callback, c1_2 contract) {
        this.callback = callback;
        this.contract = contract;
    }
}
