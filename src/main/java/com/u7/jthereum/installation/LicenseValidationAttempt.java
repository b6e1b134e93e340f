/*
 * Declares a class with no members that records one license validation attempt.
 */
package com.u7.jthereum.installation;

import com.u7.copyright.U7Copyright;

@U7Copyright
public class LicenseValidationAttempt {
}
