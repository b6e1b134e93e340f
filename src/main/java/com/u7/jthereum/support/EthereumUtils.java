/*
 * Builds, signs and submits Ethereum transactions for the rest of Jthereum. Each simpleGenerate
 * method turns its arguments into a web3j RawTransaction, signs it with getSignatureDataU7Style,
 * then serialises it with encode into hex. The result is always an EIP-1559 type-2 envelope, even
 * when the RawTransaction was built without a priority fee. Signing uses the encoding twice: first
 * without a signature to produce the bytes that are hashed and signed, then again with v, r and s
 * appended. The two sendRawTransaction methods take such a hex string, submit it and poll until a
 * receipt arrives; one of them also reports progress into a CallResult.
 */
package com.u7.jthereum.support;

import com.u7.copyright.U7Copyright;
import com.u7.eth.util.EthHash;
import com.u7.eth.util.EthPoint;
import com.u7.eth.util.EthSignature;
import com.u7.eth.util.EthereumBasicMath;
import com.u7.jthereum.CallResult;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.JthereumProperties;
import com.u7.jthereum.exceptions.TransactionFailedException;
import com.u7.jthereum.internal.CommonJthereumArguments;
import com.u7.util.gg;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.web3j.crypto.Hash;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.Sign;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.Request;
import org.web3j.protocol.core.Response;
import org.web3j.protocol.core.methods.response.EthGetTransactionReceipt;
import org.web3j.protocol.core.methods.response.EthSendTransaction;
import org.web3j.protocol.core.methods.response.TransactionReceipt;
import org.web3j.rlp.RlpEncoder;
import org.web3j.rlp.RlpList;
import org.web3j.rlp.RlpString;
import org.web3j.rlp.RlpType;
import org.web3j.utils.Bytes;
import org.web3j.utils.Numeric;

@U7Copyright
public class EthereumUtils {

    final static BigInteger              TEN              = BigInteger.TEN;
    /**
     * 10^18 wei make one ether; the BigDecimal copy below lets wei amounts be divided into
     * fractional ether.
     */
    final static BigInteger              WEI_PER_ETH      = TEN.pow(18);
    final static BigDecimal              WEI_PER_ETH_AS_BIG_DECIMAL  = new BigDecimal(WEI_PER_ETH);
    /**
     * Jthereum.GWEI as a BigDecimal, the divisor used to express a wei gas price in gwei.
     */
    final static BigDecimal              GIG              = new BigDecimal(Jthereum.GWEI);

    /**
     * Builds a signed contract-deployment transaction, with no recipient and with data carrying
     * the creation code. The nonce arrives as a long and is widened to BigInteger before use.
     */
    public static String simpleGenerateOfflineContractCreationTransaction(
            long nonceL,
            BigInteger amount,
            BigInteger gasPrice,
            BigInteger gasPriorityFee,
            BigInteger gasLimit,
            BigInteger privateKey,
            byte[] data,
            BigInteger blockchainID
    )
            throws ExecutionException, InterruptedException, IOException {
        BigInteger nonce = BigInteger.valueOf(nonceL);

        BigDecimal amountInETH = new BigDecimal(amount).divide(WEI_PER_ETH_AS_BIG_DECIMAL);
        BigDecimal gasPriceInGWEI = new BigDecimal(gasPrice).divide(GIG);

        // With assertions enabled, a null data array fails here.
        assert data != null;

        RawTransaction rawTransaction;
        // A null or zero priority fee selects web3j's contract-creation factory, which builds a
        // transaction without a priority fee. Otherwise the empty recipient marks creation, and
        // the fee cap is gasPrice plus the tip: 30 gwei plus 2 gwei gives a 32 gwei cap with a 2
        // gwei tip.
        if (gasPriorityFee == null || gasPriorityFee.equals(EthereumBasicMath.ZERO)) {
            rawTransaction = RawTransaction.createContractTransaction(
                    nonce, gasPrice, gasLimit, amount, gg.toHexString(data)
            );
        } else
            rawTransaction = RawTransaction.createTransaction(nonce,
                    gasPrice,
                    gasLimit,
                    "",   // to address
                    amount,
                    gg.toHexString(data),
                    gasPriorityFee, // maxGasPremium
                    gasPrice.add(gasPriorityFee) // feeCap
            );

        EthPoint publicKey = EthereumBasicMath.toPublicKey(privateKey);
        publicKey.toBigInteger();

        // sign the transaction the U7 way
        Sign.SignatureData sdU7 = getSignatureDataU7Style(rawTransaction, privateKey, blockchainID);
        // Re-encodes the same transaction with the signature appended and returns it as hex, ready
        // for sendRawTransaction.
        byte[] U7Bytes = encode(rawTransaction, sdU7, blockchainID);
        return Numeric.toHexString(U7Bytes);
    }

