/*
 * Turns contract ABI JSON into Java source for a proxy class. Each ABI entry is decoded as an
 * instance of this subclass, so it carries both its data and the code that renders it as a method,
 * constructor, fallback or nested event class. The static toJava moves events to the end and
 * renders each entry in order. A constructor with no inputs sets a per-entry flag while it
 * renders, and toJava reads that flag afterwards to decide whether to add an empty constructor; a
 * main stub comes last.
 */
package com.u7.jthereum.internal.abi;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.u7.copyright.U7Copyright;
import com.u7.eth.util.EthHash;
import com.u7.util.gg;

import java.io.IOException;
import java.math.BigInteger;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.web3j.protocol.ObjectMapperFactory;

@U7Copyright
public class ABIToJavaConverter extends ABIRootObject<ABIToJavaConverter>
{
	static final boolean MAKE_EVENT_CLASSES_SERIALIZABLE = true;

	/**
	 * Written after the optional package line, so the generated class can use the library types
	 * and static imports without qualifying them.
	 */
	static final String header = "" +
			"\n" +
			"import com.u7.jthereum.*;\n" +
			"import com.u7.jthereum.annotations.*;\n" +
			"import com.u7.jthereum.internalTypes.*;\n" +
			"import com.u7.jthereum.types.*;\n" +
			"import java.io.Serializable;\n" +
			"\n" +
			"import static com.u7.jthereum.ContractStaticImports.*;\n\n";

	/**
	 * Generates the source into the package "generated.contracts".
	 *
	 * @param defaultLocations Can be null.
	 */
	public static String toJava(String json, String classNameToUse, ContractLocation defaultLocations[])
	{
		String defaultPackageName = "generated.contracts";
		// Generated classes land in the package "generated.contracts".
		return toJava(json, defaultPackageName, classNameToUse, defaultLocations);
	}

	/**
	 * 
	 * @param packageName           If null, omit package name (most likely you'll be adding this object to an existing Java package).
	 * @param classNameToUse        Cannot be 'null'.
	 */
	public static String toJava(String json, String packageName, String classNameToUse)
	{
		return toJava(json, packageName, classNameToUse, null);
	}

