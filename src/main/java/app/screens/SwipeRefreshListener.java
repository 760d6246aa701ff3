package app.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SalesListFragment owner;

    public SwipeRefreshListener(SalesListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once and nothing is reloaded.
        owner.swipeRefresh.setRefreshing(false);
    }
}
