package com.esotericsoftware.a;

public final class a_2
{
	/**
	 * This is created at class initialisation, and the empty a() only forces that.
	 */
	private static b_2 a = new b_2();

	public static void a()
	{
	}
}
