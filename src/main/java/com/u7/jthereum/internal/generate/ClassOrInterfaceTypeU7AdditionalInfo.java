package com.u7.jthereum.internal.generate;

import com.github.javaparser.ast.type.ClassOrInterfaceType;
import com.u7.copyright.U7Copyright;
import com.u7.jthereum.internal.compile.CompiledClassInfo;

/**
 * What the translator learned about one ClassOrInterfaceType usage node that refers to another
 * contract class, interface or event class.
 */
@U7Copyright
public class ClassOrInterfaceTypeU7AdditionalInfo {
	final ClassOrInterfaceType typeNode;
	final CompiledClassInfo referencingCompiledClassInfo;
	final CompiledClassInfo referencedCompiledClassInfo;
	final boolean isEventClass;
	final boolean requiresFullSource;

	ClassOrInterfaceTypeU7AdditionalInfo(ClassOrInterfaceType typeNode, CompiledClassInfo referencing,
										 CompiledClassInfo referenced, boolean isEventClass, boolean requiresFullSource) {
		this.typeNode = typeNode;
		this.referencingCompiledClassInfo = referencing;
		this.referencedCompiledClassInfo = referenced;
		this.isEventClass = isEventClass;
		this.requiresFullSource = requiresFullSource;
	}

	public CompiledClassInfo getReferencedCompiledClassInfo() {
		return referencedCompiledClassInfo;
	}

	/**
	 * True where the other contract's code is needed (type(C.class), create2, new C()), not only its interface.
	 */
	public boolean externalContractClassRequiresFullSource() {
		return requiresFullSource;
	}
}
