/*
 * Renders streamed text in a monospaced character grid inside its own frame and outlines the cells
 * each nested context covered. Callers interleave write with pushContext and popContext, and every
 * non-space character widens the boxes of all contexts on the stack at that moment. Mouse moves
 * and clicks hit-test those boxes innermost first, repaint with the hovered box highlighted, and
 * notify listeners. The context lists and the focus are guarded by the pane's monitor, which the
 * mouse handlers, painting and pushContext share.
 */
package com.u7.hierarchicalText;

import com.u7.copyright.U7Copyright;
import com.u7.util.gg;
import com.u7.util.gui.GuiUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

@U7Copyright @SuppressWarnings("serial")
public class HierarchicalTextPane<T> extends JComponent 
{
	final List<HierarchicalTextPaneChangeListener<T>> listeners = new ArrayList<HierarchicalTextPaneChangeListener<T>>();
	final Font font = new Font(Font.MONOSPACED, Font.PLAIN, 24);
	final Dimension cellSize;
	final int descent;
	final boolean useOwnFrame=true;
	boolean willResize = false;
	JFrame frame = new JFrame();
	boolean firstWrite = true;
	ContextInfo<T> focusContext = null;
	
	public HierarchicalTextPane()
	{
		screenBuffer[0] = new StringBuilder();
		// The frame is shown first so it has a Graphics for measuring the font: a cell is one "W"
		// wide and one line high, and the descent later places baselines.
		frame.setVisible(true);
		Graphics g = frame.getGraphics();
		assert g != null;
		g.setFont(font);
		FontMetrics fm = g.getFontMetrics(font);
		cellSize = new Dimension(fm.stringWidth("W"), fm.getHeight());
		descent = fm.getDescent();
		MouseAdapter ma = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				_mousePressed(e);
				super.mousePressed(e);
			}
			public void mouseMoved(MouseEvent e) {
				_mouseMoved(e);
				super.mouseMoved(e);
			}
		};
		addMouseMotionListener(ma);
		addMouseListener(ma);
	}

    private void _mousePressed(MouseEvent e) {
		ContextInfo<T> clickedContext = null;
		synchronized (this)
		{
			// The deepest-first order makes the first hit the innermost context under the point;
			// listeners run after the lock is released.
			for (ContextInfo<T> context : allContextsDeepestFirst)
				if (context.containsPoint(e.getPoint(), cellSize))
				{
					clickedContext = context;
					break;
				}
		}
		if (clickedContext == null)
			return;
		for (HierarchicalTextPaneChangeListener<T> listener : listeners)
			listener.clicked(clickedContext);
	}
    
    private void _mouseMoved(MouseEvent e)
    {
    	synchronized (this)
    	{
	    	ContextInfo<T> oldFocusContext = focusContext;
	    	focusContext = null;
	    	for (ContextInfo<T> context : allContextsDeepestFirst)
	    		if (context.containsPoint(e.getPoint(), cellSize))
	    		{
	    			focusContext = context;
	    			break;
	    		}
	    	// Unchanged focus skips the repaint and listeners; a null focus, when the pointer is
	    	// over no box, is still reported.
	    	if (oldFocusContext == focusContext)
	    		return;		// no change, don't wake up listeners
    	}
    	forceRepaint();
    	for (HierarchicalTextPaneChangeListener<T> listener : listeners)
    		listener.newFocusContext(focusContext);
    }
    
    private void forceRepaint()
    {
    	repaint();
    }

    /**
     * One builder per text row, indexed by cursor y; the array doubles when a newline passes its
     * end.
     */
    StringBuilder[] screenBuffer = new StringBuilder[2];
    
    final XYPos currentCursorPosition = new XYPos(0, 0);
    
    /**
     * Largest column and row that received a non-space character; it sizes the component and
     * bounds the paint loop.
     */
    final XYPos maxExtents = new XYPos(0, 0);
    
    /**
     * Top context is last in the stack (index positive)
     */
    final Stack<ContextInfo<T>> contextStack = new Stack<ContextInfo<T>>();
    /**
     * All contexts, in the order they were pushed.
     */
    final List<ContextInfo<T>> allContexts = new ArrayList<ContextInfo<T>>();
    /**
     * The same contexts ordered by compareTo, rebuilt on every push for hit-testing.
     */
    final List<ContextInfo<T>> allContextsDeepestFirst = new ArrayList<ContextInfo<T>>();
    
	public void write(String s) 
    {
		if (firstWrite)
		{
			firstWrite = false;
			try
			{
				// On the first write only, the pane goes into a scroll pane whose preferred and
				// maximum size is 79% by 92% of the screen, which is then placed in the frame.
				JScrollPane sp = new JScrollPane(this)
				{
					final Dimension maxSize;
					{
						Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
						maxSize = new Dimension((int)(screenSize.width * 0.79), (int)(screenSize.height * 0.92));
					}
					public Dimension getPreferredSize() 
					{
						return maxSize;
					}
					public Dimension getMaximumSize() 
					{
						return maxSize;
					}
				};
				GuiUtil.testComponent(sp, false, frame);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		StringBuilder sb = screenBuffer[currentCursorPosition.y];
		for (char c : s.toCharArray())
		{
			if (c == '\n')
			{
				currentCursorPosition.x = 0;
				currentCursorPosition.y++;
				if (currentCursorPosition.y >= screenBuffer.length)
				{
					screenBuffer = Arrays.copyOf(screenBuffer, screenBuffer.length*2);
				}
				assert screenBuffer[currentCursorPosition.y] == null;
				sb = new StringBuilder();
				screenBuffer[currentCursorPosition.y] = sb;
			}
			else if (c == '\t')
			{
				// advance to the next multiple of 8
				int tabTargetX = (currentCursorPosition.x+8) & (~7);
				int nSpacesToAdd = tabTargetX - currentCursorPosition.x;
				for (int i=0; i<nSpacesToAdd; i++)
					sb.append(' ');
				currentCursorPosition.x = tabTargetX;
			}
			else
			{
				// printable(ish)
				sb.append(c);
				// Spaces, like tab padding, leave boxes and extents unchanged, so blank runs don't
				// widen outlines.
				if (c != ' ')
					updateExtentsAndContextStack();
				currentCursorPosition.x++;
			}
		}
		// schedule a single deferred resize of the frame
		if (willResize)
			return;
		// willResize is not cleared anywhere here, so only the first write queues the resize; it
		// runs on the event thread, waits 500 ms, packs, centers, and widens the frame by one
		// pixel.
		willResize = true;
		SwingUtilities.invokeLater(new Runnable()  
		{
			public void run()
			{
				gg.sleep(500);
				frame.pack();
				frame.setLocationRelativeTo(null);
				final Dimension size = frame.getSize();
				size.width++;
				frame.setSize(size);
			}
		});
	}
	
	private void updateExtentsAndContextStack()
	{
		for (ContextInfo<T> context : contextStack)
		{
			// Every open context, not only the top, takes in the cell, so an outer box encloses
			// its inner ones.
			context.updateMinMax(currentCursorPosition);
		}
		if (currentCursorPosition.x > maxExtents.x)
			maxExtents.x = currentCursorPosition.x;
		if (currentCursorPosition.y > maxExtents.y)
			maxExtents.y = currentCursorPosition.y;
	}

	@Override
	public Dimension getPreferredSize() 
	{
		// Extents are zero-based, hence +1 cells, and the extra pixel fits the right and bottom
		// outline edge: maxExtents (9,2) with 14x28 cells gives 141 by 85.
		return new Dimension(
				cellSize.width * (maxExtents.x + 1) + 1,
				cellSize.height * (maxExtents.y  + 1) + 1);
	}

	@Override
	public Dimension getMaximumSize() 
	{
		return new Dimension(
				cellSize.width * (maxExtents.x + 1) + 1,
				cellSize.height * (maxExtents.y  + 1) + 1);
	}

	public Dimension getMinimumSize() 
	{
		return new Dimension(
				cellSize.width * (maxExtents.x + 1) + 1,
				cellSize.height * (maxExtents.y  + 1) + 1);
	}
	
	/**
	 * The returned list is live and changes as contexts are pushed.
	 */
	public List<ContextInfo<T>> getAllContexts()
	{
		return allContexts;
	}

	public synchronized void pushContext(T userInfo)
	{
		ContextInfo<T> parent; 
		if (contextStack.isEmpty())
			parent = null;
		else
			parent = contextStack.peek();
		// The current top becomes the parent, so depth follows the nesting of push calls.
		final ContextInfo<T> newContext = new ContextInfo<T>(parent, userInfo);
		contextStack.push(newContext);
		allContexts.add(newContext);
		// Depth is the primary sort key and does not change, so the deepest-first order holds
		// while extents grow after the sort.
		allContextsDeepestFirst.clear();
		allContextsDeepestFirst.addAll(allContexts);
		Collections.sort(allContextsDeepestFirst);
	}
	
	/**
	 * Pops the top context, asserting that it carries the given user info.
	 */
	public ContextInfo<T> popContext(T userInfo)
	{
		// Popped contexts stay in allContexts, so they are still drawn and hit-tested.
		ContextInfo<T> context = contextStack.pop();
		assert context.getUserInfo() == userInfo;
		return context;
	}
	
	/**
	 * Pops the top context.
	 */
	public ContextInfo<T> popContext()
	{
		return contextStack.pop();
	}
	
	protected void paintComponent(Graphics graphics) 
	{
		Graphics2D g = (Graphics2D) graphics;
		g.setFont(font);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(Color.black);
		super.paintComponent(g);
		for (int y=0; y<=maxExtents.y; y++)
		{
			StringBuilder sb = screenBuffer[y];
			String s = sb.toString();
			// The baseline is the cell bottom minus the descent: row 0 with height 28 and descent
			// 6 draws at y 22.
			g.drawString(s, 0, (y + 1) * cellSize.height - descent);
		}
		outlineContexts(g);
	}
	
	private void outlineContexts(Graphics2D g)
	{
		// Outlines are drawn without antialiasing, and the focus box comes last so it sits on top
		// of the gray ones.
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		synchronized (this)	
		{
			for (ContextInfo<T> context : allContexts)
			{
				if (context == focusContext)
					continue;
				context.drawOutlineRect(g, cellSize, false);
			}
			if (focusContext != null)
				focusContext.drawOutlineRect(g, cellSize, true);
		}	
	}

	/**
     * Registers a listener for focus changes and clicks.
     */
    public void addListener(HierarchicalTextPaneChangeListener<T> listener)
    {
    	listeners.add(listener);
    }

	static <T> void p(T s)
	{
		// Prints the value's toString to standard output.
		System.out.println(s.toString());
	}

	public Stack<ContextInfo<T>> getContextStack() {
		// Returns the live stack, not a copy.
		return contextStack;
	}
	
}
