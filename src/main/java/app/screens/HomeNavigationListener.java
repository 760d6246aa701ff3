/*
 * Item-click callback held by an OrderStatusFragment; the clicked position is ignored, so every
 * item leads to the same navigation.
 */
package app.screens;

import android.content.Intent;

import com.mirefen.acmapp.activities.MainActivity;

import callbacks.ApiItemClickCallback;

// Closes the current screen and opens MainActivity again
public class HomeNavigationListener implements ApiItemClickCallback {

    public final OrderStatusFragment fragment;

    public HomeNavigationListener(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // Both calls go through the fragment's activity, so the fragment must still be attached
        // when the click arrives.
        fragment.getActivity().finish();
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), MainActivity.class));
    }
}
