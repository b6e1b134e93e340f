package com.u7.jthereum.installation;

import com.u7.copyright.U7Copyright;

@U7Copyright
public class JthereumBetaLicense extends JthereumLicense {

    public JthereumBetaLicense(String name) {
        // Registers itself by name through the superclass constructor, as a beta license allowing
        // one installation.
        super(name,true,1);
    }

    /**
     * Returns whether the beta feature is enabled for this license level.
     * Features that are not tied to a beta level are always enabled.
     */
    @Override
    public boolean isFeatureEnabled(JthereumFeature feature) {
            // Checks compare by identity, so only the shared tier constants qualify, never an
            // equal-looking copy.
            if(feature==JthereumFeature.BetaPlatinumFeature) {
                return (this == BETA_PLATINUM);
            } else if(feature==JthereumFeature.BetaGoldOrAboveFeature) {
                return (this == BETA_PLATINUM || this == BETA_GOLD);
            } else if(feature==JthereumFeature.BetaSilverOrAboveFeature) {
                return (this == BETA_PLATINUM || this == BETA_GOLD || this == BETA_SILVER);
            } else {
                return true;
            }
    }

}
