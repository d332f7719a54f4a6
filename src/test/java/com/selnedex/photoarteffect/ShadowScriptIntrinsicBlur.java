package com.selnedex.photoarteffect;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowRenderScript;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test-only stand-in for RenderScript's blur, the device's renderer: Robolectric runs RenderScript
 * with no driver, so the blur's output stays empty. This blurs nothing: it records each radius it is
 * given and hands the input bitmap unchanged to the output allocation's bitmap.
 */
@Implements(ScriptIntrinsicBlur.class)
public class ShadowScriptIntrinsicBlur {
    /** Each radius given, in order (create sets 5 first). */
    public static final List<Float> radii = new ArrayList<>();

    Allocation input;

    @Implementation
    protected void setRadius(float radius) {
        // This list is static and is not cleared here, so it keeps growing until a caller clears
        // it.
        radii.add(radius);
    }

    @Implementation
    protected void setInput(Allocation input) {
        this.input = input;
    }

    @Implementation
    protected void forEach(Allocation output) {
        // Both allocations must have been made by the methods below, or of() gives null and this
        // throws. The output bitmap must be mutable and at least the input's size, or setPixels
        // throws.
        Bitmap in = Bitmaps.of(input), out = Bitmaps.of(output);
        int[] pixels = new int[in.getWidth() * in.getHeight()];
        in.getPixels(pixels, 0, in.getWidth(), 0, 0, in.getWidth(), in.getHeight());
        out.setPixels(pixels, 0, in.getWidth(), 0, 0, in.getWidth(), in.getHeight());
    }

    /** Robolectric's RenderScript, with each allocation made from a bitmap under an id of its own. */
    @Implements(RenderScript.class)
    public static class Bitmaps extends ShadowRenderScript {
        /**
         * Entries are never removed, so size() + 1 always gives a new id, starting at 1.
         */
        static final Map<Long, Bitmap> byId = new HashMap<>();

        static Bitmap of(Allocation allocation) {
            return byId.get((Long) ReflectionHelpers.getField(allocation, "mID"));
        }

        static synchronized long add(Bitmap bitmap) {
            long id = byId.size() + 1;
            byId.put(id, bitmap);
            return id;
        }

        @Implementation
        protected long rsnAllocationCreateFromBitmap(long con, long type, int mip, Bitmap bitmap, int usage) {
            return add(bitmap);
        }

        @Implementation
        protected long rsnAllocationCreateBitmapBackedAllocation(long con, long type, int mip, Bitmap bitmap, int usage) {
            return add(bitmap);
        }
    }
}
