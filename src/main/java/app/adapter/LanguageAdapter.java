/*
 * Shows language names from LanguageItem entries and styles each row by its own selected flag: a
 * selected row gets the center_btn background with white text, the others default_btn with primary
 * coloured text. The adapter keeps no selection index; LanguageClickListener clears every flag,
 * sets the clicked one and rebinds, so the items list is the only record of the choice.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.photoarteffect.R;

import java.util.ArrayList;

import app.databinding.ListLangBinding;
import base.BaseRecyclerAdapter;
import model.LanguageItem;

public final class LanguageAdapter extends BaseRecyclerAdapter {

    public ArrayList<LanguageItem> items;
    public Context context;

    public LanguageAdapter(Context context, ArrayList<LanguageItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListLangBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_lang, parent, false);
        return new LanguageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder holder1 = (LanguageViewHolder) holder;
        holder1.binding.nameText.setText(holder1.adapter.items.get(position).name);
        // Both branches set background and text colour so a recycled row never keeps an old style;
        // each row follows only its own flag, so several rows show as selected if several flags
        // are set.
        if (holder1.adapter.items.get(position).selected) {
            holder1.binding.mainLinear.setBackgroundResource(R.drawable.center_btn);
            holder1.binding.nameText.setTextColor(context.getColor(R.color.white));
        } else {
            holder1.binding.mainLinear.setBackgroundResource(R.drawable.default_btn);
            holder1.binding.nameText.setTextColor(context.getColor(R.color.colorPrimary));
        }
        holder1.binding.mainLinear.setOnClickListener(new LanguageClickListener(holder1, position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public ListLangBinding binding;
        // owning adapter, reachable from the click listener
        final LanguageAdapter adapter = LanguageAdapter.this;

        public LanguageViewHolder(@NonNull ListLangBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Full width rows scaled from 80 pixels on a 1280 high screen; at 1920 by 1080 a row
            // is 120 high, with side margins of 10800/720 = 15 and top and bottom margins of
            // 19200/1280 = 15.
            int val = (settings.screenHeight * 80) / 1280;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, val);
            params.leftMargin = params.rightMargin = (settings.screenWidth * 10) / 720;
            params.topMargin = params.bottomMargin = (settings.screenHeight * 10) / 1280;
            this.binding.mainLinear.setLayoutParams(params);
            // applyTextStyle comes from the base adapter and is applied once per holder, not on
            // every bind.
            applyTextStyle(this.binding.nameText);
        }
    }
}
