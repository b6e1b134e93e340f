package com.u7.jthereum.internal.generate;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.metamodel.NodeMetaModel;
import com.github.javaparser.metamodel.PropertyMetaModel;
import com.github.javaparser.utils.Utils;
import com.u7.copyright.U7Copyright;
import com.u7.util.gg;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/*
 * A Provider to produce output that is compatible with the visualization tool "NC"
 */
@U7Copyright
public class NCPrinter1 {
	/**
	 * As in DotPrinter: when set, each node's type follows its name.
	 */
	private final boolean outputNodeType;

	public NCPrinter1(boolean outputNodeType) {
		this.outputNodeType = outputNodeType;
	}

	public String output(Node node) {
		return output(node, "root", 0);
	}

	/**
	 * Each node is a bracketed block named by the property that holds it, with its attributes
	 * and then its child nodes, one tab deeper per level.
	 */
	public String output(Node node, String name, int level) {
		Utils.assertNotNull(node);
		NodeMetaModel metaModel = node.getMetaModel();
		String indent = gg.generateStringOfNRepeatedCharacters(level, '\t');
		List<String> content = new ArrayList<>();
		content.add(indent + "[" + name + (outputNodeType ? " (" + metaModel.getTypeName() + ")" : ""));
		for (PropertyMetaModel property : metaModel.getAllPropertyMetaModels()) {
			Object value = property.getValue(node);
			if (value == null)
				continue;
			if (property.isAttribute() && property.isSingular()) {
				content.add(indent + "\t" + property.getName() + ": \"" + value + "\"");
			} else if (property.isNodeList()) {
				for (Node child : (NodeList<?>) value) {
					content.add(output(child, property.getName(), level + 1));
				}
			} else if (property.isNode()) {
				content.add(output((Node) value, property.getName(), level + 1));
			}
		}
		content.add(indent + "]");
		return content.stream().collect(Collectors.joining("\n"));
	}
}
