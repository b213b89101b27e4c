package com.elrotra.phonefinder.dialog;

/**
 * Purpose:Holds a log tag.

 * 
 */
public final class LogTagHolder {
	
	/**
	 * Canonical name of this class, computed once for each instance.
	 */
	private String tag = getClass().getCanonicalName();
}