    /**
     * Forwards with an amount of zero wei to the overload without a priority fee, so only data is
     * carried to toAddress.
     */
    public static String simpleGenerateOfflineTransaction(BigInteger nonce, String toAddress, BigInteger gasPrice, BigInteger gasLimit, BigInteger privateKey, byte[] data, BigInteger blockchainID) throws ExecutionException, InterruptedException, IOException {
        return simpleGenerateOfflineTransaction(nonce, BigInteger.ZERO, toAddress, gasPrice, gasLimit, privateKey, data, blockchainID);
    }

    // like above but takes a CommonJthereumArguments object instead of in-line arguments
    public static String simpleGenerateOfflineTransaction(CommonJthereumArguments arguments, String toAddress, BigInteger amount,
                                                          BigInteger nonce, BigInteger blockchainID) {
        // Passes null data, which the target overload turns into an empty data field.
        return simpleGenerateOfflineTransaction(arguments,toAddress,amount,nonce,null,blockchainID);
    }


    // like above but takes a CommonJthereumArguments object instead of in-line arguments
    public static String simpleGenerateOfflineTransaction(CommonJthereumArguments arguments, String toAddress, BigInteger amount, BigInteger nonce,
                                                          byte[] data, BigInteger blockchainID) {
        // Routes on the priority fee in the arguments: null or zero goes to the overload without a
        // priority fee, where gasPrice then serves as the fee cap. Any other value goes to the
        // overload that sets both tip and cap.
        BigInteger priorityFee = arguments.getGasPriorityFee();
        if (priorityFee == null || priorityFee.equals(EthereumBasicMath.ZERO)) {
            return simpleGenerateOfflineTransaction(
                    nonce,
                    amount,
                    toAddress,
                    arguments.getGasPrice(),
                    arguments.getGasLimit(),
                    arguments.getPrivateKey(),
                    data,
                    blockchainID
            );
        } else {
            return simpleGenerateOfflineTransaction(
                    nonce,
                    amount,
                    toAddress,
                    arguments.getGasPrice(),
                    arguments.getGasPriorityFee(),
                    arguments.getGasLimit(),
                    arguments.getPrivateKey(),
                    data,
                    blockchainID
            );

        }
    }

