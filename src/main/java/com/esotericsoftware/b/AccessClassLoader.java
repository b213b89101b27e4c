/*
 * Supplies class loaders for defining generated access classes, with one loader per parent and a
 * shared list guarded by synchronization.
 */
package com.esotericsoftware.b;

import com.esotericsoftware.reflectasm.ConstructorAccess;
import com.esotericsoftware.reflectasm.FieldAccess;
import com.esotericsoftware.reflectasm.MethodAccess;

import java.lang.reflect.Method;
import java.util.ArrayList;

final class AccessClassLoader extends ClassLoader
{
	private final static ArrayList accessClassLoaders = new ArrayList();

	private AccessClassLoader( ClassLoader parent )
	{
		super( parent );
	}

	/**
	 * Does a linear search for a loader whose parent is the type's own loader and creates and
	 * stores one if none matches. Two types from the same loader therefore share one instance.
	 * Bootstrap types have a null loader and share the loader whose parent is null.
	 */
	static AccessClassLoader get( final Class type )
	{
		final ClassLoader parent = type.getClassLoader();
		synchronized ( accessClassLoaders )
		{
			final int n2 = accessClassLoaders.size();
			for ( int i = 0; i < n2; i++ )
			{
				final AccessClassLoader loader = ( AccessClassLoader ) accessClassLoaders.get( i );
				if ( loader.getParent() == parent )
				{
					return loader;
				}
			}
			final AccessClassLoader loader = new AccessClassLoader( parent );
			accessClassLoaders.add( loader );
			return loader;
		}
	}

	/**
	 * First tries the parent's protected defineClass through reflection, so the new class lives in
	 * the type's own loader. If that fails, it falls back to defining the class here. A null
	 * parent makes invoke throw NullPointerException, which also takes the fallback.
	 */
	final Class defineClass( final String name, final byte[] bytes )
	{
		try
		{
			final Method findMethod = ClassLoader.class.getDeclaredMethod( "defineClass", new Class[] { String.class, byte[].class, Integer.TYPE, Integer.TYPE } );
			findMethod.setAccessible( true );
			return ( Class ) findMethod.invoke( this.getParent(), new Object[] { name, bytes, 0, bytes.length } );
		}
		catch ( Exception e )
		{
			return this.defineClass( name, bytes, 0, bytes.length );
		}
	}

	/**
	 * Returns the three access base classes directly, so generated subclasses link against the
	 * same Class objects the library uses, even when the parent loader cannot see them. Every
	 * other name is delegated as usual.
	 */
	@Override
	protected final synchronized Class loadClass( final String name, final boolean resolve ) throws ClassNotFoundException
	{
		if ( name.equals( FieldAccess.class.getName() ) )
		{
			return FieldAccess.class;
		}
		if ( name.equals( MethodAccess.class.getName() ) )
		{
			return MethodAccess.class;
		}
		if ( name.equals( ConstructorAccess.class.getName() ) )
		{
			return ConstructorAccess.class;
		}
		return super.loadClass( name, resolve );
	}
}
