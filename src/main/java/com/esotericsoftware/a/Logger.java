/*
 * Holds only its own creation time, in milliseconds since the epoch.
 */
package com.esotericsoftware.a;

import java.util.Date;

public final class Logger
{
  private long firstLogTime = new Date().getTime();
}
