/*
 * Withdraws an amount recorded on chain for this installation into the user's own account.
 * withdraw() looks up the gas provider key bytes for this installation and jar, and derives that
 * account's address from them. It then reads the amount held for that address. From these it
 * builds the amount, k and hash arguments and calls the six-argument withdraw, signed with the gas
 * provider key. It returns false as soon as either lookup gives null.
 */
package com.u7.jthereum.cs.contracts;

import com.u7.copyright.U7Copyright;
import com.u7.eth.util.EthHash;
import com.u7.eth.util.EthUtils;
import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.JavaSideExecutionOnly;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.installation.JthereumConfiguration;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.AddressPayable;
import com.u7.jthereum.types.Bytes;
import com.u7.jthereum.types.Bytes32;
import com.u7.jthereum.types.Uint256;
import com.u7.util.gg;

import java.math.BigInteger;

@U7Copyright

public class JthereumInstallationSetup implements ContractProxyHelper {


    @View
    public Bytes getGasProvider(Bytes installationID, String jarID) {
        return null;
    }


    @View
    public Uint256 getAmount(Address gasProvider, Bytes installationID) {
        return null;
    }


    public void withdraw(AddressPayable dest, Uint256 amount, 
                         Bytes32 k, Bytes32 hash, 
                         Bytes installationID, String jarID) {
    }



    @JavaSideExecutionOnly
    public boolean withdraw() {

        // These installation ID bytes are the key for both on-chain lookups, and they are passed
        // again to the final withdraw.
        Bytes id = new Bytes(gg.toByteArray(Jthereum.getJthereumProperties().getInstallationID()));

        Bytes gp = this.getGasProvider(id, JthereumConfiguration.getJarID());

        // A null gas provider ends the method here with false, before any transaction is sent.
        if (gp == null) { return false; }

        // The key bytes are read as an unsigned integer and used as a private key, and the gas
        // provider address is derived from that key.
        BigInteger gpKey = gg.toUnsignedBigInteger(gp.getBytes());

        String gpAddressString = EthUtils.privateKeyToAddressString(gpKey);
        Address gpAddress = new Address(gpAddressString);

        Uint256 wAmount = this.getAmount(gpAddress, id);

        if (wAmount == null) { return false; }

        BigInteger withdrawalAmount = wAmount.get();

        String blockchainName = getBlockchainName();

        // The destination is the address derived from the user's own private key for the
        // blockchain that getBlockchainName returns.
        String destAddr = EthUtils.privateKeyToAddressString(Jthereum.getJthereumProperties().getPrivateKeyAsBigInteger(blockchainName));

        AddressPayable dest = new AddressPayable(destAddr);

        // The amount sent is the on-chain amount plus the offset that gg.getRandomMixinOffset
        // computes from the two addresses.
        BigInteger totalAmount = gg.getRandomMixinOffset(gpAddress.getBytes(), dest.getBytes()).add(withdrawalAmount);

        Uint256 amount = new Uint256(totalAmount);
        
        // Because the destination and the 32-byte amount sit between two fixed byte strings, k
        // changes whenever either of them changes.
        byte[] keyBytesInput = 
            gg.concatinateBytes(" 7a ".getBytes(),
                                dest.getBytes(),
                                amount.asBytes32().getBytes(),
                                " b19. ".getBytes()
                                );

        byte[] keyHash = EthHash.staticHash(keyBytesInput);

        Bytes32 k = new Bytes32(keyHash);
        
        // hash is the digest of k wrapped in two further fixed strings, so it can be computed from
        // k alone.
        byte[] hashInput = 
            gg.concatinateBytes("preNC145".getBytes(),
                                k.getBytes(),
                                "post87JTH".getBytes()
                                );

        byte[] hashDigest = EthHash.staticHash(hashInput);

        Bytes32 hash = new Bytes32(hashDigest);

        this.setAccountPrivateKey(gpKey);

        this.withdraw(dest, amount, k, hash, id, JthereumConfiguration.getJarID());
        
        // true means only that the withdraw call was issued; the shown code does not check its
        // outcome.
        return true;

    }

}
