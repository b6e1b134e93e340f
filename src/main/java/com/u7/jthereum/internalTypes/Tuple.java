package com.u7.jthereum.internalTypes;

/**
 * Tuples are not a native type of Solidity, but can represent what might be seen as simple structs.
 */
public class Tuple {

}
