/*
 * Models the Uniswap exchange factory contract as a Java class, with static helpers that obtain
 * instances through Jthereum.createProxy for a named chain. The lookup methods take a token
 * address, an exchange address or a Uint256 id and return an address or a count.
 * UNISwapExchangeInfo and UNISwapExchangeInterfaceV1Base call getExchange on such an instance and
 * use the result as a token's exchange contract address.
 */
package com.u7.jthereum.wellKnownContracts.exchanges.uniswap;

import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.DefaultContractLocation;
import com.u7.jthereum.annotations.DefaultContractLocationValues;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.annotations.Indexed;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Uint256;

/**
 * Only mainnet and rinkeby have entries here.
 */
@DefaultContractLocationValues(
        {
                @DefaultContractLocation(blockchainName = "mainnet",address = "0xc0a47dFe034B400B47bDaD5FecDa2621de6c4d95"),
                @DefaultContractLocation(blockchainName = "rinkeby",address = "0xf5D915570BC477f9B8D6C0E980aA81757A3AaC36")
        }
)
public class UNISwapExchangeFactory implements ContractProxyHelper {

    @EventClass
    public static class NewExchange {
        @Indexed
        Address token;
        @Indexed
        Address exchange;

        public NewExchange(Address token, Address exchange) {
            this.token = token;
            this.exchange = exchange;
        }
    }

    public void initializeFactory(Address template) {

    }

    public Address createExchange(Address token) {
        return null;
    }

    // Callers in this package call toString() on the result with no null check, so a null Address
    // reaching them ends in a NullPointerException.
    @View
    public Address getExchange(Address token) {
        return null;
    }

    @View
    public Address getToken(Address exchange) {
        return null;
    }

    @View
    public Address getTokenWithId(Uint256 token_id) {
        return null;
    }

    @View
    public Address exchangeTemplate() {
        return null;
    }

    @View
    public Uint256 tokenCount() {
        return null;
    }

    // Makes the same call as getFactory("mainnet"). Both pass only the class and the chain name,
    // with no address, unlike UNISwapExchangeInterfaceV1Base.getExchange.
    public static UNISwapExchangeFactory getFactoryOnMainnet() {
        return Jthereum.createProxy(UNISwapExchangeFactory.class,"mainnet");
    }

    public static UNISwapExchangeFactory getFactory(String blockchainName) {
        return Jthereum.createProxy(UNISwapExchangeFactory.class,blockchainName);
    }

    // Obtains the mainnet factory, reads exchangeTemplate once and passes the labelled result to
    // Jthereum.p.
    public static void main(String[] args) {
        UNISwapExchangeFactory factory = UNISwapExchangeFactory.getFactory("mainnet");

        Address exchangeTemplateAddr = factory.exchangeTemplate();
        Jthereum.p("Exchange Template Address: " + exchangeTemplateAddr);
    }


}