    /**
     * Builds a transaction with an explicit tip, where the fee cap is gasPrice plus
     * gasPriorityFee. gasPriorityFee must therefore be non-null here, because it is added to
     * gasPrice.
     */
    public static String simpleGenerateOfflineTransaction(
            BigInteger nonce,
            BigInteger amount,
            String toAddressInput,
            BigInteger gasPrice,
            BigInteger gasPriorityFee,
            BigInteger gasLimit,
            BigInteger privateKey,
            byte[] data,
            BigInteger blockchainID) {
        // Null data becomes an empty hex string, which encodes as a zero-length RLP data field.
        String dataString ;
        if (data == null)
            dataString = "";
        else
            dataString = gg.toHexString(data);

        // Pads or rejects the recipient before it reaches web3j; see normalizeAddressLength.
        String toAddress = normalizeAddressLength(toAddressInput);

        RawTransaction rawTransaction = RawTransaction.createTransaction(nonce,
                gasPrice,
                gasLimit,
                toAddress,
                amount,
                dataString,
                gasPriorityFee, // maxGasPremium
                gasPrice.add(gasPriorityFee) // feeCap
                );

        EthPoint publicKey = EthereumBasicMath.toPublicKey(privateKey);
        publicKey.toBigInteger();

        // sign the transaction the U7 way
        Sign.SignatureData sdU7 = getSignatureDataU7Style(rawTransaction, privateKey, blockchainID);
        byte[] U7Bytes = encode(rawTransaction, sdU7, blockchainID);
        return Numeric.toHexString(U7Bytes);
    }

    /**
     * Web3j's six-argument factory builds a transaction with no priority fee. asRlpValues then
     * writes a zero tip and uses gasPrice as the maximum fee.
     */
    public static String simpleGenerateOfflineTransaction(
            BigInteger nonce,
            BigInteger amount,
            String toAddressInput,
            BigInteger gasPrice,
            BigInteger gasLimit,
            BigInteger privateKey,
            byte[] data,
            BigInteger blockchainID) {
        String dataString ;
        if (data == null)
            dataString = "";
        else
            dataString = gg.toHexString(data);

        String toAddress = normalizeAddressLength(toAddressInput);

        RawTransaction rawTransaction = RawTransaction.createTransaction(nonce,
                gasPrice,
                gasLimit,
                toAddress,
                amount,
                dataString);

        EthPoint publicKey = EthereumBasicMath.toPublicKey(privateKey);
        publicKey.toBigInteger();

        // sign the transaction the U7 way
        Sign.SignatureData sdU7 = getSignatureDataU7Style(rawTransaction, privateKey, blockchainID);
        byte[] U7Bytes = encode(rawTransaction, sdU7, blockchainID);
        return Numeric.toHexString(U7Bytes);
    }

    /**
     * Returns a 0x-prefixed address of 40 hex digits, and a null input throws
     * NullPointerException. For example, "0xabc" is stripped to "abc" (3 digits), gains 37 leading
     * zeros, and comes back as "0x" followed by 37 zeros and "abc". More than 40 digits after
     * stripping throws an Error. Only a lowercase "0x" prefix is removed, so any other prefix
     * counts toward the length.
     */
    public static String normalizeAddressLength(String toAddressInput) {
        String strippedAddress;
        if (toAddressInput.startsWith("0x")) {
            // normalize: rip off the leading 0x.  (We'll add it back later)
            strippedAddress = toAddressInput.substring(2);
        } else
            strippedAddress = toAddressInput;
        int addressLength = strippedAddress.length();
        if (addressLength > 40)
            throw new Error("Address too long: " + strippedAddress);
        String toAddress;
        if (addressLength < 40) {
            // pad a short address with leading zeros
            int nZerosNeeded = 40 - addressLength;
            toAddress = gg.generateStringOfNRepeatedCharacters(nZerosNeeded,'0') + strippedAddress;
        } else
            toAddress = strippedAddress;
        // the web3j library expects addresses to have a leading 0x
        return "0x" + toAddress;
    }

    /**
     * Encodes the transaction without v, r and s, then hashes those bytes with EthHash and with
     * web3j's Keccak-256 (Hash.sha3). It signs the EthHash digest with the private key and
     * converts the signature to web3j's SignatureData, using the chain id for v.
     */
    public static Sign.SignatureData getSignatureDataU7Style(RawTransaction rawTransaction, BigInteger privateKey, BigInteger blockchainID)  {
        EthHash hasher = new EthHash();

        // sign the transaction the U7 way
        byte[] encodedTransaction = encode(rawTransaction, blockchainID);
        byte[] msgHash1 = Hash.sha3(encodedTransaction);
        byte[] msgHash2 = hasher.hash(encodedTransaction);
        // With assertions enabled, this checks that both hash implementations agree; only the
        // EthHash digest is signed.
        assert Arrays.equals(msgHash1, msgHash2);
        EthSignature sig = EthSignature.sign(msgHash2, privateKey);

        return ethSignatureToSignatureData(sig, blockchainID);
    }

