/*
 * Models the Kyber network proxy contract as a Java class implementing ContractProxyHelper. Each
 * contract function is a method whose body does nothing or returns null or false, and is marked
 * @View, @Payable or neither. Each contract event is a nested @EventClass whose constructor copies
 * its arguments into fields in declaration order. The class annotation pairs chain names with
 * contract addresses. The methods share no instance state and impose no call order.
 */
package com.u7.jthereum.wellKnownContracts.exchanges.Kyber;

import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.annotations.DefaultContractLocation;
import com.u7.jthereum.annotations.DefaultContractLocationValues;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.annotations.Indexed;
import com.u7.jthereum.annotations.Payable;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Bytes;
import com.u7.jthereum.types.Bytes32;
import com.u7.jthereum.types.Uint256;

/**
 * Mainnet and ropsten share one address, while rinkeby and kovan each list their own.
 */
@DefaultContractLocationValues(
        {
                @DefaultContractLocation(blockchainName = "mainnet",address = "0x818E6FECD516Ecc3849DAf6845e3EC868087B755"),
                @DefaultContractLocation(blockchainName = "ropsten",address = "0x818E6FECD516Ecc3849DAf6845e3EC868087B755"),
                @DefaultContractLocation(blockchainName = "rinkeby",address = "0xF77eC7Ed5f5B9a5aee4cfa6FFCaC6A4C315BaC76"),
                @DefaultContractLocation(blockchainName = "kovan",address = "0x692f391bCc85cefCe8C237C01e1f636BbD70EA4D")
        }
)
public class KyberNetworkProxy implements ContractProxyHelper {

    public void removeAlerter(Address alerter) {
    }

    // Returns primitive false because a boolean cannot hold null; the @View getters with object
    // types return null instead.
    @View
    public boolean enabled() {
        return false;
    }

    @View
    public Address pendingAdmin() {
        return null;
    }

    // Like getAlerters, returns null rather than an empty array, so code that calls this class
    // directly must check for null.
    @View
    public Address[] getOperators() {
        return null;
    }

    // Takes the same seven leading parameters as trade, in the same order, and adds a trailing
    // Bytes hint; both methods are @Payable and return a Uint256.
    @Payable
    public Uint256 tradeWithHint(Address src,
                              Uint256 srcAmount,
                              Address dest,
                              Address destAddress,
                              Uint256 maxDestAmount,
                              Uint256 minConversionRate,
                              Address walletId,
                              Bytes hint) {
        return null;
    }

    // Of the three swap methods only swapEtherToToken is @Payable, and it alone takes no source
    // amount; swapTokenToToken adds a destination token before the minimum rate.
    public Uint256 swapTokenToEther(Address token,
                                 Uint256 srcAmount,
                                 Uint256 minConversionRate) {
        return null;
    }

    // The parameters match the TokenWithdraw event fields in order; withdrawEther likewise matches
    // EtherWithdraw, without the token address.
    public void withdrawToken(Address token, Uint256 amount, Address sendTo) {

    }

    @View
    public Uint256 maxGasPrice() {
        return null;
    }

    public void addAlerter(Address newAlerter) {
    }

    @View
    public Address kyberNetworkContract() {
        return null;
    }

    @View
    public Uint256 getUserCapInWei(Address user) {
        return null;
    }

    public Uint256 swapTokenToToken(Address src,
                                 Uint256 srcAmount,
                                 Address dest,
                                 Uint256 minConversionRate) {
        return null;
    }

    // Has an empty body, like transferAdminQuickly and claimAdmin; of the three, only claimAdmin
    // takes no argument.
    public void transferAdmin(Address newAdmin) {
    }

    public void claimAdmin() {
    }

    @Payable
    public Uint256 swapEtherToToken(Address token, Uint256 minConversionRate) {
        return null;
    }

    public void transferAdminQuickly(Address newAdmin) {
    }

    @View
    public Address[] getAlerters() {
        return null;
    }

