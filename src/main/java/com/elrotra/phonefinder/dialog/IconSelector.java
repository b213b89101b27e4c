package com.elrotra.phonefinder.dialog;

import java.util.ArrayList;

/**
 * This class returns an array list of drawable integer references containing
 * the icons that should be displayed in the main grid view. The statuses
 * passed in and off/on resource id passed in are used to calculate the proper
 * icons.
 */
public final class IconSelector {


	/*
	 * Calculates the drawable resources that should be used to represent the
	 * different grid elements.
	 */
	public static ArrayList selectIcons(String[] status, int[] offArray,
			int[] onArray) {
		// status needs at least 10 entries and both icon arrays at least 10, or an
		// ArrayIndexOutOfBoundsException is thrown. The raw list holds autoboxed Integers.
		ArrayList iconArray = new ArrayList();

		// A missing or empty status counts as on. Any value other than "on" (case ignored) selects
		// the off icon.
		if (status[0] == null || status[0].equalsIgnoreCase("")) {
			iconArray.add(onArray[0]);
		} else {
			if (status[0].equalsIgnoreCase("on")) {
				iconArray.add(onArray[0]);
			} else {
				iconArray.add(offArray[0]);
			}
		}
		if (status[1] == null || status[1].equalsIgnoreCase("")) {
			iconArray.add(onArray[1]);
		} else {

			if (status[1].equalsIgnoreCase("on")) {
				iconArray.add(onArray[1]);
			} else {
				iconArray.add(offArray[1]);
			}
		}

		if (status[2] == null || status[2].equalsIgnoreCase("")) {
			iconArray.add(onArray[2]);
		} else {
			if (status[2].equalsIgnoreCase("on")) {
				iconArray.add(onArray[2]);
			} else {
				iconArray.add(offArray[2]);
			}
		}

		if (status[3] == null || status[3].equalsIgnoreCase("")) {
			iconArray.add(onArray[3]);
		} else {
			if (status[3].equalsIgnoreCase("on")) {
				iconArray.add(onArray[3]);
			} else {
				iconArray.add(offArray[3]);
			}
		}

		if (status[4] == null || status[4].equalsIgnoreCase("")) {
			iconArray.add(onArray[4]);
		} else {
			if (status[4].equalsIgnoreCase("on")) {
				iconArray.add(onArray[4]);
			} else {
				iconArray.add(offArray[4]);
			}

		}
		// Icon 5 combines statuses 5, 6 and 7. It is on if any of them is missing or empty, or if
		// all three are "on"; for example, on, on, off gives the off icon.
		if (status[5] == null || status[5].equalsIgnoreCase("")
				|| status[6] == null || status[6].equalsIgnoreCase("")
				|| status[7] == null || status[7].equalsIgnoreCase("")) {
			iconArray.add(onArray[5]);
		} else {
			if (status[5].equalsIgnoreCase("on")
					&& status[6].equalsIgnoreCase("on")
					&& status[7].equalsIgnoreCase("on")) {
				iconArray.add(onArray[5]);
			} else {

				iconArray.add(offArray[5]);
			}

		}

		// From here the icon index trails the status index: status 8 maps to icon 6 and status 9
		// to icon 7.
		if (status[8] == null || status[8].equalsIgnoreCase("")) {
			iconArray.add(onArray[6]);
		} else {
			if (status[8].equalsIgnoreCase("on")) {
				iconArray.add(onArray[6]);
			} else {
				iconArray.add(offArray[6]);
			}
		}

		if (status[9]==null ||  status[9].equalsIgnoreCase("")) {
			iconArray.add(onArray[7]);
		} else {
			// Status 9 is compared with "true", not "on".
			if (status[9].equalsIgnoreCase("true")) {
				iconArray.add(onArray[7]);
			}else {
				iconArray.add(offArray[7]);
			}
		}

		// Icons 8 and 9 are always on, so the result always holds exactly 10 entries.
		iconArray.add(onArray[8]);

		iconArray.add(onArray[9]);

		return iconArray;
	}
}
