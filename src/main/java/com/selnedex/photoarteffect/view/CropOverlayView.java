package com.selnedex.photoarteffect.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.yalantis.ucrop.R;
import com.yalantis.ucrop.view.OverlayView;

/**
 * uCrop's OverlayView for a layout that holds it without a UCropView: it takes the styles UCropView
 * would give it (a stroked crop frame with corners, the grid, the dimmed colour), so the frame is
 * drawn as an outline rather than a filled rectangle.
 */
public class CropOverlayView extends OverlayView {

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The UCropView attributes are read from this view's own XML, so the layout sets them on
        // this view.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ucrop_UCropView);
        // The TypedArray is recycled only after this call, since it must not be read once
        // recycled.
        processStyledAttributes(a);
        a.recycle();
    }
}
