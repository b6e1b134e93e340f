/*
 * Minimal contract class: xferTest1 passes the string "call foo" to
 * ContractStaticImports.__EmitSolidityCode__, and main calls Jthereum.compile.
 */
package com.u7.jthereum.internal.generate;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.ContractStaticImports;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.types.Uint;

//deploy: { { contractName: "XferTest1", contractParams: "[2,3]" } } 
@U7Copyright 
public class XferTest1 {
	public void xferTest1(Uint amount) {
		ContractStaticImports.__EmitSolidityCode__("call foo");
	}

	public static void main(String[] args) {
		Jthereum.compile();
	}
}
