/*
 * Holds the argument values chosen for one call, keyed by name in insertion order, and falls back
 * to an ArgumentManager for names not set here. Values can be stored directly, wrapped in an
 * order-10 contract, or pulled from the manager by getSetValue, which records the result so later
 * getValue calls find it locally. Subclasses adjust output through customizeDescription, hideValue
 * and convertValueToDisplayString, which dumpValues uses to print an aligned two-column table of
 * each stored value and its source.
 */
package com.u7.defaultArguments;

import com.u7.copyright.U7Copyright;
import com.u7.util.LinkedHashMapWithNoDuplicatesAllowed;
import com.u7.util.gg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@U7Copyright
public class ArgumentGroup<T extends ArgumentGroup<T>>
{
	protected final ArgumentManager<T> repository;

	private final Map<String,ArgumentValue> valuesByName = new LinkedHashMapWithNoDuplicatesAllowed<>();

	/**
	 * Wraps a non-null value in a contract of order 10 whose function returns that same value for
	 * any group, with the source given as sourceDescription or "directly supplied" when that is
	 * null.
	 */
	protected <V,G extends ArgumentGroup> void setValue(String name, V value, String sourceDescription)
	{
		if (value == null)
			gg.breakpoint();

		assert value != null : "attempt to set " + name + " to null value!";

		String source;

		if (sourceDescription != null)
			source = sourceDescription;
		else
			source = "directly supplied";

		// The descriptor's type is the value's runtime class, so passing 5 records Integer even
		// when V is declared as Number.
		ArgumentDescriptor<V> descriptor = new ArgumentDescriptor<>(((Class<V>)value.getClass()),name);

		ArgumentSupplierContract<V,G> contract = new ArgumentSupplierContract<>(descriptor
																  ,10
																  ,source
																  ,new Function<G,V>()
																   {
																   @Override public V apply(G g) { return value; }
																   }
																   );

		ArgumentValue<V> argumentValue = new ArgumentValue<>(contract,value);

		valuesByName.put(name,argumentValue);
	}

	@Deprecated
	boolean getSetValueRecursing = false;
	@Deprecated
	String settingName = null;

	/**
	 * Asks the manager for the first usable value of name for this group, stores it here and
	 * returns its content. The flag catches re-entry: if a supplier function calls getSetValue on
	 * this same group while a lookup is running, the nested call throws naming both arguments. The
	 * flag is cleared on the failure paths and before returning.
	 */
	protected <V> V getSetValue(Class<V> _class, String name)
	{
		if (getSetValueRecursing)
			throw new Error("Recursion detected while trying to set value for " + name + "! (while already setting value for " + settingName + ")");

		getSetValueRecursing = true;

		settingName = name;

		ArgumentValue<V> argumentValue;

		try
		{
			argumentValue = (ArgumentValue<V>)((ArgumentManager)repository).getArgumentValue(name,this);
		}
		catch (RuntimeException | Error e)
		{
			// A failed lookup ends this lookup too, so the next one is not taken for recursion.
			getSetValueRecursing = false;
			throw e;
		}

		if (argumentValue == null)
		{
			getSetValueRecursing = false;
			throw new Error("ERROR: No ArgumentValue object found for " + name + "!");
		}

		// This resolves to the public two-argument setValue, which stores the manager's value
		// object as it is.
		setValue(name,argumentValue);

		getSetValueRecursing = false;

		// For an error value this throws, after the error has already been recorded in this group.
		return argumentValue.get();
	}

	public ArgumentGroup(ArgumentManager<T> _repository)
	{
		repository = _repository;
	}

	public void          setValue(String name, ArgumentValue value)
	{
		valuesByName.put(name,value);
	}

	/**
	 * A local value is returned first; otherwise the manager's result is returned without being
	 * stored, so each such call asks the manager again.
	 */
	public ArgumentValue getValue(String name)
	{
		ArgumentValue value = valuesByName.get(name);

		if (value != null)
			return value;

		return ((ArgumentManager)repository).getArgumentValue(name,this);
	}

	public boolean isValueAlreadySet(String name)
	{ return valuesByName.containsKey(name); }

	protected String customizeDescription(String description) { return description; }

	protected boolean hideValue(String name) { return false; }

	/**
	 * Returning null makes dumpValues show a hidden value as "<redacted>".
	 */
	protected String convertValueToDisplayString(String name, ArgumentValue value) { return null; }

	public void dumpValues(String callName)
	{
		List<String> firstParts  = new ArrayList<>();

		List<String> secondParts = new ArrayList<>();

		firstParts.add("     Argument ");
		firstParts.add("    ==========");

		secondParts.add("    Source ");
		secondParts.add("   ========");

		for (Map.Entry<String,ArgumentValue> e : valuesByName.entrySet())
		{
			String name = e.getKey();

			ArgumentValue argumentValue = e.getValue();

			ArgumentSupplierContract sourceContract = argumentValue.getSourceContract();

			String description = sourceContract.getDescription();

			ArgumentDescriptor descriptor = sourceContract.getDescriptor();

			Class type = descriptor.getArgumentType();

			ArgumentErrorValue argumentErrorValue = argumentValue.argumentErrorValue;

			// Error values print "ERROR:" in the first column and the description with an extra
			// newline, leaving a blank line after that row.
			if (argumentErrorValue != null)
			{
				firstParts.add("    " + type.getSimpleName() + " " + name + ": ERROR:");

				secondParts.add("// " +  argumentErrorValue.getErrorDescription() + "\n");

				continue;
			}

			Object value = argumentValue.get();

			StringBuilder sb = new StringBuilder();

			sb.append("    " + type.getSimpleName() + " " + name + " = ");

			if (hideValue(name))
			{
				String convertedValue = convertValueToDisplayString(name,argumentValue);

				if (convertedValue != null)
					sb.append(convertedValue);
				else
					sb.append("<redacted>");
			}
			else if (value instanceof Class)
			{
				Class _class = (Class)value;

				sb.append(_class.getSimpleName() + ".class");
			}
			else if (value instanceof Number) sb.append(gg.cf((Number)value));
			else if (value instanceof String) sb.append("\"" + value.toString() + "\"");
			else                              sb.append(value.toString());

			sb.append(";");

			firstParts.add(sb.toString());

			secondParts.add("// " + customizeDescription(description));
		}

		StringBuilder sb = new StringBuilder();

		sb.append("\nArgument values for call to " + callName + ": \n\n");

		// maxCol is the widest first column, with tabs expanded, plus one space, so every second
		// column starts at the same cursor column.
		int maxCol = -1;

		for (int i = 0; i < firstParts.size(); i++)
		{
			int col = gg.computeCursorColumnWithTabProcessing(firstParts.get(i) + " ");

			if (col > maxCol)
				maxCol = col;
		}

		for (int i = 0; i < firstParts.size(); i++)
		{
			String firstPart  = firstParts.get(i);
			// Pads each first part out to maxCol; with first parts of widths 10 and 14, maxCol is
			// 15 and both comments start at column 15.
			String spaceString = gg.getSpaceStringNeededToGetToOrPastCursorColumn(firstPart,maxCol);
			sb.append(firstPart + spaceString + secondParts.get(i) + "\n");
		}

		sb.append("\n");

		gg.p(sb.toString());
	}

}
