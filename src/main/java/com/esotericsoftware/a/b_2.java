package com.esotericsoftware.a;

import java.util.Date;

public final class b_2
{
  /**
   * Stores the creation time in epoch milliseconds, once per instance.
   */
  private long a = new Date().getTime();
}
