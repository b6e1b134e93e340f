/*
 * Holds the settings shared by contract operations: contract class, blockchain name, address,
 * private key, node URL, gas values and source verification. Each value is registered with the
 * argument group created from the JthereumArgumentManager singleton. Getters resolve lazily: a
 * null field triggers getSetValue, and the result is cached. Dependencies are resolved first, so
 * the contract class comes before the blockchain name, and the blockchain name before the URL, gas
 * values and private key. Setters record the value through setValue with an optional source
 * description and then cache it. Display hooks mask the private key and fill in description
 * placeholders, and helpers look up recent deployments and the deployment block from annotations.
 */
package com.u7.jthereum.internal;

import com.u7.copyright.U7Copyright;
import com.u7.defaultArguments.ArgumentGroup;
import com.u7.defaultArguments.ArgumentValue;
import com.u7.eth.util.EthUtils;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.DefaultContractLocation;
import com.u7.jthereum.support.EthereumUtils;

import java.math.BigInteger;

import org.web3j.protocol.Web3j;

@U7Copyright
public class CommonJthereumArguments extends ArgumentGroup<CommonJthereumArguments> {

    /**
     * These fields cache resolved values; null means not yet resolved, so the next get looks the
     * value up again.
     */
    private Class contractClass;
    private String address;
    private String blockchainName;
    private BigInteger privateKey;
    private String web3jURL;
    private BigInteger gasLimit;
    private BigInteger gasPrice;
    private BigInteger gasPriorityFee;
    private Boolean verifySource;

    public CommonJthereumArguments() {
        super(JthereumArgumentManager.getInstance());
    }

    /**
     * When true, getRecentBlockchainForClass returns null even if a matching deployment record
     * exists.
     */
    private boolean ignoreRecentBlockchainForClass;

    /**
     * nonceOverride and myAddress are plain fields; they bypass setValue, so they are never
     * recorded in the argument group.
     */
    private Long nonceOverride = null;
    private String myAddress = null;

    /**
     * The isXSet checks read only the field, so they report false until a get has resolved the
     * value or a set has stored it, and they never trigger a lookup.
     */
    public boolean isContractClassSet() {
        return contractClass != null;
    }

    public boolean isBlockchainNameSet() {
        return blockchainName != null;
    }

    public boolean isAddressSet() {
        return address != null;
    }

    public Class getContractClass() {
        // If getSetValue yields null, the field stays null and every later call repeats the
        // lookup.
        if (contractClass == null)
            contractClass = getSetValue(Class.class, "contractClass");
        return contractClass;
    }

    public void setContractClass(Class contractClass) {
        setContractClass(contractClass, null);
    }

    public void setContractClass(Class contractClass, String sourceDescription) {
        setValue("contractClass", contractClass, sourceDescription);
        this.contractClass = contractClass;
    }


    public String getBlockchainName() {
        if (blockchainName == null) {
            // The deployment lookup helpers below read the raw contractClass field, so they find
            // nothing until the class is resolved here first.
            if (contractClass == null) {
                getContractClass(); // force contract to set if it isn't already set
            }
            blockchainName = getSetValue(String.class, "blockchainName");
        }
        return blockchainName;
    }

    public void setBlockchainName(String blockchainName) {
        setBlockchainName(blockchainName, null);
    }

    public void setBlockchainName(String blockchainName, String sourceDescription) {
        // The value is handed to setValue before the local cache is updated; the one-argument
        // overloads pass a null source description.
        setValue("blockchainName", blockchainName, sourceDescription);
        this.blockchainName = blockchainName;
    }


    /**
     * Returns the explicitly set address, or else the address derived from the private key.
     */
    public String getMyAddress() {
        // An explicit address wins; otherwise the address is derived on every call, which can
        // trigger the full private key resolution chain.
        if (myAddress != null)
            return myAddress;
        return EthUtils.privateKeyToAddressString(getPrivateKey());
    }

    public void setMyAddress(String myAddress) {
        this.myAddress = myAddress;
    }


    public String getAddress() {
        if (address == null) {
            getContractClass(); // assure contractClass is set
            address = getSetValue(String.class, "address");
        }
        // The field keeps the raw value, and normalization is applied on each return, so callers
        // always see the normalized form.
        return EthereumUtils.normalizeAddressLength(address);
    }

    public void setAddress(String address) {
        setAddress(address, null);
    }

    public void setAddress(String address, String sourceDescription) {
        setValue("address", address, sourceDescription);
        this.address = address;
    }

