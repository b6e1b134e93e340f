/*
 * Unchecked exception for a failed transaction that also carries an int code, which is 0 unless
 * the two-argument constructor sets it.
 */
package com.u7.jthereum.exceptions;

import com.u7.copyright.U7Copyright;

@U7Copyright
public class TransactionFailedException extends RuntimeException {
    final int code;
    public TransactionFailedException(){code=0;}
    public TransactionFailedException(String msg) {
        this(msg, 0);
    }

    public TransactionFailedException(String message, int code) {
        super(message);
        this.code = code;
    }

}
