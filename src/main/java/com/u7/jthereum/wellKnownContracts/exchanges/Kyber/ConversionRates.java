/*
 * Gives Java code a typed view of one on-chain rate contract. The class annotation lists its
 * address on four named chains. The methods mirror the contract's functions using the Uint256,
 * Int256, Address and Bytes14 types, and the nested classes hold event fields. Every body is empty
 * or returns null, so the class has no logic or state of its own and serves only through its
 * signatures and annotations. Read-only calls carry @View, and state-changing calls return void.
 */
package com.u7.jthereum.wellKnownContracts.exchanges.Kyber;

import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.annotations.DefaultContractLocation;
import com.u7.jthereum.annotations.DefaultContractLocationValues;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Bytes14;
import com.u7.jthereum.types.Int256;
import com.u7.jthereum.types.Uint256;

/**
 * Each entry pairs an address with a blockchainName. The four names are mainnet, ropsten, rinkeby
 * and kovan, and none repeats, so looking up a name gives exactly one address.
 */
@DefaultContractLocationValues( {
        @DefaultContractLocation(
                address = "0x798AbDA6Cc246D0EDbA912092A2a3dBd3d11191B",
                blockchainName = "mainnet"
        ),
        @DefaultContractLocation(
                address = "0xE16E257a25e287AF50C5651A4c2728b32D7e5ef7",
                blockchainName = "ropsten"
        ),
        @DefaultContractLocation(
                address = "0xCDD8099f86FdDDf1c5E7c2DD17F7b09438eeEEf9",
                blockchainName = "rinkeby"
        ),
        @DefaultContractLocation(
                address = "0x6B2e614977F893baddf3AA704698BD71BEf9CeFF",
                blockchainName = "kovan"
        )

})
public class ConversionRates implements ContractProxyHelper {

    // Like every @View method here, the body returns null and reads no field, because the class
    // declares no instance state.
    @View
    public Uint256 validRateDurationInBlocks() { return null; }

    @View
    public Address[] getAlerters() { return null; }

    public void removeAlerter(Address alerter){}

    public void setReserveAddress(Address reserve){}

    public void disableTokenTrade(Address token){}

    // The arrays are not length-checked here. buy and sell use the same Bytes14 element type as
    // setCompactData, and both methods also take a shared blockNumber and an indices array.
    public void setBaseRate(Address[] tokens, Uint256[] baseBuy, Uint256[] baseSell, Bytes14[] buy, Bytes14[] sell, Uint256 blockNumber, Uint256[] indices){}

    public void enableTokenTrade(Address token){}

    @View
    public Address pendingAdmin() { return null; }

    @View
    public Address[] getOperators() { return null; }

    @View
    public Address[] getListedTokens() { return null; }

    public void withdrawToken(Address token, Uint256 amount, Address sendTo){}

    public void addAlerter(Address newAlerter) {}

    @View
    public Uint256 numTokensInCurrentCompactData() { return null; }

    @View
    public Int256 getStepFunctionData(Address token, Uint256 command, Uint256 param) { return null; }

    public void setCompactData(Bytes14[] buy, Bytes14[] sell, Uint256 blockNumber, Uint256[] indices){}

    public void setValidRateDurationInBlocks(Uint256 duration){}

    public void transferAdmin(Address newAdmin){}

    public void claimAdmin(){}

    public void transferAdminQuickly(Address newAdmin){}

    @View
    public Uint256 getRateUpdateBlock(Address token) { return null; }

    // The four Int256 arrays are separate parameters that nothing here ties together.
    // setImbalanceStepFunction takes the same shape.
    public void setQtyStepFunction(Address token, Int256[] xBuy, Int256[] yBuy, Int256[] xSell, Int256[] ySell){}

    public void addOperator(Address newOperator){}

    @View
    public Address reserveContract(){return null;}

    @View
    public Uint256 tokenImbalanceData(Address token, Uint256 index) { return null;}

    public void removeOperator(Address operator){}

    // currentBlockNumber comes from the caller and is not read here. buy picks the side and qty
    // the amount.
    @View
    public Uint256 getRate(Address token, Uint256 currentBlockNumber, boolean buy, Uint256 qty) { return null; }

    public void setImbalanceStepFunction(Address token, Int256[] xBuy, Int256[] yBuy, Int256[] xSell, Int256[] ySell){}

    public void setTokenControlInfo(Address token, Uint256 minimalRecordResolution, Uint256 maxPerBlockImbalance, Uint256 maxTotalImbalance){}

    public void recordImbalance(Address token, Int256 buyAmount, Uint256 rateUpdateBlock, Uint256 currentBlock){}

    public void withdrawEther(Uint256 amount, Address sendTo){}

    @View
    public Uint256 getBasicRate(Address token, boolean buy){ return null; }

    public void addToken(Address token){}

    @View
    public Address admin() { return null; }

    // Takes the admin address but stores nothing, since the class has no fields.
    public ConversionRates(Address _admin){}

    // Each event class keeps package-private fields, and its constructor copies each argument into
    // the field of the same name.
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

    // Holds both the new and the previous admin address, while TransferAdminPending carries only
    // the pending one.
    @EventClass
    public static class AdminClaimed {
        Address newAdmin;
        Address previousAdmin;

        public AdminClaimed(Address newAdmin, Address previousAdmin) {
            this.newAdmin = newAdmin;
            this.previousAdmin = previousAdmin;
        }
    }

    // The isAdd flag lets one event shape cover both adding and removing. OperatorAdded follows
    // the same pattern.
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
