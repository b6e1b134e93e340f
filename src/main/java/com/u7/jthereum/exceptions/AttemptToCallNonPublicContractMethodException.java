package com.u7.jthereum.exceptions;

import com.u7.copyright.U7Copyright;

@U7Copyright
/**
 * Methods in smart contracts that you intend to call must be public.
 * If you get this error, it means you tried to call a non-public method in a contract.
 */
public class AttemptToCallNonPublicContractMethodException extends RuntimeException {
    /**
     * Unchecked like the other missing-value exceptions; neither constructor sets a cause, so the
     * message carries all context.
     */
    public AttemptToCallNonPublicContractMethodException(){}
    public AttemptToCallNonPublicContractMethodException(String msg) {
        super(msg);
    }
}
