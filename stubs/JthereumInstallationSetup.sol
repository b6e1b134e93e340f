// SPDX-License-Identifier: UNLICENSED
// Stands in for the vendor's on-chain installation faucet (Java side: com.u7.jthereum.cs.contracts.JthereumInstallationSetup),
// which funds a new installation's accounts. stubs/faucet.js places this runtime code on the local nodes, writes the
// gas provider's key, address and the amount into storage, and funds this contract and the gas provider.
pragma solidity 0.8.17;

contract JthereumInstallationSetup {
	bytes32 gasProviderKey;	// slot 0: private key of the account that sends withdraw and pays its gas
	uint256 amount;		// slot 1: wei paid per installation and chain, before the installer's offset
	address gasProvider;	// slot 2: the address of that key

	function getGasProvider(bytes memory installationID, string memory jarID) public view returns (bytes memory) {
		require(installationID.length > 0 && bytes(jarID).length > 0, "installation and jar ID needed");
		return abi.encodePacked(gasProviderKey);
	}

	function getAmount(address provider, bytes memory installationID) public view returns (uint256) {
		return provider == gasProvider && installationID.length > 0 ? amount : 0;
	}

	// k and hash as JthereumInstallationSetup.withdraw() computes them.
	function withdraw(address payable dest, uint256 value, bytes32 k, bytes32 hash, bytes memory installationID, string memory jarID) public {
		require(msg.sender == gasProvider, "not the gas provider");
		require(installationID.length > 0 && bytes(jarID).length > 0, "installation and jar ID needed");
		require(k == keccak256(abi.encodePacked(" 7a ", dest, value, " b19. ")), "wrong k");
		require(hash == keccak256(abi.encodePacked("preNC145", k, "post87JTH")), "wrong hash");
		dest.transfer(value);
	}
}
