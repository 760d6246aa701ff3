/*
 * Holds the four views of the FDD/TDD choice screen in final fields. The constructor only stores
 * the views it is given and looks nothing up, so the caller must pass views from one inflated
 * layout.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of fragment_subscribtion_type (the 4G FDD/TDD choice), as SubscriptionTypeFragment
 * found them.
 */
public final class SubscriptionTypeBinding {
    public final ConstraintLayout rootView;
    public final Button btnFdd;
    public final Button btnTdd;
    public final LinearLayout llContainer;

    public SubscriptionTypeBinding(ConstraintLayout rootView, Button btnFdd, Button btnTdd, LinearLayout llContainer) {
        this.rootView = rootView;
        this.btnFdd = btnFdd;
        this.btnTdd = btnTdd;
        this.llContainer = llContainer;
    }
}
