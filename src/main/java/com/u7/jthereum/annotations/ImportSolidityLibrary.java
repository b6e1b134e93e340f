/*
 * Runtime-retained type annotation that records the path of a Solidity file.
 */
package com.u7.jthereum.annotations;

import com.u7.copyright.U7Copyright;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@U7Copyright
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ImportSolidityLibrary
{
	/**
	 * Has no default, so every use must supply it.
	 */
	String pathToSolidityFile();
}
