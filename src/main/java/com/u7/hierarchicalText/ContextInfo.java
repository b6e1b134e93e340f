/*
 * Records one nested region of text: its parent, its depth, the creating thread's stack, and the
 * bounding cell rectangle of characters written while it was open. The pane grows that rectangle
 * through updateMinMax, then uses it to draw outlines and hit-test points in pixels. compareTo
 * sorts deepest first, so the first hit in a sorted list is the innermost context.
 */
package com.u7.hierarchicalText;

import com.u7.copyright.U7Copyright;
import com.u7.util.gg;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

@U7Copyright public class ContextInfo<T> implements Comparable<ContextInfo<T>>
{
	/**
	 * Largest depth of any context built so far, shared by all instances.
	 */
	static int maxDepth = 0;
	
	public ContextInfo(ContextInfo<T> _parent, T _userInfo)
	{
		parent = _parent;
		userInfo = _userInfo;
		// Depth counts ancestors, so a root is 0 and its child is 1.
		int i=0;
		ContextInfo<T> p = _parent;
		while (p != null)
		{
			p = p.getParent();
			i++;
		}
		depth = i;
		if (depth > maxDepth)
			maxDepth = depth;
	}

	public XYPos getMinTextPosition()
	{
		return minTextPosition;
	}

	public XYPos getMaxTextPosition()
	{
		return maxTextPosition;
	}
	
	public void updateMinMax(XYPos p)
	{
		// The first point sets both corners; later points only widen the box on each axis.
		if (minTextPosition == null)
		{
			minTextPosition = new XYPos(p);
			maxTextPosition = new XYPos(p);
			return;
		}
		if (p.x < minTextPosition.x)
			minTextPosition.x = p.x;
		if (p.x > maxTextPosition.x)
			maxTextPosition.x = p.x;
		if (p.y < minTextPosition.y)
			minTextPosition.y = p.y;
		if (p.y > maxTextPosition.y)
			maxTextPosition.y = p.y;
	}

	public T getUserInfo()
	{
		return userInfo;
	}

	public ContextInfo getParent()
	{
		return parent;
	}

	public int getDepth()
	{
		return depth;
	}
	
	XYPos minTextPosition = null;
	XYPos maxTextPosition = null;
	final T userInfo;
	final ContextInfo parent;
	final int depth;
	/**
	 * Stack of the thread that built this context, printed on demand by printStackTrace.
	 */
	final StackTraceElement[] trace = Thread.currentThread().getStackTrace();
	
	final static int grayNumber = 220;
	static final Color outlineGray = new Color(grayNumber, grayNumber, grayNumber);
	static final Color focus = new Color(110, 220, 40);

	public void drawOutlineRect(Graphics2D g, Dimension cellSize, boolean asFocus)
	{
		if (minTextPosition == null)
			return;
		if (asFocus)
		{
			g.setColor(focus);
			g.setStroke(new BasicStroke(3));
		}
		else
			g.setColor(outlineGray);
		// Cells are inclusive, hence the +1: min (2,1) and max (4,1) with 14x28 cells give a
		// rectangle at (28,28), 42 wide and 28 high.
		int x = minTextPosition.x * cellSize.width;
		int y = minTextPosition.y * cellSize.height;
		int width = (maxTextPosition.x - minTextPosition.x + 1);
		int height = (maxTextPosition.y - minTextPosition.y + 1);
		width *= cellSize.width;
		height *= cellSize.height;
		
		g.drawRect(x, y, width, height);		
	}
	
	public boolean containsPoint(Point point, Dimension cellSize)
	{
		if (minTextPosition == null)
			return false;
		// Same pixel rectangle as drawOutlineRect, so hit-testing matches the drawn outline.
		int x = minTextPosition.x * cellSize.width;
		int y = minTextPosition.y * cellSize.height;
		int width = (maxTextPosition.x - minTextPosition.x + 1);
		int height = (maxTextPosition.y - minTextPosition.y + 1);
		width *= cellSize.width;
		height *= cellSize.height;
		Rectangle r = new Rectangle(x, y, width, height);
		return r.contains(point);
	}

	@Override
	public int compareTo(ContextInfo<T> o)
	{
		if (this == o)
			return 0;
		
		// Equal depths fall through to text extents, or to hashCode when neither context has text
		// yet.
		int c= Integer.compare(depth,  o.depth);
		if (c != 0)
			return -c;		// deeper depth first
		
		if (minTextPosition == null && o.minTextPosition == null)
		{
			// no text positions yet, fall back to identity ordering
			c = Integer.compare(this.hashCode(),  o.hashCode());
			if (c == 0)
				throw new Error("Compare failed!");
			return c;
		}
		
		// A context with no text yet sorts before one with text at the same depth.
		if (minTextPosition == null)
			return -1;
		if (o.minTextPosition == null)
			return 1;
		
		c = minTextPosition.compareTo(o.minTextPosition);
		if (c != 0)
			return c;
		c = maxTextPosition.compareTo(o.maxTextPosition);
		if (c != 0)
			return c;
		
		// Two distinct contexts with equal depth and equal extents raise an Error instead of
		// comparing as equal.
		throw new Error("Compare failed!");
	}

	public void printStackTrace()
	{
		gg.printStackTrace(trace);
	}
	

}
