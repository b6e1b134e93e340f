/*
 * Copies the fields of a web3j Transaction into this object once, at construction, and exposes
 * them through getters and a multi-line toString. No setters exist, so later changes to the source
 * Transaction are not seen here.
 */
package com.u7.jthereum.support;

import com.u7.copyright.U7Copyright;
import com.u7.util.gg;

import java.math.BigInteger;

import org.web3j.protocol.core.methods.response.Transaction;

@U7Copyright
public class TransactionDetails {
    private String hash;
    private BigInteger nonce;
    private String blockHash;
    private BigInteger blockNumber;
    private int transactionIndex;
    private String from;
    private String to;
    private BigInteger value;
    private BigInteger gasPrice;
    private BigInteger gas;
    private String input;
    private String creates;
    private String publicKey;
    private String raw;
    private String r;
    private String s;
    private long v;

    /**
     * The first getBlockNumber() call has no effect. The field is set below.
     */
    public TransactionDetails(Transaction transaction) {
        transaction.getBlockNumber();

        hash = transaction.getHash();
        nonce = transaction.getNonce();
        blockHash = transaction.getBlockHash();
        blockNumber = transaction.getBlockNumber();
        // intValue keeps only the low 32 bits of the index.
        transactionIndex = transaction.getTransactionIndex().intValue();
        from = transaction.getFrom();
        to = transaction.getTo();
        value = transaction.getValue();
        gasPrice = transaction.getGasPrice();
        gas = transaction.getGas();
        input = transaction.getInput();
        creates = transaction.getCreates();
        publicKey = transaction.getPublicKey();
        raw = transaction.getRaw();
        r = transaction.getR();
        s = transaction.getS();
        // The signature parts r, s and v are copied as web3j returns them, with r and s as strings
        // and v as a long.
        v = transaction.getV();
    }

    public String getHash() {
        return hash;
    }

    public BigInteger getNonce() {
        return nonce;
    }

    public String getBlockHash() {
        return blockHash;
    }

    public BigInteger getBlockNumber() {
        return blockNumber;
    }

    public int getTransactionIndex() {
        return transactionIndex;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public BigInteger getValue() {
        return value;
    }

    public BigInteger getGasPrice() {
        return gasPrice;
    }

    public BigInteger getGas() {
        return gas;
    }

    public String getInput() {
        return input;
    }

    public String getCreates() {
        return creates;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getRaw() {
        return raw;
    }

    public String getR() {
        return r;
    }

    public String getS() {
        return s;
    }

    public long getV() {
        return v;
    }

    @Override
    public String toString() {
        // Only block number, transaction index, gas price and gas are formatted through gg.cf,
        // while value and nonce print raw and string fields are wrapped in single quotes.
        return "TransactionDetails\n{" +
                "\n\thash='" + hash + '\'' +
                "\n\tnonce=" + nonce +
                "\n\tblockHash='" + blockHash + '\'' +
                "\n\tblockNumber=" + gg.cf(blockNumber) +
                "\n\ttransactionIndex=" + gg.cf(transactionIndex) +
                "\n\tfrom='" + from + '\'' +
                "\n\tto='" + to + '\'' +
                "\n\tvalue=" + value +
                "\n\tgasPrice=" + gg.cf(gasPrice) +
                "\n\tgas=" + gg.cf(gas) +
                "\n\tinput='" + input + '\'' +
                "\n\tcreates='" + creates + '\'' +
                "\n\tpublicKey='" + publicKey + '\'' +
                "\n\traw='" + raw + '\'' +
                "\n\tr='" + r + '\'' +
                "\n\ts='" + s + '\'' +
                "\n\tv=" + v +
                "\n}";
    }
}
