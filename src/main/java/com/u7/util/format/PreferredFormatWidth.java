/*
 * A field annotation, read at run time, that holds a column width; ClassFormatter uses it instead
 * of the widest text seen.
 */
package com.u7.util.format;

import com.u7.copyright.U7Copyright;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@U7Copyright
public @interface PreferredFormatWidth {

	int value();

}
