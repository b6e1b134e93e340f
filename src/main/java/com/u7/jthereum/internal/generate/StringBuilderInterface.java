/*
 * Single-method text sink that printers append generated output to.
 */
package com.u7.jthereum.internal.generate;

import com.u7.copyright.U7Copyright;

@U7Copyright
public interface StringBuilderInterface {
	void append(String s);
}
