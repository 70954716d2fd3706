/*
 * Moves an UpdateCheckActivity on to the next screen. run starts LoginNSplashActivity when index
 * is 0 and MainActivityKt for any other index, then finishes the current activity so it is not
 * left on the back stack.
 */
package app.login.callbacks;

import android.content.Intent;

import com.elbevo.animepedia.java.login.LoginNSplashActivity;
import com.elbevo.animepedia.java.login.UpdateCheckActivity;
import com.elbevo.animepedia.kt.MainActivityKt;

public final class StartActivityRunnable implements Runnable
{
    /**
     * 0 selects LoginNSplashActivity; every other value selects MainActivityKt.
     */
    public final int index;
    public final UpdateCheckActivity activity;
    
    @Override
    public void run()
    {
        final int index = this.index;
        final UpdateCheckActivity activity = this.activity;
        
        switch (index) {
            case 0:
                activity.startActivity(new Intent(activity, LoginNSplashActivity.class));
                activity.finish();
                break;
            default:
                activity.startActivity(new Intent(activity, MainActivityKt.class));
                activity.finish();
        }
    }
    
    public StartActivityRunnable(UpdateCheckActivity activity, int index)
    {
        this.index = index;
        this.activity = activity;
    }
}