	/**
	 * 
	 * @param packageName           If null, omit package name; the generated class then goes to the default package.
	 * @param classNameToUse        Cannot be 'null'.
	 * @param defaultLocations      Can be null.
	 */
	public static String toJava(String json, String packageName, String classNameToUse, ContractLocation defaultLocations[])
	{
		StringBuilder sb = new StringBuilder();

		if (packageName != null)
			sb.append("package " + packageName + ";\n");

		sb.append(header);
		// The timestamp makes the output differ on every call, even for the same JSON.
		sb.append("// Generated on " + ZonedDateTime.now() + " by Jthereum ABI To Java Converter\n");

		// Each location becomes one @DefaultContractLocation line placed right before the class
		// declaration, so it annotates the generated class.
		if (defaultLocations != null)
			for (ContractLocation defaultLocation : defaultLocations)
				sb.append(defaultLocation.toString() + "\n");

		sb.append("public class " + classNameToUse + " implements ContractProxyHelper\n");
		sb.append("{\n");

		ABIToJavaConverter[] decoded;

		try
		{
			// Calls this class's own decodeJSON, which hides the parent's, so the entries come
			// back as converter instances.
			decoded = ABIToJavaConverter.decodeJSON(json);
		}
		catch (IOException e)
		{
			// Appends the whole input JSON to the message to show what failed to parse.
			throw new RuntimeException(e + "\n" + json);
		}

		// Copied into an ArrayList because the fixed-size list from Arrays.asList does not support
		// the remove and add below.
		List<ABIToJavaConverter> converters = new ArrayList<>(Arrays.asList(decoded));

		// Move all the events to the end of the source file.

		ABIToJavaConverter firstEventSeen = null;
		// Each event is removed and appended, and i steps back so the element that moved into slot
		// i is also checked. For [E1, F, E2]: E1 moves, giving [F, E2, E1]; F stays; E2 moves,
		// giving [F, E1, E2]; then E1 comes up again and the loop stops. Events keep their
		// relative order.
		for (int i = 0; i < converters.size(); i++)
		{
			ABIToJavaConverter member = converters.get(i);
			if (member.type == ContractMemberType.Event)
			{
				// Seeing the first moved event again means every later element is an event already
				// moved; without this stop, events would keep cycling forever.
				if (member == firstEventSeen)
					break;
				else if (firstEventSeen == null)
					firstEventSeen = member;

				converters.remove(i);
				converters.add(member);
				--i;
			}
		}

		boolean zeroArgConstructorGenerated = false;
		boolean first = true;
		for (ABIToJavaConverter converter : converters)
		{
			if (first)
				first = false;
			else
			{
				// Puts a blank line between members but not before the first.
				sb.append("\n");
			}

			sb.append(converter.toJava(classNameToUse) + "\n");

			// Read only after converter.toJava, because the flag is set while that call runs.
			if (converter.isZeroArgConstructorGenerated())
				zeroArgConstructorGenerated = true;
		}

		// Added only when no rendered constructor had a null inputs list, so the generated class
		// always has a no-argument constructor for Jthereum.createProxy.
		if (!zeroArgConstructorGenerated)
		{
			sb.append("\n");
			sb.append("\tpublic " + classNameToUse + "()\n");
			sb.append("\t{\n");
			sb.append("\t}\n");
		}

		// Also add a boilerplate main method to the generated proxy class.

		sb.append("\n");
		sb.append("\tpublic static void main(final String [] args)\n");
		sb.append("\t{\n");
		sb.append("\t\tfinal " + classNameToUse + " proxy = Jthereum.createProxy(" + classNameToUse + ".class);\n");
		sb.append("\n");
		sb.append("\t\t// TODO: Add code here to interact with the proxy.\n");
		sb.append("\t}\n");

		// End of the class definition.

		sb.append("}\n");

		return sb.toString();
	}

	/**
	 * Receive entries render as an empty string, though the caller still adds a newline for them.
	 * An entry with no type key leaves type null, and the switch then throws NullPointerException.
	 */
	private String toJava(String classNameToUse)
	{
		StringBuilder sb = new StringBuilder();

		switch (type)
		{
		case Function:
			generateFunctionSourceCode(classNameToUse, sb, false);
			break;

		case Constructor:
			generateFunctionSourceCode(classNameToUse, sb, true);
			break;

		case Event:
			generateEventSourceCode(sb);
			break;

		case Fallback:
			generateFunctionSourceCode(classNameToUse, sb, false, true);
			break;

		default:
		}

		return sb.toString();
	}

	private void generateFunctionSourceCode(String classNameToUse, StringBuilder target, boolean isConstructor)
	{
		generateFunctionSourceCode(classNameToUse, target, isConstructor, false);
	}

