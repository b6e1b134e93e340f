/*
 * Checks that proofs built by FixedOrderMerkleTree from hashed leaves verify against the tree's
 * root and recompute exactly that root. It also checks that a proof fails against another root, or
 * after its first element is replaced.
 */
package com.u7.math;

import com.u7.eth.util.EthHash;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class FixedOrderMerkleTreeTest
{
	@Test
	void everyLeafHasAValidProof()
	{
		// The sizes cover a single leaf, two powers of two and an odd count.
		for (int n : new int[] { 1, 2, 5, 8 })
		{
			byte[][] leaves = new byte[n][];
			for (int i = 0; i < n; i++) leaves[i] = EthHash.staticHash("leaf" + i);
			FixedOrderMerkleTree t = new FixedOrderMerkleTree(leaves);
			for (int i = 0; i < n; i++)
			{
				byte[][] proof = t.generateProof(i);
				assertTrue(FixedOrderMerkleTree.isProofValid(proof, t.getRootHash()), n + "/" + i);
				assertArrayEquals(t.getRootHash(), FixedOrderMerkleTree.computeRootHashFromProof(proof));
			}
		}
	}

	@Test
	void tamperedProofOrOtherRootFails()
	{
		byte[][] leaves = new byte[5][];
		for (int i = 0; i < 5; i++) leaves[i] = EthHash.staticHash("leaf" + i);
		FixedOrderMerkleTree t = new FixedOrderMerkleTree(leaves);
		byte[][] proof = t.generateProof(3);
		assertFalse(FixedOrderMerkleTree.isProofValid(proof, EthHash.staticHash("root")));
		// The forged element replaces the first entry, so the proof no longer matches the real
		// root.
		proof[0] = EthHash.staticHash("forged");
		assertFalse(FixedOrderMerkleTree.isProofValid(proof, t.getRootHash()));
	}
}
