package com.u7.math;

import com.u7.copyright.U7Copyright;
import com.u7.eth.util.EthHash;
import com.u7.util.gg;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * A fixed order Merkle tree<br>
 * 
 * Sibling hashes are always combined lowest first, so proofs of inclusion can
 * be checked without knowing the position of the leaf.
 */
@U7Copyright
public class FixedOrderMerkleTree {
	/**
	 * Level i of the tree, with tree[0] holding the leaf array exactly as passed in, not a copy.
	 * The last level always holds one entry, the root.
	 */
	byte[][][] tree;

	/**
	 * constructs a Merkle tree with the hash function being {@link EthHash};
	 * 
	 * @param hashes the leaves of the tree, that is the hashes of the values
	 *               contained in the tree.
	 */
	public FixedOrderMerkleTree(byte[][] hashes) {
		// The hasher is created once per tree and reused for every parent hash built in the
		// constructor.
		this(hashes, new Function<byte[], byte[]>() {
			final EthHash hasher = new EthHash();

			@Override
			public byte[] apply(byte[] bytes) {
				return hasher.hash(bytes);
			}
		});
	}

	/**
	 * constructs the tree;
	 * 
	 * @param hashes       the leaves of the tree, that is the hashes of the values
	 *                     contained in the tree.<br>
	 *                     Take care that the hash of a value must have the same
	 *                     length as every other hash in the tree.
	 * @param hashFunction a function computing the hash of a
	 *                     <code>byte[]</code>
	 */
	public FixedOrderMerkleTree(byte[][] hashes, Function<byte[], byte[]> hashFunction) {
		// An empty leaf array throws here. Every leaf and every hashFunction output must have this
		// length, because parents are hashed again at the next level. A shorter hash makes
		// arraycopy throw, and a longer one is silently cut to this length.
		int hashLength = hashes[0].length;
		List<Integer> sizes = new ArrayList<>();
		int size = hashes.length;
		// Each level has ceil(n/2) entries of the one below. For example, 5 leaves give sizes 5,
		// 3, 2 and then the closing 1, so 4 levels. A single leaf skips the loop, giving one level
		// whose root is the leaf itself.
		while (size > 1) {
			sizes.add(size);
			// This prints every level size on each construction.
			p("Size: " + gg.cf(size));
			size = (size + 1) / 2; // + 1 to deal with odd numbers
		}
		sizes.add(1); // to close
		p("N Sizes: " + sizes.size());

		// size set up: from bottom up
		tree = new byte[sizes.size()][][];
		// set up base of tree as the order originally supplied
		tree[0] = hashes; // set bottom of tree as the hashes supplied;
		// tree[0] is the leaf level and the root hash is at index (tree.length-1)
		for (int i = 1; i < sizes.size(); i++) {
			tree[i] = new byte[sizes.get(i)][]; // initialise with sizes
		}

		boolean swap;
		// This buffer is reused for every pair on every level. The hash function must return a
		// fresh array, not its input, or stored parents would be overwritten.
		byte[] hashPair = new byte[hashLength * 2];// temporary buffer for concat of hashes
		// fill in tree by walking up from bottom, much easier
		for (int i = 1; i < sizes.size(); i++) {
			byte[][] source = tree[i - 1];
			byte[][] dest = tree[i];
			for (int j = 0; j < dest.length; j++) {
				int sourceIndexA = j * 2;
				int sourceIndexB = j * 2 + 1;
				// Only the last j of an odd-sized level lacks a right sibling. Its node is carried
				// up unchanged, which is why generateProof emits no sibling there.
				if (sourceIndexB != source.length) {
					byte[] parentHashA = source[sourceIndexA];
					byte[] parentHashB = source[sourceIndexB];
					// sort, lowest hashes below highest
					// important to ensure fixed inputs order to hashes at each level
					int x = compare(parentHashA, parentHashB);
					swap = false;
					switch (x) {
					case 1:
						swap = true;
						break;
					case -1:
						break;
					default:
						throw new Error("Hashes may not be equal!");
					}
					if (swap) {
						byte[] t = parentHashA;
						parentHashA = parentHashB;
						parentHashB = t;
					}
					System.arraycopy(parentHashA, 0, hashPair, 0, hashLength);
					System.arraycopy(parentHashB, 0, hashPair, hashLength, hashLength);
					dest[j] = hashFunction.apply(hashPair);
				} else {
					dest[j] = source[sourceIndexA];
					// odd number: copy one up
					assert j == dest.length - 1;
					break;
				}
			}
		}
	}