	private void generateFunctionSourceCode(String classNameToUse, StringBuilder target, boolean isConstructor, boolean isFallback)
	{
		// Builds into a local buffer and appends to target only at the end.
		StringBuilder sb = new StringBuilder();

		if (isConstructor)
		{
			sb.append("\t// Generated code for constructor" + "\n");
		}
		else
		{
			sb.append("\t// Generated code for method '" + name + "'" + "\n");
		}

		boolean isView = false;
		boolean isPure = false;
		boolean stateMutabilityPayable = false;
		// Without a stateMutability key, only the constant and payable flags below decide the
		// annotations.
		if (stateMutability != null)
		{
			switch (stateMutability)
			{
			case Pure:
				isPure = true;
				sb.append("\t@Pure\n");
				break;
			case View:
				isView = true;
				sb.append("\t@View\n");
				break;
			case Payable:
				stateMutabilityPayable = true;
				break;
			case Nonpayable:
				break;
			// Every enum value has a case, so this is reached only if a value is added to
			// ContractFunctionModifier.
			default:
				throw new Error("Illegal state mutability Value: " + stateMutability);
			}
		}

		// Add the @View annotation if needed. 

		if (constant && //
				!isPure && //
				!isView)
			sb.append("\t@View\n");

		// Either flag gives a single @Payable, even when both are set.
		if (payable || //
				stateMutabilityPayable)
			sb.append("\t@Payable\n");

		String returnType;
		String defaultReturnValue;

		if (outputs == null || outputs.size() == 0)
		{
			returnType = "void";
			defaultReturnValue = null;
		}
		else if (outputs.size() == 1)
		{
			// A single output becomes the method's return type, and its default value becomes the
			// stub's return.
			ABIReturnValue r = outputs.get(0);
			returnType = r.getJavaTypeName();
			defaultReturnValue = r.getJavaDefaultReturnValue();
		}
		else
		{
			// For two or more outputs, such as types A and boolean, the return type is
			// MultipleValues2<A,Boolean>, and the stub returns null.
			defaultReturnValue = "null";

			String args = "<";

			for (ABIReturnValue output : outputs)
			{
				// Length above 1 means at least one type follows "<", so a comma is needed.
				if (args.length() > 1)
					args += ",";

				String javaTypeName = output.getJavaTypeName();

				//@formatter:off
				switch (javaTypeName)
				{
				// Type arguments cannot be primitive.
				case "boolean": javaTypeName = "Boolean"; break;
				default:
				}
				//@formatter:on

				args += javaTypeName;
			}

			args += ">";

			returnType = "MultipleValues" + outputs.size() + args;
		}

		// Constructors use the class name, and fallbacks use a fixed annotated method name;
		// neither uses returnType.
		if (isConstructor)
			sb.append("\tpublic " + classNameToUse + "(");
		else
			if (isFallback)
			{
				sb.append("\t@FallbackFunction\n");
				sb.append("\tpublic void fallbackFunction(");
			}
			else
				sb.append("\tpublic " + returnType + " " + name + "(");

		if (inputs != null)
		{
			int dummyArgNumber = 0;
			boolean firstArg = true;
			for (ABIArgument input : inputs)
			{
				if (firstArg)
					firstArg = false;
				else
					sb.append(", ");

				String argType = input.getJavaTypeName();

				String nameToUse;
				// setName already replaces empty names, so this handles inputs whose JSON had no
				// name key and whose name is still null; the numbering starts again at 0 for each
				// function.
				if (input.name == null || input.name.length() == 0)
				{
					nameToUse = "__dummyArgName__" + dummyArgNumber;
					++dummyArgNumber;
				}
				else
					nameToUse = input.name;

				sb.append("final " + argType + " " + nameToUse + "");
			}
		}
		else if (isConstructor)
		{
			// Only a constructor whose inputs list is null (absent or empty in the JSON) counts as
			// zero-argument.
			zeroArgConstructorGenerated = true;
		}

		sb.append(")\n");
		sb.append("\t{\n");

		// A void method gets an empty body; any other method returns the default so the stub
		// compiles as a body with a return.
		if (defaultReturnValue != null)
			sb.append("\t\treturn " + defaultReturnValue + ";\n");

		sb.append("\t}");

		target.append(sb.toString());
	}

