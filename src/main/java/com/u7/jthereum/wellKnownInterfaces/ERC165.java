package com.u7.jthereum.wellKnownInterfaces;

import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Bytes4;

/**
 * <p>Standard interface detection, kept separate from ERC721 so that it can be
 * used elsewhere.</p>
 */
@SuppressWarnings("unused")
public interface ERC165
{

  /**
   * Returns true for any standardized interfaces implemented by this contract. MUST return true for 0x01ffc9a7
   * and MUST return false for 0xffffffff.
   * @param interfaceID (4 bytes) the interface identifier, as specified in ERC-165.
   * @return bool
   */
  @View
  boolean supportsInterface(Bytes4 interfaceID);

}
