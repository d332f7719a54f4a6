/*
 * Builds and checks ColorStateList values for ripple effects. createRippleColorStateList maps a
 * source list to two entries, selected and everything else, and each color comes from a pressed
 * lookup whose alpha getColorForStateWithAlpha doubles. validateColorStateList replaces null with
 * a transparent list, and on older platform levels it logs a warning about a transparent default
 * color; isEnabledAndActive tests a raw state array.
 */
package app.colorstate;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public final class ColorStateUtils {

	public static final int[] statePressed = {android.R.attr.state_pressed};
	public static final int[] selectedPressedStates = {android.R.attr.state_selected, android.R.attr.state_pressed};
	public static final int[] selectedState = {android.R.attr.state_selected};
	public static final int[] enabledPressedStates = {android.R.attr.state_enabled, android.R.attr.state_pressed};
	public static final String tag = ColorStateUtils.class.getSimpleName();

	public static ColorStateList createRippleColorStateList(ColorStateList rippleColor) {
		int[][] rippleStates = new int[2][];
		int[] rippleColors = new int[2];
		int i = 0;

		rippleStates[i] = selectedState;
		int color = getColorForStateWithAlpha(rippleColor, selectedPressedStates);
		rippleColors[i] = color;
		i++;

		// StateSet.NOTHING matches every state and ColorStateList uses the first matching entry,
		// so this catch-all must come after the selected entry.
		rippleStates[i] = StateSet.NOTHING;
		color = getColorForStateWithAlpha(rippleColor, statePressed);
		rippleColors[i] = color;

		return new ColorStateList(rippleStates, rippleColors);
	}

	public static int getColorForStateWithAlpha(ColorStateList rippleColor, int[] state) {
		int color;
		if (rippleColor != null) {
			color = rippleColor.getColorForState(state, rippleColor.getDefaultColor());
		} else {
			color = Color.TRANSPARENT;
		}
		// Alpha is doubled and capped at 255: 0x40 (64) becomes 128 and 200 becomes 255; a null
		// list gives transparent, whose alpha stays 0.
		int alpha = Color.alpha(color);
		return ColorUtils.setAlphaComponent(color, Math.min(alpha * 2, 255) );
	}

	public static ColorStateList validateColorStateList(ColorStateList rippleColor) {
		if (rippleColor == null) {
			return ColorStateList.valueOf(Color.TRANSPARENT);
		}
		// Only API 27 and below are checked, and the list is returned unchanged either way.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
			int defaultColor = rippleColor.getDefaultColor();
			if (Color.alpha(defaultColor) == 0) {
				int rippleEnabledColor =
						rippleColor.getColorForState(enabledPressedStates, Color.TRANSPARENT);
				if (Color.alpha(rippleEnabledColor) != 0) {
					Log.w(tag,
							"Use a non-transparent color for the default color as it will be used to finish"
									+ " ripple animations.");
				}
			}
		}
		return rippleColor;
	}


	public static boolean isEnabledAndActive(int[] stateSet) {
		boolean isEnabled = false;
		boolean isActive = false;
		// The result is true only when the array holds state_enabled plus at least one of focused,
		// pressed or hovered, in any order; an empty array gives false.
		for (int state : stateSet) {
			if (state == android.R.attr.state_enabled) {
				isEnabled = true;
			} else if (state == android.R.attr.state_focused
					|| state == android.R.attr.state_pressed
					|| state == android.R.attr.state_hovered) {
				isActive = true;
			}
		}
		return isEnabled && isActive;
	}


}
