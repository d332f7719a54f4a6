package com.selnedex.photoarteffect.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.handlers.ToolClickListener;

import com.selnedex.photoarteffect.R;

/**
 * The app's title bar: a back button at the start and a one-line title. A screen's own action
 * views (done, save, share...) are children of the bar in its layout; they are added after the
 * back button and the title, so they sit on top of them. A tap on the back button is handed to
 * the listener set with setJazzyBarListener.
 */
public class JazzyToolbar extends FrameLayout {

    /**
     * Told when the back button is tapped.
     */
    public interface ToolbarListener {
        void handleBack();
    }

    /**
     * The app's typeface (asset text.otf), read once; null until read, or if it cannot be read.
     */
    private static Typeface typeface;

    /**
     * Null until setJazzyBarListener is called.
     */
    public ToolbarListener listener;
    public final ImageView backButton;
    /**
     * The title; its parent is this bar, so it takes FrameLayout.LayoutParams.
     */
    public final TextView titleView;

    public JazzyToolbar(Context context) {
        this(context, null);
    }

    public JazzyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Context.getColor needs API 23 or later.
        setBackgroundColor(context.getColor(R.color.colorPrimary));
        int buttonSize = dp(40);
        int margin = dp(8);

        backButton = new ImageView(context);
        backButton.setImageResource(R.drawable.ic_back);
        backButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The back button is a 40dp square, 8dp from the start edge and centred vertically.
        LayoutParams backParams = new LayoutParams(buttonSize, buttonSize,
                Gravity.LEFT | Gravity.CENTER_VERTICAL);
        backParams.leftMargin = margin;
        addView(backButton, backParams);
        // The handler's default branch calls listener.handleBack().
        backButton.setOnClickListener(new ToolClickListener(this, 3));

        titleView = new TextView(context);
        titleView.setTextColor(context.getColor(R.color.white));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        Typeface appTypeface = appTypeface(context);
        if (appTypeface != null) {
            titleView.setTypeface(appTypeface);
        }
        // The title starts after the back button and keeps clear of an action button at the end.
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        // The inset is 40dp + 2 * 8dp = 56dp at each end; at density 2.0 that is 80 + 32 = 112 px.
        titleParams.leftMargin = buttonSize + 2 * margin;
        titleParams.rightMargin = buttonSize + 2 * margin;
        addView(titleView, titleParams);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setJazzyBarListener(ToolbarListener listener) {
        this.listener = listener;
    }

    private int dp(int value) {
        // The result is rounded: 8dp at density 1.5 gives 12 px, and 40dp gives 60 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static Typeface appTypeface(Context context) {
        // The cache is static, so every bar shares one read. A failed read leaves it null, so the
        // next bar tries again.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "text.otf");
            } catch (RuntimeException e) {
                // No such asset: the title keeps the default typeface.
                return null;
            }
        }
        return typeface;
    }
}
