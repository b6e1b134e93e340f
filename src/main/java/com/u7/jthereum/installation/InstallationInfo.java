package com.u7.jthereum.installation;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
/**
 * Holds the installation info: the unique installation ID, keys per blockchain and the license status.
 */
class InstallationInfo {

    byte[] uniqueInstallationID;

    /**
     * One key array per blockchain; fields are package-private with no accessors.
     */
    BigInteger[] testKeys;

    BigInteger[] ropstenKeys;

    BigInteger[] mainnetKeys;

    JthereumLicenseStatus licenseStatus;
}
