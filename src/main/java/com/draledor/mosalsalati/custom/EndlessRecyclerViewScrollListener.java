package com.draledor.mosalsalati.custom;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore when the list is scrolled to within a few rows of its end, once for each
 * count of items: the next call waits until more items have come.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private final GridLayoutManager layoutManager;
    /**
     * Counted in items, not rows: five rows of the grid, so 15 for three columns.
     */
    private final int visibleThreshold;
    private int currentPage = 0;
    /**
     * Item count at the last onLoadMore. The next call needs a larger count, so a load that adds
     * nothing stops further calls.
     */
    private int loadedAtCount = 0;

    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        this.visibleThreshold = 5 * layoutManager.getSpanCount();
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        if (totalItemCount > loadedAtCount
                && layoutManager.findLastVisibleItemPosition() + visibleThreshold >= totalItemCount) {
            // Recorded before the callback, so a scroll during onLoadMore cannot fire again for
            // the same count.
            loadedAtCount = totalItemCount;
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
