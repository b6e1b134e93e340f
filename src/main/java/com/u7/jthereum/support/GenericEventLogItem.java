/*
 * Holds one contract event log in raw form, to be decoded later by other code.
 * makeGenericEventLogItem splits a web3j Log three ways: the first topic becomes the topic hash,
 * the remaining topics become 32-byte indexed values, and the data field becomes one unindexed
 * byte array. The constructor derives the extended topic hash from the topic hash and the number
 * of indexed values through EventClassInfo. A typed event object can be attached later, and
 * toString then prints its fields instead of the raw summary. Block details are fetched from
 * Jthereum on the first getBlockDetails call and cached, and toString shows the timestamp only
 * once that fetch has happened.
 */
package com.u7.jthereum.support;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.internal.EventClassInfo;
import com.u7.util.gg;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.web3j.protocol.core.methods.response.Log;

/**
 * Log for any kind of event, mapped as generically as possible, to be further processed by other code
 */
@U7Copyright
public class GenericEventLogItem<T> implements Serializable {
    private static final long serialVersionUID = -7348536118613096710L;

    private final String blockchainName;
    private final long blockNumber;
    private final String transactionHash;
    private final String address;
    private final String topicHash;
    private final String extendedTopicHash;
    private final byte[][] indexedData;
    private final byte[] unindexedData;
    /**
     * Stays null until one of the setters runs, and toString uses that null to choose the raw
     * summary over field-by-field output.
     */
    private T eventClassInstance = null;    // may be set after construction
    /**
     * Filled only by getBlockDetails, since generateBasicEventInfo just reads it and never
     * triggers the fetch.
     */
    private BlockDetails blockDetails= null;    // computed later


    public GenericEventLogItem(String blockchainName, long blockNumber, String transactionHash, String address, String topicHash, byte[][] indexedData, byte[] unindexedData) {
        this.blockchainName = blockchainName;
        this.blockNumber = blockNumber;
        this.transactionHash = transactionHash;
        this.address = address;
        this.topicHash = topicHash;
        this.indexedData = indexedData;
        this.unindexedData = unindexedData;

        // Reading indexedData.length here means indexedData must be non-null, and the count of
        // indexed values is passed along with the topic hash.
        this.extendedTopicHash = EventClassInfo.computeExtendedTopicHash(topicHash, indexedData.length);
    }

    public T getEventClassInstance() { return eventClassInstance; }

    /**
     * The type argument is not checked at this point, so a wrong type shows up as a
     * ClassCastException where the caller uses the result.
     */
    public <E> E getEventClassInstance(Class<E> type) {
        // hack, ignore cast warnings
        return (E)eventClassInstance;
    }

    public void setEventClassInstance(T eventClassInstance) { this.eventClassInstance = eventClassInstance; }

    public String getTopicHash() {
        return topicHash;
    }

    public String getExtendedTopicHash() {
        return extendedTopicHash;
    }

    /**
     * Returns the internal array itself, so a caller that writes into it changes this item.
     */
    public byte[][] getIndexedData() {
        return indexedData;
    }

    public byte[] getUnindexedData() {
        return unindexedData;
    }

    public int getNIndexedFields() {
        return indexedData.length;
    }

    public int getNUnIndexedFields() {
        // This counts bytes, not fields: 64 bytes of data gives 64 here but 2 in getFieldCount.
        return unindexedData.length;
    }

    /**
     * Each unindexed value takes one 32-byte word of the data, as every static type does.
     */
    public int getFieldCount() {
        // Example: four topics give three indexed values, and 96 data bytes give 3 words, so the
        // result is 6. A trailing partial word is dropped by the integer division.
        return indexedData.length + unindexedData.length / 32;
    }

    public long getBlockNumber() {
        return blockNumber;
    }

    public String getTransactionHash() {
        return transactionHash;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        generateBasicEventInfo(sb);
        // Without a decoded object, the raw field summary follows the block line.
        if(eventClassInstance == null) {
            sb.append(oldToString());
            return sb.toString();
        }
        String className = eventClassInstance.getClass().getSimpleName();
        sb.append(className + "\n");
        sb.append("{\n");
        // Field printing is delegated to the EventClassInfo looked up by the instance's runtime
        // class.
        EventClassInfo eci = EventClassInfo.getEventClassInfo(eventClassInstance.getClass());
        eci.appendFieldValues(sb, eventClassInstance);
        sb.append("}\n");

        return sb.toString();
    }

    private void generateBasicEventInfo(StringBuilder sb) {
        if(blockDetails != null) {
            Date timestamp = blockDetails.getTimestamp();
            sb.append("Block #" +  gg.cf(blockDetails.getBlockNumber()) + " at " + timestamp + "\n");
        } else {
            sb.append("Block #" +  gg.cf(blockNumber) + "\n");
        }
    }

    private String oldToString() {
        return "GenericEventLogItem{" +
                "blockNumber=" + blockNumber +
                ", transactionHash='" + transactionHash + '\'' +
                ", address='" + address + '\'' +
                ", topicHash='" + topicHash + '\'' +
                ", extendedTopicHash='" + extendedTopicHash + '\'' +
                ", eventClassInstance=" + eventClassInstance +
                '}';
    }

    public static GenericEventLogItem makeGenericEventLogItem(Log log, String blockchainName) {
        // The assert only runs when assertions are enabled. With them off and no topics, get(0)
        // throws IndexOutOfBoundsException instead.
        assert log.getTopics().size() > 0;

        String topicHash = log.getTopics().get(0);
        List<String> topics = log.getTopics();

        // Topic 0 is excluded, so the array is one shorter. For example, topics [t0, t1, t2] yield
        // indexedData[0] from t1 and indexedData[1] from t2.
        byte[][] indexedData = new byte[topics.size()-1][];
        for(int i=1; i<topics.size(); i++) {
            String topic = topics.get(i);
            indexedData[i-1] = gg.toByteArray(topic);
            assert indexedData[i-1].length == 32;
        }

        // The whole data field is kept as one array, and splitting it into 32-byte words is left
        // to other code.
        byte allUnindexedData[] = gg.toByteArray(log.getData());

        return new GenericEventLogItem<>(blockchainName, log.getBlockNumber().longValue(), log.getTransactionHash(), log.getAddress(), topicHash, indexedData, allUnindexedData);
    }

    public void setEventClassInstanceFromClasses(Class[] classes) {
        setEventClassInstance(EventClassInfo.createEventClassInstance(this, classes));
    }

    public BlockDetails getBlockDetails() {
        // A null result from Jthereum is not cached, so the next call fetches again.
        if(blockDetails == null) {
            blockDetails = Jthereum.getBlockDetails(blockchainName, blockNumber);
        }
        return blockDetails;
    }
}
