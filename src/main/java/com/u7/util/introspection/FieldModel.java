/*
 * Wraps one reflected field; the constructor calls setAccessible so getValue can read private
 * fields, and an IllegalAccessException from the read is rethrown as an Error rather than
 * declared.
 */
package com.u7.util.introspection;

import com.u7.copyright.U7Copyright;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

@U7Copyright
public class FieldModel
{
	final Field field;

	public FieldModel(Field f)
	{
		field = f;
		field.setAccessible(true);
	}

	public String getName()
	{
		return field.getName();
	}

	public <A extends Annotation> A getAnnotation(Class<A> annotationClass)
	{
		return field.getAnnotation(annotationClass);
	}

	public Object getValue(Object o)
	{
		try { return field.get(o); }
		catch (IllegalAccessException e) { throw new Error(e); }
	}
}
