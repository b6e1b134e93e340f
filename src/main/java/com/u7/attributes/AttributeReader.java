/*
 * Reads one named value from instances of a class, either by calling a no-argument getter or by
 * reading a field directly. The name-based constructor prefers a public getter named get plus the
 * capitalised name and falls back to a field declared on the class; the other two constructors
 * take the getter or field ready-made. Exactly one of the two is set, and getAttribute uses it,
 * unwrapping Optional results and turning access failures into null.
 */
package com.u7.attributes;

import com.u7.copyright.U7Copyright;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Optional;

@U7Copyright
public class AttributeReader<T,C>
{
	final String name;
	final Method attributeGetter;
	final Field  attributeField;

	public AttributeReader(String _name, Method _attributeGetter)
	{
		name            = _name;
		attributeGetter = _attributeGetter;
		attributeField  = null;
	}

	public AttributeReader(String _name, Field _attributeField)
	{
		name            = _name;
		attributeField  = _attributeField;
		attributeGetter = null;
	}

	public AttributeReader(Class<C> _class, String _attributeName)
	{
		name = _attributeName;

		// For attribute "size" the getter name is "getSize"; an empty name makes substring throw
		// here.
		String getterName = "get" + _attributeName.substring(0,1).toUpperCase() + _attributeName.substring(1);

		Method m = null;
		try
		{
			// getMethod finds public methods, inherited ones included, whereas getDeclaredField
			// below finds only fields declared on this class itself, of any visibility.
			m = _class.getMethod(getterName);
		}
		catch (NoSuchMethodException e) {}

		if (m != null)
		{
			attributeGetter = m;
			attributeField  = null;
			return;
		}

		attributeGetter = null;

		try
		{
			attributeField = _class.getDeclaredField(_attributeName);
			// Lets non-public fields be read without a getter, as Attributes does.
			attributeField.setAccessible(true);
		}
		catch (NoSuchFieldException e)
		{
			throw new Error("Class " + _class.getName() + " does not have a getter or field for attribute \"" + _attributeName + "\".");
		}
	}

	public T getAttribute(C instance)
	{
		if (attributeGetter != null)
		{
			try
			{
				T value = (T)attributeGetter.invoke(instance);

				// An Optional result is unwrapped. An empty Optional gives null.
				if (!(value instanceof Optional))
					return value;

				Optional _optional = (Optional)value;

				if (!_optional.isPresent())
					return null;

				return (T)_optional.get();
			}
			catch (IllegalAccessException e)
			{
				// Access failures read as null rather than throwing.
				return null;
			} catch (InvocationTargetException e)
			{
				// A getter that throws fails the read instead of reading as null.
				throw new Error(e.getCause());
			}
		}

		assert attributeField != null;

		try
		{
			return (T)attributeField.get(instance);
		}
		catch (IllegalAccessException e)
		{
			return null;
		}

	}

	public String getName() { return name; }
}
