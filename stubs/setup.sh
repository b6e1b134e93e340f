#!/usr/bin/env bash
# Installs the stand-ins (README): the npm packages from the lock file, and the solc stand-in
# (solc.js on solc-js) linked as /usr/local/bin/solc, where RunExternalCompiler runs it.
set -euo pipefail
cd "$(dirname "$(readlink -f "$0")")"
if [ ! -f node_modules/solc/soljson.js ] || [ ! -f node_modules/ganache/package.json ]; then
	npm ci --no-audit --no-fund
fi
chmod +x solc.js
ln -sfn "$PWD/solc.js" /usr/local/bin/solc
echo "solc stand-in: $(readlink /usr/local/bin/solc)"
