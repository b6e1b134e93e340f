/*
 * Loads the installation's config file as a lazily created, cached Properties singleton.
 * getInstance reads the file on first use; if reading fails it returns null and leaves the cache
 * empty, so the next call tries again.
 */
package com.u7.jthereum.installation;

import com.u7.copyright.U7Copyright;
import com.u7.util.gg;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Properties;

@U7Copyright
public class JthereumConfigurationProperties extends Properties {

    static JthereumConfigurationProperties instance;

    public static JthereumConfigurationProperties getInstance() {
        if(instance==null) {
            try {
                instance = new JthereumConfigurationProperties();
            } catch (IOException e) {
                return null;
            }
        }
        return instance;
    }


    private JthereumConfigurationProperties() throws IOException {
        this(JthereumConfiguration.getConfigurationFilePath());

    }

    private JthereumConfigurationProperties(String path) throws IOException {
        String fileContents = gg.getStringFromFile(path);
        Reader reader = new StringReader(fileContents);
        load(reader);

    }

    /**
     * Returns the INSTALLATION_ID value written by the installer, or null if that key is absent.
     */
    public String getInstallationID() {
        return getProperty("INSTALLATION_ID");
    }


}
