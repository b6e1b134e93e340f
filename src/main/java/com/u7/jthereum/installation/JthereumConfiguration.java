/*
 * Sets up and locates a per-user Jthereum installation. A static initializer works out the OS
 * type, a machine-ID hash, an installation ID and all file paths once, before any method runs, and
 * every later method reads these shared static fields. doAutoConfigurationIfNeeded is the entry
 * point. If an existing config file loads, it returns false. Otherwise it creates the directory,
 * copies files out of the classpath, writes a config file with generated keys and accounts from a
 * template, and then asks an on-chain setup contract to fund the ropsten and rinkeby accounts.
 * main runs that flow from the command line and prints build information.
 */
package com.u7.jthereum.installation;

import com.u7.copyright.U7Copyright;
import com.u7.eth.util.EthHash;
import com.u7.eth.util.EthUtils;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.JthereumProperties;
import com.u7.jthereum.cs.contracts.JthereumGlobalValues;
import com.u7.jthereum.cs.contracts.JthereumInstallationSetup;
import com.u7.jthereum.internal.build.BuildInfo;
import com.u7.util.LinkedHashMapWithNoDuplicatesAllowed;
import com.u7.util.format.TextSpreadSheetFormatter;
import com.u7.util.gg;
import com.u7.util.gg2;
import com.u7.util.machineID.MachineIDTools;
import com.u7.util.machineID.OperatingSystemType;
import com.u7.util.templateHandler.Template;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Paths;
import java.util.Map;

@U7Copyright
/**
 * All configuration is done to the configuration file stored in the installation directory.
 * Either an existing configuration is loaded or a fresh one is created.
 * <p>
 * A file/directory structure is established and used for the configuration and operation of Jthereum.
 */
public class JthereumConfiguration {

    /**
     * Set first in the static initializer because getJthereumInstallationDirectory switches on it;
     * a null value there would throw.
     */
    private static OperatingSystemType detectedOsType;

    /**
     * Starts true and is overwritten by detectMachineIDHash with the real outcome.
     */
    private static boolean machineIDDetectionFailed;

    /**
     * Hex hash of the machine ID, or of random bytes when detection fails; it seeds both the
     * installation ID and every generated private key.
     */
    private static String detectedMachineIDHash;

    /**
     * Derived from detectedMachineIDHash by computeInstallationHashID; written to the config file
     * as INSTALLATION_ID and shown truncated in the build info.
     */
    private static String installationIDHash;

    private static String installationDirectory;

    private static String configurationFilePath;

    private static String jthereumJarFilePath;

    private static String providedSourcePath;

    private static String jarID;

    /**
     * Written as-is into the ETHERSCAN_API_KEY field of a new config file.
     */
    private static final String DEFAULT_ETHERSCAN_API_KEY = "YOUR_ETHERSCAN_API_KEY";


    /**
     * Reads the classpath resource id.txt and trims it; returns null instead of failing when it
     * cannot be read, so getJarID may return null.
     */
    private static String extractJarID() {
        try {
            return gg.getResourceAsString("id.txt").trim();
        } catch (IOException e) {
            return null;
        }
    }

    static {
        // Order matters: the OS type feeds the directory lookup, the machine hash feeds the
        // installation ID, and the directory feeds every path below.
        detectedOsType = OperatingSystemType.getCurrentSystemOS();
        machineIDDetectionFailed = true;
        detectedMachineIDHash = detectMachineIDHash();
        installationIDHash = computeInstallationHashID(gg.toByteArray(detectedMachineIDHash));
        installationDirectory = getJthereumInstallationDirectory();
        configurationFilePath = installationDirectory+"/jthereum.config";
        jthereumJarFilePath= installationDirectory+"/jthereum.jar";
        providedSourcePath =  installationDirectory+"/providedSource";
        jarID = extractJarID();
    }

    /**
     * Returns false when an existing configuration loads and true when it had to run the full
     * setup; main uses the result to pick its message.
     */
    public static boolean doAutoConfigurationIfNeeded() {
        if (attemptToLoadConfigurationInformation()) {
            return false;
        } else {
            setupConfiguration();
            return true;
        }
    }

    /**
     * Sets up the configuration directory to store all configuration information.
     */
    private static void setupConfiguration() {
        gg.p("Setting up your Jthereum Installation in directory: \n" + installationDirectory);
        gg.p("");
        // mkdirs also creates any missing parent directories.
        File dir = new File(installationDirectory);
        dir.mkdirs();
        copyFiles();

        // A config file that is present and loads makes this non-null, in which case the existing
        // file is kept and no accounts are funded; only when loading fails is a new file written
        // and funding attempted.
        if (JthereumConfigurationProperties.getInstance() == null) {
            createInitialConfigurationPropertiesFile();
            // Funding runs after the file has been saved, so the new keys and account addresses
            // are already on disk.
            fundAccounts(); //fund the new accounts from the installation setup contract
        }
    }

