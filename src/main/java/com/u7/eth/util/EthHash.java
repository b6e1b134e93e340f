/*
 * Computes a 32-byte Keccak sponge digest over a 200-byte state with a 136-byte rate. hash turns
 * its input into bytes and resets the reusable state. absorbThenSqueeze then feeds 136-byte blocks
 * to keccakPermutation, which XORs each block into the state and runs 24 rounds of theta, rhoPiChi
 * and the round-constant step on the 25 little-endian lanes. The state, lane arrays and block
 * buffer are instance fields reused across calls, so one instance serves one hash at a time.
 * staticHash builds a fresh instance for each call.
 */
package com.u7.eth.util;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.LongBuffer;
import java.util.Arrays;

@U7Copyright
public final class EthHash
{
    private static final int OUTPUT_LENGTH_IN_BYTES=32;
    /**
     * Rate in bytes: 17 lanes of 8 bytes are absorbed per block, leaving 64 bytes of the 200-byte
     * state that input never touches.
     */
    private static final int DATA_LENGTH_IN_BYTES=136;
    private static final int STATE_LENGTH_IN_LONGS = 25;
    private static final int STATE_LENGTH_IN_BYTES=200;

    /**
     * Allocated on the first hash call. bb and lb are views over this same array, so lane writes
     * through lb change these bytes directly.
     */
    private byte [] state; 
    /**
     * Working lanes for the permutation, indexed x + 5*y. tempA holds the column parities in theta
     * and the rotated, moved lanes in rhoPiChi.
     */
    private final long [] A = new long[STATE_LENGTH_IN_LONGS];
    private final long [] tempA = new long[STATE_LENGTH_IN_LONGS];
    
    /**
     * Holds the block being absorbed; keccakPermutation XORs all 136 bytes of it into the state.
     */
    private final byte [] chunk = new byte [DATA_LENGTH_IN_BYTES];
    
    private ByteBuffer bb;
    private LongBuffer lb;
    
    public byte [] /*32*/ hash(BigInteger input)
    {
    	// toByteArray gives minimal two's-complement bytes, so 255 is hashed as {0x00, 0xFF} and
    	// negative values are hashed with their sign bits.
    	return hash(input.toByteArray());
    }    
    public byte [] /*32*/ hash(String input)
    {
    	// Uses the platform default charset, so the bytes hashed for non-ASCII text depend on that
    	// setting.
    	return hash(input.getBytes());
    }
    public byte [] /*32*/ hash(byte [] bytes)
    {
        if (null == state)
        {
            state = new byte [STATE_LENGTH_IN_BYTES];
            bb = ByteBuffer.wrap(state);
            lb = bb.order(ByteOrder.LITTLE_ENDIAN).asLongBuffer();
        } else {
            // Later calls must start from an all-zero state, or the previous digest's state would
            // feed into this one.
            Arrays.fill(state, (byte) 0);
        }
        final byte [] result = new byte [OUTPUT_LENGTH_IN_BYTES];
        absorbThenSqueeze(bytes, result);
        return result;
        
    }

    private void absorbThenSqueeze(byte [] data, byte [] output)
    {
        int j = 0;

        // Absorbs each full 136-byte block. j is the end offset of the current block, so on exit j
        // - 136 is the count of bytes already absorbed; a 300-byte input absorbs two blocks and
        // leaves j = 408.
        for (j = DATA_LENGTH_IN_BYTES; j <= data.length; j += DATA_LENGTH_IN_BYTES)
        { 
            System.arraycopy(data, j - DATA_LENGTH_IN_BYTES, chunk, 0, DATA_LENGTH_IN_BYTES);
            keccakPermutation();
        }
        
        final int bytesProcessedSoFar = j - DATA_LENGTH_IN_BYTES;
        // For 300 bytes this gives 272 processed and a 28-byte tail. An input that is a multiple
        // of 136, empty input included, gives a tail of 0, and a whole padding block is absorbed.
        final int partialBlock = data.length - bytesProcessedSoFar;
        if (0 != partialBlock)
        {
            System.arraycopy(data, bytesProcessedSoFar, chunk, 0, partialBlock);
        }
        
        // Clears bytes left from an earlier block so that only the tail and the padding are
        // absorbed.
        Arrays.fill(chunk, partialBlock, DATA_LENGTH_IN_BYTES, (byte) 0x00);
        
        // Padding puts 0x01 just after the data and 0x80 in the last rate byte. With a 135-byte
        // tail both land on chunk[135], giving 0x81.
        chunk[partialBlock] |= 0x01;
        chunk[DATA_LENGTH_IN_BYTES - 1] |= 0x80;
        
        keccakPermutation();

        // The digest is the first 32 bytes of the state after the last permutation; 32 is below
        // the rate, so no further squeezing is needed.
        System.arraycopy(state, 0, output, 0, OUTPUT_LENGTH_IN_BYTES);

    }

    private void keccakPermutation()
    {
        for (int i = 0; i < DATA_LENGTH_IN_BYTES; i++)
        {
            state[i] ^= chunk[i];
        }
        
        // get and put advance the buffer position, so it must be reset each time or the second
        // transfer would run past the 25 lanes.
        lb.rewind();
        lb.get(A);
        
        // 24 rounds: each runs theta, then rho, pi and chi, then the iota XOR of the round
        // constant into lane 0.
        for (int i = 0; i < 24; i++)
        {
            theta();
            rhoPiChi();
            
            // iota
                
            A[0] ^= keccakRoundConstants[i];
        }
        
        lb.rewind();
        lb.put(A);
    }
    
