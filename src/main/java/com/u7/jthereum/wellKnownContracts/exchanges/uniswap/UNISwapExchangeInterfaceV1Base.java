/*
 * Models one Uniswap V1 exchange contract as a Java class. Static getExchange overloads build a
 * Jthereum proxy from a chain name and an exchange address. The instance methods mirror the
 * contract's swap, liquidity, price and ERC20-style functions, with bodies that do nothing or
 * return null or false. Nested @EventClass types describe its six events. The StableCoin overload
 * first asks the mainnet factory for the exchange address, so it makes a remote read before the
 * proxy is built.
 */
package com.u7.jthereum.wellKnownContracts.exchanges.uniswap;

import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.annotations.Indexed;
import com.u7.jthereum.annotations.Payable;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Bytes32;
import com.u7.jthereum.types.Uint256;
import com.u7.jthereum.wellKnownContracts.tokens.stablecoins.StableCoin;

public class UNISwapExchangeInterfaceV1Base implements ContractProxyHelper {

    /*
    Events: TokenPurchase, EthPurchase, AddLiquidity,
     RemoveLiquidity, Transfer, Approval

    Functions: ethToTokenSwapInput, ethToTokenTransferInput
    ethToTokenSwapOutput, ethToTokenTransferOutput
    tokenToEthSwapInput, tokenToEthTransferInput,
    tokenToEthSwapOutput, tokenToEthTransferOutput,
    tokenToTokenSwapInput, tokenToTokenTransferInput,
    tokenToTokenSwapOutput, tokenToTokenTransferOutput,
    tokenToExchangeSwapInput, tokenToExchangeTransferInput,
    tokenToExchangeSwapOutput, tokenToExchangeTransferOutput
    */

    public static UNISwapExchangeInterfaceV1Base getExchange(String blockchainName, String contractAddress) {
        // Every overload ends here with an explicit address, since this class declares no
        // @DefaultContractLocationValues.
        return Jthereum.createProxy(UNISwapExchangeInterfaceV1Base.class,blockchainName,contractAddress);
    }

    public static UNISwapExchangeInterfaceV1Base getExchange(String contractAddress) {
        // Defaults the chain to mainnet.
        return getExchange("mainnet",contractAddress);
    }

    public static UNISwapExchangeInterfaceV1Base getExchange(StableCoin stableCoin) {
        // Both the factory lookup and the returned proxy use mainnet. If the factory returns a
        // null Address, a.toString() throws a NullPointerException.
        Address a = UNISwapExchangeFactory.getFactoryOnMainnet().getExchange(new Address(stableCoin.getAddress()));
        return getExchange(a.toString());
    }

    @EventClass
    public static class TokenPurchase {
        @Indexed
        Address buyer;
        @Indexed
        Uint256 eth_sold;
        @Indexed
        Uint256 tokens_bought;

        public TokenPurchase(Address buyer, Uint256 eth_sold, Uint256 tokens_bought) {
            this.buyer = buyer;
            this.eth_sold = eth_sold;
            this.tokens_bought = tokens_bought;
        }
    }

    @EventClass
    public static class EthPurchase {
        @Indexed
        Address buyer;
        @Indexed
        Uint256 tokens_sold;
        @Indexed
        Uint256 eth_bought;

        public EthPurchase(Address buyer, Uint256 tokens_sold, Uint256 eth_bought) {
            this.buyer = buyer;
            this.tokens_sold = tokens_sold;
            this.eth_bought = eth_bought;
        }
    }

    @EventClass
    public static class AddLiquidity {
        @Indexed
        Address provider;
        @Indexed
        Uint256 eth_amount;
        @Indexed
        Uint256 token_amount;

        public AddLiquidity(Address provider, Uint256 eth_amount, Uint256 token_amount) {
            this.provider = provider;
            this.eth_amount = eth_amount;
            this.token_amount = token_amount;
        }
    }

    @EventClass
    public static class RemoveLiquidity {
        @Indexed
        Address provider;
        @Indexed
        Uint256 eth_amount;
        @Indexed
        Uint256 token_amount;

        public RemoveLiquidity(Address provider, Uint256 eth_amount, Uint256 token_amount) {
            this.provider = provider;
            this.eth_amount = eth_amount;
            this.token_amount = token_amount;
        }
    }

    @EventClass
    public static class Transfer {
        @Indexed
        Address _from;
        @Indexed
        Address _to;
        Uint256 _value;


        public Transfer(Address _from, Address _to, Uint256 _value) {
            this._from = _from;
            this._to = _to;
            this._value = _value;
        }
    }

    @EventClass
    public static class Approval {
        @Indexed
        Address _owner;
        @Indexed
        Address _spender;
        Uint256 _value;

        public Approval(Address _owner, Address _spender, Uint256 _value) {
            this._owner = _owner;
            this._spender = _spender;
            this._value = _value;
        }
    }

    public void setup(Address token_addr) {
    }

    @Payable
    public Uint256 addLiquidity(Uint256 min_liquidity, Uint256 max_tokens, Uint256 deadline) {
        return null;
    }

    @Payable
    public void __default__() {
    }


    @Payable
    public Uint256 ethToTokenSwapInput(Uint256 min_tokens, Uint256 deadline) {
        return null;
    }