	/**
	 * Generates the proof for the leaf corresponding to the supplied index;
	 * 
	 * @param hashIndex index into the hashes supplied to the constructor.. that is,
	 *                  the hashes supplied to the constructor are the level 0
	 *                  hashes;
	 * @return a series of hashes which are to be combined in the resultant order
	 *         applying the same hash logic as for construction of the tree to get
	 *         the hash at the root of the tree. This allows checking of the
	 *         validity of this proof against the original root node at the top of
	 *         the tree;<br>
	 *         The result is never <code>null</code>
	 */
	public byte[][] generateProof(int hashIndex) {
		// The proof is the leaf followed by one sibling per level where a sibling exists. For 5
		// leaves and index 4, levels 0 and 1 have no sibling (index 5 and index 3 equal the row
		// lengths), so the proof is the leaf plus tree[2][0]. An index outside the leaves throws
		// from getHash.
		List<byte[]> proof = new ArrayList<>();
		proof.add(getHash(hashIndex));
		for (int i = 0; i < tree.length - 1; i++) {
			byte[][] row = tree[i];
			// XOR with 1 pairs 2k with 2k+1. The result can only exceed a valid index by one, so
			// the check below just compares against row.length.
			hashIndex = hashIndex ^ 1; // picks a sibling at each level by toggling last bit
			if (hashIndex != row.length) {
				byte[] siblingHash = row[hashIndex];
				proof.add(siblingHash);
			}
			// Entries 2k and 2k+1 share parent k on the next level.
			hashIndex /= 2; // halve because each row is half the size of the one below
		}
		return proof.toArray(new byte[proof.size()][]);
	}

	/**
	 * Retrieves the i'th hash from the leaves, that is, the lowest level, supplied
	 * at construction
	 * 
	 * @param hashIndex index into the leaves
	 * @return the leaf hash at that index
	 */
	public byte[] getHash(int hashIndex) {
		return tree[0][hashIndex];
	}

	/**
	 * 
	 * @return the hash at the root of the tree
	 */
	public byte[] getRootHash() {
		// For a single-leaf tree this is the leaf itself.
		byte[][] lastRow = tree[tree.length - 1];
		assert lastRow.length == 1;
		return lastRow[0];
	}

	/**
	 * 
	 * @return the number of levels in the tree, the leaf level and the root
	 *         level included
	 */
	public int getTreeDepth() {
		return tree.length;
	}

	/**
	 * 
	 * @param hashesProof the values passed in an order starting at the leaf node
	 *                    included in the proof, and then with sibling nodes up to,
	 *                    but not including the root node;<br>
	 *                    Normally produced by
	 *                    {@link #generateProof(int)}
	 * @param rootHash    the hash of the root of the tree; the proof is valid when
	 *                    the hash computed by walking up the tree is EQUAL to
	 *                    <code>rootHash</code>
	 * @return whether, based on the {@link EthHash} hash function, the proof
	 *         traces back to a hash value equal to that of rootHash in a fixed
	 *         order.
	 */
	public static boolean isProofValid(byte[][] hashesProof, byte[] rootHash) {
		return isProofValid(hashesProof, rootHash,
				new Function<byte[], byte[]>() {
					EthHash hasher = new EthHash();

					@Override
					public byte[] apply(byte[] bytes) {
						return hasher.hash(bytes);
					}
				});
	}

