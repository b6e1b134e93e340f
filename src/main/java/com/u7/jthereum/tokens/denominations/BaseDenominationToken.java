/*
 * An ERC20 token minted against ETH at a fixed ratio of tokens per wei. buy, which the fallback
 * also calls, credits ratio times msg.value to the sender and grows the total supply. redeem burns
 * a whole multiple of ratio and sends back amount/ratio wei, and redeemAll then burns any leftover
 * below one wei's worth. Name, symbol and ratio are marked requireOverride so each denomination
 * subclass redeclares them. Purchase and Redeem events accompany ERC20 Transfer events from or to
 * the zero address.
 */
package com.u7.jthereum.tokens.denominations;

import static com.u7.jthereum.ContractStaticImports.*;

import com.u7.jthereum.annotations.DontInheritImplementation;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.annotations.External;
import com.u7.jthereum.annotations.FallbackFunction;
import com.u7.jthereum.annotations.Indexed;
import com.u7.jthereum.annotations.Payable;
import com.u7.jthereum.baseContractImplementations.BaseERC20Token;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Uint256;
import com.u7.jthereum.wellKnownInterfaces.ERC20;

public abstract class
BaseDenominationToken<T extends BaseDenominationToken> extends BaseERC20Token {
	@DontInheritImplementation(requireOverride=true)
    public final String _name = "___";
	@DontInheritImplementation(requireOverride=true)
    public final String _symbol = "___";

    /**
     * Tokens per wei: with 1000, sending 2 wei mints 2000 tokens, and redeeming 2000 tokens
     * returns 2 wei.
     */
    @DontInheritImplementation(requireOverride=true)
    private final Uint256 ratio = Uint256.valueOf(1000);

    //Low level buy function
    @Payable
    public void buy() {
    	Uint256 numberOfTokensBeingPurchased = ratio.multiply(msg.value);

    	_totalSupply.incrementBy(numberOfTokensBeingPurchased);

    	Uint256 newBalance = balancesByAddress.get(msg.sender).add(numberOfTokensBeingPurchased);
    	// The balance must strictly grow, so a buy with msg.value of zero adds nothing and fails
    	// here.
    	require(newBalance.greaterThan(balancesByAddress.get(msg.sender)));
    	balancesByAddress.put(msg.sender, newBalance);
    	// A Transfer from the zero address marks the new tokens as minted.
    	emitEvent(new ERC20.Transfer(Address.ZERO, msg.sender, numberOfTokensBeingPurchased));
    	emitEvent(new Purchase(msg.sender, numberOfTokensBeingPurchased));
    }

    @Override
    @External
    @Payable
    @FallbackFunction
    public void fallbackFunction() {
    	buy();
    }

    public void redeem(Uint256 amount) {
    	// Integer division: with ratio 1000 and amount 2500, amountOfETH is 2, amount becomes
    	// 2000, and 500 stays in the balance.
    	Uint256 amountOfETH = amount.divide(ratio);

    	//Round down the amount in case there is non-whole wei in the amount.
    	amount = amountOfETH.multiply(ratio);

    	Uint256 newBalance = balancesByAddress.get(msg.sender).subtract(amount);
    	// Strictly less: an amount below ratio rounds to 0, leaves the balance unchanged and
    	// fails.
    	require(newBalance.lessThan(balancesByAddress.get(msg.sender)));
    	balancesByAddress.put(msg.sender, newBalance);
    	_totalSupply.decrementBy(amount);
    	emitEvent(new Redeem(msg.sender, amount));
    	emitEvent(new ERC20.Transfer(msg.sender, Address.ZERO, amount));
    	// ETH is sent only after the balance, supply and events are updated.
    	msg.sender.toAddressPayable().transfer(amountOfETH);
    }

    public void redeemAll() {
    	redeem(balancesByAddress.get(msg.sender));
    	// After redeem, only the part below ratio can remain, for example 500 of 2500 at ratio
    	// 1000.
    	Uint256 subWeiResidueBalance = balancesByAddress.get(msg.sender);

    	if (subWeiResidueBalance.equals(Uint256.ZERO)) {
        	return;
        }

        //Deleting records.
        _totalSupply.decrementBy(subWeiResidueBalance);
        emitEvent(new ERC20.Transfer(msg.sender, Address.ZERO, subWeiResidueBalance));
        balancesByAddress.put(msg.sender, Uint256.ZERO);
    }


    @EventClass
	static class Purchase {
		@Indexed
		Address buyer;
		Uint256 value;

		public Purchase(Address buyer, Uint256 value) {
			super();
			this.buyer = buyer;
			this.value = value;
		}
	}

    @EventClass
	static class Redeem {
		@Indexed
		Address seller;
		Uint256 value;

		public Redeem(Address seller, Uint256 value) {
			super();
			this.seller = seller;
			this.value = value;
		}
	}
}
