package com.u7.copyright;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so the notice can be read by reflection from annotated types.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface U7Copyright
{
    String copyrightNotice() default "Copyright (c) 2019 Example Corporation.  All Rights Reserved";
}
