package com.u7.util.gui;

import com.u7.copyright.U7Copyright;

import javax.swing.*;

@U7Copyright
public class GuiUtil
{
	/**
	 * Shows the component in the given frame; exitOnClose ends the program when the frame closes.
	 */
	public static void testComponent(JComponent c, boolean exitOnClose, JFrame frame)
	{
		frame.getContentPane().add(c);
		frame.setDefaultCloseOperation(exitOnClose ? WindowConstants.EXIT_ON_CLOSE : WindowConstants.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
}
