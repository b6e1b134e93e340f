#!/usr/bin/env node
// Stands in for the native solc 0.8.17 command line at /usr/local/bin/solc (RunExternalCompiler), on
// solc-js's standard-JSON compile(). Takes: [--optimize] [--overwrite] [--bin] [--abi] [--hashes]
// [--metadata] [--asm] -o DIR FILE.sol... and writes NAME.bin, NAME.abi, NAME.signatures,
// NAME_meta.json, NAME.evm for every contract, as native solc does; errors on stderr, exit 1.
const fs = require("fs"), path = require("path");
const home = path.dirname(fs.realpathSync(__filename));
const solc = require(path.join(home, "node_modules", "solc"));
const keccak = require(path.join(home, "node_modules", "js-sha3")).keccak256;

const flags = new Set(), files = [];
let dir = null;
const args = process.argv.slice(2);
for(let i = 0; i < args.length; i++) {
	if(args[i] === "-o" || args[i] === "--output-dir") dir = args[++i];
	else if(args[i].startsWith("--")) flags.add(args[i]);
	else files.push(args[i]);
}
if(files.length === 0 || dir === null) { console.error("Usage: solc [--optimize] [--overwrite] [--bin] [--abi] [--hashes] [--metadata] [--asm] -o DIR FILE.sol..."); process.exit(1); }

// The source unit name is the path relative to the working directory, as native solc names it.
const sources = {};
for(const f of files) {
	if(!fs.existsSync(f)) { console.error("\"" + f + "\" is not found."); process.exit(1); }
	sources[path.relative(process.cwd(), path.resolve(f))] = { content: fs.readFileSync(f, "utf8") };
}
const input = {
	language: "Solidity", sources,
	settings: {
		optimizer: { enabled: flags.has("--optimize"), runs: 200 },
		outputSelection: { "*": { "*": ["abi", "evm.bytecode.object", "evm.methodIdentifiers", "metadata"].concat(flags.has("--asm") ? ["evm.assembly"] : []) } }
	}
};
const readImport = p => fs.existsSync(p) ? { contents: fs.readFileSync(p, "utf8") } : { error: "File not found." };
const output = JSON.parse(solc.compile(JSON.stringify(input), { import: readImport }));

let failed = false;
for(const e of output.errors || []) {
	console.error(e.formattedMessage || e.message);
	if(e.severity === "error") failed = true;
}
if(failed) process.exit(1);

// Canonical type of an ABI parameter: tuples spelled out as (t1,t2) before any array suffix.
const type = p => p.type.startsWith("tuple") ? "(" + p.components.map(type).join(",") + ")" + p.type.slice(5) : p.type;
const sig = item => item.name + "(" + item.inputs.map(type).join(",") + ")";
const lines = entries => entries.sort((a, b) => a[0] < b[0] ? -1 : a[0] > b[0] ? 1 : 0).map(([s, h]) => h + ": " + s + "\n").join("");

function signatures(contract) {
	let out = "Function signatures:\n" + lines(Object.entries(contract.evm.methodIdentifiers));
	const errors = contract.abi.filter(i => i.type === "error").map(i => [sig(i), keccak(sig(i)).slice(0, 8)]);
	const events = contract.abi.filter(i => i.type === "event" && !i.anonymous).map(i => [sig(i), keccak(sig(i))]);
	if(errors.length) out += "\nError signatures:\n" + lines(errors);
	if(events.length) out += "\nEvent signatures:\n" + lines(events);
	return out;
}

const results = [];
for(const unit of Object.keys(output.contracts || {})) {
	for(const [name, c] of Object.entries(output.contracts[unit])) {
		if(flags.has("--bin")) results.push([name + ".bin", c.evm.bytecode.object]);
		if(flags.has("--abi")) results.push([name + ".abi", JSON.stringify(c.abi)]);
		if(flags.has("--hashes")) results.push([name + ".signatures", signatures(c)]);
		if(flags.has("--metadata")) results.push([name + "_meta.json", c.metadata]);
		if(flags.has("--asm")) results.push([name + ".evm", c.evm.assembly]);
	}
}
fs.mkdirSync(dir, { recursive: true });
for(const [name, content] of results) {
	const file = path.join(dir, name);
	if(fs.existsSync(file) && !flags.has("--overwrite")) { console.error("Refusing to overwrite existing file \"" + file + "\" (use --overwrite to force)."); process.exit(1); }
	fs.writeFileSync(file, content);
}
console.log("Compiler run successful. Artifact(s) can be found in directory \"" + dir + "\".");