	/**
	 * Renders the event as a nested static class extending EventClassHelper, with one public field
	 * per input and a constructor that sets every field in ABI order.
	 */
	private void generateEventSourceCode(StringBuilder sb)
	{
		sb.append("\t// Generated code for @EventClass '" + name + "'" + "\n");

		sb.append("\t@EventClass\n");

		sb.append("\tstatic public class " + name);

		sb.append(" extends EventClassHelper");

		if (MAKE_EVENT_CLASSES_SERIALIZABLE)
			sb.append(" implements Serializable");

		sb.append("\n\t{\n");

		if (MAKE_EVENT_CLASSES_SERIALIZABLE)
		{
			// The ID comes from this entry's toString, so the same entry text always gives the
			// same serialVersionUID.
			long sID = generateSerializableID(this);
			sb.append(String.format("\t\tprivate static final long serialVersionUID = %dL;\n", sID));
		}

		sb.append("\n");

		if (inputs != null)
			for (ABIArgument arg : inputs)
			{
				String argType = arg.getJavaTypeName();
				// indexed is unboxed here, so an event input whose JSON lacks an indexed key
				// throws NullPointerException.
				if (arg.indexed)
				{
					sb.append("\t\t@Indexed\n");
				}
				sb.append("\t\tpublic " + argType + " " + arg.name + ";\n");
			}

		sb.append("\n");
		sb.append("\t\tpublic " + name + "(");

		boolean firstArg = true;
		if (inputs != null)
			for (ABIArgument arg : inputs)
			{
				if (firstArg)
					firstArg = false;
				else
					sb.append(", ");

				String argType = arg.getJavaTypeName();
				sb.append("final " + argType + " " + arg.name + "");
			}

		sb.append(")\n");
		sb.append("\t\t{\n");

		if (inputs != null)
			for (ABIArgument arg : inputs)
			{
				// Parameters share their field names, so this. is needed to assign the field and
				// not the parameter.
				sb.append("\t\t\tthis." + arg.name + " = " + arg.name + ";\n");
			}

		sb.append("\t\t}\n");
		sb.append("\t}");
	}

	private long generateSerializableID(ABIToJavaConverter converter)
	{
		String hashString = converter.toString();
		// The hash of the dump is read as an unsigned BigInteger; longValue keeps only its low 64
		// bits, so the result can be negative.
		BigInteger unsigned = gg.toUnsignedBigInteger(EthHash.staticHash(hashString));
		return unsigned.longValue();
	}

	/**
	 * A default address for the generated class, optionally tied to a blockchain name; toString
	 * renders it as an annotation.
	 */
	public static class ContractLocation
	{
		String blockchainName;
		String address;

		public ContractLocation()
		{
		}

		public ContractLocation(String blockChainName, String address)
		{
			this.blockchainName = blockChainName;
			this.address = address;
		}

		public ContractLocation(String address)
		{
			this.address = address;
		}

		public String getAddress()
		{
			return address;
		}

		public void setAddress(String address)
		{
			this.address = address;
		}

		public String getBlockchainName()
		{
			return blockchainName;
		}

		public void setBlockchainName(String blockchainName)
		{
			this.blockchainName = blockchainName;
		}

		@Override
		public String toString()
		{
			final StringBuilder sb = new StringBuilder();
			sb.append("@DefaultContractLocation(");

			// The address comes first, and the comma is added only when both parts are present;
			// when both are null the result is "@DefaultContractLocation()".
			if (address != null)
			{
				sb.append("address = \"" + address + "\"");
				if (blockchainName != null)
					sb.append(", ");
			}

			if (blockchainName != null)
				sb.append("blockchainName = \"" + blockchainName + "\"");

			sb.append(")");

			return sb.toString();
		}
	}

	public static void main(String[] args) throws IOException
	{
	}

	/**
	 * Hides ABIRootObject.decodeJSON so that Jackson builds converter instances with their
	 * rendering methods.
	 */
	public static ABIToJavaConverter[] decodeJSON(String json) throws IOException
	{
		ObjectMapper objectMapper = ObjectMapperFactory.getObjectMapper();

		return objectMapper.readValue(json, ABIToJavaConverter[].class);
	}

	/**
	 * Per entry and false until a constructor without inputs is rendered.
	 */
	boolean zeroArgConstructorGenerated = false;

	public boolean isZeroArgConstructorGenerated()
	{
		return zeroArgConstructorGenerated;
	}
}
