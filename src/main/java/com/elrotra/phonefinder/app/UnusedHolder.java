/*
 * Declares a final class with no fields or methods.
 */
package com.elrotra.phonefinder.app;

public final class UnusedHolder {
}
