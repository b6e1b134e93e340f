/*
 * Callbacks a pane fires on hover changes (null for none) and clicks.
 */
package com.u7.hierarchicalText;

import com.u7.copyright.U7Copyright;

@U7Copyright public interface HierarchicalTextPaneChangeListener<T> 
{
	void newFocusContext(ContextInfo<T> contextInfo);
	void clicked(ContextInfo<T> focusContext);
}