    private static void copyFiles() {
        copyJarFile();
        copyProvidedSourceFiles();
        copyDocs();
    }

    private static void copyJarFile() {
            //Copy the jar containing this class to the installation folder
        String path = gg2.getClassPathOrJarFilePath(JthereumConfiguration.class);
        // Copies only when this class was loaded from a jar; when running from a classes directory
        // nothing is copied.
        if(path.endsWith(".jar")) {
            String initialJarPath = path;
            gg.p("Copying jthereum.jar file to installation directory:");
            gg.p("Copying from " + initialJarPath + " to " + jthereumJarFilePath);
            try {
                gg.copyFile(initialJarPath, jthereumJarFilePath);
            } catch (IOException e) {
                // A copy failure is wrapped in an Error, which stops the installation.
                throw new Error(e);
            }
            gg.p("");
        }
    }

    private static void copyProvidedSourceFiles() {
        copyResourceDirectoryTreeFromJarToInstallationDirectory("/providedSource");
    }

    private static void copyResourceDirectoryTreeFromJarToInstallationDirectory(String resourceDir) {
        // The leading slash makes getResource resolve from the classpath root and lets the same
        // string be appended to installationDirectory, e.g. "/docs" becomes installationDirectory
        // + "/docs".
        assert(resourceDir.startsWith("/"));
        URI uri;
        try {
            // A missing resource makes getResource return null, so toURI throws; that, like any
            // copy failure, is rethrown as a RuntimeException.
            uri = JthereumConfiguration.class.getResource(resourceDir).toURI();
            gg2.copyFromJar(uri,Paths.get(installationDirectory+resourceDir));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void copyDocs() {
        copyResourceDirectoryTreeFromJarToInstallationDirectory("/docs");
    }

    /**
     * Fills the bundled template jthereum.config.template with the source path, API key,
     * installation ID and, per blockchain, a private key plus its derived account, then saves it
     * to configurationFilePath; a missing template or a failed save is rethrown as a
     * RuntimeException.
     */
    private static void createInitialConfigurationPropertiesFile() {
        String configTemplateString;
        String templateName = "jthereum.config.template";
        try {
            configTemplateString = gg.getResourceAsString(templateName);
        } catch (IOException e) {
            throw new RuntimeException("ERROR: Missing resource! ("+templateName+")",e);
        }

        Template template = new Template(configTemplateString,false);
        // Keys are the template's placeholder names; bulkReplace substitutes them all in one call.
        Map<String,String> contentByFieldName = new LinkedHashMapWithNoDuplicatesAllowed<>();
        contentByFieldName.put("PROVIDED_SOURCE_PATH",providedSourcePath);
        contentByFieldName.put("ETHERSCAN_API_KEY",DEFAULT_ETHERSCAN_API_KEY);
        contentByFieldName.put("INSTALLATION_ID", installationIDHash);
        String pk;
        // Each blockchain's key comes from the machine hash plus its own name and constant, so the
        // three keys differ from one another; the account address is then derived from that key.
        pk = generateKey(detectedMachineIDHash,"ropsten",3456356953456286L);
        contentByFieldName.put("ROPSTEN_PrivateKey", pk);
        contentByFieldName.put("ROPSTEN_Account", EthUtils.privateKeyToAddressString(gg.toUnsignedBigInteger(pk)));

        pk = generateKey(detectedMachineIDHash,"rinkeby",1935723356953423887L);
        contentByFieldName.put("RINKEBY_PrivateKey", pk);
        contentByFieldName.put("RINKEBY_Account", EthUtils.privateKeyToAddressString(gg.toUnsignedBigInteger(pk)));

        pk = generateKey(detectedMachineIDHash,"test",5573295867156934235L);
        contentByFieldName.put("TEST_PrivateKey", pk);
        contentByFieldName.put("TEST_Account", EthUtils.privateKeyToAddressString(gg.toUnsignedBigInteger(pk)));

        template.bulkReplace(contentByFieldName);

        try {
            gg.p("Saving Jthereum Configuration File: " + configurationFilePath);
            gg.saveStringToFile(configurationFilePath,template.getBody());
            gg.p("");
        } catch (IOException e) {
            throw new RuntimeException("ERROR: Failed to create/save "+configurationFilePath,e);
        }
    }

    /**
     * Silences console messages from Jthereum calls during funding and restores the previous
     * setting afterwards; only ropsten and rinkeby are funded, not the test chain.
     */
    private static void fundAccounts() {
        JthereumProperties p = Jthereum.getJthereumProperties();
        boolean oldSuppressConsoleMessages = p.getSuppressConsoleMessagesAsBoolean();
        p.setSuppressConsoleMessages(true);
        fundAccount("ropsten");
        fundAccount("rinkeby");
        p.setSuppressConsoleMessages(oldSuppressConsoleMessages);
    }

    /**
     * Prints the account address and balance, asks the installation setup contract to withdraw
     * funds, then compares balances before and after to report the outcome; a false result from
     * withdraw is reported, but the comparison still runs.
     */
    private static void fundAccount(String blockchainName) {

        gg.p("");
        gg.p("Configuring Ethereum account on blockchain '"+blockchainName+"':");
        JthereumInstallationSetup installationSetup = JthereumGlobalValues.getInstallationSetupContractProxy(blockchainName);
        String address = Jthereum.getMyAddress(blockchainName);
        gg.p("Your new account address on blockchain '"+blockchainName+"' is: \n");
        gg.p(address);
        gg.p("Your private key is stored in the jthereum.config file.");
        gg.p("");

        BigInteger balanceBefore = Jthereum.getBalance(blockchainName,address);
        gg.p("Current Balance: "+ Jthereum.weiAmountToString(balanceBefore));
        gg.p("");

        if(balanceBefore.equals(BigInteger.ZERO)) {
            gg.p("Please stand by while we fund your account...");
        } else {
            gg.p("Please stand by while we attempt to add additional funds to your account...");
        }

        if(!installationSetup.withdraw()) {
            gg.p("ERROR While attempting to fund account.");
        }

        gg.p("");
        BigInteger balanceAfter = Jthereum.getBalance(blockchainName,address);
        BigInteger delta = balanceAfter.subtract(balanceBefore);

        // Cases by example: an after balance of 0 means nothing arrived; before 5, after 5 gives
        // delta 0, so the existing balance is reported; before 0, after 5 gives delta 5, equal to
        // the balance, so it is a first funding; before 2, after 5 gives delta 3, added on top.
        if(balanceAfter.equals(BigInteger.ZERO)) {
            //no funds added
            gg.p("Unfortunately no funds were added to this account and the balance is zero.");
            gg.p("This is mostly likely due to a failure in the installation process, or a problem"+
                    "with the on-chain contract.");
            gg.p("Please contact support and we will assist you with funding your account.");
            gg.p("");
        } else if(delta.equals(BigInteger.ZERO)) {
            //The balance is not zero, and the delta is zero.
            gg.p("No additional funds were added to your account, however you do have a non-zero balance:");
            gg.p("");
            gg.p("Balance: "+Jthereum.weiAmountToString(balanceAfter));
            gg.p("");
            gg.p("You may have reached the funding limit for this installation of Jthereum on blockchain '"+
                    blockchainName+"'.");
            gg.p("If you need additional Ether, please contact support and we will assist you with adding funds to your account.");
            gg.p("");
        } else if(balanceAfter.equals(delta)) {
            gg.p("Funds were successfully added to your account on blockchain '"+blockchainName+"'.");
            gg.p("");
            gg.p("New Balance: "+Jthereum.weiAmountToString(balanceAfter));
            gg.p("");

        } else {
            gg.p("Additional funds were added to your account on blockchain '"+blockchainName+"'.");
            gg.p("");
            gg.p("Amount Added: "+Jthereum.weiAmountToString(delta));
            gg.p("");
            gg.p("New Balance: "+Jthereum.weiAmountToString(balanceAfter));
            gg.p("");
        }
    }

    /**
     * Returns "0x" plus the lowercase hex of a key derived from the hash and a seed formed as the
     * name, "_", then the long, e.g. "ropsten_" followed by the number.
     */
    private static String generateKey(String hashString, String seedString, long seedLong) {
        return "0x"+gg.toHexStringLowerCase(
                EthUtils.generatePrivateKeyFromString(hashString,seedString+"_"+seedLong));
    }

    /**
     * Detect the current machine ID and use it to create a hash.
     * If the machine ID cannot be determined, a hash of random bytes is used instead.
     */
    private static String detectMachineIDHash() {
        // A failed detection falls back to a hash of 123 random bytes, so the installation ID and
        // the generated keys then differ from one JVM run to the next.
        String id = MachineIDTools.getMachineID();
        if(MachineIDTools.isFailureID(id)) {
            machineIDDetectionFailed=true;
            return gg.toHexStringLowerCase(EthHash.staticHash(gg.getRandomBytes(123)));
        } else {
            machineIDDetectionFailed=false;
            return "0x"+gg.toHexStringLowerCase(EthHash.staticHash(id));
        }
    }




    /**
     * Returns false when no config file exists; otherwise returns true only if the file parses
     * through JthereumConfigurationProperties, whose instance is cached after the first successful
     * load.
     */
    public static boolean attemptToLoadConfigurationInformation() {
        if(!gg.fileExists(configurationFilePath)) {
            return false;
        }

        // Read the configuration file and set all stored configuration information
        return (JthereumConfigurationProperties.getInstance()!=null);
    }


    /**
     * Hashes repeatedly until the hash of the current hash passes isValidIDHash, then returns the current hash.
     */
    private static String computeInstallationHashID(byte[] input) {
        EthHash hasher = new EthHash();
        byte[] hash = hasher.hash(input);
        byte[] hashOfHash;
        while(true) {
            hashOfHash =  hasher.hash(hash);
            if(isValidIDHash(hashOfHash)) {
                return "0x"+gg.toHexStringLowerCase(hash);
            } else {
                hash = hashOfHash;
            }
        }
    }

    /**
     * Passes only when each listed byte has all of its masked bits clear; the hash must be at
     * least 26 bytes long for these indexes.
     */
    private static boolean isValidIDHash(byte[] hash) {
        return
                (hash[7] & 0x3A)==0 &&
                        (hash[12] & 0x8B)==0 &&
                        (hash[13] & 0x13)==0  &&
                        (hash[22] & 0x22)==0 &&
                        (hash[25] & 0x11)==0;
    }

    public static String getJthereumInstallationDirectory() {
        // Example on Windows: C:\Users\x gains a trailing "/" and becomes C:\Users\x/jthereumHome,
        // and the replace turns that into C:/Users/x/jthereumHome; the macOS path is returned
        // without that replacement.
        String homeDirectory = System.getProperty("user.home");
        if(!homeDirectory.endsWith("/"))
            homeDirectory = homeDirectory +"/";
        switch(detectedOsType) {
            case MacOS:
                return homeDirectory+"Library/Jthereum";
            default:
                String x = homeDirectory+"jthereumHome";
                return x.replace("\\","/");
        }
    }



    public static String getInstallationDirectory() {
        return installationDirectory;
    }

    public static String getConfigurationFilePath() {
        return configurationFilePath;
    }

    public static String getJthereumJarFilePath() {
        return jthereumJarFilePath;
    }

    public static String getJarID() {
        return jarID;
    }

    public static void main(String[] args) throws MalformedURLException, URISyntaxException {
        // Any argument prints the build information and exits before the installation steps run.
        if(args.length>0) {
            dumpBuildInfo();
            System.exit(0);  //Don't do the full installation
        }
        dumpBuildInfo();
        checkLicense();
        if(doAutoConfigurationIfNeeded()) {
            gg.p("");
            gg.p("Installation complete.");
        } else {
            gg.p("");
            gg.p("Jthereum is already installed. ("+installationDirectory+")");
            gg.p("No changes were made.");
            gg.p("If you wish to reinstall, please delete (or move) the current installation directory and try again.");
        }
        gg.p("");
        gg.p("If you need help getting started please take a look at https://product.example/documentation/");
        System.exit(0);
    }

    public static void checkLicense() {
    }

    public static void dumpBuildInfo() {
        gg.p("Jthereum Version Info:");
        gg.p(getBuildInfoString());
        gg.p("");

    }
    public static String getBuildInfoString() {
        // Builds a two-column attribute/value table from BuildInfo constants, one row per nextRow
        // call, then sizes the columns to fit.
        TextSpreadSheetFormatter t = new TextSpreadSheetFormatter();
        t.addColumnHeader("Atribute");
        t.addColumnHeader("Value");
        t.addCellValue("Version"); t.addCellValue(BuildInfo.VERSION); t.nextRow();
        t.addCellValue("Beta"); t.addCellValue(BuildInfo.beta); t.nextRow();
        t.addCellValue("Build Number"); t.addCellValue(BuildInfo.BUILD_NUMBER); t.nextRow();
        t.addCellValue("Build Date"); t.addCellValue(BuildInfo.BUILD_DATE); t.nextRow();
        t.addCellValue("Short Hash"); t.addCellValue(BuildInfo.SHORT_HASH); t.nextRow();
        // Shows only the first 28 characters of the installation ID, counting its "0x" prefix.
        t.addCellValue("Installation"); t.addCellValue(installationIDHash.substring(0,28)); t.nextRow();
        t.autoFitWidthsOfAllColumns();
        return t.toString();
    }
}
