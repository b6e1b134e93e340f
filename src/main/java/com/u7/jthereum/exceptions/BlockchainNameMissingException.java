package com.u7.jthereum.exceptions;

import com.u7.copyright.U7Copyright;

@U7Copyright
/**
 * The name of the blockchain wasn't provided.
 */
public class BlockchainNameMissingException extends RuntimeException {
    /**
     * Unchecked, so it propagates without throws clauses; the message is optional.
     */
    public BlockchainNameMissingException(){}
    public BlockchainNameMissingException(String msg) {
        super(msg);
    }
}
