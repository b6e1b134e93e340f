#!/usr/bin/env node
// Stands in for the block explorer's contract API (Etherscan's module=contract, called by
// EtherscanUtils at <CHAIN>_ETHERSCAN_API_URL): verifysourcecode compiles the submitted single-file
// source with the stubs' solc-js and keeps it for that address; getsourcecode and getabi answer
// from what was kept, "NOTOK" for an address it does not know. Each URL path (e.g. /test/api) is
// one chain's explorer. Usage: node etherscan.js [PORT] (listens on 127.0.0.1, default 8560).
const http = require("http"), path = require("path"), crypto = require("crypto");
const solc = require(path.join(__dirname, "node_modules", "solc"));
const version = "v" + solc.version().replace(/\.Emscripten.*$/, "");
const verified = new Map();

function verify(q) {
	if(q.compilerversion !== version) return ["0", "NOTOK", "Fail - Unable to verify. Compiler version not available here: " + q.compilerversion];
	const file = q.contractname + ".sol";
	const input = { language: "Solidity", sources: { [file]: { content: q.sourceCode } },
		settings: { optimizer: { enabled: q.optimizationUsed === "1", runs: Number(q.runs || 200) }, outputSelection: { "*": { "*": ["abi"] } } } };
	const output = JSON.parse(solc.compile(JSON.stringify(input)));
	const errors = (output.errors || []).filter(e => e.severity === "error").map(e => e.formattedMessage);
	const contract = (output.contracts || {})[file] && output.contracts[file][q.contractname];
	if(errors.length || !contract) return ["0", "NOTOK", "Fail - Unable to verify. " + (errors.join("\n") || "No contract " + q.contractname)];
	return [
		"1", "OK", crypto.randomBytes(25).toString("hex"), {
			SourceCode: q.sourceCode, ABI: JSON.stringify(contract.abi), ContractName: q.contractname, CompilerVersion: q.compilerversion,
			OptimizationUsed: q.optimizationUsed, Runs: q.runs, ConstructorArguments: q.constructorArguements || "", EVMVersion: "Default",
			Library: "", LicenseType: "", Proxy: "0", Implementation: "", SwarmSource: ""
		}
	];
}

function handle(chain, q) {
	if(q.module !== "contract") return ["0", "NOTOK", "Error! Missing Or invalid Module name"];
	const address = String(q.address || q.contractaddress || "").toLowerCase();
	if(q.action === "verifysourcecode") {
		const [status, message, result, entry] = verify(q);
		if(entry) verified.set(chain + address, entry);
		return [status, message, result];
	}
	const entry = verified.get(chain + address);
	if(!entry) return ["0", "NOTOK", "Contract source code not verified"];
	if(q.action === "getsourcecode") return ["1", "OK", [entry]];
	if(q.action === "getabi") return ["1", "OK", entry.ABI];
	return ["0", "NOTOK", "Error! Missing Or invalid Action name"];
}

http.createServer((req, res) => {
	let body = "";
	req.on("data", d => body += d);
	req.on("end", () => {
		const url = new URL(req.url, "http://localhost");
		const q = Object.fromEntries([...url.searchParams, ...new URLSearchParams(body)]);
		const [status, message, result] = handle(url.pathname, q);
		res.writeHead(200, { "Content-Type": "application/json" });
		res.end(JSON.stringify({ status, message, result }));
	});
}).listen(Number(process.argv[2] || 8560), "127.0.0.1");
