#!/usr/bin/env node
// Stands in for the Ethereum main network's contracts that the demo mains in com.u7.jthereum.wellKnownContracts call at
// fixed addresses (their @DefaultContractLocations, StableCoin, AlternativeERC20GenericProxy.main). Compiles
// stubs/Mainnet.sol with the stubs' solc-js and places its contracts on the local `mainnet` node at those addresses:
// the Medianizer with a price, an ERC20 token at every StableCoin address and at WETH9's, a bytes32-named token, the
// UNISwap v1 factory with one exchange per stable coin (each holding ether and tokens as its reserves), and the
// ETHRegistrarController with one name taken and its two commitment ages. The names and figures are the stand-in's own.
// Usage: node stubs/mainnet.js [SETTINGS]   (SETTINGS names the node: MAINNET_Web3j_URL; default ./jthereum.properties)
const { keccak, word, mappingSlot, nodeUrls, runtimeCode, rpc } = require("./chain.js");

const MEDIANIZER = "0x729D19f657BD0614b4985Cf1D82531c67569197B", WETH9 = "0xC02aaA39b223FE8D0A0e5C4F27eAD9083C756Cc2";
const BYTES32_NAME_TOKEN = "0x4Dfd148B532e934a2a26eA65689cf6268753e130", FACTORY = "0xc0a47dFe034B400B47bDaD5FecDa2621de6c4d95";
const ETH_REGISTRAR_CONTROLLER = "0xF0AD5cAd05e10572EfcEB849f6Ff0c68f9700455";
const EXCHANGE_TEMPLATE = "0x" + keccak("UNISwap exchange template stand-in").slice(-40);
const ETHER = 10n ** 18n;
// StableCoin's addresses in its order: name, symbol, decimals, total supply in whole tokens.
const STABLE_COINS = [
	["0xdAC17F958D2ee523a2206206994597C13D831ec7", "Tether USD", "USDT", 6, 4000000000n],
	["0xA0b86991c6218b36c1d19D4a2e9Eb0cE3606eB48", "USD Coin", "USDC", 6, 2500000000n],
	["0x8dd5fbCe2F6a956C3022bA3663759011Dd51e73E", "TrueUSD", "TUSD", 18, 200000000n],
	["0xf31b4f7550833a746f788b36f2b292e5fa49a248", "Paxos Standard", "PAX", 18, 250000000n],
	["0x6B175474E89094C44Da98b954EedeAC495271d0F", "Dai Stablecoin", "DAI", 18, 100000000n],
	["0x89d24A6b4CcB1B6fAA2625fE562bDD9a23260359", "Dai Stablecoin v1.0", "DAI", 18, 80000000n],
	["0x056Fd409E1d7A124BD7017459dFEa2F387b6d5Cd", "Gemini dollar", "GUSD", 2, 10000000n],
	["0x4954Db6391F4feB5468b6B943D4935353596aEC9", "USDQ Stablecoin", "USDQ", 18, 5000000n],
	["0xA4Bdb11dc0a2bEC88d24A3aa1E6Bb17201112eBe", "StableUSD", "USDS", 6, 20000000n],
	["0x0c6144c16af288948c8fdb37fd8fec94bff3d1d9", "NUSD", "NUSD", 18, 3000000n],
	["0x4f3afec4e5a3f2a6a1a411def7d7dfe50ee057bf", "Digix Gold Token", "DGX", 9, 1000000n]
];

// Solidity's storage: a string under 32 bytes sits left-aligned in its slot with twice its length in the last byte.
const shortString = s => "0x" + Buffer.from(s, "utf8").toString("hex").padEnd(62, "0") + (2 * Buffer.byteLength(s)).toString(16).padStart(2, "0");
const bytes32 = s => "0x" + Buffer.from(s, "utf8").toString("hex").padEnd(64, "0");

const node = nodeUrls(process.argv[2])("mainnet");
const code = name => runtimeCode("Mainnet", name);
const place = async (address, runtime, storage) => {
	await rpc(node, "evm_setAccountCode", address, runtime);
	for(const [slot, value] of storage) await rpc(node, "evm_setAccountStorageAt", address, slot.startsWith("0x") ? slot : word(slot), value);
};

(async () => {
	const token = code("ERC20Token"), exchange = code("UNISwapExchange");
	await place(MEDIANIZER, code("Medianizer"), [["0", word(20005n * ETHER / 10n)]]);
	await place(WETH9, token, [["0", shortString("Wrapped Ether")], ["1", shortString("WETH")], ["2", word(18)], ["3", word(3000000n * ETHER)]]);
	await place(BYTES32_NAME_TOKEN, code("Bytes32NameToken"), [["0", bytes32("Bytes32 Name Token")], ["1", bytes32("B32")]]);
	await place(EXCHANGE_TEMPLATE, exchange, []);
	await place(FACTORY, code("UNISwapExchangeFactory"), [["0", word(EXCHANGE_TEMPLATE)]]);
	for(const [i, [address, name, symbol, decimals, supply]] of STABLE_COINS.entries()) {
		const pool = "0x" + keccak("UNISwap exchange stand-in " + address).slice(-40);
		const unit = 10n ** BigInt(decimals), ethReserve = BigInt(100 + 10 * i) * ETHER;
		const tokenReserve = BigInt(100 + 10 * i) * BigInt(2000 + i) * unit;	// about 2000 tokens per ether
		await place(address, token, [["0", shortString(name)], ["1", shortString(symbol)], ["2", word(decimals)],
			["3", word(supply * unit)], [mappingSlot(pool, 4), word(tokenReserve)]]);
		await place(pool, exchange, [["0", word(address)]]);
		await rpc(node, "evm_setAccountBalance", pool, "0x" + ethReserve.toString(16));
		await rpc(node, "evm_setAccountStorageAt", FACTORY, mappingSlot(address, 1), word(pool));
	}
	await place(ETH_REGISTRAR_CONTROLLER, code("ETHRegistrarController"), [[mappingSlot("example", 0), word(1)], ["1", word(60)], ["2", word(86400)]]);
	console.log("mainnet stand-in on " + node + ": Medianizer, WETH9, " + STABLE_COINS.length + " stable coins with their UNISwap exchanges, "
		+ "the UNISwap factory, a bytes32-named token and the ETHRegistrarController");
})().catch(e => { console.error(e.message); process.exit(1); });
