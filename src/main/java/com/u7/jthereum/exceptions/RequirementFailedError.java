package com.u7.jthereum.exceptions;

import com.u7.copyright.U7Copyright;

@U7Copyright
/**
 * A require() statement in the smart contract that failed.
 */
public class RequirementFailedError extends Error {
    /**
     * Extends Error, so catch blocks for Exception do not intercept it.
     */
    public RequirementFailedError(String message) {
        super(message);
    }

    public RequirementFailedError() {
        super();
    }

}