    public BigInteger getPrivateKey() {
        if (privateKey == null) {
            // getBlockchainName already resolves the class when it is null, so the next call is
            // usually just a cached read.
            getBlockchainName(); // assure contractClass is set
            getContractClass(); // assure contractClass is set
            privateKey = getSetValue(BigInteger.class, "privateKey");
        }
        return privateKey;
    }

    public void setPrivateKey(BigInteger privateKey) {
        setPrivateKey(privateKey, null);
    }

    public void setPrivateKey(BigInteger privateKey, String sourceDescription) {
        setValue("privateKey", privateKey, sourceDescription);
        this.privateKey = privateKey;
    }


    public String getWeb3jURL() {
        if (web3jURL == null) {
            if (blockchainName == null) {
                getBlockchainName(); // assure blockchainName is set
            }
            web3jURL = getSetValue(String.class, "web3jURL");
        }
        return web3jURL;
    }

    public void setWeb3jURL(String web3jURL) {
        setWeb3jURL(web3jURL, null);
    }

    public void setWeb3jURL(String web3jURL, String sourceDescription) {
        setValue("web3jURL", web3jURL, sourceDescription);
        this.web3jURL = web3jURL;
    }


    public BigInteger getGasLimit() {
        if (gasLimit == null) {
            if (blockchainName == null) {
                getBlockchainName(); // assure blockchainName is set
            }
            gasLimit = getSetValue(BigInteger.class, "gasLimit");
        }
        return gasLimit;
    }

    public void setGasLimit(long gasLimit) {
        // The long overloads wrap the value with BigInteger.valueOf and pass a null source
        // description.
        setGasLimit(BigInteger.valueOf(gasLimit),null);
    }

    public void setGasLimit(BigInteger gasLimit) {
        setGasLimit(gasLimit, null);
    }

    public void setGasLimit(BigInteger gasLimit, String sourceDescription) {
        setValue("gasLimit", gasLimit, sourceDescription);
        this.gasLimit = gasLimit;
    }


    public BigInteger getGasPrice() {
        if (gasPrice == null) {
            if (blockchainName == null) {
                getBlockchainName(); // assure blockchainName is set
            }
            gasPrice = getSetValue(BigInteger.class, "gasPrice");
        }
        return gasPrice;
    }

    public void setGasPrice(long gasPrice) {
        setGasPrice(BigInteger.valueOf(gasPrice), null);
    }

    public void setGasPrice(BigInteger gasPrice) {
        setGasPrice(gasPrice, null);
    }

    public void setGasPrice(BigInteger gasPrice, String sourceDescription) {
        setValue("gasPrice", gasPrice, sourceDescription);
        this.gasPrice = gasPrice;
    }

    public BigInteger getGasPriorityFee() {
        if (gasPriorityFee == null) {
            if (blockchainName == null) {
                getBlockchainName(); // assure blockchainName is set
            }
            gasPriorityFee = getSetValue(BigInteger.class, "gasPriorityFee");
        }
        return gasPriorityFee;
    }

    public void setGasPriorityFee(long gasPriorityFee) {
        setGasPriorityFee(BigInteger.valueOf(gasPriorityFee), null);
    }

    public void setGasPriorityFee(BigInteger gasPriorityFee) {
        setGasPriorityFee(gasPriorityFee, null);
    }

    public void setGasPriorityFee(BigInteger gasPriorityFee, String sourceDescription) {
        setValue("gasPriorityFee", gasPriorityFee, sourceDescription);
        this.gasPriorityFee = gasPriorityFee;
    }


    public Boolean getVerifySource() {
        if (verifySource == null) {
            // Unlike the other getters, this one resolves no other value first.
            verifySource = getSetValue(Boolean.class, "verifySource");
        }
        return verifySource;
    }

    public void setVerifySource(Boolean verifySource) {
        setVerifySource(verifySource, null);
    }

    public void setVerifySource(Boolean verifySource, String sourceDescription) {
        setValue("verifySource", verifySource, sourceDescription);
        this.verifySource = verifySource;
    }

    @Override
    protected String customizeDescription(String description) {
        // Reads the fields directly, so building a description never triggers resolution. A
        // placeholder is replaced only when its value is already set and otherwise stays in the text.
        if (blockchainName != null) {
            // For example, a blockchain name "Mainnet" turns "<BLOCKCHAIN>" into "MAINNET" and
            // "<blockchain>" into "mainnet".
            description = description
                    .replace("<BLOCKCHAIN>", blockchainName.toUpperCase())
                    .replace("<blockchain>", blockchainName.toLowerCase());
        }
        if (contractClass != null) {
            // Returns early after replacing "<class>" with the simple name, so a class com.x.Token
            // yields "Token".
            return description
                    .replace("<class>", contractClass.getSimpleName());
        }
        return description;
    }

