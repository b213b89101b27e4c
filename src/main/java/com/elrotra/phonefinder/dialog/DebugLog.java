package com.elrotra.phonefinder.dialog;

/**
 * Purpose:Debug logging hooks. The callers pass no message, and this build logs nothing.
 */
public final class DebugLog {

	public static void debug() {
	}

	public static void log() {
	}

	public static void logInfo() {
	}

	public static void logError() {
	}
}