    private void theta()
    {        
        for (int x = 0; x < 5; x++)
        {
            // Column parity C[x] of the five lanes in column x.
            tempA[x] = A[x] ^ A[5 + x] ^ A[10 + x] ^ A[15 + x] ^ A[20 + x];
        }
        
        long prevValue = tempA[4];
        long value = tempA[0];
        // Copies C[0] to slot 5 so the x = 4 step reads C[0] as its right neighbour. rhoPiChi
        // later overwrites slot 5.
        tempA[5] = value;
        
        for (int x = 0; x < 5; x++)
        {
            long nextValue = tempA[x+1];
            
            // rotate left by one bit
            final long nextValueRotatedLeftOneBit = (nextValue << 1) | (nextValue >>> 63);
            
            // D[x] = C[x-1] XOR rotl(C[x+1], 1). prevValue starts at C[4] so that x = 0 wraps, and
            // shifting through value keeps it one column behind.
            long crazyValue = nextValueRotatedLeftOneBit ^ prevValue;
            
            A[x] ^= crazyValue;
            A[5 + x] ^= crazyValue;
            A[10 + x] ^= crazyValue;
            A[15 + x] ^= crazyValue;
            A[20 + x] ^= crazyValue;
            
            prevValue = value;              
            value = nextValue;
        }
    }
    
    private void rhoPiChi()
    {
        /*
         * rho: bit rotation performed on each of the 25 64-bit lanes.
         * pi: rearrangements of the lanes using a fixed pattern.
         * chi: XOR, AND and NOT applied to all the lanes together in a
         *   row providing a nonlinear component. */  
        
        // rho and pi are combined
        
        tempA[0] = A[0];
        
        // Lane 0 has offset 0 and is copied above. Each other lane is rotated left by
        // keccakRhoOffsets[index] and stored at piIndexes[index]; index 1, for example, is rotated
        // by 1 and moved to slot 10.
        for (int index = 1; index < STATE_LENGTH_IN_LONGS; index++)
        {
            int bitsToShiftBy = keccakRhoOffsets[index];
            // rotate left by bitsToShiftBy
            long value = A[index];
            // Java takes the shift distance modulo 64, so 64 - n needs no masking for n in 1..63.
            tempA[piIndexes[index]] = (value << bitsToShiftBy) | (value >>> (64L-bitsToShiftBy));
        }
        
        // chi
        int index = 0;
        // Each row of five lanes is updated only from the saved row: lane x XORs in (NOT lane x+1)
        // AND lane x+2, wrapping within the row.
        for (int base = 0; base < STATE_LENGTH_IN_LONGS ; base += 5)
        {
            A[index] = tempA[index] ^ (((~tempA[base + 1]) & tempA[base + 2]));
            index++;
            A[index] = tempA[index] ^ (((~tempA[base + 2]) & tempA[base + 3]));
            index++;
            A[index] = tempA[index] ^ (((~tempA[base + 3]) & tempA[base + 4]));
            index++;
            A[index] = tempA[index] ^ (((~tempA[base + 4]) & tempA[base + 0]));
            index++;
            A[index] = tempA[index] ^ (((~tempA[base + 0]) & tempA[base + 1]));
            index++;          
        }
    }
    
    /**
     * Destination slot of each source lane in the pi step; each value 0..24 appears once.
     */
    static final byte [] piIndexes = new byte []
    {   0,
        10, 20,  5, 15, 16,
         1, 11, 21,  6,  7,
        17,  2, 12, 22, 23,
         8, 18,  3, 13, 14,
        24,  9, 19,  4,
    };
           
    private static final byte [] keccakRhoOffsets =
    {
        0, 1, 62, 28, 27,
        36, 44, 6, 55, 20,
        3, 10, 43, 25, 39,
        41, 45, 15, 21, 8,
        18, 2, 61, 56, 14
    };
    
    /**
     * One constant per round, XORed into lane 0 in iota; the round loop count matches its 24
     * entries.
     */
    private static final long [] keccakRoundConstants = new long []
    {
        0x0000000000000001L, 0x0000000000008082L, 0x800000000000808aL,
        0x8000000080008000L, 0x000000000000808bL, 0x0000000080000001L, 
        0x8000000080008081L, 0x8000000000008009L, 0x000000000000008aL,
        0x0000000000000088L, 0x0000000080008009L, 0x000000008000000aL,
        0x000000008000808bL, 0x800000000000008bL, 0x8000000000008089L,
        0x8000000000008003L, 0x8000000000008002L, 0x8000000000000080L, 
        0x000000000000800aL, 0x800000008000000aL, 0x8000000080008081L,
        0x8000000000008080L, 0x0000000080000001L, 0x8000000080008008L
    };
    
    
    public static byte [] staticHash(final String s)
    {
    	return staticHash(s.getBytes());
    }
    /**
     * Creates a new instance, so its buffers are allocated on each call; reusing an instance
     * through hash avoids that.
     */
    public static byte [] staticHash(final byte [] bytes)
    {
    	final EthHash hash = new EthHash();
    	return hash.hash(bytes);
    }
}
