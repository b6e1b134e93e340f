/*
 * A runnable main that creates an instance and calls foo, which sleeps five milliseconds and
 * passes any thrown exception to gg.E.
 */
package com.u7.util.exceptions;

import com.u7.copyright.U7Copyright;
import com.u7.util.gg;

import java.io.Serializable;

@U7Copyright
public class ETest1 implements Serializable {

	private static final long serialVersionUID = -5858052550591751875L;
	
	public static void main(String [ ] Args)
	{
		ETest1 t = new ETest1();
		t.foo();
		
	}

	
	static <T> void p(T s) { System.out.println(s.toString()); }

	void foo()
	{
		try { Thread.sleep(5); }
		catch(Exception e) { gg.E(e); }
	
	
	}
	
}
