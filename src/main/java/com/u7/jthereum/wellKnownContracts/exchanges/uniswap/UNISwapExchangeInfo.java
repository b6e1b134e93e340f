/*
 * Gathers facts about a token when an instance is built: its name, symbol, decimals and total
 * supply come from its ERC20 contract, and its Uniswap exchange address comes from the factory.
 * These values are held in final fields and exposed by getters. Each construction makes several
 * remote reads through proxies on the given chain. The shorter constructors fill in mainnet and,
 * for a StableCoin, its address and its default name and symbol as fallbacks.
 */
package com.u7.jthereum.wellKnownContracts.exchanges.uniswap;

import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Uint256;
import com.u7.jthereum.types.Uint8;
import com.u7.jthereum.wellKnownContracts.tokens.ERC20GenericProxy;
import com.u7.jthereum.wellKnownContracts.tokens.stablecoins.StableCoin;
import com.u7.jthereum.wellKnownInterfaces.ERC20;
import com.u7.util.gg;

import java.math.BigInteger;

public class UNISwapExchangeInfo {

    private final String blockchainName;
    private final String tokenContractAddress;
    private final String description;
    private final String symbol;
    private final int decimals;
    private final String exchangeContractAddress;
    private final BigInteger totalSupply;

    public UNISwapExchangeInfo(StableCoin stableCoin) {
        this("mainnet",stableCoin.getAddress(),stableCoin.getDefaultName(),stableCoin.getDefaultSymbol());
    }

    public UNISwapExchangeInfo(String tokenContractAddress) {
        this("mainnet",tokenContractAddress);
    }

    public UNISwapExchangeInfo(String blockchainName, String tokenContractAddress) {
        this(blockchainName,tokenContractAddress,null,null);
    }

    /**
     * Description and symbol take the contract's value unless that value is null or empty, in
     * which case the default is used. For example, name() returning "" with defaultName null
     * leaves description null. Each final field is assigned in both branches because Java requires
     * definite assignment.
     */
    public UNISwapExchangeInfo(String blockchainName, String tokenContractAddress, String defaultName, String defaultSymbol) {
        this.blockchainName=blockchainName;
        this.tokenContractAddress=tokenContractAddress;
        ERC20 token = ERC20GenericProxy.getTokenProxy(blockchainName,tokenContractAddress);
        String _name = token.name();
        String _symbol = token.symbol();
        if (_name==null||_name.length()==0) {
            description=defaultName;
        } else {
            description=_name;
        }
        if (_symbol==null||_symbol.length()==0) {
            symbol=defaultSymbol;
        } else {
            symbol=_symbol;
        }
        // Symbol and description must be set before this line because the assert message uses
        // them. The assert only runs when assertions are enabled, and decimals() is then called a
        // second time for the value, so a null result with assertions off throws a
        // NullPointerException.
        Uint8 d  = token.decimals();
        assert d!=null: symbol+", "+description +" @ "+tokenContractAddress;
        this.decimals=token.decimals().intValue();
        // totalSupply stays null when the contract read yields null, so getTotalSupply may return
        // null.
        Uint256 x  =token.totalSupply();
        if (x==null) {
            totalSupply=null;
        } else {
            totalSupply=x.bigIntegerValue();
        }


        // Uses the factory on the token's own chain. toString() is applied directly to the
        // returned Address, so a null result throws and aborts construction.
        UNISwapExchangeFactory factory = UNISwapExchangeFactory.getFactory(blockchainName);
        this.exchangeContractAddress = factory.getExchange(new Address(tokenContractAddress)).toString();
    }

    private UNISwapExchangeInterfaceV1Base getExchange() {
        if (exchangeContractAddress==null) {
            return null;
        }
        return UNISwapExchangeInterfaceV1Base.getExchange(blockchainName,exchangeContractAddress);
    }

    public String getBlockchainName() {
        return blockchainName;
    }

    public String getTokenContractAddress() {
        return tokenContractAddress;
    }

    public String getDescription() {
        return description;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getDecimals() {
        return decimals;
    }

    public BigInteger getTotalSupply() {
        return totalSupply;
    }

    public String getExchangeContractAddress() {
        return exchangeContractAddress;
    }

    public static void main(String[] args) {
        UNISwapExchangeInfo info = new UNISwapExchangeInfo(StableCoin.GeminiDollar);
        gg.p(info);
    }

    /**
     * Leaves out blockchainName, decimals and totalSupply.
     */
    @Override
    public String toString() {
        return "UNISwapExchangeInfo{" +
                "tokenContractAddress='" + tokenContractAddress + '\'' +
                ", description='" + description + '\'' +
                ", symbol='" + symbol + '\'' +
                ", exchangeContractAddress='" + exchangeContractAddress + '\'' +
                '}';
    }
}
