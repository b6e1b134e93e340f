#!/usr/bin/env bash
# Installs the stand-ins (README): the npm packages from the lock file, and the solc stand-in
# (solc.js on solc-js) linked as /usr/local/bin/solc, where RunExternalCompiler runs it.
set -euo pipefail
cd "$(dirname "$(readlink -f "$0")")"
if ! node -e 'require("./node_modules/solc"); require("./node_modules/ganache")' 2>/dev/null; then
	npm ci --no-audit --no-fund
fi
chmod +x solc.js
ln -sfn "$PWD/solc.js" /usr/local/bin/solc
echo "solc stand-in: $(readlink /usr/local/bin/solc)"
