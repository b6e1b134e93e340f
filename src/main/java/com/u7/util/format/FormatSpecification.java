/*
 * Builds a java.util.Formatter pattern from fluent settings and applies it to a number or a
 * string. Setters return this, so calls can be chained. By default there is no width, thousands
 * separators are on and text is right-justified.
 */
package com.u7.util.format;

import com.u7.copyright.U7Copyright;

import java.math.BigDecimal;

@U7Copyright
public class FormatSpecification
{
	/**
	 * A width of -1 means no width, so nothing is padded.
	 */
	int width = -1;
	boolean useThousandsSeparators = true;
	boolean leftJustify = false;
	
	public FormatSpecification width(int _width)
	{
		this.width = _width;
		return this;
	}
	
	public FormatSpecification useThousandsSeparators()
	{
		useThousandsSeparators = true;
		return this;
	}
	
	public FormatSpecification noThousandsSeparators()
	{
		useThousandsSeparators = false;
		return this;
	}
	
	public FormatSpecification leftJustify()
	{
		leftJustify = true;
		return this;
	}
	
	public FormatSpecification rightJustify()
	{
		leftJustify = false;
		return this;
	}
	
	public String apply(Object valueToFormat)
	{
		if (valueToFormat instanceof Number)
		{
			Number n = (Number) valueToFormat;
			return apply(n);
		}
			
			else if (valueToFormat instanceof String)
			{
				String s = (String)valueToFormat;
				return apply(s);
			}
			
			else if (valueToFormat == null)
			{
				return "null";
			}
			
			else
			{
				String msg = "Formatting not yet supported for type: " + valueToFormat.getClass().getName();
				
				p(msg);
				// Any type other than Number, String or null prints the message and then fails
				// with an Error.
				throw new Error(msg);
			}
				
		
		
	}
	
	
	public String apply(Number number)
	{
	
		// Width 10, separators on and left-justified gives "%,-10d" for an Integer, and "%,-10f"
		// with six decimals for a Double.
		StringBuilder sb = new StringBuilder("%");
		if (useThousandsSeparators) sb.append(',');
		if (leftJustify && width != -1) sb.append('-');
		if (width != -1) 
			sb.append(width);
		
		// Any Number subclass other than these three gets 'd'.
		if (number instanceof Double || number instanceof Float || number instanceof BigDecimal)
			sb.append('f');
		else
			sb.append('d');
		
		// Without a width there is nothing to justify in, so leftJustify adds no '-' (String.format
		// throws MissingFormatWidthException for "%-d"). apply(String) has the same rule.
		return String.format(sb.toString(), number);
	}
	
	public String apply(String s)
	{
		StringBuilder sb = new StringBuilder("%");
		if (leftJustify && width != -1) sb.append('-');
		if (width != -1) 
			sb.append(width);
		
		sb.append('s');
		
		return String.format(sb.toString(), s);
	}

	
	static  <T> void p(T s) { System.out.println(s.toString()); }

}