    @View
    public Uint256 getUserCapInTokenWei(Address user, Address token) {
        return null;
    }

    public void addOperator(Address newOperator) {
    }

    // The KyberNetworkSet event class lists the new address before the old one.
    public void setKyberNetworkContract(Address _kyberNetworkContract) {
    }

    public void removeOperator(Address operator) {
    }

    // Takes a Bytes32 key and returns a Uint256, which this body gives as null for every key.
    @View
    public Uint256 info(Bytes32 field) {
        return null;
    }

    @Payable
    public Uint256 trade(Address src,
                      Uint256 srcAmount,
                      Address dest,
                      Address destAddress,
                      Uint256 maxDestAmount,
                      Uint256 minConversionRate,
                      Address walletId) {
        return null;
    }

    public void withdrawEther(Uint256 amount, Address sendTo) {

    }

    @View
    public Uint256 getBalance(Address token, Address user) {
        return null;
    }

    @View
    public Address admin() {
        return null;
    }

    // Declared void, so Java treats this as an ordinary method that shares the class name, not as
    // a constructor; the class keeps its implicit no-argument constructor.
    public void KyberNetworkProxy(Address _admin) {

    }

    // Only trader is @Indexed here, and no other event class in this proxy marks any field
    // @Indexed; the fields are package-private and have no getters.
    @EventClass
    public static class ExecuteTrade {
        @Indexed
        Address trader;
        Address src;
        Address dest;
        Uint256 actualSrcAmount;
        Uint256 actualDestAmount;

        public ExecuteTrade(Address trader, Address src, Address dest, Uint256 actualSrcAmount, Uint256 actualDestAmount) {
            this.trader = trader;
            this.src = src;
            this.dest = dest;
            this.actualSrcAmount = actualSrcAmount;
            this.actualDestAmount = actualDestAmount;
        }
    }

    @EventClass
    public static class KyberNetworkSet {
        Address newNetworkContract;
        Address oldNetworkContract;

        public KyberNetworkSet(Address newNetworkContract, Address oldNetworkContract) {
            this.newNetworkContract = newNetworkContract;
            this.oldNetworkContract = oldNetworkContract;
        }
    }


    @EventClass
    public static class TokenWithdraw {
        Address token;
        Uint256 amount;
        Address sendTo;

        public TokenWithdraw(Address token, Uint256 amount, Address sendTo) {
            this.token = token;
            this.amount = amount;
            this.sendTo = sendTo;
        }
    }

    @EventClass
    public static class EtherWithdraw {
        Uint256 amount;
        Address sendTo;

        public EtherWithdraw(Uint256 amount, Address sendTo) {
            this.amount = amount;
            this.sendTo = sendTo;
        }
    }

    @EventClass
    public static class TransferAdminPending {
        Address pendingAdmin;

        public TransferAdminPending(Address pendingAdmin) {
            this.pendingAdmin = pendingAdmin;
        }
    }

    // Puts the new admin before the previous admin, the same new-then-old order that
    // KyberNetworkSet uses.
    @EventClass
    public static class AdminClaimed {
        Address newAdmin;
        Address previousAdmin;

        public AdminClaimed(Address newAdmin, Address previousAdmin) {
            this.newAdmin = newAdmin;
            this.previousAdmin = previousAdmin;
        }
    }

    // This class and OperatorAdded are the only event classes that pair an address with a boolean,
    // isAdd.
    @EventClass
    public static class AlerterAdded {
        Address newAlerter;
        boolean isAdd;

        public AlerterAdded(Address newAlerter, boolean isAdd) {
            this.newAlerter = newAlerter;
            this.isAdd = isAdd;
        }
    }

    @EventClass
    public static class OperatorAdded {
        Address newOperator;
        boolean isAdd;

        public OperatorAdded(Address newOperator, boolean isAdd) {
            this.newOperator = newOperator;
            this.isAdd = isAdd;
        }
    }

}
