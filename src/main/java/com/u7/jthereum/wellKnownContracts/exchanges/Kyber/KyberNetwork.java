/*
 * Gives Java code a typed view of the trading network contract. The class annotation lists its
 * address on four named chains. The methods mirror the contract's admin, reserve, parameter and
 * trade functions, and the nested classes describe its events. Bodies are empty or return null or
 * false, so the class has signatures and annotations but no logic or state. Read-only calls carry
 * @View, and tradeWithHint and the fallback carry @Payable. Several admin methods and six event
 * classes share names and fields with ConversionRates, but each class declares its own copies.
 */
package com.u7.jthereum.wellKnownContracts.exchanges.Kyber;

import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.annotations.DefaultContractLocation;
import com.u7.jthereum.annotations.DefaultContractLocationValues;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.annotations.FallbackFunction;
import com.u7.jthereum.annotations.Indexed;
import com.u7.jthereum.annotations.Payable;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Bytes;
import com.u7.jthereum.types.Bytes32;
import com.u7.jthereum.types.Uint256;
import com.u7.jthereum.types.Uint8;

/**
 * Uses the same layout as ConversionRates: one address for each blockchainName, with four names
 * and no duplicates.
 */
@DefaultContractLocationValues( {
        @DefaultContractLocation(
                address = "0x9ae49C0d7F8F9EF4B864e004FE86Ac8294E20950",
                blockchainName = "mainnet"
        ),
        @DefaultContractLocation(
                address = "0x3f9a8e219ab1ad42f96b22c294e564b2b48fe636",
                blockchainName = "ropsten"
        ),
        @DefaultContractLocation(
                address = "0xF77eC7Ed5f5B9a5aee4cfa6FFCaC6A4C315BaC76",
                blockchainName = "rinkeby"
        ),
        @DefaultContractLocation(
                address = "0x692f391bCc85cefCe8C237C01e1f636BbD70EA4D",
                blockchainName = "kovan"
        )
})
public class KyberNetwork implements ContractProxyHelper {

    @View
    public Address[] getAlerters() { return null; }

    @View
    public Address[] getOperators() { return null; }

    public void transferAdmin(Address newAdmin) {}

    // infoFields and info both map a Bytes32 key to a Uint256, and setInfo takes the same key and
    // value types.
    @View
    public Uint256 infoFields(Bytes32 field) { return null;}

    public void setFeeBurner(Address feeBurner) {}

    // enabled and isEnabled have the same signature. setEnable takes the matching flag, and
    // KyberNetworkSetEnable carries it.
    @View
    public boolean enabled() { return false; }

    // removeReserve, addReserve and listPairForReserve are the only non-view methods that return a
    // boolean, and their bodies return false.
    public boolean removeReserve(Address reserve, Uint256 index) { return false; }

    @View
    public Address pendingAdmin() { return null; }

    // Reads one slot by token and Uint256 index, so callers step through positions one index at a
    // time. reservesPerTokenDest and reserves(index) work the same way, while getReserves returns
    // the whole array and getNumReserves returns a count.
    @View
    public Address reservesPerTokenSrc(Address token, Uint256 index) { return null;}

    public void setWhiteList(Address whiteList) {}

    public void withdrawToken(Address token, Uint256 amount, Address sendTo) {}

    // maxGasPrice and maxGasPriceValue both return Uint256 with no arguments. setParams takes the
    // gas price together with negligibleRateDiff, and KyberNetwrokParamsSet carries that same
    // pair.
    @View
    public Uint256 maxGasPrice() { return null; }

    public void addAlerter(Address newAlerter) {}

    @View
    public Uint256 negligibleRateDiff() { return null; }

    @View
    public Address feeBurnerContract() { return null; }

    public void setExpectedRate(Address expectedRate) {}

    @View
    public Address expectedRateContract() { return null; }

    @View
    public Address whiteListContract() { return null; }

    public void setInfo(Bytes32 field, Uint256 value) {}

    @View
    public Uint256 getUserCapInWei(Address user) { return null; }

    @View
    public boolean isEnabled() { return false; }

    @View
    public Uint8 reserveType(Address reserve) { return null; }

    public void setEnable(boolean _enable) {}

    public void claimAdmin() {}

    @View
    public Address kyberNetworkProxyContract() { return null; }

    public void transferAdminQuickly(Address newAdmin) {}

    @View
    public Address reserves(Uint256 index) { return null; }

    public void removeAlerter(Address alerter) {}

    // Returns Bytes, the same type as the hint parameter of tradeWithHint. PERM_HINT_GET_RATE
    // instead returns Uint256.
    @View
    public Bytes PERM_HINT() { return null; }

    @View
    public Uint256 getUserCapInTokenWei(Address user, Address token) { return null; }

    @View
    public Address reservesPerTokenDest(Address token, Uint256 index) { return null; }

    public void addOperator(Address newOperator) {}

    @View
    public Address[] getReserves() { return null; }

    public boolean addReserve(Address reserve, boolean isPermissionless) { return false; }


    // Takes nine arguments: four addresses around the transfer (trader, src, dest, destAddress),
    // three Uint256 limits and amounts, a walletId, and raw Bytes for hint. It is the only named
    // method marked @Payable, and its body returns null.
    @Payable
    public Uint256 tradeWithHint(Address trader, Address src, Uint256 srcAmount, Address dest, Address destAddress, Uint256 maxDestAmount, Uint256 minConversionRate, Address walletId, Bytes hint) { return null; }

    public void removeOperator(Address operator) {}

    @View
    public Uint256 maxGasPriceValue() { return null; }

    @View
    public Uint256 info(Bytes32 field) { return null; }

