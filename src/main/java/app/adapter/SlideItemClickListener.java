/*
 * Passes a tapped thumbnail's bound position to the adapter's OnSlideSelectedListener through the
 * holder's outer reference.
 */
package app.adapter;

import android.view.View;

public final class SlideItemClickListener implements View.OnClickListener {

    public final MediaListAdapter.MediaListViewHolder holder;
    public final int position;

    public SlideItemClickListener(MediaListAdapter.MediaListViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.holder.outer.listener.onItemSelected(this.position);
    }
}
