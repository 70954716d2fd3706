package databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of layout fragment_profile_kt that the profile screen keeps: its root, the version text
 * and the seven buttons. ProfileFragmentKt looks them up and builds this once every one is found.
 */
public final class ProfileFragmentBinding {
    public final ConstraintLayout root;
    public final TextView appVersionTv;
    public final ConstraintLayout bookBtn;
    public final ConstraintLayout deleteAccount;
    public final ConstraintLayout instaBtn;
    public final ConstraintLayout logout;
    public final ConstraintLayout policyBtn;
    public final ConstraintLayout requestAnime;
    public final Button supportBtn;

    public ProfileFragmentBinding(ConstraintLayout root, TextView appVersionTv, ConstraintLayout bookBtn,
            ConstraintLayout deleteAccount, ConstraintLayout instaBtn, ConstraintLayout logout,
            ConstraintLayout policyBtn, ConstraintLayout requestAnime, Button supportBtn) {
        this.root = root;
        this.appVersionTv = appVersionTv;
        this.bookBtn = bookBtn;
        this.deleteAccount = deleteAccount;
        this.instaBtn = instaBtn;
        this.logout = logout;
        this.policyBtn = policyBtn;
        this.requestAnime = requestAnime;
        this.supportBtn = supportBtn;
    }
}
