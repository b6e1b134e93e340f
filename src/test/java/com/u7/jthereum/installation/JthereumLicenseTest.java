/*
 * Checks the license and feature classes in two ways: by the text their main methods print,
 * captured through RunMain, and by direct calls. The direct calls ask a license whether it enables
 * a feature, whether it is the unlicensed installation, and what hash it has.
 */
package com.u7.jthereum.installation;

import com.u7.RunMain;
import org.junit.jupiter.api.Test;

import java.math.BigInteger;

import static org.junit.jupiter.api.Assertions.*;

class JthereumLicenseTest
{
	@Test
	void mainsListLicensesAndFeatures() throws Exception
	{
		String licenses = RunMain.run(JthereumLicense.class);
		// startsWith pins the unlicensed installation as the first entry of the printed map, so
		// its place in the listing is part of what is checked.
		assertTrue(licenses.startsWith("\nAll licenses: {UNLICENSED INSTALLATION=LicenseStatus{name='UNLICENSED INSTALLATION', isBeta=false"), licenses);
		assertTrue(licenses.contains(", Enterprise License=LicenseStatus{name='Enterprise License', isBeta=false, maxAuthorizedInstallations=1}"));
		assertEquals("JthereumFeature{name='Beta', description='Beta Testing', asOfDate=2019-01-01, asOfBuild=0, featureNumber=1}\n"
				+ "JthereumFeature{name='Unlicensed', description='Unlicensed Installation', asOfDate=2019-01-01, asOfBuild=0, featureNumber=0}\n", RunMain.run(JthereumFeature.class));
	}

	@Test
	void featuresFollowTheBitmap()
	{
		assertFalse(JthereumLicense.BETA.isFeatureEnabled(JthereumFeature.Beta));
		assertTrue(JthereumLicense.ENTERPRISE_LICENSE.isFeatureEnabled(JthereumFeature.BetaPlatinumFeature));
		// A license built with the value 4 enables the silver-or-above feature but not Beta, as
		// the next two asserts show; BETA itself does not enable Beta either.
		JthereumLicense silver = new JthereumLicense("test silver", true, 1, BigInteger.valueOf(4));
		assertTrue(silver.isFeatureEnabled(JthereumFeature.BetaSilverOrAboveFeature));
		assertFalse(silver.isFeatureEnabled(JthereumFeature.Beta));
		assertTrue(JthereumLicense.UNLICENSED_INSTALLATION.isUnlicensedInstallation());
		// The name alone does not make a license the unlicensed installation: one named
		// "UNLICENSED copy" still reports false.
		assertFalse(new JthereumLicense("UNLICENSED copy", false, 1).isUnlicensedInstallation());
		// The hash must be exactly 64 hex digits, and the next line requires BETA and BETA_GOLD to
		// differ.
		assertTrue(JthereumLicense.BETA.getLicenseHash().matches("\\p{XDigit}{64}"));
		assertNotEquals(JthereumLicense.BETA.getLicenseHash(), JthereumLicense.BETA_GOLD.getLicenseHash());
	}
}
