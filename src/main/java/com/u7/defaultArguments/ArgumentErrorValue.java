/*
 * Holds why an argument has no value, together with its group; reading the description passes it
 * through that group's customizeDescription.
 */
package com.u7.defaultArguments;

import com.u7.copyright.U7Copyright;

@U7Copyright
class ArgumentErrorValue
{
	final ArgumentGroup group;
	final String errorDescription;

	public ArgumentErrorValue(ArgumentGroup _group, String _errorDescription)
	{
		group            = _group;
		errorDescription = _errorDescription;
	}

	public String getErrorDescription() { return group.customizeDescription(errorDescription); }
}
