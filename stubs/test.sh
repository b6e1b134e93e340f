#!/usr/bin/env bash
# The test command (README, .ci/run): installs the stand-ins, starts the local nodes named in the
# root jthereum.properties and the block explorer stand-in, places the faucet and mainnet stand-ins on the nodes,
# runs "mvn -B verify" from the root and stops them whatever the outcome; exits with Maven's exit code.
set -uo pipefail
cd "$(dirname "$(readlink -f "$0")")/.."
stubs/setup.sh || exit 1
stubs/nodes.sh start jthereum.properties || exit 1
node stubs/etherscan.js 8560 & explorer=$!
trap 'kill $explorer; stubs/nodes.sh stop' EXIT
trap 'exit 130' INT TERM
node stubs/faucet.js jthereum.properties || exit 1
node stubs/mainnet.js jthereum.properties || exit 1
mvn -B verify
