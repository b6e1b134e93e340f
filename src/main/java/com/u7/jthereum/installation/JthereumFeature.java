/*
 * Enumerates license-controlled features, each carrying a description, a starting date and build,
 * and a feature number equal to its ordinal. JthereumLicense tests a feature by checking that
 * number as a bit in its enabledFeaturesBitmap, so reordering the constants changes which bit each
 * feature maps to. main prints two features through toString.
 */
package com.u7.jthereum.installation;

import com.u7.copyright.U7Copyright;

import java.time.LocalDate;

/**
 * Features that a license may enable.  The featureNumber is the feature's ordinal.
 */
@U7Copyright
public enum JthereumFeature {

    Unlicensed("Unlicensed Installation"),
    Beta("Beta Testing"),
    BetaSilverOrAboveFeature("Feature available only to testers at with a BETA_SILVER or above license.  Does nothing."),
    BetaGoldOrAboveFeature("Feature available only to testers at with a BETA_GOLD or above license.  Does nothing."),
    BetaPlatinumFeature("Feature available only to testers at with a BETA_PLATINUM license.  Does nothing.");

    final String name;
    final String description;
    final LocalDate asOfDate;
    final long asOfBuild;
    final int featureNumber;

    /**
     * Used by every constant: the name comes from name(), the date from
     * SetupNewInstallation.JTHEREUM_BEGINNING_OF_TIME, and the build is 0.
     */
    JthereumFeature(String description) {
        this.name = name();
        this.description = description;
        this.asOfDate = SetupNewInstallation.JTHEREUM_BEGINNING_OF_TIME;
        this.asOfBuild = 0L;
        this.featureNumber = ordinal();
    }

    JthereumFeature(String name, String description) {
        this(name, description, 0L);
    }

    JthereumFeature(String name, String description, long asOfBuild)  {
       this(name, description, SetupNewInstallation.JTHEREUM_BEGINNING_OF_TIME,asOfBuild);
    }
    /**
     * Allows a display name and starting point that differ from the defaults, while the feature
     * number is still the ordinal.
     */
    JthereumFeature(String name, String description, LocalDate asOfDate, long asOfBuild) {
        this.name=name;
        this.description=description;
        this.asOfDate=asOfDate;
        this.asOfBuild=asOfBuild;
        this.featureNumber = ordinal();
    }

    public static void main(String[] args) {
        p(JthereumFeature.Beta);
        p(JthereumFeature.Unlicensed);

    }

    @Override
    public String toString() {
        return "JthereumFeature{" +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", asOfDate=" + asOfDate +
                ", asOfBuild=" + asOfBuild +
                ", featureNumber=" + featureNumber +
                '}';
    }

    /**
     * Prints the argument's toString; a null argument throws.
     */
    static <T> void p(T s) {
        System.out.println(s.toString());
    }

}
