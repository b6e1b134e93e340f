/*
 * Defines license levels as shared singleton instances, together with a registry of them keyed by
 * name. Every constructor call, including one from a subclass, registers the new license in
 * licensesByName, so the static block creates that map before any constant. A license enables a
 * feature when the bit at the feature's number is set in its bitmap. The constants here use a zero
 * bitmap, except ENTERPRISE_LICENSE, which overrides the check to enable everything. Licenses are
 * identified by a hash of their toString text.
 */
package com.u7.jthereum.installation;

import com.u7.copyright.U7Copyright;
import com.u7.eth.util.EthHash;
import com.u7.util.LinkedHashMapWithNoDuplicatesAllowed;
import com.u7.util.gg;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Map;

/**
 * Methods to manage a user's Jthereum License.
 * <p>
 * The known licenses are defined here and registered by name.
 */

@U7Copyright

public class JthereumLicense implements Serializable {

    private static final long serialVersionUID = 3829911356217942399L;


    public static final JthereumLicense UNLICENSED_INSTALLATION;
    public static final JthereumLicense BETA;
    public static final JthereumLicense BETA_SILVER;
    public static final JthereumLicense BETA_GOLD;
    public static final JthereumLicense BETA_PLATINUM;
    public static final JthereumLicense HACKER_LICENSE;
    public static final JthereumLicense INVALID_LICENSE;
    public static final JthereumLicense ENTERPRISE_LICENSE;
    static final Map<String, JthereumLicense> licensesByName;

    final String name;
    final boolean isBeta;
    final int maxAuthorizedInstallations;

    /**
     * Bit n set means the feature whose featureNumber is n is enabled; a BigInteger allows any
     * number of features.
     */
    final BigInteger enabledFeaturesBitmap;  //The features are determined by the bitmap

    static {
        // Must run first, because the constructor writes into this map and every constant below is
        // built through it.
        licensesByName = new LinkedHashMapWithNoDuplicatesAllowed<>();

        UNLICENSED_INSTALLATION = new JthereumLicense("UNLICENSED INSTALLATION",false,1);

        BETA = new JthereumLicense("BETA License",true,1);
        BETA_SILVER = new JthereumLicense("BETA License -- Silver Level",true,1);
        BETA_GOLD = new JthereumLicense("BETA License -- Gold Level",true,1);
        BETA_PLATINUM = new JthereumLicense("BETA License -- Platinum Level",true,1);

        HACKER_LICENSE = new JthereumLicense("HACKER License -- 1337 Level",false,1);
        INVALID_LICENSE = new JthereumLicense("Invalid License",false,1);

        ENTERPRISE_LICENSE = new JthereumLicense("Enterprise License",false,1) {
            //The enterprise license enables all features
            @Override
            public boolean isFeatureEnabled(JthereumFeature feature) {
                return true;
            }
        };

    }

    public JthereumLicense(String name, boolean isBeta, int maxAuthorizedInstallations) {
        this(name,isBeta,maxAuthorizedInstallations,BigInteger.ZERO);
    }

    public JthereumLicense(String name, boolean isBeta, int maxAuthorizedInstallations, BigInteger enabledFeaturesBitmap) {
        this.name=name;
        this.isBeta=isBeta;
        this.maxAuthorizedInstallations=maxAuthorizedInstallations;
        this.enabledFeaturesBitmap=enabledFeaturesBitmap;
        // Registration happens inside construction, before any subclass constructor body runs, and
        // makes the license visible to dumpKnownLicenses.
        licensesByName.put(name,this);
    }

    public static void main(String[] args) {
        p("");
        p("All licenses: "+licensesByName);

    }

    /**
     * Hashes the toString text, which holds the name, beta flag and installation limit but not the
     * bitmap, so licenses that differ only in bitmap hash the same.
     */
    public byte[] getLicenseHashBytes() {
        return EthHash.staticHash(toString());
    }

    public String getLicenseHash() {
        byte[] b = getLicenseHashBytes();
        return gg.toHexStringLowerCase(b);
    }

    static <T> void p(T s){
        System.out.println(s.toString());
    }

    @Override
    public String toString() {
        return "LicenseStatus{" +
                "name='" + name + '\'' +
                ", isBeta=" + isBeta +
                ", maxAuthorizedInstallations=" + maxAuthorizedInstallations +
                '}';
    }

    /**
     * Identity check, so a deserialized copy of that license, being a different object, does not
     * match.
     */
    public boolean isUnlicensedInstallation() {
        return (this == UNLICENSED_INSTALLATION);
    }

    public boolean isBeta() {
        return isBeta;
    }

    /**
     * With the default zero bitmap this returns false for every feature.
     */
    public boolean isFeatureEnabled(JthereumFeature feature) {
        return enabledFeaturesBitmap.testBit(feature.featureNumber);
    }

    /**
     * Prints each registered license with its hash, skipping HACKER_LICENSE and INVALID_LICENSE.
     */
    public static void dumpKnownLicenses() {
        for (Map.Entry<String,JthereumLicense> e: JthereumLicense.licensesByName.entrySet()) {
            String name = e.getKey();
            JthereumLicense l = e.getValue();
            if(l==HACKER_LICENSE || l==INVALID_LICENSE) {
                //Do nothing
            } else {
                p(l);
                p("License Hash: "+l.getLicenseHash());
                p("");
            }
        }
    }
}