    @Override
    protected boolean hideValue(String name) {
        // Only the private key is hidden; every other name is displayed.
        return name.equals("privateKey");
    }

    @Override
    protected String convertValueToDisplayString(String name, ArgumentValue value) {
        // The private key is shown as the address derived from it, and a null key is shown as
        // "(null)"; every other name returns null.
        if (name.equals("privateKey")) {
            Object rawValue = value.get();
            if (rawValue == null)
                return "(null)";
            String pkAddrString = EthUtils.privateKeyToAddressString((BigInteger)rawValue);
            return "pk of: " + pkAddrString;
        }
        return null;
    }

    @Override
    public void dumpValues(String prefix) {
        // Dumps only when the detail-dump property is on and console messages are not suppressed.
        if (Jthereum.getJthereumProperties().getDumpArgumentDetailsToConsoleAsBoolean()
                && !Jthereum.getJthereumProperties().getSuppressConsoleMessagesAsBoolean())
            super.dumpValues(prefix);
    }

    public Web3j getWeb3jConnection() {
        return getWeb3jConnection(false);
    }

    public Web3j getWeb3jConnection(boolean getRawResponseFromWeb3jCalls) {
        // Both getBlockchainName and getWeb3jURL may trigger lazy resolution before the cache is
        // consulted with those values.
        return Web3JConnectionCache.getWeb3jConnection(getBlockchainName(), getWeb3jURL(), 800, getRawResponseFromWeb3jCalls);
    }

    public void setIgnoreRecentBlockchainForClass(boolean ignore) {
        ignoreRecentBlockchainForClass = ignore;
    }

    /**
     * These helpers read fields directly and never resolve them, so they return null while the
     * class (and, where used, the blockchain) is still unset.
     */
    String getRecentAddressForClassAndBlockchain() {
        DeployedContractRecord d = getRecentlyDeployContractForClassAndBlockchain();
        if (d == null)
            return null;
        return d.deployedAddress;
    }

    String getRecentAddressForClass() {
        DeployedContractRecord d = getRecentlyDeployContractForClass();
        if (d == null)
            return null;
        return d.deployedAddress;
    }

    DeployedContractRecord getRecentlyDeployContractForClassAndBlockchain() {
        if (contractClass == null || blockchainName == null)
            return null;
        return DeployedContractDB.getDB().getMostRecentDeploymentByClassAndBlockchainNames(
                contractClass.getName(), blockchainName);

    }

    DeployedContractRecord getRecentlyDeployContractForClass() {
        if (contractClass == null)
            return null;

        return DeployedContractDB.getDB().getMostRecentDeploymentByClassName(contractClass.getName());
    }

    String getRecentBlockchainForClass() {
        // The ignore flag is checked before any database access.
        if (ignoreRecentBlockchainForClass)
            return null;
        DeployedContractRecord d = getRecentlyDeployContractForClass();
        if (d == null)
            return null;
        return d.blockchainName;
    }

    public long getContractDeploymentBlock() {
        Class c = getContractClass();
        // getAnnotationsByType returns every DefaultContractLocation on the class, including
        // repeated ones.
        DefaultContractLocation[] contractLocationValues = (DefaultContractLocation[]) c.getAnnotationsByType(DefaultContractLocation.class);

        for (DefaultContractLocation contractLocation : contractLocationValues) {
            // The first annotation whose blockchain name matches the current one decides the
            // result.
            if (!getBlockchainName().equals(contractLocation.blockchainName()))
                continue;
            long n = contractLocation.deployedInBlockNumber();
            // A sentinel of -1 maps to 0, the same as when no annotation matches; for example, a
            // block number of 12345 returns 12345, and -1 returns 0.
            if (n == -1)
                return 0;
            return n;
        }
        return 0;
    }

    public void setAddressFromPrivateKey() {
        // If no private key resolves, the address is left unchanged; otherwise it is replaced by
        // the derived address and recorded with a fixed source description.
        BigInteger pk = getPrivateKey();
        if (pk == null)
            return;
        setAddress(EthUtils.privateKeyToAddressString(pk), "computed from Private Key");
    }

    public void setNonceOverride(Long nonceOverride) {
        // Passing null restores the field's initial state.
        this.nonceOverride = nonceOverride;
    }
}
