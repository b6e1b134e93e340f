// Helpers of the stand-ins that place contracts on the local nodes (faucet.js, mainnet.js): runtime code compiled with
// the stubs' solc-js, the nodes' JSON-RPC, 32-byte storage words, and the node URLs of a settings file.
const fs = require("fs"), path = require("path");
const home = path.dirname(fs.realpathSync(__filename));
const solc = require(path.join(home, "node_modules", "solc"));
const keccak = require(path.join(home, "node_modules", "js-sha3")).keccak256;

const word = v => "0x" + BigInt(v).toString(16).padStart(64, "0");

// The storage slot of a mapping's entry: keccak256(key . slot), a number or hex key padded to 32 bytes, a string key as
// its UTF-8 bytes.
const mappingSlot = (key, slot) => "0x" + keccak(Buffer.concat([typeof key === "string" && !key.startsWith("0x") ? Buffer.from(key, "utf8")
	: Buffer.from(word(key).slice(2), "hex"), Buffer.from(word(slot).slice(2), "hex")]));

// <NAME>_Web3j_URL of the settings file (default ./jthereum.properties) as a function of the chain's name.
function nodeUrls(settingsFile) {
	const settings = fs.readFileSync(settingsFile || "jthereum.properties", "utf8");
	return name => (settings.match(new RegExp("^" + name.toUpperCase() + "_Web3j_URL=(.*)$", "m")) || [])[1].trim();
}

// The deployed code of contract `name` in stubs/FILE.sol.
function runtimeCode(file, name = file) {
	const input = { language: "Solidity", sources: { [file + ".sol"]: { content: fs.readFileSync(path.join(home, file + ".sol"), "utf8") } },
		settings: { optimizer: { enabled: true, runs: 200 }, outputSelection: { "*": { "*": ["evm.deployedBytecode.object"] } } } };
	const output = JSON.parse(solc.compile(JSON.stringify(input)));
	const errors = (output.errors || []).filter(e => e.severity === "error");
	if(errors.length) throw new Error(errors.map(e => e.formattedMessage).join("\n"));
	return "0x" + output.contracts[file + ".sol"][name].evm.deployedBytecode.object;
}

let id = 0;
async function rpc(endpoint, method, ...params) {
	const r = await (await fetch(endpoint, { method: "POST", headers: { "Content-Type": "application/json" },
		body: JSON.stringify({ jsonrpc: "2.0", id: ++id, method, params }) })).json();
	if(r.error || r.result === false) throw new Error(method + " at " + endpoint + ": " + JSON.stringify(r.error || r.result));
	return r.result;
}

module.exports = { keccak, word, mappingSlot, nodeUrls, runtimeCode, rpc };
