/*
 * Computes RIPEMD-160 digests of byte arrays or strings with a single-use hasher object that owns
 * a five-word chaining state. A static hash call builds a fresh instance and runs doHash. doHash
 * first feeds every whole 64-byte block of the input straight to compress, then builds one or two
 * final blocks holding the leftover bytes, a 0x80 marker and the message bit length, and
 * compresses those too. compress reads each block as sixteen little-endian words, runs two
 * independent lines of five 16-step rounds over copies of the state, and folds both lines back
 * into the state. The 20-byte result is the final state written out as little-endian words.
 */
package com.u7.bitcoin.util;

import com.u7.copyright.U7Copyright;

import java.util.Arrays;

import static java.lang.Integer.rotateLeft;

/**
 * RIPEMD-160 cryptographic hash function.
 */
@U7Copyright
public class Ripemd160 {
   /**
    * Instances are made only inside hash(byte[]), so each digest gets its own fresh state and no
    * caller can reuse a hasher whose state has already absorbed data.
    */
   private Ripemd160() {}
   
   /**
    * ROUND_CONSTANT_1 to ROUND_CONSTANT_4 are added in left-line rounds two to five, one constant
    * per round; left round one adds no constant.
    */
   private static final int ROUND_CONSTANT_1 = 0x5a827999;
   private static final int ROUND_CONSTANT_2 = 0x6ed9eba1;
   private static final int ROUND_CONSTANT_3 = 0x8f1bbcdc;
   private static final int ROUND_CONSTANT_4 = 0xa953fd4e;
   /**
    * ROUND_CONSTANT_5 to ROUND_CONSTANT_8 are added in right-line rounds one to four, one constant
    * per round; right round five adds no constant.
    */
   private static final int ROUND_CONSTANT_5 = 0x50a28be6;
   private static final int ROUND_CONSTANT_6 = 0x5c4dd124;
   private static final int ROUND_CONSTANT_7 = 0x6d703ef3;
   private static final int ROUND_CONSTANT_8 = 0x7a6d76e9;
   
   /**
    * Hashes the given ASCII string using the RIPEMD-160 hash function.
    */
   public static byte[] hash(final String asciiString) {
      // String.getBytes() with no argument encodes with the platform default charset, so the
      // digest equals hash(byte[]) of those encoded bytes; for ASCII characters, UTF-8 and
      // single-byte charsets give one byte per character.
      return hash(asciiString.getBytes());
   }
   
   /**
    * Hashes the given byte array using the RIPEMD-160 hash function.
    */
   public static byte[] hash(final byte[] bytes) {
      // A new instance is needed on every call because doHash and compress overwrite state in
      // place; a shared instance would carry one message's chaining value into the next.
      final var hasher = new Ripemd160();
      return hasher.doHash(bytes);
   }
   
   /**
    * Chaining value of five 32-bit words, starting at the RIPEMD-160 initial values. compress
    * folds each block into it in place and doHash serializes it as the digest. It is never reset,
    * so one instance hashes exactly one message.
    */
   private int[] state = new int[] {
      0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476, 0xc3d2e1f0
   };
   
   /**
    * Runs the whole digest for one message: bulk blocks first, then padding and length, then
    * serialization. For an empty array nothing is compressed in bulk, and a single block holding
    * only 0x80 and a zero length is hashed.
    */
   private byte[] doHash(final byte[] bytes) {
      // bytesLeft and offset mark the part of bytes not yet compressed; after the bulk step offset
      // is a multiple of 64.
      int bytesLeft = bytes.length;
      int offset = 0;
      
      // Compress all 64-byte blocks possible without padding
      if (bytesLeft >= 64) {
         // Rounds down to whole blocks. For example, 200 bytes gives (200 / 64) * 64 = 192, which
         // leaves 8 bytes for the padded tail. compress takes all 192 bytes in one call because it
         // loops in 64-byte steps.
         final var amountToCompress = (bytesLeft / 64) * 64;
         this.compress(bytes, offset, amountToCompress);
         
         offset += amountToCompress;
         bytesLeft -= amountToCompress;
      }
      
      // Add remaining bytes and padding up to next 64-byte block
      final var block = new byte[64];
      
      // bytesLeft is now between 0 and 63, so the tail always fits in the block and leaves at
      // least one byte free for the 0x80 marker.
      System.arraycopy(bytes, offset, block, 0, bytesLeft);
      
      // Next free index in block; after the marker is written it is bytesLeft + 1, between 1 and
      // 64.
      var blockUsedLength = bytesLeft;
      // The length is counted in bits, not bytes. For example, 100 bytes gives 800, which the loop
      // below writes into the last eight bytes of the final block.
      final var messageLengthInBits = (long) (bytes.length * 8);
      
      // Pad block
      // Write 1000 0000
      block[blockUsedLength++] = (byte) 0x80;
      // Write 0000 0000 for the remaining bytes
      Arrays.fill(block, blockUsedLength, block.length, (byte) 0);
      
      // Compress padded block, if needed
      if (blockUsedLength + 8 > block.length) {
         // The eight length bytes no longer fit after the marker, so this block is compressed on
         // its own. For example, a 60-byte tail puts 0x80 at index 60, blockUsedLength becomes 61,
         // and 61 + 8 = 69 exceeds 64. A 55-byte tail gives 56 + 8 = 64, which still fits in one
         // block.
         this.compress(block, 0, block.length);
         // Clears the tail bytes and the marker so that the extra block holds only zeros before
         // the length is written into its last eight bytes.
         Arrays.fill(block, (byte) 0);
      }
      
      // Append message length in bits
      for (int i = 0; i < 8; i++) {
         // Writes the bit length little-endian into bytes 56 to 63, lowest byte first. For
         // example, 800 is 0x320, so block[56] is 0x20, block[57] is 0x03 and the other six bytes
         // are zero.
         block[(block.length - 8) + i] = (byte) (messageLengthInBits >>> (i * 8));
      }
      // Last compression of the message; after it, state holds the digest.
      this.compress(block, 0, block.length);
      
      // Combine state elements into final hash value
      final var hashValue = new byte[20];
      for (int i = 0; i < hashValue.length; i++) {
         // Each state word gives four bytes, least significant first, and i / 4 runs from 0 to 4
         // across the 20 bytes. For example, i = 5 takes state[1] shifted right by 8, which is its
         // second-lowest byte.
         hashValue[i] = (byte) (this.state[i / 4] >>> ((i % 4) * 8));
      }
      
      // The five 32-bit state words yield 20 bytes, so the digest is 160 bits.
      return hashValue;
   }
   
