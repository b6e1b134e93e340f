/*
 * Holds one entry of a contract ABI JSON array, filled by Jackson through its setters. The type
 * and stateMutability strings become enums, and empty input and output lists are dropped so those
 * fields stay null. ABIArgument and ABIReturnValue describe parameters and results, and
 * getJavaTypeName maps their Solidity type strings to Java type names. toString gives a multi-line
 * dump that omits null fields.
 */
package com.u7.jthereum.internal.abi;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.u7.copyright.U7Copyright;
import com.u7.jthereum.internal.generate.JTSolidityPrettyPrinterVisitor1;

import java.io.IOException;
import java.util.List;

import org.web3j.protocol.ObjectMapperFactory;

@U7Copyright
public class ABIRootObject<T extends ABIRootObject<T>>
{
	//@formatter:off
	protected ContractMemberType type;
	/**
	 * Primitive, so it reads false when the JSON has no constant key.
	 */
	protected boolean constant; // Always false for events
	protected boolean payable; // Doesn't appear for events
	protected ContractFunctionModifier stateMutability;
	protected List<ABIReturnValue> outputs;
	protected String name;
	protected List<ABIArgument> inputs;
	//@formatter:on

	public String toString()
	{
		//@formatter:off
		return "" +
				"\nABIRootObject\n" +
				"{\n" +
				omitIfNull(type,			"" + "\ttype = '" + type + '\'' + ",\n") +
				omitIfNull(constant,		"" + "\tconstant = " + constant + ",\n") +
				omitIfNull(payable,			"" + "\tpayable = " + payable + ",\n") +
				omitIfNull(stateMutability,	"" + "\tstateMutability = '" + stateMutability + '\'' + ",\n") +
				omitIfNull(outputs,			"" + "\toutputs = " + outputs + ",\n") +
				omitIfNull(name,			"" + "\tname = '" + name + '\'' + ",\n") +
				omitIfNull(inputs,			"" + "\tinputs = " + inputs + ",\n") +
				"" + "}";
		//@formatter:on
	}

	/**
	 * constant and payable are boxed when passed in, so they are never null and always appear. The
	 * text s is built even when o is null and is then thrown away.
	 */
	private static String omitIfNull(Object o, String s)
	{
		if (o == null)
			return "";

		return s;
	}

	public void setConstant(boolean constant)
	{
		this.constant = constant;
	}

	public void setStateMutability(String stateMutability)
	{
		// Any string other than the four lowercase ABI values throws Error, which stops decoding.
		this.stateMutability = ContractFunctionModifier.fromString(stateMutability);
	}

	public void setPayable(boolean payable)
	{
		this.payable = payable;
	}

	public void setOutputs(List<ABIReturnValue> outputs)
	{
		// An empty list leaves outputs null, so "outputs": [] counts the same as no outputs and
		// the generated method returns void. A null list throws NullPointerException.
		if (outputs.size() == 0)
			return;

		this.outputs = outputs;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setInputs(List<ABIArgument> inputs)
	{
		// As with outputs, "inputs": [] leaves the field null; ABIToJavaConverter then sees a
		// constructor with an empty list as a zero-argument one.
		if (inputs.size() == 0)
			return;

		this.inputs = inputs;
	}

	public void setType(String type)
	{
		this.type = ContractMemberType.fromString(type);
	}

	/**
	 * A single counter shared by all arguments of every entry and never reset, so generated names
	 * stay unique within one run: the first unnamed argument gets "__noName0", the next
	 * "__noName1".
	 */
	static int noNameN = 0;

	/**
	 * One parameter of a function, constructor or event; indexed matters only for events.
	 */
	public static class ABIArgument
	{
		//@formatter:off
		protected Boolean indexed;
		protected String type; // Example: "uint256"
		protected String name; // Example: "id"
		protected String internalType; // Example: "uint256" or "struct Inventory.ItemStruct"
		
		protected List<ABIArgument> components; // Only for tuple inputs.
		//@formatter:on

		public void setIndexed(boolean indexed)
		{
			// Boxed, so it stays null when the JSON has no indexed key, and toString then leaves
			// it out.
			this.indexed = indexed;
		}

		public void setType(String type)
		{
			this.type = type;
		}

		public void setName(String name)
		{
			// An empty or null name is replaced, so after this call name is never empty.
			if (name == null || name.length() == 0)
				this.name = "__noName" + (noNameN++);
			else
				this.name = name;
		}

		public String toString()
		{
			//@formatter:off
			return "" +
					"\n\tABIArgument\n" +
					"\t{\n" +
					omitIfNull(indexed, "" + "\t\tindexed = " + indexed + ",\n") +
					omitIfNull(type, "" + "\t\ttype = '" + type + '\'' + ",\n") +
					omitIfNull(name, "" + "\t\tname = '" + name + '\'' + ",\n") +
					"" + "\t}";
			//@formatter:on
		}

		public String getJavaTypeName()
		{
			return ABIRootObject.getJavaTypeName(type);
		}
	}

	public static class ABIReturnValue
	{
		protected String type; // Example: "uint256"

		public void setType(String type)
		{
			this.type = type;
		}

		public String toString()
		{
			//@formatter:off
			return "" +
					"\n\tABIReturnValue\n" +
					"\t{\n" +
					"" +
					"\t\ttype = '" + type + '\'' + "\n" +
					"\t}" +
					"";
			//@formatter:on
		}

		public String getJavaTypeName()
		{
			return ABIRootObject.getJavaTypeName(type);
		}

		/**
		 * Supplies the literal the generated stub returns: only the three bool spellings give
		 * "false"; every other type gives "null". A null type throws NullPointerException in the
		 * switch.
		 */
		public String getJavaDefaultReturnValue()
		{
			//@formatter:off
			switch (type)
			{
			case "Boolean", "boolean", "bool": return "false";
			default: return "null";
			}
			//@formatter:on
		}
	}

	/**
	 * Throws Error when the innermost base type has no known Java mapping.
	 */
	public static String getJavaTypeName(String type)
	{
		// Example: "uint256[2][]" first loses its trailing "[]". Then the last "[2]" of "uint256[2]"
		// is dropped, giving the mapped base type plus "[][]": each dimension gives one "[]". Fixed
		// sizes are discarded.
		if (type.endsWith("[]"))
		{
			String baseType = type.substring(0, type.length() - 2);
			return getJavaTypeName(baseType) + "[]";
		}

		// Handles a fixed-size suffix such as "uint8[3]", which becomes the mapping of "uint8"
		// plus "[]".
		int bracketIndex = type.lastIndexOf('[');
		if (bracketIndex != -1)
		{
			String baseType = type.substring(0, bracketIndex);
			return getJavaTypeName(baseType) + "[]";
		}

		String returnType = JTSolidityPrettyPrinterVisitor1.getJavaType(type);
		if (returnType == null)
			throw new Error("No return type known for type: " + type);

		return returnType;
	}

	@SuppressWarnings("unchecked")
	public static ABIRootObject[] decodeJSON(String json) throws IOException
	{
		ObjectMapper objectMapper = ObjectMapperFactory.getObjectMapper();

		// Expects a JSON array; each element becomes one object, and malformed JSON throws
		// IOException.
		return objectMapper.readValue(json, ABIRootObject[].class);
	}
}
