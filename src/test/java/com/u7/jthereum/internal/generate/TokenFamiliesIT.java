/*
 * Compiles token contracts that extend contract classes and call other contracts, then inspects
 * the generated Solidity. The first two tests reuse TranslatorIT's solc and ABI check. The others
 * only run generateSoliditySource and match exact substrings, so they depend on the printer's tabs
 * and line breaks.
 */
package com.u7.jthereum.internal.generate;

import com.u7.jthereum.internal.compile.CompilationManager;
import com.u7.jthereum.tokens.denominations.FINNEYToken;
import com.u7.jthereum.tokens.erc721.SampleTokenWithTrialPeriod;
import com.u7.jthereum.tokens.erc721.SimpleExampleERC721Token;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Issue 5: contracts that extend contract classes and call other contracts.
 */
class TokenFamiliesIT {

	@Test
	void denominationTokenCompiles() throws Exception {
		TranslatorIT.assertCompilesWithDeclaredAbi(FINNEYToken.class);
	}

	@Test
	void erc721TokenWithPurchaseAndTrialPeriodCompiles() throws Exception {
		TranslatorIT.assertCompilesWithDeclaredAbi(SampleTokenWithTrialPeriod.class);
	}

	@Test
	void rootWinsAndInheritedMembersAppearOnce() {
		String source = new CompilationManager(FINNEYToken.class).generateSoliditySource();
		// The root class's value for _name is the one printed.
		assertTrue(source.contains("\tstring private _name = \"FINNEY == 1/1,000 of 1 ETH.\";\n"));
		// Neither the text ___ nor <token name> may be left anywhere in the output.
		assertFalse(source.contains("___") || source.contains("<token name>"));
		// Splitting on a pattern and subtracting one counts its occurrences, so the fallback
		// calling buy(), the constructor and the Transfer event must each appear exactly once
		// across the whole hierarchy.
		assertEquals(1, source.split("\tfallback\\(\\) external payable\n\t\\{\n\t\tbuy\\(\\);").length - 1);
		assertEquals(1, source.split("\\n\\tconstructor\\(\\)").length - 1);
		assertEquals(1, source.split("event Transfer\\(").length - 1);
		assertTrue(source.contains("\t\tpayable(msg.sender).transfer(amountOfETH);\n"));
	}

	@Test
	void externalContractsAsInterfacesAndHelperSnippetsWhenUsed() {
		String trial = new CompilationManager(SampleTokenWithTrialPeriod.class).generateSoliditySource();
		// Contracts used from outside are emitted as interfaces ahead of the contract, with ERC20
		// first.
		assertTrue(trial.startsWith("interface ERC20\n{\n\tfunction balanceOf(address _address) external view returns (uint256);\n"));
		assertTrue(trial.contains("interface ERC721TokenReceiver\n{\n\tfunction onERC721Received(address _operator, address _from, uint256 _tokenId, bytes calldata _data) external returns (bytes4);\n"));
		assertTrue(trial.contains("\tfunction getPriceFor(address tokenBeneficiary, address paymentTokenAddress, uint256 assetPrice, bytes calldata assetData, bytes32 paymentCode) external view returns (uint256);\n"));
		// Members the contract does not use, such as getBalanceAsDouble and the
		// PaymentContractAdded event, must be absent.
		assertFalse(trial.contains("getBalanceAsDouble") || trial.contains("event PaymentContractAdded"));
		// The trial-period code is expected as a literal return 5, without the
		// getTrialPeriodInDays() * 24 expression.
		assertTrue(trial.contains("\t\treturn 5;\n") && !trial.contains("getTrialPeriodInDays() * 24"));
		assertTrue(trial.contains("\t\tTrialPeriodStatus storage status = trialPeriodStatusByTokenID[tokenID];\n"));
		assertTrue(trial.contains("if (addressIsContract(to))") && trial.contains("function addressIsContract(address"));
		// Helper functions appear only when used: the trial token gets addressIsContract but not
		// stringConcat, uintToString or jCreate2, while SimpleExampleERC721Token, which builds a
		// URI from its token id, gets both string helpers.
		assertFalse(trial.contains("function stringConcat(") || trial.contains("function uintToString(") || trial.contains("function jCreate2("));
		String simple = new CompilationManager(SimpleExampleERC721Token.class).generateSoliditySource();
		assertTrue(simple.contains("return stringConcat(\"https://tokens.example/SimpleExampleERC721Token/\", uintToString(tokenId));"));
		assertTrue(simple.contains("function stringConcat(string memory") && simple.contains("function uintToString(uint256"));
	}
}
