/*
 * An empty class that carries only the @U7Copyright annotation.
 */
package com.u7.jthereum.wellKnownContracts;

import com.u7.copyright.U7Copyright;

@U7Copyright
public class JthereumCustomerSupport {
}
