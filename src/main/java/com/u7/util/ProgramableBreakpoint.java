package com.u7.util;

import com.u7.copyright.U7Copyright;

/**
 * An object which has a global and non-global instance through which a call to
 * break point can be called;
 */
@U7Copyright
public class ProgramableBreakpoint {
	/**
	 * The single instance behind the static methods. Enabling it affects every caller of
	 * globalBreakPoint.
	 */
	static ProgramableBreakpoint globalInstance = new ProgramableBreakpoint();
	/**
	 * Off by default, so breakpoint() does nothing until it is enabled.
	 */
	boolean breakpointEnabled=false;
	
	/**
	 * will produce a break point in code if {@link #breakpointEnabled} is set to true;
	 * This is a cheap alternative for conditional debugging which can be
	 * enabled at runtime.
	 */
	public void breakpoint(){
		// gg.breakpoint is reached only while the flag is set.
		if(breakpointEnabled){
			gg.breakpoint();
		}
	}

	/**
	 * @return the breakpointEnabled
	 */
	public boolean isBreakpointEnabled() {
		return breakpointEnabled;
	}

	/**
	 * @param breakpointEnabled the breakpointEnabled to set
	 */
	public void setBreakpointEnabled(boolean breakpointEnabled) {
		this.breakpointEnabled = breakpointEnabled;
	}

	public static boolean isGlobalBreakpointEnabled() {
		return getGlobalInstance().isBreakpointEnabled();
	}

	public static void setGlobalBreakpointEnabled(boolean breakpointEnabled) {
		getGlobalInstance().setBreakpointEnabled(breakpointEnabled);
	}
	
	public static void globalBreakPoint(){
		getGlobalInstance().breakpoint();
	}

	public static ProgramableBreakpoint getGlobalInstance() {
		return globalInstance;
	}
	
}
