package com.u7.hierarchicalText;

import com.u7.copyright.U7Copyright;

/**
 * A text position: column x, line y. Ordered by line, then column.
 */
@U7Copyright
public class XYPos implements Comparable<XYPos>
{
	public int x;
	public int y;

	public XYPos(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public XYPos(XYPos p)
	{
		this(p.x, p.y);
	}

	public int compareTo(XYPos o)
	{
		return y != o.y ? Integer.compare(y, o.y) : Integer.compare(x, o.x);
	}

	public String toString()
	{
		return "(" + x + "," + y + ")";
	}
}
