#!/usr/bin/env bash
# Stands in for the Ethereum nodes that the settings name in <NAME>_Web3j_URL (Web3JConnectionCache):
# one local ganache per chain, on 127.0.0.1 at the URL's port, chain id = network id (the id that
# Web3JConnectionCache expects for the name, else 1337), funding every <NAME>_PrivateKey of all the
# given settings files.
#   stubs/nodes.sh start SETTINGS_FILE [MORE_SETTINGS_FILES...]   (nodes for the first file's URLs)
#   stubs/nodes.sh stop
set -euo pipefail
here="$(cd "$(dirname "$(readlink -f "$0")")" && pwd)"
pids="$here/.nodes.pids" log="$here/.nodes.log" balance=1000000000000000000000 # 1000 ether

# Prints "KEY VALUE" for every key ending in $1 in the properties files that follow.
props() { local suffix=$1; shift; sed -nE "s/^[[:space:]]*([A-Za-z0-9_.-]+$suffix)[[:space:]]*[=:][[:space:]]*([^[:space:]]+)[[:space:]]*$/\1 \2/p" "$@"; }

chain_id() { case "$1" in mainnet) echo 1;; morden) echo 2;; ropsten) echo 3;; rinkeby) echo 4;; goerli) echo 5;; kovan) echo 42;;
	optimism|op|o) echo 10;; arbitrum) echo 42161;; *) echo 1337;; esac; }

rpc() { curl -s -m 2 -H 'Content-Type: application/json' -d "{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"$2\",\"params\":[]}" "http://127.0.0.1:$1" || true; }

stop() {
	[ -f "$pids" ] || { echo "no nodes recorded in $pids"; return 0; }
	while read -r pid name port; do
		grep -qa ganache "/proc/$pid/cmdline" 2>/dev/null || continue
		kill "$pid"
		for i in $(seq 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
		kill -0 "$pid" 2>/dev/null && kill -9 "$pid"
		echo "stopped $name (pid $pid, port $port)"
	done < "$pids"
	rm -f "$pids"
}

fail() { echo "nodes.sh: $*" >&2; stop >&2; exit 1; }

start() {
	[ $# -ge 1 ] || { echo "usage: $0 start SETTINGS_FILE [MORE_SETTINGS_FILES...] | stop" >&2; exit 2; }
	for f in "$@"; do [ -r "$f" ] || { echo "nodes.sh: cannot read $f" >&2; exit 1; }; done
	[ ! -s "$pids" ] || { echo "nodes.sh: nodes already recorded in $pids; run '$0 stop' first" >&2; exit 1; }
	local -A keys=()
	local accounts=() name key url port
	while read -r name key; do
		key=${key#0[xX]}
		[[ $key =~ ^[0-9a-fA-F]{1,64}$ ]] || { echo "nodes.sh: $name is not a hex private key, not funded" >&2; continue; }
		key=$(printf '%64s' "${key,,}" | tr ' ' 0)
		[ -n "${keys[$key]:-}" ] || accounts+=(--wallet.accounts "0x$key,$balance")
		keys[$key]=1
	done < <(props _PrivateKey "$@")
	[ -n "$(props _Web3j_URL "$1")" ] || { echo "nodes.sh: no <NAME>_Web3j_URL in $1" >&2; exit 1; }
	: > "$log"
	: > "$pids"
	while read -r name url; do
		name=${name%_Web3j_URL}
		name=${name,,}
		[[ $url =~ ^https?://(127\.0\.0\.1|localhost):([0-9]+)/?$ ]] || fail "$name: $url is not a loopback URL with a port"
		port=${BASH_REMATCH[2]}
		if (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; then fail "port $port (for $name) is already in use"; fi
		"$here/node_modules/.bin/ganache" --server.host 127.0.0.1 --server.port "$port" --chain.chainId "$(chain_id "$name")" \
			--chain.networkId "$(chain_id "$name")" --chain.hardfork london --miner.blockTime 0 --logging.quiet \
			"${accounts[@]}" < /dev/null >> "$log" 2>&1 &
		echo "$! $name $port" >> "$pids"
	done < <(props _Web3j_URL "$1")
	local pid version
	while read -r pid name port; do
		version=
		for i in $(seq 120); do
			version=$(rpc "$port" net_version | sed -nE 's/.*"result":"([0-9]+)".*/\1/p')
			[ -z "$version" ] || break
			kill -0 "$pid" 2>/dev/null || fail "the $name node exited; see $log"
			sleep 0.5
		done
		[ -n "$version" ] || fail "the $name node does not answer on port $port; see $log"
		echo "started $name: http://127.0.0.1:$port, chain id $version, pid $pid, ${#keys[@]} funded account(s)"
	done < "$pids"
}

case "${1:-}" in
	start) shift; start "$@";;
	stop) stop;;
	*) echo "usage: $0 start SETTINGS_FILE [MORE_SETTINGS_FILES...] | stop" >&2; exit 2;;
esac
