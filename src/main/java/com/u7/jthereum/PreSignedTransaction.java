/*
 * Holds a transaction string together with the parameters it was built from: blockchain name and
 * ID, recipient, sender public key, nonce, gas price and limit, and wei to send. Every field is
 * final and set once in the constructor, and only getters follow. The sender address is not
 * stored; it is derived from the public key on each request.
 */
package com.u7.jthereum;

import com.u7.copyright.U7Copyright;
import com.u7.eth.util.EthPoint;

import java.io.Serializable;
import java.math.BigInteger;

@U7Copyright
public class PreSignedTransaction implements Serializable
{
	final String blockchainName;
	final BigInteger blockchainID;
	final String toAddress;
	final EthPoint fromPublicKey;
	final BigInteger nonce;
	final BigInteger gasPrice;
	final BigInteger gasLimit;
	final BigInteger weiAmountToSend;

	final String transaction;

	public
	PreSignedTransaction(
		String blockchainName,
		BigInteger blockchainID,
		String toAddress,
		EthPoint fromPublicKey,
		BigInteger nonce,
		BigInteger gasPrice,
		BigInteger gasLimit,
		BigInteger weiAmountToSend,
		String transaction)
	{
		this.blockchainName = blockchainName;
		this.blockchainID = blockchainID;
		this.toAddress = toAddress;
		this.fromPublicKey = fromPublicKey;
		this.nonce = nonce;
		this.gasPrice = gasPrice;
		this.gasLimit = gasLimit;
		this.weiAmountToSend = weiAmountToSend;
		this.transaction = transaction;
	}

	public String
	getBlockchainName()
	{
		return blockchainName;
	}

	public BigInteger
	getBlockchainID()
	{
		return blockchainID;
	}

	public String
	getToAddress()
	{
		return toAddress;
	}

	public EthPoint
	getFromPublicKey()
	{
		return fromPublicKey;
	}

	public String
	getFromAddress()
	{
		// Prefixes 0x to the hex address from EthPoint, so it needs a non-null fromPublicKey;
		// toString calls this too and shares that need.
		return "0x" + fromPublicKey.toAddressHexString();
	}

	public BigInteger
	getNonce()
	{
		return nonce;
	}

	public BigInteger
	getGasPrice()
	{
		return gasPrice;
	}

	public BigInteger
	getGasLimit()
	{
		return gasLimit;
	}

	public BigInteger
	getWeiAmountToSend()
	{
		return weiAmountToSend;
	}

	public String
	getTransaction()
	{
		return transaction;
	}

	@Override
	public String
	toString()
	{
		// Lays out one field per tab-indented line between braces, with string fields in single
		// quotes.
		return "PreSignedTransaction" +
			"\n{" +
			"\n\tblockchainName='" + blockchainName + '\'' +
			"\n\tblockchainID=" + blockchainID +
			"\n\ttoAddress='" + toAddress + '\'' +
			"\n\tfromAddress=" + getFromAddress() +
			"\n\tfromPublicKey=" + fromPublicKey +
			"\n\tnonce=" + nonce +
			"\n\tgasPrice=" + gasPrice +
			"\n\tgasLimit=" + gasLimit +
			"\n\tweiAmountToSend=" + weiAmountToSend +
			"\n\ttransaction='" + transaction + '\'' +
			"\n}";
	}
}
