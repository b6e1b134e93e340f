package com.u7.jthereum.exceptions;

import com.u7.copyright.U7Copyright;

@U7Copyright
/**
 * The private key of the signing account is missing.
 */
public class PrivateKeyMissingException extends RuntimeException {
    /**
     * Unchecked; the no-argument form leaves the message null.
     */
    public PrivateKeyMissingException(){}
    public PrivateKeyMissingException(String msg) {
        super(msg);
    }
}
