/*
 * A minimal ParameterizedType with exactly one type argument, for example a List base with a
 * String argument, for code that reads generic arguments reflectively.
 */
package com.u7.jthereum.internal;

import com.u7.copyright.U7Copyright;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@U7Copyright
public class SpecialParameterizedTypeImpl implements ParameterizedType
{
	final Type baseType;
	final Type parameterizedType;

	public SpecialParameterizedTypeImpl( Type baseType, Type parameterizedType )
	{
		this.baseType = baseType;
		this.parameterizedType = parameterizedType;
	}

	@Override
	public Type[] getActualTypeArguments()
	{
		// A new array is built on each call, so callers cannot change the stored argument.
		return new Type[]
		{ parameterizedType };
	}

	@Override
	public Type getRawType()
	{
		return baseType;
	}

	@Override
	public Type getOwnerType()
	{
		// The class the base type is nested in; null for a top-level class.
		return ( baseType instanceof Class ) ? ( ( Class<?> ) baseType ).getDeclaringClass() : null;
	}

	@Override
	public String getTypeName()
	{
		// The name is the base type's alone, with no type argument.
		return baseType.getTypeName();
	}
}