   /**
    * Folds one or more consecutive 64-byte blocks, starting at offset, into state. length must be
    * a multiple of 64 and offset + length must lie within the array. doHash only ever passes
    * whole-block lengths: the bulk amount or block.length.
    */
   private void compress(final byte[] block, final int offset, final int length) {
      // Exclusive end of the region; the loop below steps from offset to here in strides of 64.
      final var blockEnd = offset + length;
      
      // Each pass reads one block and updates state before the next pass, so later blocks start
      // from the chaining value left by earlier ones.
      for (int block_i = offset; block_i < blockEnd; block_i += 64) {
         // Read the 64-byte block as sixteen little-endian words
         final var x0 = (block[block_i + 0] & 0xff) | (block[block_i + 1] & 0xff) << 8 |
         (block[block_i + 2] & 0xff) << 16 | block[block_i + 3] << 24;
         // The lower three bytes are masked with 0xff so that a negative byte does not sign-extend
         // over the higher bytes. For example, byte 0x80 becomes 0x00000080 rather than
         // 0xFFFFFF80. The top byte needs no mask because shifting it left by 24 pushes its
         // sign-extended bits out of the int.
         final var x1 = (block[block_i + 4] & 0xff) | (block[block_i + 5] & 0xff) << 8 |
         (block[block_i + 6] & 0xff) << 16 | block[block_i + 7] << 24;
         final var x2 = (block[block_i + 8] & 0xff) | (block[block_i + 9] & 0xff) << 8 |
         (block[block_i + 10] & 0xff) << 16 | block[block_i + 11] << 24;
         final var x3 = (block[block_i + 12] & 0xff) | (block[block_i + 13] & 0xff) << 8 |
         (block[block_i + 14] & 0xff) << 16 | block[block_i + 15] << 24;
         final var x4 = (block[block_i + 16] & 0xff) | (block[block_i + 17] & 0xff) << 8 |
         (block[block_i + 18] & 0xff) << 16 | block[block_i + 19] << 24;
         final var x5 = (block[block_i + 20] & 0xff) | (block[block_i + 21] & 0xff) << 8 |
         (block[block_i + 22] & 0xff) << 16 | block[block_i + 23] << 24;
         final var x6 = (block[block_i + 24] & 0xff) | (block[block_i + 25] & 0xff) << 8 |
         (block[block_i + 26] & 0xff) << 16 | block[block_i + 27] << 24;
         final var x7 = (block[block_i + 28] & 0xff) | (block[block_i + 29] & 0xff) << 8 |
         (block[block_i + 30] & 0xff) << 16 | block[block_i + 31] << 24;
         final var x8 = (block[block_i + 32] & 0xff) | (block[block_i + 33] & 0xff) << 8 |
         (block[block_i + 34] & 0xff) << 16 | block[block_i + 35] << 24;
         final var x9 = (block[block_i + 36] & 0xff) | (block[block_i + 37] & 0xff) << 8 |
         (block[block_i + 38] & 0xff) << 16 | block[block_i + 39] << 24;
         final var x10 = (block[block_i + 40] & 0xff) | (block[block_i + 41] & 0xff) << 8 |
         (block[block_i + 42] & 0xff) << 16 | block[block_i + 43] << 24;
         final var x11 = (block[block_i + 44] & 0xff) | (block[block_i + 45] & 0xff) << 8 |
         (block[block_i + 46] & 0xff) << 16 | block[block_i + 47] << 24;
         final var x12 = (block[block_i + 48] & 0xff) | (block[block_i + 49] & 0xff) << 8 |
         (block[block_i + 50] & 0xff) << 16 | block[block_i + 51] << 24;
         final var x13 = (block[block_i + 52] & 0xff) | (block[block_i + 53] & 0xff) << 8 |
         (block[block_i + 54] & 0xff) << 16 | block[block_i + 55] << 24;
         final var x14 = (block[block_i + 56] & 0xff) | (block[block_i + 57] & 0xff) << 8 |
         (block[block_i + 58] & 0xff) << 16 | block[block_i + 59] << 24;
         final var x15 = (block[block_i + 60] & 0xff) | (block[block_i + 61] & 0xff) << 8 |
         (block[block_i + 62] & 0xff) << 16 | block[block_i + 63] << 24;

         // Two parallel lines: a..e (left) and a2..e2 (right)
         var a = this.state[0];
         // Both lines start from the same copy of state and never read each other's registers
         // until the final combination.
         var a2 = a;
         var b = this.state[1];
         var b2 = b;
         var c = this.state[2];
         var c2 = c;
         var d = this.state[3];
         var d2 = d;
         var e = this.state[4];
         var e2 = e;

         // Left round one: sixteen steps that take x0 to x15 in order, use x ^ y ^ z and add no
         // constant. Each step sets one register to rotateLeft(reg + f + word [+ constant], shift)
         // + another register. It then rotates by 10 the register two places after it in a-b-c-d-e
         // order. Instead of shuffling variables, the target moves a, e, d, c, b. Because 16 steps
         // per round is one more than a multiple of five, each round starts one register later.
         a = rotateLeft(a + (b ^ c ^ d) + x0, 11) + e;
         // Each step reads registers written by the steps just before it, so the order of these
         // lines is part of the function and must stay exactly as written.
         c = rotateLeft(c, 10);
         e = rotateLeft(e + (a ^ b ^ c) + x1, 14) + d;
         b = rotateLeft(b, 10);
         d = rotateLeft(d + (e ^ a ^ b) + x2, 15) + c;
         a = rotateLeft(a, 10);
         c = rotateLeft(c + (d ^ e ^ a) + x3, 12) + b;
         e = rotateLeft(e, 10);
         b = rotateLeft(b + (c ^ d ^ e) + x4, 5) + a;
         d = rotateLeft(d, 10);
         a = rotateLeft(a + (b ^ c ^ d) + x5, 8) + e;
         c = rotateLeft(c, 10);
         e = rotateLeft(e + (a ^ b ^ c) + x6, 7) + d;
         b = rotateLeft(b, 10);
         d = rotateLeft(d + (e ^ a ^ b) + x7, 9) + c;
         a = rotateLeft(a, 10);
         c = rotateLeft(c + (d ^ e ^ a) + x8, 11) + b;
         e = rotateLeft(e, 10);
         b = rotateLeft(b + (c ^ d ^ e) + x9, 13) + a;
         d = rotateLeft(d, 10);
         a = rotateLeft(a + (b ^ c ^ d) + x10, 14) + e;
         c = rotateLeft(c, 10);
         e = rotateLeft(e + (a ^ b ^ c) + x11, 15) + d;
         b = rotateLeft(b, 10);
         d = rotateLeft(d + (e ^ a ^ b) + x12, 6) + c;
         a = rotateLeft(a, 10);
         c = rotateLeft(c + (d ^ e ^ a) + x13, 7) + b;
         e = rotateLeft(e, 10);
         b = rotateLeft(b + (c ^ d ^ e) + x14, 9) + a;
         d = rotateLeft(d, 10);
         a = rotateLeft(a + (b ^ c ^ d) + x15, 8) + e;
         c = rotateLeft(c, 10);

         // Left round two uses the bitwise select (x & y) | (~x & z) with ROUND_CONSTANT_1. It
         // takes the message words in a fixed new order starting at x7, with a new shift per step,
         // and starts on e.
         e = rotateLeft(e + ((a & b) | (~a & c)) + x7 + ROUND_CONSTANT_1, 7) + d;
         b = rotateLeft(b, 10);
         d = rotateLeft(d + ((e & a) | (~e & b)) + x4 + ROUND_CONSTANT_1, 6) + c;
         a = rotateLeft(a, 10);
         c = rotateLeft(c + ((d & e) | (~d & a)) + x13 + ROUND_CONSTANT_1, 8) + b;
         e = rotateLeft(e, 10);
         b = rotateLeft(b + ((c & d) | (~c & e)) + x1 + ROUND_CONSTANT_1, 13) + a;
         d = rotateLeft(d, 10);
         a = rotateLeft(a + ((b & c) | (~b & d)) + x10 + ROUND_CONSTANT_1, 11) + e;
         c = rotateLeft(c, 10);
         e = rotateLeft(e + ((a & b) | (~a & c)) + x6 + ROUND_CONSTANT_1, 9) + d;
         b = rotateLeft(b, 10);
         d = rotateLeft(d + ((e & a) | (~e & b)) + x15 + ROUND_CONSTANT_1, 7) + c;
         a = rotateLeft(a, 10);
         c = rotateLeft(c + ((d & e) | (~d & a)) + x3 + ROUND_CONSTANT_1, 15) + b;
         e = rotateLeft(e, 10);
         b = rotateLeft(b + ((c & d) | (~c & e)) + x12 + ROUND_CONSTANT_1, 7) + a;
         d = rotateLeft(d, 10);
         a = rotateLeft(a + ((b & c) | (~b & d)) + x0 + ROUND_CONSTANT_1, 12) + e;
         c = rotateLeft(c, 10);
         e = rotateLeft(e + ((a & b) | (~a & c)) + x9 + ROUND_CONSTANT_1, 15) + d;
         b = rotateLeft(b, 10);
         d = rotateLeft(d + ((e & a) | (~e & b)) + x5 + ROUND_CONSTANT_1, 9) + c;
         a = rotateLeft(a, 10);
         c = rotateLeft(c + ((d & e) | (~d & a)) + x2 + ROUND_CONSTANT_1, 11) + b;
         e = rotateLeft(e, 10);
         b = rotateLeft(b + ((c & d) | (~c & e)) + x14 + ROUND_CONSTANT_1, 7) + a;
         d = rotateLeft(d, 10);
         a = rotateLeft(a + ((b & c) | (~b & d)) + x11 + ROUND_CONSTANT_1, 13) + e;
         c = rotateLeft(c, 10);
         e = rotateLeft(e + ((a & b) | (~a & c)) + x8 + ROUND_CONSTANT_1, 12) + d;
         b = rotateLeft(b, 10);

         // Left round three uses (x | ~y) ^ z with ROUND_CONSTANT_2 and starts on d.
         d = rotateLeft(d + ((e | ~a) ^ b) + x3 + ROUND_CONSTANT_2, 11) + c;
         a = rotateLeft(a, 10);
         c = rotateLeft(c + ((d | ~e) ^ a) + x10 + ROUND_CONSTANT_2, 13) + b;
         e = rotateLeft(e, 10);
         b = rotateLeft(b + ((c | ~d) ^ e) + x14 + ROUND_CONSTANT_2, 6) + a;
         d = rotateLeft(d, 10);
         a = rotateLeft(a + ((b | ~c) ^ d) + x4 + ROUND_CONSTANT_2, 7) + e;
         c = rotateLeft(c, 10);
         e = rotateLeft(e + ((a | ~b) ^ c) + x9 + ROUND_CONSTANT_2, 14) + d;
         b = rotateLeft(b, 10);
         d = rotateLeft(d + ((e | ~a) ^ b) + x15 + ROUND_CONSTANT_2, 9) + c;
         a = rotateLeft(a, 10);
         c = rotateLeft(c + ((d | ~e) ^ a) + x8 + ROUND_CONSTANT_2, 13) + b;
         e = rotateLeft(e, 10);
         b = rotateLeft(b + ((c | ~d) ^ e) + x1 + ROUND_CONSTANT_2, 15) + a;
         d = rotateLeft(d, 10);
         a = rotateLeft(a + ((b | ~c) ^ d) + x2 + ROUND_CONSTANT_2, 14) + e;
         c = rotateLeft(c, 10);
         e = rotateLeft(e + ((a | ~b) ^ c) + x7 + ROUND_CONSTANT_2, 8) + d;
         b = rotateLeft(b, 10);
         d = rotateLeft(d + ((e | ~a) ^ b) + x0 + ROUND_CONSTANT_2, 13) + c;
         a = rotateLeft(a, 10);
         c = rotateLeft(c + ((d | ~e) ^ a) + x6 + ROUND_CONSTANT_2, 6) + b;
         e = rotateLeft(e, 10);
         b = rotateLeft(b + ((c | ~d) ^ e) + x13 + ROUND_CONSTANT_2, 5) + a;
         d = rotateLeft(d, 10);
         a = rotateLeft(a + ((b | ~c) ^ d) + x11 + ROUND_CONSTANT_2, 12) + e;
         c = rotateLeft(c, 10);
         e = rotateLeft(e + ((a | ~b) ^ c) + x5 + ROUND_CONSTANT_2, 7) + d;
         b = rotateLeft(b, 10);
         d = rotateLeft(d + ((e | ~a) ^ b) + x12 + ROUND_CONSTANT_2, 5) + c;
         a = rotateLeft(a, 10);

         // Left round four uses (x & z) | (y & ~z), where the third register chooses between the
         // first two, with ROUND_CONSTANT_3, and starts on c.
         c = rotateLeft(c + ((d & a) | (e & ~a)) + x1 + ROUND_CONSTANT_3, 11) + b;
         e = rotateLeft(e, 10);
         b = rotateLeft(b + ((c & e) | (d & ~e)) + x9 + ROUND_CONSTANT_3, 12) + a;
         d = rotateLeft(d, 10);
         a = rotateLeft(a + ((b & d) | (c & ~d)) + x11 + ROUND_CONSTANT_3, 14) + e;
         c = rotateLeft(c, 10);
         e = rotateLeft(e + ((a & c) | (b & ~c)) + x10 + ROUND_CONSTANT_3, 15) + d;
         b = rotateLeft(b, 10);
         d = rotateLeft(d + ((e & b) | (a & ~b)) + x0 + ROUND_CONSTANT_3, 14) + c;
         a = rotateLeft(a, 10);
         c = rotateLeft(c + ((d & a) | (e & ~a)) + x8 + ROUND_CONSTANT_3, 15) + b;
         e = rotateLeft(e, 10);
         b = rotateLeft(b + ((c & e) | (d & ~e)) + x12 + ROUND_CONSTANT_3, 9) + a;
         d = rotateLeft(d, 10);
         a = rotateLeft(a + ((b & d) | (c & ~d)) + x4 + ROUND_CONSTANT_3, 8) + e;
         c = rotateLeft(c, 10);
         e = rotateLeft(e + ((a & c) | (b & ~c)) + x13 + ROUND_CONSTANT_3, 9) + d;
         b = rotateLeft(b, 10);
         d = rotateLeft(d + ((e & b) | (a & ~b)) + x3 + ROUND_CONSTANT_3, 14) + c;
         a = rotateLeft(a, 10);
         c = rotateLeft(c + ((d & a) | (e & ~a)) + x7 + ROUND_CONSTANT_3, 5) + b;
         e = rotateLeft(e, 10);
         b = rotateLeft(b + ((c & e) | (d & ~e)) + x15 + ROUND_CONSTANT_3, 6) + a;
         d = rotateLeft(d, 10);
         a = rotateLeft(a + ((b & d) | (c & ~d)) + x14 + ROUND_CONSTANT_3, 8) + e;
         c = rotateLeft(c, 10);
         e = rotateLeft(e + ((a & c) | (b & ~c)) + x5 + ROUND_CONSTANT_3, 6) + d;
         b = rotateLeft(b, 10);
         d = rotateLeft(d + ((e & b) | (a & ~b)) + x6 + ROUND_CONSTANT_3, 5) + c;
         a = rotateLeft(a, 10);
         c = rotateLeft(c + ((d & a) | (e & ~a)) + x2 + ROUND_CONSTANT_3, 12) + b;
         e = rotateLeft(e, 10);

         // Left round five uses x ^ (y | ~z) with ROUND_CONSTANT_4 and starts on b, which
         // completes the left line's 80 steps.
         b = rotateLeft(b + (c ^ (d | ~e)) + x4 + ROUND_CONSTANT_4, 9) + a;
         d = rotateLeft(d, 10);
         a = rotateLeft(a + (b ^ (c | ~d)) + x0 + ROUND_CONSTANT_4, 15) + e;
         c = rotateLeft(c, 10);
         e = rotateLeft(e + (a ^ (b | ~c)) + x5 + ROUND_CONSTANT_4, 5) + d;
         b = rotateLeft(b, 10);
         d = rotateLeft(d + (e ^ (a | ~b)) + x9 + ROUND_CONSTANT_4, 11) + c;
         a = rotateLeft(a, 10);
         c = rotateLeft(c + (d ^ (e | ~a)) + x7 + ROUND_CONSTANT_4, 6) + b;
         e = rotateLeft(e, 10);
         b = rotateLeft(b + (c ^ (d | ~e)) + x12 + ROUND_CONSTANT_4, 8) + a;
         d = rotateLeft(d, 10);
         a = rotateLeft(a + (b ^ (c | ~d)) + x2 + ROUND_CONSTANT_4, 13) + e;
         c = rotateLeft(c, 10);
         e = rotateLeft(e + (a ^ (b | ~c)) + x10 + ROUND_CONSTANT_4, 12) + d;
         b = rotateLeft(b, 10);
         d = rotateLeft(d + (e ^ (a | ~b)) + x14 + ROUND_CONSTANT_4, 5) + c;
         a = rotateLeft(a, 10);
         c = rotateLeft(c + (d ^ (e | ~a)) + x1 + ROUND_CONSTANT_4, 12) + b;
         e = rotateLeft(e, 10);
         b = rotateLeft(b + (c ^ (d | ~e)) + x3 + ROUND_CONSTANT_4, 13) + a;
         d = rotateLeft(d, 10);
         a = rotateLeft(a + (b ^ (c | ~d)) + x8 + ROUND_CONSTANT_4, 14) + e;
         c = rotateLeft(c, 10);
         e = rotateLeft(e + (a ^ (b | ~c)) + x11 + ROUND_CONSTANT_4, 11) + d;
         b = rotateLeft(b, 10);
         d = rotateLeft(d + (e ^ (a | ~b)) + x6 + ROUND_CONSTANT_4, 8) + c;
         a = rotateLeft(a, 10);
         c = rotateLeft(c + (d ^ (e | ~a)) + x15 + ROUND_CONSTANT_4, 5) + b;
         e = rotateLeft(e, 10);
         b = rotateLeft(b + (c ^ (d | ~e)) + x13 + ROUND_CONSTANT_4, 6) + a;
         d = rotateLeft(d, 10);

         // Right round one runs the left line's five functions in reverse order, starting with x ^
         // (y | ~z) and ROUND_CONSTANT_5. It works on its own copies a2 to e2, with a different
         // message word order and different shifts, so the two lines mix the block differently.
         a2 = rotateLeft(a2 + (b2 ^ (c2 | ~d2)) + x5 + ROUND_CONSTANT_5, 8) + e2;
         c2 = rotateLeft(c2, 10);
         e2 = rotateLeft(e2 + (a2 ^ (b2 | ~c2)) + x14 + ROUND_CONSTANT_5, 9) + d2;
         b2 = rotateLeft(b2, 10);
         d2 = rotateLeft(d2 + (e2 ^ (a2 | ~b2)) + x7 + ROUND_CONSTANT_5, 9) + c2;
         a2 = rotateLeft(a2, 10);
         c2 = rotateLeft(c2 + (d2 ^ (e2 | ~a2)) + x0 + ROUND_CONSTANT_5, 11) + b2;
         e2 = rotateLeft(e2, 10);
         b2 = rotateLeft(b2 + (c2 ^ (d2 | ~e2)) + x9 + ROUND_CONSTANT_5, 13) + a2;
         d2 = rotateLeft(d2, 10);
         a2 = rotateLeft(a2 + (b2 ^ (c2 | ~d2)) + x2 + ROUND_CONSTANT_5, 15) + e2;
         c2 = rotateLeft(c2, 10);
         e2 = rotateLeft(e2 + (a2 ^ (b2 | ~c2)) + x11 + ROUND_CONSTANT_5, 15) + d2;
         b2 = rotateLeft(b2, 10);
         d2 = rotateLeft(d2 + (e2 ^ (a2 | ~b2)) + x4 + ROUND_CONSTANT_5, 5) + c2;
         a2 = rotateLeft(a2, 10);
         c2 = rotateLeft(c2 + (d2 ^ (e2 | ~a2)) + x13 + ROUND_CONSTANT_5, 7) + b2;
         e2 = rotateLeft(e2, 10);
         b2 = rotateLeft(b2 + (c2 ^ (d2 | ~e2)) + x6 + ROUND_CONSTANT_5, 7) + a2;
         d2 = rotateLeft(d2, 10);
         a2 = rotateLeft(a2 + (b2 ^ (c2 | ~d2)) + x15 + ROUND_CONSTANT_5, 8) + e2;
         c2 = rotateLeft(c2, 10);
         e2 = rotateLeft(e2 + (a2 ^ (b2 | ~c2)) + x8 + ROUND_CONSTANT_5, 11) + d2;
         b2 = rotateLeft(b2, 10);
         d2 = rotateLeft(d2 + (e2 ^ (a2 | ~b2)) + x1 + ROUND_CONSTANT_5, 14) + c2;
         a2 = rotateLeft(a2, 10);
         c2 = rotateLeft(c2 + (d2 ^ (e2 | ~a2)) + x10 + ROUND_CONSTANT_5, 14) + b2;
         e2 = rotateLeft(e2, 10);
         b2 = rotateLeft(b2 + (c2 ^ (d2 | ~e2)) + x3 + ROUND_CONSTANT_5, 12) + a2;
         d2 = rotateLeft(d2, 10);
         a2 = rotateLeft(a2 + (b2 ^ (c2 | ~d2)) + x12 + ROUND_CONSTANT_5, 6) + e2;
         c2 = rotateLeft(c2, 10);

         // Right round two uses the third-register select (x & z) | (y & ~z) with ROUND_CONSTANT_6
         // and starts on e2.
         e2 = rotateLeft(e2 + ((a2 & c2) | (b2 & ~c2)) + x6 + ROUND_CONSTANT_6, 9) + d2;
         b2 = rotateLeft(b2, 10);
         d2 = rotateLeft(d2 + ((e2 & b2) | (a2 & ~b2)) + x11 + ROUND_CONSTANT_6, 13) + c2;
         a2 = rotateLeft(a2, 10);
         c2 = rotateLeft(c2 + ((d2 & a2) | (e2 & ~a2)) + x3 + ROUND_CONSTANT_6, 15) + b2;
         e2 = rotateLeft(e2, 10);
         b2 = rotateLeft(b2 + ((c2 & e2) | (d2 & ~e2)) + x7 + ROUND_CONSTANT_6, 7) + a2;
         d2 = rotateLeft(d2, 10);
         a2 = rotateLeft(a2 + ((b2 & d2) | (c2 & ~d2)) + x0 + ROUND_CONSTANT_6, 12) + e2;
         c2 = rotateLeft(c2, 10);
         e2 = rotateLeft(e2 + ((a2 & c2) | (b2 & ~c2)) + x13 + ROUND_CONSTANT_6, 8) + d2;
         b2 = rotateLeft(b2, 10);
         d2 = rotateLeft(d2 + ((e2 & b2) | (a2 & ~b2)) + x5 + ROUND_CONSTANT_6, 9) + c2;
         a2 = rotateLeft(a2, 10);
         c2 = rotateLeft(c2 + ((d2 & a2) | (e2 & ~a2)) + x10 + ROUND_CONSTANT_6, 11) + b2;
         e2 = rotateLeft(e2, 10);
         b2 = rotateLeft(b2 + ((c2 & e2) | (d2 & ~e2)) + x14 + ROUND_CONSTANT_6, 7) + a2;
         d2 = rotateLeft(d2, 10);
         a2 = rotateLeft(a2 + ((b2 & d2) | (c2 & ~d2)) + x15 + ROUND_CONSTANT_6, 7) + e2;
         c2 = rotateLeft(c2, 10);
         e2 = rotateLeft(e2 + ((a2 & c2) | (b2 & ~c2)) + x8 + ROUND_CONSTANT_6, 12) + d2;
         b2 = rotateLeft(b2, 10);
         d2 = rotateLeft(d2 + ((e2 & b2) | (a2 & ~b2)) + x12 + ROUND_CONSTANT_6, 7) + c2;
         a2 = rotateLeft(a2, 10);
         c2 = rotateLeft(c2 + ((d2 & a2) | (e2 & ~a2)) + x4 + ROUND_CONSTANT_6, 6) + b2;
         e2 = rotateLeft(e2, 10);
         b2 = rotateLeft(b2 + ((c2 & e2) | (d2 & ~e2)) + x9 + ROUND_CONSTANT_6, 15) + a2;
         d2 = rotateLeft(d2, 10);
         a2 = rotateLeft(a2 + ((b2 & d2) | (c2 & ~d2)) + x1 + ROUND_CONSTANT_6, 13) + e2;
         c2 = rotateLeft(c2, 10);
         e2 = rotateLeft(e2 + ((a2 & c2) | (b2 & ~c2)) + x2 + ROUND_CONSTANT_6, 11) + d2;
         b2 = rotateLeft(b2, 10);

         // Right round three uses (x | ~y) ^ z with ROUND_CONSTANT_7 and starts on d2.
         d2 = rotateLeft(d2 + ((e2 | ~a2) ^ b2) + x15 + ROUND_CONSTANT_7, 9) + c2;
         a2 = rotateLeft(a2, 10);
         c2 = rotateLeft(c2 + ((d2 | ~e2) ^ a2) + x5 + ROUND_CONSTANT_7, 7) + b2;
         e2 = rotateLeft(e2, 10);
         b2 = rotateLeft(b2 + ((c2 | ~d2) ^ e2) + x1 + ROUND_CONSTANT_7, 15) + a2;
         d2 = rotateLeft(d2, 10);
         a2 = rotateLeft(a2 + ((b2 | ~c2) ^ d2) + x3 + ROUND_CONSTANT_7, 11) + e2;
         c2 = rotateLeft(c2, 10);
         e2 = rotateLeft(e2 + ((a2 | ~b2) ^ c2) + x7 + ROUND_CONSTANT_7, 8) + d2;
         b2 = rotateLeft(b2, 10);
         d2 = rotateLeft(d2 + ((e2 | ~a2) ^ b2) + x14 + ROUND_CONSTANT_7, 6) + c2;
         a2 = rotateLeft(a2, 10);
         c2 = rotateLeft(c2 + ((d2 | ~e2) ^ a2) + x6 + ROUND_CONSTANT_7, 6) + b2;
         e2 = rotateLeft(e2, 10);
         b2 = rotateLeft(b2 + ((c2 | ~d2) ^ e2) + x9 + ROUND_CONSTANT_7, 14) + a2;
         d2 = rotateLeft(d2, 10);
         a2 = rotateLeft(a2 + ((b2 | ~c2) ^ d2) + x11 + ROUND_CONSTANT_7, 12) + e2;
         c2 = rotateLeft(c2, 10);
         e2 = rotateLeft(e2 + ((a2 | ~b2) ^ c2) + x8 + ROUND_CONSTANT_7, 13) + d2;
         b2 = rotateLeft(b2, 10);
         d2 = rotateLeft(d2 + ((e2 | ~a2) ^ b2) + x12 + ROUND_CONSTANT_7, 5) + c2;
         a2 = rotateLeft(a2, 10);
         c2 = rotateLeft(c2 + ((d2 | ~e2) ^ a2) + x2 + ROUND_CONSTANT_7, 14) + b2;
         e2 = rotateLeft(e2, 10);
         b2 = rotateLeft(b2 + ((c2 | ~d2) ^ e2) + x10 + ROUND_CONSTANT_7, 13) + a2;
         d2 = rotateLeft(d2, 10);
         a2 = rotateLeft(a2 + ((b2 | ~c2) ^ d2) + x0 + ROUND_CONSTANT_7, 13) + e2;
         c2 = rotateLeft(c2, 10);
         e2 = rotateLeft(e2 + ((a2 | ~b2) ^ c2) + x4 + ROUND_CONSTANT_7, 7) + d2;
         b2 = rotateLeft(b2, 10);
         d2 = rotateLeft(d2 + ((e2 | ~a2) ^ b2) + x13 + ROUND_CONSTANT_7, 5) + c2;
         a2 = rotateLeft(a2, 10);

         // Right round four uses the plain select (x & y) | (~x & z) with ROUND_CONSTANT_8 and
         // starts on c2.
         c2 = rotateLeft(c2 + ((d2 & e2) | (~d2 & a2)) + x8 + ROUND_CONSTANT_8, 15) + b2;
         e2 = rotateLeft(e2, 10);
         b2 = rotateLeft(b2 + ((c2 & d2) | (~c2 & e2)) + x6 + ROUND_CONSTANT_8, 5) + a2;
         d2 = rotateLeft(d2, 10);
         a2 = rotateLeft(a2 + ((b2 & c2) | (~b2 & d2)) + x4 + ROUND_CONSTANT_8, 8) + e2;
         c2 = rotateLeft(c2, 10);
         e2 = rotateLeft(e2 + ((a2 & b2) | (~a2 & c2)) + x1 + ROUND_CONSTANT_8, 11) + d2;
         b2 = rotateLeft(b2, 10);
         d2 = rotateLeft(d2 + ((e2 & a2) | (~e2 & b2)) + x3 + ROUND_CONSTANT_8, 14) + c2;
         a2 = rotateLeft(a2, 10);
         c2 = rotateLeft(c2 + ((d2 & e2) | (~d2 & a2)) + x11 + ROUND_CONSTANT_8, 14) + b2;
         e2 = rotateLeft(e2, 10);
         b2 = rotateLeft(b2 + ((c2 & d2) | (~c2 & e2)) + x15 + ROUND_CONSTANT_8, 6) + a2;
         d2 = rotateLeft(d2, 10);
         a2 = rotateLeft(a2 + ((b2 & c2) | (~b2 & d2)) + x0 + ROUND_CONSTANT_8, 14) + e2;
         c2 = rotateLeft(c2, 10);
         e2 = rotateLeft(e2 + ((a2 & b2) | (~a2 & c2)) + x5 + ROUND_CONSTANT_8, 6) + d2;
         b2 = rotateLeft(b2, 10);
         d2 = rotateLeft(d2 + ((e2 & a2) | (~e2 & b2)) + x12 + ROUND_CONSTANT_8, 9) + c2;
         a2 = rotateLeft(a2, 10);
         c2 = rotateLeft(c2 + ((d2 & e2) | (~d2 & a2)) + x2 + ROUND_CONSTANT_8, 12) + b2;
         e2 = rotateLeft(e2, 10);
         b2 = rotateLeft(b2 + ((c2 & d2) | (~c2 & e2)) + x13 + ROUND_CONSTANT_8, 9) + a2;
         d2 = rotateLeft(d2, 10);
         a2 = rotateLeft(a2 + ((b2 & c2) | (~b2 & d2)) + x9 + ROUND_CONSTANT_8, 12) + e2;
         c2 = rotateLeft(c2, 10);
         e2 = rotateLeft(e2 + ((a2 & b2) | (~a2 & c2)) + x7 + ROUND_CONSTANT_8, 5) + d2;
         b2 = rotateLeft(b2, 10);
         d2 = rotateLeft(d2 + ((e2 & a2) | (~e2 & b2)) + x10 + ROUND_CONSTANT_8, 15) + c2;
         a2 = rotateLeft(a2, 10);
         c2 = rotateLeft(c2 + ((d2 & e2) | (~d2 & a2)) + x14 + ROUND_CONSTANT_8, 8) + b2;
         e2 = rotateLeft(e2, 10);

         // Right round five uses x ^ y ^ z with no constant and starts on b2, mirroring left round
         // one.
         b2 = rotateLeft(b2 + (c2 ^ d2 ^ e2) + x12, 8) + a2;
         d2 = rotateLeft(d2, 10);
         a2 = rotateLeft(a2 + (b2 ^ c2 ^ d2) + x15, 5) + e2;
         c2 = rotateLeft(c2, 10);
         e2 = rotateLeft(e2 + (a2 ^ b2 ^ c2) + x10, 12) + d2;
         b2 = rotateLeft(b2, 10);
         d2 = rotateLeft(d2 + (e2 ^ a2 ^ b2) + x4, 9) + c2;
         a2 = rotateLeft(a2, 10);
         c2 = rotateLeft(c2 + (d2 ^ e2 ^ a2) + x1, 12) + b2;
         e2 = rotateLeft(e2, 10);
         b2 = rotateLeft(b2 + (c2 ^ d2 ^ e2) + x5, 5) + a2;
         d2 = rotateLeft(d2, 10);
         a2 = rotateLeft(a2 + (b2 ^ c2 ^ d2) + x8, 14) + e2;
         c2 = rotateLeft(c2, 10);
         e2 = rotateLeft(e2 + (a2 ^ b2 ^ c2) + x7, 6) + d2;
         b2 = rotateLeft(b2, 10);
         d2 = rotateLeft(d2 + (e2 ^ a2 ^ b2) + x6, 8) + c2;
         a2 = rotateLeft(a2, 10);
         c2 = rotateLeft(c2 + (d2 ^ e2 ^ a2) + x2, 13) + b2;
         e2 = rotateLeft(e2, 10);
         b2 = rotateLeft(b2 + (c2 ^ d2 ^ e2) + x13, 6) + a2;
         d2 = rotateLeft(d2, 10);
         a2 = rotateLeft(a2 + (b2 ^ c2 ^ d2) + x14, 5) + e2;
         c2 = rotateLeft(c2, 10);
         e2 = rotateLeft(e2 + (a2 ^ b2 ^ c2) + x0, 15) + d2;
         b2 = rotateLeft(b2, 10);
         d2 = rotateLeft(d2 + (e2 ^ a2 ^ b2) + x3, 13) + c2;
         a2 = rotateLeft(a2, 10);
         c2 = rotateLeft(c2 + (d2 ^ e2 ^ a2) + x9, 11) + b2;
         e2 = rotateLeft(e2, 10);
         b2 = rotateLeft(b2 + (c2 ^ d2 ^ e2) + x11, 11) + a2;
         d2 = rotateLeft(d2, 10);

         // Combine both lines into the new state
         c = this.state[1] + c + d2;
         // Each new word i is old word i+1 plus one left register plus one right register, cycling
         // through both lines. For example, state[4] gets old state[0] + b + c2. The new state[0]
         // is parked in c first because state[1] is overwritten here before state[0] can be
         // written. state[0] must still hold its old value when state[4] reads it, so it is
         // assigned last.
         this.state[1] = this.state[2] + d + e2;
         this.state[2] = this.state[3] + e + a2;
         this.state[3] = this.state[4] + a + b2;
         this.state[4] = this.state[0] + b + c2;
         this.state[0] = c;
      }
   }
}