    /**
     * Exposes the unsigned encoding, the exact bytes whose hash getSignatureDataU7Style signs.
     */
    public static byte[] getEncodedTransaction(RawTransaction rawTransaction, BigInteger blockchainID) {
        return encode(rawTransaction, blockchainID);
    }

    /**
     * Packages the signature as v, r, s, where EthSignature derives v from the chain id.
     */
    private static Sign.SignatureData ethSignatureToSignatureData(EthSignature sig, BigInteger blockchainID) {
        return new Sign.SignatureData(
                sig.getEthereumStyleVBytes(blockchainID),
                stripLeadingZeroBytes(sig.getRBytes()),
                stripLeadingZeroBytes(sig.getSBytes()));
    }


    final static byte[] singleZeroByte = new byte[] {0};
    final static byte[] emptyByteArray = new byte[0];
    // returns the bytes unchanged; leading zeros are trimmed when the signature is RLP-encoded
    private static byte[] stripLeadingZeroBytes(byte[] bytes) {
        return bytes;
    }

    public static byte[] encode(RawTransaction rawTransaction, BigInteger blockchainID) {
        // Null signature data leaves out v, r and s, giving the payload that is hashed for
        // signing.
        return encode(rawTransaction, null, blockchainID);
    }

    // implement EIP-2718 support
    final static byte[] typeTwoByte = new byte[] {2};
    /**
     * The result is the single type byte 2 followed by the RLP list of fields, an EIP-2718 typed
     * envelope. The same routine produces both the signing payload and the final signed bytes.
     */
    private static byte[] encode(RawTransaction rawTransaction, Sign.SignatureData signatureData, BigInteger blockchainID) {
        List<RlpType> values = asRlpValues(rawTransaction, signatureData, blockchainID);
        RlpList rlpList = new RlpList(values);
        return gg.concatinateBytes(typeTwoByte, RlpEncoder.encode(rlpList));
    }

    /**
     * Fields follow the EIP-1559 order: chain id, nonce, max priority fee, max fee, gas limit,
     * recipient, value, data and access list, then v, r and s when signed. Changing their order or
     * count changes the signed hash, so the signature would no longer match the transaction.
     */
    private static List<RlpType> asRlpValues(RawTransaction t, Sign.SignatureData signatureData, BigInteger blockchainID) {
        List<RlpType> result = new ArrayList<>();
        // The chain id is written through longValue, so only its low 64 bits are kept.
        result.add(RlpString.create(blockchainID.longValue()));
        result.add(RlpString.create(t.getNonce()));  // Nonce
        // A transaction built without a priority fee pays none, and its gas price is its fee cap.
        result.add(RlpString.create(t.isLegacyTransaction() ? BigInteger.ZERO : t.getGasPremium()));  // MaxPriorityFeePerGas
        result.add(RlpString.create(t.isLegacyTransaction() ? t.getGasPrice() : t.getFeeCap()));  // MaxFeePerGas
        result.add(RlpString.create(t.getGasLimit()));  // GasLimit

        String to = t.getTo();
        // A null or empty recipient is written as an empty RLP string, the Ethereum form of
        // contract creation. Otherwise the hex address becomes its raw bytes, 20 of them after
        // normalizeAddressLength.
        if (to != null && to.length() > 0) {
            result.add(RlpString.create(Numeric.hexStringToByteArray(to)));
        } else {
            result.add(RlpString.create(""));
        }
        result.add(RlpString.create(t.getValue()));

        // RawTransaction stores data as hex text; it is turned back into raw bytes here.
        byte[] data = Numeric.hexStringToByteArray(t.getData());
        result.add(RlpString.create(data));

        // An empty list is always written because no access list is supported, yet the field must
        // be present in the type-2 layout.
        result.add(new RlpList());		// empty AccessListObject

        if (signatureData != null) {
            // v is written as an unsigned integer. r and s lose leading zero bytes because RLP
            // encodes integers without them, so a 32-byte r that starts with 0x00 is written as 31
            // bytes.
            result.add(RlpString.create(gg.toUnsignedBigInteger(signatureData.getV())));
            result.add(RlpString.create(Bytes.trimLeadingZeroes(signatureData.getR())));
            result.add(RlpString.create(Bytes.trimLeadingZeroes(signatureData.getS())));
        }
        return result;
    }

