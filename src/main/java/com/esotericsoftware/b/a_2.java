package com.esotericsoftware.b;

import java.lang.reflect.Method;
import java.util.ArrayList;

final class a_2 extends ClassLoader
{
	/**
	 * Holds one loader per parent class loader, shared by all callers and guarded by synchronizing
	 * on this list.
	 */
	private final static ArrayList a = new ArrayList();

	private a_2( ClassLoader parent )
	{
		super( parent );
	}

	/**
	 * Returns the cached loader whose parent is the type's loader, comparing by identity, or else
	 * creates and stores one.
	 */
	static a_2 a( final Class type )
	{
		final ClassLoader parent = type.getClassLoader();
		synchronized ( a )
		{
			final int n2 = a.size();
			for ( int i = 0; i < n2; i++ )
			{
				final a_2 loader = ( a_2 ) a.get( i );
				if ( loader.getParent() == parent )
				{
					return loader;
				}
			}
			final a_2 loader = new a_2( parent );
			a.add( loader );
			return loader;
		}
	}

	final Class a( final String name, final byte[] bytes )
	{
		try
		{
			// The class is first defined in the parent itself so it shares that loader's runtime
			// package. Any failure, including a null parent, falls back to defining it in this
			// loader.
			final Method findMethod = ClassLoader.class.getDeclaredMethod( "defineClass", new Class[] { String.class, byte[].class, Integer.TYPE, Integer.TYPE } );
			findMethod.setAccessible( true );
			return ( Class ) findMethod.invoke( this.getParent(), new Object[] { name, bytes, 0, bytes.length } );
		}
		catch ( Exception e )
		{
			return this.defineClass( name, bytes, 0, bytes.length );
		}
	}

	@Override
	protected final synchronized Class loadClass( final String name, final boolean resolve ) throws ClassNotFoundException
	{
		// These classes resolve to the copies already loaded, so callers and loaded code see
		// identical types.
		if ( name.equals( c_2.class.getName() ) )
		{
			return c_2.class;
		}
		if ( name.equals( d.class.getName() ) )
		{
			return d.class;
		}
		if ( name.equals( b_2.class.getName() ) )
		{
			return b_2.class;
		}
		return super.loadClass( name, resolve );
	}
}
