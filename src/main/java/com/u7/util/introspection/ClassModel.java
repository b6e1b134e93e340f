package com.u7.util.introspection;

import com.u7.copyright.U7Copyright;
import com.u7.util.format.DoNotIncludeInOutput;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The instance fields of a class and its superclasses (superclass fields first), less those marked
 * DoNotIncludeInOutput. By convention a first field named "id" is the ID column.
 */
@U7Copyright
public class ClassModel
{
	final List<FieldModel> fieldModels = new ArrayList<>();

	public ClassModel(Class<?> c)
	{
		if (c.getSuperclass() != null) fieldModels.addAll(new ClassModel(c.getSuperclass()).fieldModels);
		for (Field f : c.getDeclaredFields())
			if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic() && !f.isAnnotationPresent(DoNotIncludeInOutput.class))
				fieldModels.add(new FieldModel(f));
	}

	public boolean isFirstColumnIsID()
	{
		return !fieldModels.isEmpty() && fieldModels.get(0).getName().equalsIgnoreCase("id");
	}

	public List<FieldModel> getFieldModels()
	{
		return fieldModels;
	}
}