    /**
     * Submits a signed hex transaction and blocks until it is mined. When callResult is given, it
     * records the signed text, CallInProcess, the hash, the receipt, the final state and the
     * amount. The method returns false only when the receipt status is "0x0". amount and gasPrice
     * are used only for reporting and are not compared with the transaction's own contents.
     */
    public static boolean sendRawTransaction(Web3j web3j, String txString, BigInteger amount, BigInteger gasPrice, CallResult callResult, String blockchainName) {
        JthereumProperties properties = Jthereum.getJthereumProperties();
        boolean suppressConsoleMessages = properties.getSuppressConsoleMessagesAsBoolean();

        if (callResult != null)
            callResult.setSignedTransaction(txString);

        // sendAsync is followed at once by a blocking get, so the submission is effectively
        // synchronous; CallInProcess is set in between.
        CompletableFuture<EthSendTransaction> sendFuture = web3j.ethSendRawTransaction(txString).sendAsync();
        if (callResult != null)
          callResult.setState(CallResult.CallResultState.CallInProcess);

        EthSendTransaction result;
        try {
            result = sendFuture.get();
        }catch(ExecutionException | InterruptedException ex){
            throw new Error(ex);
        }

        // An error response with no result means the node rejected the transaction, and the node's
        // message and code are carried in the exception.
        if (result.getResult() == null && result.getError() != null) {
            final Response.Error error = result.getError();
            throw new TransactionFailedException(error.getMessage(),error.getCode());
        }

        String hash = result.getTransactionHash();
        if (callResult != null)
            callResult.setTransactionHash(hash);

        // A response with neither result nor error leaves the hash null; that case is recorded as
        // CallFailed before the exception is thrown.
        if (hash == null) {
            TransactionFailedException ex = new TransactionFailedException("Transaction was not accepted!");
            if (callResult != null) {
                callResult.setException(ex);
                callResult.setState(CallResult.CallResultState.CallFailed);
            }
            throw ex;
        }

        if (!suppressConsoleMessages) {
            gg.p("Tx hash: " + hash);
            gg.p("Waiting for transaction to be mined.");

            gg.p(Jthereum.transactionHashToEtherscanLink(blockchainName, hash));
        }

        Optional<TransactionReceipt> optionalReceipt;
        // Keeps polling until the node returns a receipt, pausing before each request, so the
        // method does not return while the transaction is pending. A failed or interrupted request
        // marks the call failed and is rethrown as Error.
        do {
            gg.sleep(500);
            Request<?, EthGetTransactionReceipt> receiptRequest = web3j.ethGetTransactionReceipt(hash);
            CompletableFuture<EthGetTransactionReceipt> future = receiptRequest.sendAsync();
            EthGetTransactionReceipt receiptResponse;
            try {
                receiptResponse = future.get();
            }catch(ExecutionException | InterruptedException ex){
                if (callResult != null) {
                    callResult.setException(ex);
                    callResult.setState(CallResult.CallResultState.CallFailed);
                }
                throw new Error(ex);
            }
            optionalReceipt = receiptResponse.getTransactionReceipt();
        } while (! optionalReceipt.isPresent());

        TransactionReceipt receipt = optionalReceipt.get();
        if (callResult  != null)
            callResult.setTransactionReceipt(receipt);

        // Nodes that omit receipt status leave this null. The guidance is printed even when
        // console messages are suppressed, and the call is marked indeterminate.
        if (receipt.getStatus() == null) {
            final String example =
                    "    \"config\":{\n" +
                            "        \"chainId\":15,\n" +
                            "        \"homesteadBlock\":0,\n" +
                            "        \"eip155Block\":0,\n" +
                            "        \"eip158Block\":0,\n" +
                            "        \"byzantiumBlock\":0\n" +
                            "    },\n";
            gg.p(" ### ERROR: Transaction status field is null! ###");
            gg.p("You may be running against a testnet which does not support transaction status reporting.\n" +
                    "Without that support we can't determine if a given transaction succeeded or failed.\n" +
                    "We recommend you reconfigure your test network with a genesis block that specifies support\n" +
                    "for the byzantium update in the config section, as follows:\n\n" +
                    example);
            gg.p(" ### ERROR: Transaction status field is null! ###");
            if (callResult != null) {
                callResult.setState(CallResult.CallResultState.CallResultIndeterminate) ;
            }
        }

        String status = receipt.getStatus();

        // Any status other than null, "0" or "0x0" counts as success; for example, "0x1" succeeds.
        boolean transactionSucceeded = status != null && !receipt.getStatus().equals("0") && !receipt.getStatus().equals("0x0");
        // The success or failure state is applied only while isFinalStateAchieved reports false
        // for callResult.
        if (callResult != null && ! callResult.isFinalStateAchieved())
            callResult.setState(
                    transactionSucceeded ?
                            CallResult.CallResultState.CallSucceeded :
                            CallResult.CallResultState.CallFailed
            );

        // The reported amount is the caller's amount argument, recorded whether or not the
        // transaction succeeded.
        BigInteger weiAmountSent = amount;

        if (callResult != null)
            callResult.setWeiAmountSent(weiAmountSent);

        if (!suppressConsoleMessages) {
            gg.p("Gas Used: " + gg.cf(receipt.getGasUsed()));
            // The fee is gas used times the caller's gasPrice: 21,000 gas at 20 gwei is 420,000
            // gwei, or 0.00042 ETH. The ETH figure goes through double, so very large values lose
            // precision.
            BigInteger weiUsedForFee = receipt.getGasUsed().multiply(gasPrice);
            gg.p("Total WEI used: " + gg.cf(weiUsedForFee));
            double ETHUsedForFee = weiUsedForFee.doubleValue() / 1e18d;
            gg.p("Total ETH used: " + gg.cf(ETHUsedForFee));
            gg.p("(Gas Price: " + gg.cf(gasPrice) + " wei)");
        }

        // Payment lines appear only for a non-zero amount, and for a failed transaction the amount
        // is reported as not sent.
        if (!weiAmountSent.equals(BigInteger.ZERO) && !suppressConsoleMessages) {
            double ETHSent = weiAmountSent.doubleValue() / 1e18d;
            if (transactionSucceeded) {
                gg.p("Total WEI sent as payment: " + gg.cf(weiAmountSent));
                gg.p("Total ETH sent as payment: " + gg.cf(ETHSent));
            } else {
                gg.p("Would have sent WEI sent as payment: " + gg.cf(weiAmountSent) + ", but the transaction failed!");
                gg.p("Would have sent ETH sent as payment: " + gg.cf(ETHSent) + ", but the transaction failed!");
            }
        }

        // The return value follows the raw status: null assumes success and "0x0" is the only
        // failure. The failure message prints even when console output is suppressed.
        if (status == null) {
            if (!suppressConsoleMessages) {
                gg.p("Transaction does not include a status field.  Assuming success!");
            }
            return true;
        } else if (receipt.getStatus().equals("0x0")) {
            gg.p("Transaction FAILED with status: " + status);
            gg.p("");
            return false;
        } else {
            if (!suppressConsoleMessages) {
                gg.p("Transaction succeeded with status: " + status);
                gg.p("");
            }
            return true;
        }
    }

