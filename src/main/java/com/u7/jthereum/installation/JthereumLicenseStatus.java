/*
 * Tracks license state for an installation: bound licenses, the currently validated licenses keyed
 * by name, and a history of validation attempts. Feature checks consult every validated license
 * first and then fall back to the unlicensed installation's feature set.
 */
package com.u7.jthereum.installation;

import com.u7.copyright.U7Copyright;
import com.u7.util.LinkedHashMapWithNoDuplicatesAllowed;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@U7Copyright
public class JthereumLicenseStatus implements Serializable {
    private static final long serialVersionUID = 7780746485387519408L;

    final List<JthereumLicense> boundLicenses = new ArrayList<>();
    final Map<String, ValidatedLicenseInfo> currentlyValidatedLicensesByName = new LinkedHashMapWithNoDuplicatesAllowed<>();
    final List<LicenseValidationAttempt> recentLicenseValidationHistory = new ArrayList<>();

    /**
     * Pairs a validated license with the attempt that validated it and the date it expires.
     */
    static class ValidatedLicenseInfo {
        final JthereumLicense license;
        final LicenseValidationAttempt validation;
        final LocalDate expirationDate;

        public ValidatedLicenseInfo(JthereumLicense license, LicenseValidationAttempt validation, LocalDate expirationDate) {
            this.license = license;
            this.validation = validation;
            this.expirationDate = expirationDate;
        }
    }


    public void attemptToRefreshAllLicenseValidations() {


    }

    public boolean isFeatureEnabled(JthereumFeature feature) {

        // Any single validated license that enables the feature is enough, so the map's iteration
        // order only affects which license answers first, not the result.
        for (ValidatedLicenseInfo info : currentlyValidatedLicensesByName.values()) {
            if (info.license.isFeatureEnabled(feature))
                return true;
        }
        // A feature enabled for unlicensed installations is reported as enabled even when no
        // license has been validated.
        if (JthereumLicense.UNLICENSED_INSTALLATION.isFeatureEnabled(feature))
            return true;

        return false;
    }


    static final DateFormat TZDateFormat = new SimpleDateFormat();
}
