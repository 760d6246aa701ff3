/*
 * Handles the menu's live-chat option. It first dismisses the menu's contact dialog if showing,
 * then closes MainActivity's drawer and starts MainActivityLiveChat through the stored Context.
 * Failures in the last two steps are printed and swallowed.
 */
package app.screens;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.fragment.MenuFragment;
import com.mirefen.acmapp.sampleapp.MainActivityLiveChat;

public class LiveChatClickListener implements View.OnClickListener {

    public final MenuFragment menuFragment;
    /**
     * Used for both the Intent and startActivity. A non-activity context without
     * FLAG_ACTIVITY_NEW_TASK makes startActivity throw, which the catch below absorbs.
     */
    public final Context ctx;

    public LiveChatClickListener(MenuFragment _menuFragment, Context context) {
        this.menuFragment = _menuFragment;
        this.ctx = context;
    }

    @Override
    public void onClick(View v) {

        if (menuFragment.contactDialog.isShowing()) menuFragment.contactDialog.dismiss();
        try {
            MainActivity.closeDrawer();
            ctx.startActivity(new Intent(ctx, MainActivityLiveChat.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