    /**
     * Runs without a CallResult or fee report: it submits, prints the hash, polls for the receipt
     * the same way and returns by the same status rule as the method above.
     */
    public static boolean sendRawTransaction(Web3j web3j, String txString) {
        JthereumProperties properties = Jthereum.getJthereumProperties();
        boolean suppressConsoleMessages = properties.getSuppressConsoleMessagesAsBoolean();

        CompletableFuture<EthSendTransaction> sendFuture = web3j.ethSendRawTransaction(txString).sendAsync();
        EthSendTransaction result;
        try {
            result = sendFuture.get();
        }catch(ExecutionException | InterruptedException ex){
            throw new Error(ex);
        }

        // As above, node errors throw TransactionFailedException with the node's message and code.
        if (result.getResult() == null && result.getError() != null) {
            final Response.Error error = result.getError();
            throw new TransactionFailedException(error.getMessage(),error.getCode());
        }

        String hash = result.getTransactionHash();
        if (!suppressConsoleMessages) {
            gg.p("Tx hash: " + hash);
            gg.p("Waiting for transaction to be mined.");
        }

        Optional<TransactionReceipt> optionalReceipt;
        // Polls until a receipt arrives, pausing before each request; a failed or interrupted
        // request is rethrown as Error.
        do {
            gg.sleep(500);
            Request<?, EthGetTransactionReceipt> receiptRequest = web3j.ethGetTransactionReceipt(hash);
            CompletableFuture<EthGetTransactionReceipt> future = receiptRequest.sendAsync();
            EthGetTransactionReceipt receiptResponse;
            try {
                receiptResponse = future.get();
            }catch(ExecutionException | InterruptedException ex){
                throw new Error(ex);
            }
            optionalReceipt = receiptResponse.getTransactionReceipt();
        } while (! optionalReceipt.isPresent());

        TransactionReceipt receipt = optionalReceipt.get();

        // A missing status prints the same network-configuration guidance regardless of
        // suppression, and with no CallResult there is nothing to mark indeterminate.
        if (receipt.getStatus() == null) {
            final String example =
                    "    \"config\":{\n" +
                            "        \"chainId\":15,\n" +
                            "        \"homesteadBlock\":0,\n" +
                            "        \"eip155Block\":0,\n" +
                            "        \"eip158Block\":0,\n" +
                            "        \"byzantiumBlock\":0\n" +
                            "    },\n";
            gg.p(" ### ERROR: Transaction status field is null! ###");
            gg.p("You may be running against a testnet which does not support transaction status reporting.\n" +
                    "Without that support we can't determine if a given transaction succeeded or failed.\n" +
                    "We recommend you reconfigure your test network with a genesis block that specifies support\n" +
                    "for the byzantium update in the config section, as follows:\n\n" +
                    example);
            gg.p(" ### ERROR: Transaction status field is null! ###");
        }

        String status = receipt.getStatus();

        boolean transactionSucceeded = status != null && !receipt.getStatus().equals("0") && !receipt.getStatus().equals("0x0");

        // Null and any status other than "0x0" return true. Only "0x0" returns false, and its
        // message is printed regardless of suppression.
        if (status == null) {
            if (!suppressConsoleMessages) {
                gg.p("Transaction does not include a status field.  Assuming success!");
            }
            return true;
        } else if (receipt.getStatus().equals("0x0")) {
            gg.p("Transaction FAILED with status: " + status);
            gg.p("");
            return false;
        } else {
            if (!suppressConsoleMessages) {
                gg.p("Transaction succeeded with status: " + status);
                gg.p("");
            }
            return true;
        }
    }
}
