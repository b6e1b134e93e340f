/*
 * Keeps a small persisted history of contract deployments in a compressed file, indexing each
 * record by blockchain name, by class name and by the pair of both, and answering "most recent
 * deployment" lookups from those indexes. A static cached copy is shared by all callers under the
 * class lock; getDB serves it while it is under one second old and otherwise reloads the file.
 * addRecord always reloads, appends, saves and re-caches, so each write starts from what is in the
 * file. main prints the stored history.
 */
package com.u7.jthereum.internal;

import com.u7.copyright.U7Copyright;
import com.u7.util.LinkedHashMapWithNoDuplicatesAllowed;
import com.u7.util.gg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@U7Copyright
public class DeployedContractDB implements Serializable {
    /**
     * Records already in the file only deserialize while this value matches, so changing it makes
     * saved history unreadable.
     */
    private static final long serialVersionUID = -4137372343927244560L;
    
    /**
     * Relative path, so the file is resolved against the process working directory.
     */
    private static final String path="./deployedContractDB.dat";

    private final Map <String,List<DeployedContractRecord>> deployedContractsByBlockchainName
        = new LinkedHashMapWithNoDuplicatesAllowed<>();

    private final Map <String,List<DeployedContractRecord>> deployedContractsByClassName
        = new LinkedHashMapWithNoDuplicatesAllowed<>();

    private final Map <String,List<DeployedContractRecord>> deployedContractsByClassNameAndBlockchainName
        = new LinkedHashMapWithNoDuplicatesAllowed<>();

    /**
     * Kept at 20 entries or fewer by _addRecord, oldest first.
     */
    private final List <DeployedContractRecord> allRecentDeployments=new ArrayList<>();
    
    private static long cachedDBLastUpdatedAt=System.currentTimeMillis();
    /**
     * Runs once at class load; loadDB calls cacheDB, which overwrites the timestamp set on the
     * line above.
     */
    private static DeployedContractDB cachedDB=loadDB();

    /* 
     * Returns the deployed contract database. If the cached copy was loaded or saved less than
     * one second ago it is returned, otherwise the database is loaded from the file again.
     */
    public static DeployedContractDB getDB() {
        synchronized (DeployedContractDB.class) {
            long age=System.currentTimeMillis()-cachedDBLastUpdatedAt;
            // Example: a call 400 ms after a load or save returns the cached object, while a call
            // at 1,500 ms reads the file again, picking up changes written to it in the meantime.
            if (age<1_000) {
                return cachedDB;
            }
            return loadDB();   
        }
    }
    
    private static DeployedContractDB loadDB() {
        synchronized (DeployedContractDB.class) {
            DeployedContractDB db = (DeployedContractDB) gg.getObjectFromCompressedFileReturnNullOnError(path);
            // A null result, such as when no file has been written yet, starts an empty database
            // instead.
            if (db==null) {
                db=new DeployedContractDB();
            }
            cacheDB(db);
            return db;
        }
    }
    
    private static void cacheDB(DeployedContractDB db) {
        cachedDB = db;
        cachedDBLastUpdatedAt = System.currentTimeMillis();
    }

    public static void addRecord(DeployedContractRecord record) {
        synchronized (DeployedContractDB.class) {
            // Reloads instead of using the cache so the new record is added to the file's current
            // contents before saving.
            DeployedContractDB db=loadDB();
            db._addRecord(record);
            saveDB(db);
        }
    }
    
    private static void saveDB(DeployedContractDB db) {
        synchronized (DeployedContractDB.class) {
            gg.saveObjectToCompressedFileNoException(path,db);
            // Restarts the one-second freshness window from the moment of saving.
            cacheDB(db);
        }
    }

    private void _addRecord(DeployedContractRecord record) {
        allRecentDeployments.add(record);
        // ToDo: Should be an option indicating the maximum recent records to keep.
        // Also expiry dates on the record?
        while (allRecentDeployments.size()>20) {
            allRecentDeployments.remove(0);
        }

        gg.addElementToMapOfListsAndTruncate(deployedContractsByBlockchainName,record.getBlockchainName(),record,20);
        gg.addElementToMapOfListsAndTruncate(deployedContractsByClassName,record.getClassName(),record,20);
        // The combined key lets one lookup match both class and blockchain; both names must be
        // non-null.
        String classAndBlockchainName=combineClassAndBlockchainNames(record.className,record.blockchainName);
        gg.addElementToMapOfListsAndTruncate(deployedContractsByClassNameAndBlockchainName,classAndBlockchainName,record,20);
    }

    private String combineClassAndBlockchainNames(String className,String blockChainName) {
        assert className!=null;
        assert blockChainName!=null;
        // The spaced separator keeps a class name and a blockchain name from running together into
        // an ambiguous key.
        return className + "   __ ### __   " + blockChainName;
    }

    List <DeployedContractRecord> getAllRecentDeployments() {
        return allRecentDeployments;
    }

    List <DeployedContractRecord> getRecentDeploymentsByBlockchainName(String blockchainName) {
        return deployedContractsByBlockchainName.get(blockchainName);
    }

    List <DeployedContractRecord> getRecentDeploymentsByClassName(String className) {
        return deployedContractsByClassName.get(className);
    }

    public DeployedContractRecord getMostRecentDeployment() {
        return mostRecent(allRecentDeployments);
    }

    public DeployedContractRecord getMostRecentDeploymentByBlockchainName(String blockchainName) {
        return mostRecent(deployedContractsByBlockchainName.get(blockchainName));
    }

    public DeployedContractRecord getMostRecentDeploymentByClassName(String className) {
        return mostRecent(deployedContractsByClassName.get(className));
    }

    public DeployedContractRecord getMostRecentDeploymentByClass(Class _class) {
        return getMostRecentDeploymentByClassName(_class.getName());
    }

    public DeployedContractRecord getMostRecentDeploymentByClassAndBlockchainNames(String className,String blockchainName) {
        String classAndBlockchainName=combineClassAndBlockchainNames(className,blockchainName);
        return mostRecent(deployedContractsByClassNameAndBlockchainName.get(classAndBlockchainName));
    }

    /**
     * A null list means the key was never recorded, and the caller gets null rather than an
     * exception.
     */
    private DeployedContractRecord mostRecent(List <DeployedContractRecord> list) {
        if (list==null) {
            return null;
        }
        // A list is only created when a record is added to it, so a present list is never expected
        // to be empty.
        assert list.size()>0;

        // Records are appended, so the most recent deployment is the last one in the list.
        return list.get(list.size()-1);
    }

    //
    // The testing code below...
    //

    private void dumpDB() {
        p("All Recent Deployments: \n");
        for (DeployedContractRecord d : allRecentDeployments) {
            p(d);
        }

        // Print a list of deployments by class...
        p("");
        for (Map.Entry<String,List<DeployedContractRecord>> e : deployedContractsByClassName.entrySet()) {
            String className=e.getKey();
            p("Recently Deployed Contracts for Class \"" + className + ":\n");
            List <DeployedContractRecord> list=e.getValue();
            assert list.size()>0;
            for (DeployedContractRecord d : list) {
                p(d);
            }
        }

        p("");
        p("");
    }

    public static void main(String[] argv) {
        // dump the deployed contract database...
        getDB().dumpDB();
    }


    /**
     * Calls toString directly, so a null argument throws a NullPointerException.
     */
    static<T> void p(T s) {
        System.out.println(s.toString());
    }
}
