#!/usr/bin/env node
// Stands in for the vendor's on-chain installation faucet that `java -jar jthereum.jar` funds new accounts from
// (JthereumGlobalValues and JthereumInstallationSetup in com.u7.jthereum.cs.contracts). Compiles the two stand-in
// contracts with the stubs' solc-js and places them on the local ropsten and rinkeby nodes: the global values at the
// fixed address JthereumGlobalValues' annotations name, its table entry pointing at the setup contract, the setup
// contract's storage, and ether for the setup contract and its gas provider.
// Usage: node stubs/faucet.js [SETTINGS]   (SETTINGS names the nodes: <NAME>_Web3j_URL; default ./jthereum.properties)
const crypto = require("crypto");
const { keccak, word, mappingSlot, nodeUrls, runtimeCode, rpc } = require("./chain.js");

// From JthereumGlobalValues: the @DefaultContractLocation address per chain and INSTALLATION_SETUP_CONTRACT.
const GLOBAL_VALUES = { ropsten: "0x7025384ab5cb9a37b43fc22f14d3cb2ea28c14f5", rinkeby: "0xa829dfaee805a0333df41e6a81b843247996755e" };
const INSTALLATION_SETUP_CONTRACT = 1428993573565236359n;
const SETUP = "0x" + keccak("JthereumInstallationSetup stand-in").slice(-40);
const GAS_PROVIDER_KEY = "0x" + keccak("JthereumInstallationSetup stand-in gas provider");
const AMOUNT = 5n * 10n ** 18n, SETUP_BALANCE = 10n ** 24n, GAS_PROVIDER_BALANCE = 10n ** 21n;

const ecdh = crypto.createECDH("secp256k1");
ecdh.setPrivateKey(Buffer.from(GAS_PROVIDER_KEY.slice(2), "hex"));
const GAS_PROVIDER = "0x" + keccak(ecdh.getPublicKey().subarray(1)).slice(-40);

const url = nodeUrls(process.argv[2]);

(async () => {
	const globalValuesCode = runtimeCode("JthereumGlobalValues"), setupCode = runtimeCode("JthereumInstallationSetup");
	for(const [chain, globalValues] of Object.entries(GLOBAL_VALUES)) {
		const node = url(chain);
		await rpc(node, "evm_setAccountCode", globalValues, globalValuesCode);
		// addresses[INSTALLATION_SETUP_CONTRACT]: slot keccak256(abi.encode(int64 key, uint256 0)).
		await rpc(node, "evm_setAccountStorageAt", globalValues, mappingSlot(INSTALLATION_SETUP_CONTRACT, 0), word(SETUP));
		await rpc(node, "evm_setAccountCode", SETUP, setupCode);
		await rpc(node, "evm_setAccountStorageAt", SETUP, word(0), GAS_PROVIDER_KEY);
		await rpc(node, "evm_setAccountStorageAt", SETUP, word(1), word(AMOUNT));
		await rpc(node, "evm_setAccountStorageAt", SETUP, word(2), word(GAS_PROVIDER));
		await rpc(node, "evm_setAccountBalance", SETUP, "0x" + SETUP_BALANCE.toString(16));
		await rpc(node, "evm_setAccountBalance", GAS_PROVIDER, "0x" + GAS_PROVIDER_BALANCE.toString(16));
		console.log("faucet stand-in on " + chain + " (" + node + "): global values " + globalValues + ", installation setup " + SETUP + ", gas provider " + GAS_PROVIDER);
	}
})().catch(e => { console.error(e.message); process.exit(1); });
