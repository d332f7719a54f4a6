package com.selnedex.photoarteffect.view.spinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dropdown: shows the selected item's text with a small down arrow at its end and, on a tap, a
 * popup list of all items under itself. Choosing an item shows it and tells the
 * OnItemSelectedListener.
 */
public class JazzySpinner extends TextView {

    /**
     * Told when the user chooses an item from the dropdown.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(JazzySpinner view, int position, long id, Object item);
    }

    private final List<String> items = new ArrayList<>();
    /**
     * The highest the dropdown may be, in pixels; 0 means as high as its items.
     */
    private int dropdownMaxHeight;
    private OnItemSelectedListener onItemSelectedListener;
    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private final int arrowSize;

    public JazzySpinner(Context context) {
        this(context, null);
    }

    public JazzySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        // This is 10dp rounded to pixels; both the padding and the arrow's shape derive from it.
        arrowSize = Math.round(10 * getResources().getDisplayMetrics().density);
        // Room for the arrow at the end, and the same on the other side to keep the text centred.
        setPadding(2 * arrowSize, getPaddingTop(), 2 * arrowSize, getPaddingBottom());
        // A tap opens the dropdown, but showDropdown does nothing while there are no items.
        setOnClickListener(view -> showDropdown());
    }

    /**
     * Replaces the items and shows the first one as selected.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        // The items are copied, so later changes to the caller's list are not seen. An empty list
        // shows empty text.
        setText(this.items.isEmpty() ? "" : this.items.get(0));
    }

    public void setDropdownMaxHeight(int height) {
        dropdownMaxHeight = height;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A small triangle pointing down, in the text colour, centred in the end padding.
        float centerX = getWidth() - arrowSize;
        float centerY = getHeight() / 2f;
        arrow.reset();
        arrow.moveTo(centerX - arrowSize / 2f, centerY - arrowSize / 4f);
        arrow.lineTo(centerX + arrowSize / 2f, centerY - arrowSize / 4f);
        arrow.lineTo(centerX, centerY + arrowSize / 4f);
        arrow.close();
        arrowPaint.setColor(getCurrentTextColor());
        canvas.drawPath(arrow, arrowPaint);
    }

    private void showDropdown() {
        if (items.isEmpty()) {
            return;
        }
        // A new popup is built on every tap. Being modal, it takes focus, so an outside tap closes
        // it.
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setAnchorView(this);
        popup.setWidth(getWidth());
        // A row of simple_list_item_1 is about 48dp high.
        int rowsHeight = items.size() * Math.round(48 * getResources().getDisplayMetrics().density);
        if (dropdownMaxHeight > 0 && rowsHeight > dropdownMaxHeight) {
            popup.setHeight(dropdownMaxHeight);
        }
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            // The text changes before the listener runs, so the listener sees the new selection.
            setText(items.get(position));
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, position, id, items.get(position));
            }
        });
        popup.show();
    }
}
