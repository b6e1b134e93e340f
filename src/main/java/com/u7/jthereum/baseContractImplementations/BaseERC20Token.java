/*
 * Keeps ERC20 token state in a total supply and two mappings, and exposes the standard read and
 * transfer calls on it. transfer and transferFrom both end in internalTransfer, which checks the
 * sender's balance, moves value between the two balances and emits Transfer. transferFrom first
 * spends the caller's allowance from the owner. approve writes the nested allowance mapping and
 * emits Approval, and calls that match no function reach the fallback, which reverts.
 */
package com.u7.jthereum.baseContractImplementations;

import static com.u7.jthereum.ContractStaticImports.emitEvent;
import static com.u7.jthereum.ContractStaticImports.msg;
import static com.u7.jthereum.ContractStaticImports.require;

import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.ContractStaticImports;
import com.u7.jthereum.annotations.DontInheritImplementation;
import com.u7.jthereum.annotations.External;
import com.u7.jthereum.annotations.FallbackFunction;
import com.u7.jthereum.annotations.Payable;
import com.u7.jthereum.annotations.Pure;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Mapping;
import com.u7.jthereum.types.Uint256;
import com.u7.jthereum.types.Uint8;
import com.u7.jthereum.wellKnownInterfaces.ERC20;

public class BaseERC20Token implements ERC20, ContractProxyHelper {
    @DontInheritImplementation(requireOverride = true)
    public final String _name = "<token name>";
    @DontInheritImplementation(requireOverride = true)
    public final String _symbol = "<token symbol>";
    public Uint256 _totalSupply;
    protected final Mapping<Address, Uint256> balancesByAddress;
    /**
     * Outer key is the owner and inner key the spender, which is how approve writes it and
     * allowance reads it.
     */
    protected final Mapping<Address, Mapping<Address, Uint256>> allowancesBySpenderByOwner;

    public BaseERC20Token() {
        _totalSupply = Uint256.valueOf(0);
        balancesByAddress = new Mapping<Address, Uint256>();
        allowancesBySpenderByOwner = new Mapping<Address, Mapping<Address, Uint256>>();
    }

    @External
    @Payable
    @FallbackFunction
    public void fallbackFunction() {
        // reject calls that match no function, including plain Ether transfers
        ContractStaticImports.revert();
    }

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
    @Pure
    public Uint8 decimals() {
        // Fixed at 18, so a balance of 10^18 base units counts as 1 whole token.
        return new Uint8(18);
    }

    @Override
    @View
    public Uint256 balanceOf(Address who) {
        return balancesByAddress.get(who);
    }

    @Override
    @View
    public Uint256 totalSupply() {
        return _totalSupply;
    }

    @Override
    public boolean transfer(Address to, Uint256 value) {

        return internalTransfer(msg.sender, to, value);
    }

    @Override
    public boolean approve(Address spender, Uint256 value) {
        // The allowance is overwritten, not added to: approving 50 after an earlier 100 leaves 50.
        allowancesBySpenderByOwner.get(msg.sender).put(spender, value);

        emitEvent(new Approval(msg.sender, spender, value));

        return true;
    }

    @Override
    @View
    public Uint256 allowance(Address owner, Address spender) {
        return allowancesBySpenderByOwner.get(owner).get(spender);
    }

    @Override
    public boolean transferFrom(Address from, Address to, Uint256 value) {
        // Allowance that from granted to the caller; with 100 allowed and value 30, the subtract
        // below leaves 70.
        final Uint256 allowanceAmount = allowance(from, msg.sender);

        require(allowanceAmount.greaterThanOrEqual(value));

        // The allowance is spent only after the require above confirms it covers value.
        allowancesBySpenderByOwner.get(from).put(msg.sender, allowanceAmount.subtract(value));

        return internalTransfer(from, to, value);
    }

    /**
     * moves value from one balance to another and emits a Transfer event.
     */
    protected boolean internalTransfer(Address from, Address to, Uint256 value) {
        // The difference is computed before the require below checks the balance; with balance 5
        // and value 8, that require rejects the call.
        final Uint256 newSenderBalance = balancesByAddress.get(from).subtract(value);

        require(balancesByAddress.get(from).greaterThanOrEqual(value));

        // The sender's balance is written before the receiver's is read, so a transfer to oneself
        // leaves the balance as it was.
        balancesByAddress.put(from, newSenderBalance);

        final Uint256 newToBalance = balancesByAddress.get(to).add(value);
        // Passes only if the new balance is at least the old one; for example, old 10 and value 3
        // give 13, which passes.
        require(newToBalance.greaterThanOrEqual(balancesByAddress.get(to)));

        balancesByAddress.put(to, newToBalance);

        emitEvent(new Transfer(from, to, value));

        return true;
    }

}
