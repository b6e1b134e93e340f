/*
 * Defines a single protected LocalDate constant, visible to subclasses and to the package.
 */
package com.u7.jthereum.installation;

import com.u7.copyright.U7Copyright;

import java.time.LocalDate;

@U7Copyright
public class SetupNewInstallation {

    protected static final LocalDate JTHEREUM_BEGINNING_OF_TIME = LocalDate.of(2019, 1, 1);
}
