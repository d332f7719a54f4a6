/*
 * Makes the clicked language the only selected item by clearing every flag before setting the
 * clicked one, then rebinds the list so each row redraws its style.
 */
package app.adapter;

import android.view.View;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageAdapter.LanguageViewHolder holder;
    public final int position;

    public LanguageClickListener(LanguageAdapter.LanguageViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < holder.adapter.items.size(); i++) {
            holder.adapter.items.get(i).selected = false;
        }
        holder.adapter.items.get(position).selected = true;
        holder.adapter.notifyDataSetChanged();
    }
}
