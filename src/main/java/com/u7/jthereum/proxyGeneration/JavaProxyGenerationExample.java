/*
 * Runs through a fixed list of contract addresses, generating a Java proxy from each one's
 * published source, printing it, and saving it as ContractName.java under ./src.
 */
package com.u7.jthereum.proxyGeneration;

import com.u7.jthereum.Jthereum;
import com.u7.jthereum.internal.EtherscanSourceCodeDetails;

public class JavaProxyGenerationExample {

	static String addresses[] = new String[] {
			"0x06012c8cf97BEaD5deAe237070F9587f8E7A266d", "0xB8c77482e45F1F44dE1745F52C74426C631bDD52",
			"0xdAC17F958D2ee523a2206206994597C13D831ec7", "0xB55C5cAc5014C662fDBF21A2C59Cd45403C482Fd", };

	public static void main(String args[]) {
		for (String address : addresses) {

			Jthereum.p("Address: " + address);
			EtherscanSourceCodeDetails src = Jthereum.generateJavaProxyFromEtherscanSource(address);

			Jthereum.p("Source Code: \n" + src.getGeneratedJavaSource());

			// The saved file name comes from the contract name in the fetched source, not from the
			// address.
			Jthereum.p("Saving file " + src.getContractName() + ".java");

			src.saveJavaFile("./src", false);
		}

	}

}
