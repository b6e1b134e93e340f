/*
 * Builds, for a class, an insertion-ordered map from attribute name to AttributeReader. Public
 * no-argument instance getters are added first, then the class's own non-static fields whose names
 * are not yet taken, so a getter wins over a field of the same name. getAttributesForClass looks
 * in a shared static map keyed by class name and class-loader class name, and returns the entry
 * found there or else a newly built instance.
 */
package com.u7.attributes;

import com.u7.copyright.U7Copyright;
import com.u7.util.HashMapWithNoDuplicatesAllowed;
import com.u7.util.LinkedHashMapWithNoDuplicatesAllowed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

@U7Copyright
public class Attributes<C>
{
    static final Map<String,Attributes> attributesByClassAndClassloader = new HashMapWithNoDuplicatesAllowed<>();

    final Class<C> _class;
    final Map<String,AttributeReader<?,C>> attributesByName = new LinkedHashMapWithNoDuplicatesAllowed<>();

    public AttributeReader getAttributeReader(String name) { return attributesByName.get(name); }
    public Set<String> getAttributeNames() { return attributesByName.keySet(); }
    public Collection<AttributeReader<?,C>> getAttributeReaders() { return attributesByName.values(); }


    public Class<C> get_class() { return _class; }

    private Attributes(Class<C> __class)
    {
        _class = __class;

        Method [] methods = _class.getMethods();

        for (Method method : methods)
        {
            if (method.getParameterCount() != 0)
                continue;

            if ((method.getModifiers() & Modifier.STATIC) != 0)
                continue;

            String name = method.getName();

            // a plain "get()" has no attribute name after the prefix
            if (!name.startsWith("get") || name.length() < 4)
                continue;

            // The prefix is dropped and the next letter lowercased: "getSize" gives "size",
            // "getURL" gives "uRL".
            name = name.substring(3,4).toLowerCase() + name.substring(4);

            // Only the first reader found for a name is kept.
            if (attributesByName.containsKey(name))
                continue;

            attributesByName.put(name,new AttributeReader(name,method));
        }

        Field [] fields = _class.getDeclaredFields();

        for (Field field : fields)
        {
            String name = field.getName();

            if ((field.getModifiers() & Modifier.STATIC) != 0)
                continue;

            if (attributesByName.containsKey(name))
                continue;

            // Lets private and protected fields be read through the reader.
            field.setAccessible(true);

            attributesByName.put(name,new AttributeReader(name,field));
        }

    }

    public static <C> Attributes<C> getAttributesForClass(Class<C> _c)
    {
        // The key has the form className_loaderClassName; classes loaded by the bootstrap loader
        // have a null class loader, so _c must come from another loader.
        String id = _c.getName() + "_" + _c.getClassLoader().getClass().getName();

        @SuppressWarnings("unchecked")
        Attributes<C> attributes = (Attributes<C>)attributesByClassAndClassloader.get(id);

        if (attributes != null)
            return attributes;

        attributes = new Attributes(_c);

        return attributes;
    }

}
