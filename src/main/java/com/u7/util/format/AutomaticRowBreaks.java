/*
 * Lets a listed item say whether a separator row belongs before the next item.
 */
package com.u7.util.format;

import com.u7.copyright.U7Copyright;

@U7Copyright
public interface AutomaticRowBreaks {

	public boolean shouldHaveRowBreak(AutomaticRowBreaks item);
}
