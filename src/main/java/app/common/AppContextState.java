package app.common;

import android.content.Context;

import r2.a_2;

/**
 * Plain holder. Both fields are public and stay unset until a caller assigns them.
 */
public final class AppContextState extends a_2 {
    public Context context;
    public int[] ids;
}
