/*
 * Computes the same 32-byte Keccak digest as EthHash for inputs that fit in one 136-byte block,
 * skipping the block loop. hash writes the input and padding straight into the state and runs one
 * keccakPermutation, whose rounds match those in EthHash. The state and lane arrays are reused
 * instance fields, so one instance serves one call at a time. main hashes a 135-byte input with
 * both classes and prints both digests for comparison.
 */
package com.u7.eth.util;

import com.u7.copyright.U7Copyright;
import com.u7.util.gg;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.LongBuffer;
import java.util.Arrays;

@U7Copyright
public final class EthHashInput135BytesOrLess
{
    private static final int OUTPUT_LENGTH_IN_BYTES=32;
    private static final int DATA_LENGTH_IN_BYTES=136;
    private static final int STATE_LENGTH_IN_LONGS = 25;
    private static final int STATE_LENGTH_IN_BYTES=200;

    /**
     * Allocated lazily on the first call and not cleared between calls, because hash overwrites
     * all 200 bytes each time.
     */
    private byte [] state; 
    private final long [] A = new long[STATE_LENGTH_IN_LONGS];
    private final long [] tempA = new long[STATE_LENGTH_IN_LONGS];
        
    private ByteBuffer bb;
    private LongBuffer lb;
    
    /*32*/ public byte [] hash(String input)
    {
    	return hash(input.getBytes());
    }
    
    public byte [] /*32*/ hash(byte [] bytes)
    {
        // The limit is 135 because the 0x01 padding byte must still fit inside the rate. This
        // check runs only when assertions are enabled.
        assert bytes.length < DATA_LENGTH_IN_BYTES;
        
        if (null == state)
        {
            state = new byte [STATE_LENGTH_IN_BYTES];
            bb = ByteBuffer.wrap(state);
            lb = bb.order(ByteOrder.LITTLE_ENDIAN).asLongBuffer();
        } 

        // Copying instead of XORing is enough here because a single block is absorbed into an
        // all-zero state.
        System.arraycopy(bytes,0,   state,0,    bytes.length);
        // Zeroes everything after the input, including the 64 capacity bytes, which takes the
        // place of a separate state reset.
        Arrays.fill (   state,      bytes.length,STATE_LENGTH_IN_BYTES,(byte)0);
  
        // For an empty input state[0] becomes 0x01. For 135 bytes both padding bits land on
        // state[135], giving 0x81.
        state[bytes.length] |= 0x01;
        state[DATA_LENGTH_IN_BYTES - 1] |= 0x80;
        
        // Unlike the EthHash version, this permutation does no XOR of its own, since the block is
        // already in the state.
        keccakPermutation();
        
        final byte [] output = new byte [OUTPUT_LENGTH_IN_BYTES];
        System.arraycopy(state, 0, output, 0, OUTPUT_LENGTH_IN_BYTES);
        return output;
        
    }

    private void keccakPermutation()
    {  
        // The buffer position moves on each get and put, so rewinding before each one keeps reads
        // and writes on lanes 0..24.
        lb.rewind();
        lb.get(A);
        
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
            tempA[x] = A[x] ^ A[5 + x] ^ A[10 + x] ^ A[15 + x] ^ A[20 + x];
        }
        
        long prevValue = tempA[4];
        long value = tempA[0];
        // Slot 5 wraps C[0] to the end so that C[x+1] is readable at x = 4.
        tempA[5] = value;
        
        for (int x = 0; x < 5; x++)
        {
            long nextValue = tempA[x+1];
            
            // rotate left by one bit
            final long nextValueRotatedLeftOneBit = (nextValue << 1) | (nextValue >>> 63);
            
            // D[x] = C[x-1] XOR rotl(C[x+1], 1), applied to all five lanes of column x.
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
        
        for (int index = 1; index < STATE_LENGTH_IN_LONGS; index++)
        {
            int bitsToShiftBy = keccakRhoOffsets[index];
            // rotate left by bitsToShiftBy
            long value = A[index];
            // Rotates the lane left by its rho offset and places it at its pi slot; tempA[0] stays
            // unrotated.
            tempA[piIndexes[index]] = (value << bitsToShiftBy) | (value >>> (64L-bitsToShiftBy));
        }
        
        // chi
        int index = 0;
        // Chi on each row of five reads only tempA, so lanes already updated never feed later
        // lanes of the same row.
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
     * Pi destination of each lane, a permutation of 0..24.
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
     * Round constants for iota, one for each of the 24 rounds.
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
    
    public static byte [] staticHash(final byte [] bytes)
    {
    	// Creates a fresh instance per call, so buffers are allocated each time.
    	final EthHashInput135BytesOrLess hash = new EthHashInput135BytesOrLess();
    	return hash.hash(bytes);
    }
       
    public static void main(String [] args)
    {
    	// 135 bytes is the largest input this class takes, and the length at which both padding
    	// bits share one byte.
    	final byte [] input = new byte[135];
    	for (int i=0;i<input.length;++i)
    	{
    		// Each byte is its index XORed with 0xE2 and cut to 8 bits, so the input is not all
    		// zeros.
    		input[i] = (byte)(i ^ 0xE2);
    	}
		// EthHash is the reference here; the two printed hex strings should match.
		final byte [] knownGood = EthHash.staticHash(input);
    	final byte [] ours = staticHash(input);
    	
    	p("GOOD: " + gg.toHexStringLowerCase(knownGood));
    	p("OURS: " + gg.toHexStringLowerCase(ours));
    }

  static <T> void p(T s)
  {
	  // toString is called on s, so a null argument throws NullPointerException.
	  System.out.println(s.toString());
  }
    
}
