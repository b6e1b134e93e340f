package com.u7.jthereum.exceptions;

import com.u7.copyright.U7Copyright;

/**
 * A revert() in the smart contract.
 */
@U7Copyright
public class RevertError extends Error {
}
