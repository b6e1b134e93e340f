/*
 * Collects the type-usage infos for one printed class that refer to other classes, split into
 * event classes and external contracts. Registering an info also hands it to the referenced
 * class's CompiledClassInfo, so the reference is recorded on both sides.
 */
package com.u7.jthereum.internal.generate;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.internal.compile.CompiledClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The ClassOrInterfaceTypeU7AdditionalInfo instances registered while printing one class.
 */
@U7Copyright
public class ClassOrInterfaceTypeU7AdditionalInfoGroup {
	final CompiledClassInfo compiledClassInfo;
	private final List<ClassOrInterfaceTypeU7AdditionalInfo> eventClassInstances = new ArrayList<>();
	private final List<ClassOrInterfaceTypeU7AdditionalInfo> externalContractClassInstances = new ArrayList<>();

	public ClassOrInterfaceTypeU7AdditionalInfoGroup(CompiledClassInfo compiledClassInfo) {
		this.compiledClassInfo = compiledClassInfo;
	}

	void add(ClassOrInterfaceTypeU7AdditionalInfo info) {
		(info.isEventClass ? eventClassInstances : externalContractClassInstances).add(info);
		// The referenced class learns of each context in which it is used, including when its full
		// source is required.
		info.referencedCompiledClassInfo.addReferenceContext(info);
	}

	/**
	 * Both getters return the live lists, so callers see infos added later.
	 */
	public List<ClassOrInterfaceTypeU7AdditionalInfo> getAllEventClassInstances() {
		return eventClassInstances;
	}

	public List<ClassOrInterfaceTypeU7AdditionalInfo> getAllExternalContractClassInstances() {
		return externalContractClassInstances;
	}
}