	/**
	 * 
	 * @param hashesProof defined as per
	 *                    {@link #isProofValid(byte[][], byte[])}
	 * @param rootHash    the hash value corresponding to the root node of a valid
	 *                    proof
	 * @param hashFunction how we compute hashes
	 * @return defined as per
	 *                    {@link #isProofValid(byte[][], byte[])}
	 */
	public static boolean isProofValid(byte[][] hashesProof, byte[] rootHash, Function<byte[], byte[]> hashFunction) {
		byte[] hash = computeRootHashFromProof(hashesProof,hashFunction);
		// An Error thrown for equal hashes during the walk propagates out of here rather than
		// producing false.
		return compare(hash, rootHash) == 0;
	}

	/**
	 * 
	 * @param hashesProof the values passed in an order starting at the leaf node
	 *                    included in the proof, and then with sibling hashes up to,
	 *                    but not including the root node.
	 * @return the root hash computed from the proof<br>
	 *         This method may be used to generate the root hash to be sent to an
	 *         untrusted source or to validate the hash returned by said source.
	 */
	public static byte[] computeRootHashFromProof(byte[][] hashesProof) {
		EthHash hasher = new EthHash();
		return computeRootHashFromProof(hashesProof, b -> hasher.hash(b));
	}

	/**
	 * 
	 * @param hashesProof defined as per
	 *                    {@link #isProofValid(byte[][], byte[])};
	 * @param hashFunction how we compute hashes
	 * @return the root hash computed from the proof
	 */
	public static byte[] computeRootHashFromProof(byte[][] hashesProof, Function<byte[], byte[]> hashFunction) {
		// An empty proof throws here. A proof holding only the leaf returns that leaf unchanged.
		// The leaf's length sets the length every proof entry is copied at.
		byte[] result = hashesProof[0];
		boolean swap;
		int hashLength = result.length;
		byte[] hashPair = new byte[hashLength * 2];// temporary buffer for concat of hashes
		for (int i = 1; i < hashesProof.length; i++) {
			byte[] parentHashA = result;
			byte[] parentHashB = hashesProof[i];

			// sort, lowest hashes below highest
			// important to ensure fixed inputs order to hashes at each level
			int x = compare(parentHashA, parentHashB);
			swap = false;
			switch (x) {
			case 1:
				swap = true;
				break;
			case -1:
				break;
			default:
				// Equal hashes cannot be ordered, which would make the result depend on position,
				// so the walk stops with an Error.
				throw new Error("Hashes may not be equal!");
			}
			if (swap) {
				byte[] t = parentHashA;
				parentHashA = parentHashB;
				parentHashB = t;
			}
			System.arraycopy(parentHashA, 0, hashPair, 0, hashLength);
			System.arraycopy(parentHashB, 0, hashPair, hashLength, hashLength);
			result = hashFunction.apply(hashPair);
		}
		return result;
	}

	/**
	 * Compares a pair of arrays of <code>byte</code> individually and in
	 * successively less significant order (like the way humans do number
	 * comparisons) and stops as soon as it finds a difference, returning the
	 * relevant value;
	 * 
	 * @param a will be tested against b
	 * @param b will be tested against a
	 * @return <code>0</code> if equal, <code>-1</code> if at the first differing
	 *         place the element in a is less than the corresponding element in b
	 *         and <code>1</code> otherwise
	 */
	public static int compare(byte[] a, byte[] b) {
		assert a.length == b.length;
		// Bytes are compared unsigned, so 0x80 ranks above 0x7F. A signed comparison would order
		// pairs differently and yield different roots. The length assertion runs only with
		// assertions enabled.
		for (int i = 0; i < a.length; i++) {
			int ia = a[i] & 0xFF; // equivalent to unsigned byte to int
			int ib = b[i] & 0xFF;
			if (ia == ib) {
				continue;
			}
			if (ia < ib) {
				return -1;
			}
			return 1;
		}
		return 0;
	}
	public void printTree(){
		for (int i = 0; i < tree.length; i++) {
			p("Level "+i);
			byte[][] row = tree[i];
			for (byte[] bytes : row) {				
				p(gg.toHexString(bytes));
			}
			p("");
		}
		p("");
	}
	
	static<T> void p(T s){
		System.out.println(s.toString());
	}
}
