package com.esotericsoftware.a;

public final class Log
{
	/**
	 * This is created at class initialisation, and the empty init() only forces that.
	 */
	private static Logger logger = new Logger();

	public static void init()
	{
	}
}
