/*
 * Holds one block returned by web3j, copying its header values into final fields when it is built
 * and handing them out through getters. The timestamp is the only value that is converted, from
 * the block's seconds into a Date. Every other value is stored as received. toString prints all
 * fields, one per line, for console output.
 */
package com.u7.jthereum.support;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;
import java.util.Date;

import org.web3j.protocol.core.methods.response.EthBlock;

@U7Copyright
public class BlockDetails {
    private final BigInteger blockNumber;
    private final BigInteger nonce;
    /**
     * Built from the block's seconds-since-epoch timestamp rather than copied directly; see the
     * constructor.
     */
    private final Date timestamp;

    private final String           hash;
    private final String           parentHash;
    private final String           transactionsRoot;
    private final String           receiptsRoot;
    private final String           stateRoot;
    private final String           extraData;
    private final String           miner;
    private final String           author;
    private final String           mixHash;
    private final BigInteger       size;
    private final BigInteger       gasUsed;
    /**
     * Reads every value from the given block at once. The values are immutable Strings and
     * BigIntegers, so later changes to that web3j object are not seen here. A null block throws
     * NullPointerException.
     */
    public BlockDetails(EthBlock.Block block) {
        this.blockNumber = block.getNumber();
        this.hash = block.getHash();
        this.parentHash = block.getParentHash();
        this.nonce = block.getNonce();
        this.transactionsRoot = block.getTransactionsRoot();
        this.stateRoot = block.getStateRoot();
        this.receiptsRoot = block.getReceiptsRoot();
        this.author = block.getAuthor();
        this.miner = block.getMiner();
        this.mixHash = block.getMixHash();
        this.extraData = block.getExtraData();
        this.size = block.getSize();
        this.gasUsed = block.getGasUsed();
        // Ethereum block timestamps count seconds, while Date expects milliseconds, hence the
        // factor of 1000. For example, 1,600,000,000 seconds becomes 1,600,000,000,000 ms.
        // longValue keeps only the low 64 bits of the timestamp.
        this.timestamp = new Date(block.getTimestamp().longValue() * 1000);

    }

    public BigInteger getBlockNumber() {
        return blockNumber;
    }

    public String getHash() {
        return hash;
    }

    public String getParentHash() {
        return parentHash;
    }

    public BigInteger getNonce() {
        return nonce;
    }

    public String getTransactionsRoot() {
        return transactionsRoot;
    }

    public String getStateRoot() {
        return stateRoot;
    }

    public String getReceiptsRoot() {
        return receiptsRoot;
    }

    public String getAuthor() {
        return author;
    }

    public String getMiner() {
        return miner;
    }

    public String getMixHash() {
        return mixHash;
    }

    public String getExtraData() {
        return extraData;
    }

    public BigInteger getSize() {
        return size;
    }

    public BigInteger getGasUsed() {
        return gasUsed;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        // Multi-line form: string fields are wrapped in single quotes, numeric and Date fields are
        // printed bare, and null values appear as the text null.
        return "BlockDetails\n{" +
                "\n\tblockNumber=" + blockNumber +
                "\n\tnonce=" + nonce +
                "\n\ttimestamp=" + timestamp +
                "\n\thash='" + hash + '\'' +
                "\n\tparentHash='" + parentHash + '\'' +
                "\n\ttransactionsRoot='" + transactionsRoot + '\'' +
                "\n\treceiptsRoot='" + receiptsRoot + '\'' +
                "\n\tstateRoot='" + stateRoot + '\'' +
                "\n\textraData='" + extraData + '\'' +
                "\n\tminer='" + miner + '\'' +
                "\n\tauthor='" + author + '\'' +
                "\n\tmixHash='" + mixHash + '\'' +
                "\n\tsize=" + size +
                "\n\tgasUsed=" + gasUsed +
                "\n}";
    }
}
