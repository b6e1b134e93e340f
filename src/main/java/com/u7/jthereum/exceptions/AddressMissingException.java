/*
 * Unchecked exception carrying an optional detail message, so no throws clause is needed where it
 * is raised.
 */
package com.u7.jthereum.exceptions;

import com.u7.copyright.U7Copyright;

@U7Copyright
/**
 * The contract address wasn't provided.
 */
public class AddressMissingException extends RuntimeException {
    public AddressMissingException(){}
    public AddressMissingException(String msg) {
        super(msg);
    }
}