    @Payable
    public Uint256 ethToTokenTransferInput(Uint256 min_tokens, Uint256 deadline, Address recipient) {
        return null;
    }

    @Payable
    public Uint256 ethToTokenSwapOutput(Uint256 tokens_bought, Uint256 deadline) {
        return null;
    }

    @Payable
    public Uint256 ethToTokenTransferOutput(Uint256 tokens_bought, Uint256 deadline, Address recipient) {
        return null;
    }

    /**
     * Input variants take tokens_sold and min_eth, while Output variants take eth_bought and
     * max_tokens. Each Transfer variant adds a recipient after the deadline.
     */
    public Uint256 tokenToEthSwapInput(Uint256 tokens_sold, Uint256 min_eth, Uint256 deadline) {
        return null;
    }

    public Uint256 tokenToEthTransferInput(Uint256 tokens_sold, Uint256 min_eth, Uint256 deadline, Address recipient) {
        return null;
    }

    public Uint256 tokenToEthSwapOutput(Uint256 eth_bought, Uint256 max_tokens, Uint256 deadline) {
        return null;
    }

    public Uint256 tokenToEthTransferOutput(Uint256 eth_bought, Uint256 max_tokens, Uint256 deadline, Address recipient) {
        return null;
    }

    /**
     * The tokenToToken methods end with token_addr and the tokenToExchange methods end with
     * exchange_addr. Otherwise the two families share parameter lists, and in Transfer variants
     * the recipient sits just before that final address.
     */
    public Uint256 tokenToTokenSwapInput(Uint256 tokens_sold, Uint256 min_tokens_bought, Uint256 min_eth_bought, Uint256 deadline, Address token_addr) {
        return null;
    }

    public Uint256 tokenToTokenTransferInput(
            Uint256 tokens_sold,
            Uint256 min_tokens_bought,
            Uint256 min_eth_bought,
            Uint256 deadline,
            Address recipient,
            Address token_addr
    ) {
        return null;
    }

    /**
     * Output variants lead with tokens_bought and replace the min_ bounds with max_tokens_sold and
     * max_eth_sold.
     */
    public Uint256 tokenToTokenSwapOutput(
            Uint256 tokens_bought,
            Uint256 max_tokens_sold,
            Uint256 max_eth_sold,
            Uint256 deadline,
            Address token_addr
    ) {
        return null;
    }

    public Uint256 tokenToTokenTransferOutput(
            Uint256 tokens_bought,
            Uint256 max_tokens_sold,
            Uint256 max_eth_sold,
            Uint256 deadline,
            Address recipient,
            Address token_addr
    ) {
        return null;
    }

    public Uint256 tokenToExchangeSwapInput(
            Uint256 tokens_sold,
            Uint256 min_tokens_bought,
            Uint256 min_eth_bought,
            Uint256 deadline,
            Address exchange_addr
    ) {
        return null;
    }

    public Uint256 tokenToExchangeTransferInput(
            Uint256 tokens_sold,
            Uint256 min_tokens_bought,
            Uint256 min_eth_bought,
            Uint256 deadline,
            Address recipient,
            Address exchange_addr
    ) {
        return null;
    }

    public Uint256 tokenToExchangeSwapOutput(
            Uint256 tokens_bought,
            Uint256 max_tokens_sold,
            Uint256 max_eth_sold,
            Uint256 deadline,
            Address exchange_addr
    ) {
        return null;
    }

    public Uint256 tokenToExchangeTransferOutput(
            Uint256 tokens_bought,
            Uint256 max_tokens_sold,
            Uint256 max_eth_sold,
            Uint256 deadline,
            Address recipient,
            Address exchange_addr
    ) {
        return null;
    }

    @View
    public Uint256 getEthToTokenInputPrice(Uint256 eth_sold) {
        return null;
    }

    @View
    public Uint256 getEthToTokenOutputPrice(Uint256 tokens_bought) {
        return null;
    }

    @View
    public Uint256 getTokenToEthInputPrice(Uint256 tokens_sold) {
        return null;
    }

    @View
    public Uint256 getTokenToEthOutputPrice(Uint256 eth_bought) {
        return null;
    }

    @View
    public Address tokenAddress() {
        return null;
    }

    @View
    public Address factoryAddress() {
        return null;
    }

    /**
     * Among the ERC20-style methods, transfer, transferFrom and approve return primitive false
     * because a boolean cannot be null. balanceOf and allowance return null.
     */
    @View
    public Uint256 balanceOf(Address _owner) {
        return null;
    }

    public boolean transfer(Address _to, Uint256 _value) {
        return false;
    }

    public boolean transferFrom(Address _from, Address _to, Uint256 _value) {
        return false;
    }

    public boolean approve(Address _spender, Uint256 _value) {
        return false;
    }

    @View
    public Uint256 allowance(Address _owner, Address _spender) {
        return null;
    }

    /**
     * name and symbol return Bytes32 and decimals returns Uint256, whereas the ERC20 interface
     * read in UNISwapExchangeInfo yields a String name and a Uint8 decimals. This class implements
     * only ContractProxyHelper, not that interface.
     */
    @View
    public Bytes32 name() {
        return null;
    }

    @View
    public Bytes32 symbol() {
        return null;
    }

    @View
    public Uint256 decimals() {
        return null;
    }

    @View
    public Uint256 totalSupply() {
        return null;
    }


}
