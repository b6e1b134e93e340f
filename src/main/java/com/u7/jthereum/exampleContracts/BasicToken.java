package com.u7.jthereum.exampleContracts;

import com.u7.jthereum.ContractStaticImports;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Mapping;
import com.u7.jthereum.types.Uint256;
import com.u7.jthereum.types.Uint8;
import com.u7.jthereum.wellKnownInterfaces.ERC20;
import com.u7.util.gg;

/**
 * A basic example on how to create tokens.
 * Keep updated and copy for your starting point.
 */


public class BasicToken implements ERC20 {

    // This is how the name is displayed as String ("Basic Token")
    public final String  _name = "Basic Token";
    public final String  _symbol = "BAS";

    // This is the number of decimal places that should be used when displaying balances.
    public final Uint8   _decimals = Uint8.valueOf(8);

    /**
     * 100000000000000000 base units; with 8 decimals that displays as 1,000,000,000 tokens.
     */
    private final Uint256 initialSupply = Uint256.valueOf(100000000000000000L);

    /**
     * Token balance per address; only the constructor and transfer write it.
     */
    final Mapping<Address, Uint256> balancesByAddress = new Mapping<>();


    // Constructor -----------------------------------------------------------------------
    
    // The BasicToken constructor assigns the initial supply of the token to the token creator's balance.



    public BasicToken() {
        // The whole supply goes to the deployer. Nothing mints or burns, so totalSupply stays
        // initialSupply.
        balancesByAddress.put(ContractStaticImports.msg.sender, initialSupply);
    }


    // External Functions ---------------------------------------------------------------- 


    @Override
    @View
    public String name() {
        return _name;
    }


    @Override
    @View
    public String symbol() {
        return _symbol;
    }


    @Override
    public Uint8 decimals() {
        return _decimals;
    }


    @Override
    @View
    public Uint256 totalSupply() {
        return initialSupply;
    }


    // transfer() transfers an amount of tokens from the caller's address to some other address.
    // It returns true if it succeeds. It will throw if the caller doesn't have enough tokens 
    // or if the caller sends tokens to itself.

    // Note that calls to these methods will generate a blockchain transaction as there is some modification of the chain


    @Override
    public boolean transfer(Address _recipient, Uint256 _amount) {

        // The sender must hold at least _amount; otherwise the call reverts and no balance
        // changes.
        ContractStaticImports.require(balancesByAddress.get(ContractStaticImports.msg.sender).greaterThanOrEqual(_amount), "Not enough funds");

        // Self-transfers are rejected. This keeps the two writes below on different keys, so one
        // cannot overwrite the other.
        ContractStaticImports.require(!_recipient.equals(ContractStaticImports.msg.sender), "No need to send tokens to yourself");
        
        // Cannot drop below zero, because the first require already ensured the balance is at
        // least _amount.
        Uint256 newSenderBalance    = balancesByAddress.get(ContractStaticImports.msg.sender).subtract(_amount);

        Uint256 newRecipientBalance = balancesByAddress.get(_recipient).add(_amount);


        // Lets check for overflow problems
        ContractStaticImports.require(newRecipientBalance.greaterThanOrEqual(balancesByAddress.get(_recipient)));

        // now lets add the actual transfer
        balancesByAddress.put(ContractStaticImports.msg.sender, newSenderBalance);        
        
        // Both balances are written only after every require has passed.
        balancesByAddress.put(_recipient, newRecipientBalance);

        // The Transfer event is emitted only for a completed transfer, after both balances are
        // stored.
        ContractStaticImports.emitEvent(new Transfer(ContractStaticImports.msg.sender, _recipient, _amount));

        // Every failure reverts through require, so this method never returns false.
        return true;

    }


    // Not implemented yet

    @Override
    public Uint256 allowance(Address owner, Address spender) { return null; };


    @Override
    public boolean transferFrom(Address from, Address to, Uint256 value) { return false; };


    @Override
    public boolean approve(Address spender, Uint256 value) { return false; };


    // balanceOf() returns the token balance of a particular owner.

    @Override
    @View
    public Uint256 balanceOf(Address who) {
        return balancesByAddress.get(who);
    }


    // -----------------------------------------------------------------------------------

    public static void main(String[] args) {

        Jthereum.compileAndDeploy();
        
        BasicToken t = Jthereum.createProxy();
        
        // Sends 1000 base units (0.00001 tokens at 8 decimals) to the zero address.
        t.transfer(Address.ZERO, new Uint256(1000));
        
        String myAddress = Jthereum.getMyAddress();
        
        // If this account deployed the contract, expect 100000000000000000 - 1000 =
        // 99999999999999000.
        Jthereum.p("My Balance: " + 
            gg.cf(t.balanceOf(new Address(myAddress)))
          );

    }


}
