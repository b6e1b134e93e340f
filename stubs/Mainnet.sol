// SPDX-License-Identifier: UNLICENSED
// Stands in for the Ethereum main network's contracts that the proxies in com.u7.jthereum.wellKnownContracts call, with
// only the members their mains call: the Medianizer price oracle, ERC20 tokens (the StableCoin addresses and WETH9), a
// token whose name and symbol are bytes32 (AlternativeERC20GenericProxy), the UNISwap v1 factory and one exchange per
// stable coin, and the ENS ETHRegistrarController. stubs/mainnet.js places the runtime code at the mainnet addresses on
// the local `mainnet` node and writes the storage (the slots are noted beside each variable).
pragma solidity 0.8.17;

contract Medianizer {
	bytes32 value;	// slot 0: the ETH price in USD with 18 decimals

	function read() external view returns (bytes32) {
		return value;
	}
}

contract ERC20Token {
	string public name;	// slot 0
	string public symbol;	// slot 1
	uint8 public decimals;	// slot 2
	uint256 public totalSupply;	// slot 3
	mapping(address => uint256) public balanceOf;	// slot 4
}

contract Bytes32NameToken {
	bytes32 public name;	// slot 0
	bytes32 public symbol;	// slot 1
}

contract UNISwapExchangeFactory {
	address public exchangeTemplate;	// slot 0
	mapping(address => address) public getExchange;	// slot 1: token => exchange
}

// Quotes from the exchange's reserves, its ether and its balance of the token: the product of the two reserves stays
// constant through a trade, and 0.3 % of the input is kept as a fee.
contract UNISwapExchange {
	ERC20Token token;	// slot 0

	function getEthToTokenInputPrice(uint256 eth_sold) external view returns (uint256) {
		return inputPrice(eth_sold, address(this).balance, tokenReserve());
	}

	function getEthToTokenOutputPrice(uint256 tokens_bought) external view returns (uint256) {
		return outputPrice(tokens_bought, address(this).balance, tokenReserve());
	}

	function getTokenToEthInputPrice(uint256 tokens_sold) external view returns (uint256) {
		return inputPrice(tokens_sold, tokenReserve(), address(this).balance);
	}

	function getTokenToEthOutputPrice(uint256 eth_bought) external view returns (uint256) {
		return outputPrice(eth_bought, tokenReserve(), address(this).balance);
	}

	function tokenReserve() internal view returns (uint256) {
		return token.balanceOf(address(this));
	}

	// What `sold` brings: (inputReserve + sold * 0.997) * (outputReserve - bought) = inputReserve * outputReserve.
	function inputPrice(uint256 sold, uint256 inputReserve, uint256 outputReserve) internal pure returns (uint256) {
		return sold * 997 * outputReserve / (inputReserve * 1000 + sold * 997);
	}

	// What `bought` costs, from the same equation, rounded up.
	function outputPrice(uint256 bought, uint256 inputReserve, uint256 outputReserve) internal pure returns (uint256) {
		uint256 denominator = (outputReserve - bought) * 997;
		return (inputReserve * bought * 1000 + denominator - 1) / denominator;
	}
}

contract ETHRegistrarController {
	mapping(string => bool) taken;	// slot 0
	uint256 minCommitmentAge;	// slot 1
	uint256 maxCommitmentAge;	// slot 2

	function available(string calldata name) external view returns (bool) {
		return !taken[name];
	}

	function getMinCommitmentAge() external view returns (uint256) {
		return minCommitmentAge;
	}

	function getMaxCommitmentAge() external view returns (uint256) {
		return maxCommitmentAge;
	}
}
