// SPDX-License-Identifier: UNLICENSED
// Stands in for the vendor's on-chain JthereumGlobalValues (Java side: com.u7.jthereum.cs.contracts.JthereumGlobalValues),
// the table of addresses by index that the installer reads at the fixed address its annotations name per chain.
// stubs/faucet.js places this runtime code at those addresses on the local nodes and writes the table into storage.
pragma solidity 0.8.17;

contract JthereumGlobalValues {
	mapping(int64 => address) addresses;	// slot 0

	function getAddress(int64 index) public view returns (address) {
		return addresses[index];
	}
}