    public void setParams(Uint256 _maxGasPrice, Uint256 _negligibleRateDiff) {}

    @View
    public Uint256 PERM_HINT_GET_RATE() { return null; }

    public void setKyberProxy(Address networkProxy) {}

    public void withdrawEther(Uint256 amount, Address sendTo) {}

    @View
    public Uint256 getNumReserves() { return null; }

    @View
    public Uint256 getBalance(Address token, Address user) { return  null; }

    // Its three booleans are independent flags. ListReservePairs records the reserve, src, dest
    // and one add flag.
    public boolean listPairForReserve(Address reserve, Address token, boolean ethToToken, boolean tokenToEth, boolean add) { return false; }

    @View
    public Address admin() { return null; }

    public KyberNetwork(Address _admin){}

    // The only method marked @FallbackFunction. It takes no arguments and returns nothing, and
    // EtherReceival holds a sender and an amount.
    @Payable
    @FallbackFunction
    public void fallbackFunction(){}

    // Fields marked @Indexed (sender, reserve, trader) always come first in their class.
    // Constructors copy each argument into the field of the same name.
    @EventClass
    public static class EtherReceival {
        @Indexed
        Address sender;
        Uint256 amount;

        public EtherReceival(Address sender, Uint256 amount) {
            this.sender = sender;
            this.amount = amount;
        }
    }

    @EventClass
    public static class AddReserveToNetwork {
        @Indexed
        Address reserve;
        boolean add;
        boolean isPermissionless;

        public AddReserveToNetwork(Address reserve, boolean add, boolean isPermissionless) {
            this.reserve = reserve;
            this.add = add;
            this.isPermissionless = isPermissionless;
        }
    }

    // Unlike the reserve in AddReserveToNetwork, the reserve field here is not marked @Indexed.
    @EventClass
    public static class RemoveReserveFromNetwork {
        Address reserve;

        public RemoveReserveFromNetwork(Address reserve) {
            this.reserve = reserve;
        }
    }

    @EventClass
    public static class ListReservePairs {
        @Indexed
        Address reserve;
        Address src;
        Address dest;
        boolean add;

        public ListReservePairs(Address reserve, Address src, Address dest, boolean add) {
            this.reserve = reserve;
            this.src = src;
            this.dest = dest;
            this.add = add;
        }
    }

    // WhiteListContractSet, ExpectedRateContractSet and FeeBurnerContractSet have the same shape:
    // the new contract address first, then the current one.
    @EventClass
    public static class WhiteListContractSet {
        Address newContract;
        Address currentContract;

        public WhiteListContractSet(Address newContract, Address currentContract) {
            this.newContract = newContract;
            this.currentContract = currentContract;
        }
    }

    @EventClass
    public static class ExpectedRateContractSet {
        Address newContract;
        Address currentContract;

        public ExpectedRateContractSet(Address newContract, Address currentContract) {
            this.newContract = newContract;
            this.currentContract = currentContract;
        }
    }

    @EventClass
    public static class FeeBurnerContractSet {
        Address newContract;
        Address currentContract;

        public FeeBurnerContractSet(Address newContract, Address currentContract) {
            this.newContract = newContract;
            this.currentContract = currentContract;
        }
    }

    @EventClass
    public static class KyberNetwrokParamsSet {
        Uint256 maxGasPrice;
        Uint256 negligibleRateDiff;

        public KyberNetwrokParamsSet(Uint256 maxGasPrice, Uint256 negligibleRateDiff) {
            this.maxGasPrice = maxGasPrice;
            this.negligibleRateDiff = negligibleRateDiff;
        }
    }

    @EventClass
    public static class KyberNetworkSetEnable {
        boolean isEnabled;

        public KyberNetworkSetEnable(boolean isEnabled) {
            this.isEnabled = isEnabled;
        }
    }

    @EventClass
    public static class KyberProxySet {
        Address proxy;
        Address sender;

        public KyberProxySet(Address proxy, Address sender) {
            this.proxy = proxy;
            this.sender = sender;
        }
    }

    // The ten constructor arguments are assigned in field order. reserve1 and reserve2 are two
    // separate reserve addresses, and hint uses the same Bytes type as tradeWithHint.
    @EventClass
    public static class KyberTrade {
        @Indexed
        Address trader;
        Address src;
        Address dest;
        Uint256 srcAmount;
        Uint256 dstAmount;
        Address destAddress;
        Uint256 ethWeiValue;
        Address reserve1;
        Address reserve2;
        Bytes hint;

        public KyberTrade(Address trader, Address src, Address dest, Uint256 srcAmount, Uint256 dstAmount,
                Address destAddress, Uint256 ethWeiValue, Address reserve1, Address reserve2, Bytes hint) {
            this.trader = trader;
            this.src = src;
            this.dest = dest;
            this.srcAmount = srcAmount;
            this.dstAmount = dstAmount;
            this.destAddress = destAddress;
            this.ethWeiValue = ethWeiValue;
            this.reserve1 = reserve1;
            this.reserve2 = reserve2;
            this.hint = hint;
        }
    }

    // This event class and the five after it repeat the names and fields of the ones nested in
    // ConversionRates. They are still distinct nested types, so an instance of one cannot be
    // passed where the other is expected.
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

    // Holds both the new and the previous admin address, in that order, while TransferAdminPending
    // above holds only the pending one.
    @EventClass
    public static class AdminClaimed {
        Address newAdmin;
        Address previousAdmin;

        public AdminClaimed(Address newAdmin, Address previousAdmin) {
            this.newAdmin = newAdmin;
            this.previousAdmin = previousAdmin;
        }
    }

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
