package com.u7.jthereum.wellKnownInterfaces;

import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.annotations.Indexed;
import com.u7.jthereum.annotations.JavaSideExecutionOnly;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Uint256;
import com.u7.jthereum.types.Uint8;

/**
 * The ERC-20 token interface.
 */
@SuppressWarnings("unused")
public interface ERC20
{

  /**
   * MUST trigger when tokens are transferred, including zero value transfers.
   */
  @EventClass
  static class Transfer
  {
    /**
     * The types and their order, address, address, uint256, follow the standard's Transfer event.
     * Changing them changes the event signature, so logs of existing tokens would no longer match.
     */
    public Transfer(Address from, Address to, Uint256 value)
    {
      super();
      this.from = from;
      this.to = to;
      this.value = value;
    }

    @Indexed
    Address from;

    @Indexed
    Address to;

    /**
     * value is not indexed, so it is carried in the log data rather than as a filterable topic. A
     * zero value is still an ordinary event.
     */
    Uint256 value;
  }

  /**
   * MUST trigger when approve(address _spender, uint256 _value) is called.
   */
  @EventClass
  static class Approval
  {
    /**
     * Same layout as Transfer, with owner and spender indexed and value in the data. value is the
     * new allowance and replaces any earlier one rather than adding to it.
     */
    public Approval(Address owner, Address spender, Uint256 value)
    {
      super();
      this.owner = owner;
      this.spender = spender;
      this.value = value;
    }

    @Indexed
    Address owner;

    @Indexed
    Address spender;

    Uint256 value;
  }

  /**
   * Returns the account balance of another account with address _address.
   *
   * @param _address account owner
   * @return uint256 The number of tokens owned by the queried account.
   */
  @View
  Uint256 balanceOf(Address _address);

  /**
   * Transfers value amount of tokens to address to, and MUST fire the Transfer
   * event. The function SHOULD throw if the message caller's account balance does
   * not have enough tokens to spend. Note Transfers of 0 values MUST be treated
   * as normal transfers and fire the Transfer event.
   *
   * @param to The address to transfer to.
   * @param value The amount to be transferred.
   * @return Success result.
   */
  boolean transfer(Address to, Uint256 value);

  /**
   * Returns the amount which spender is still allowed to withdraw from the owner.
   *
   * @param owner The owner of the tokens
   * @param spender The address authorized to spend the tokens
   * @return uint256 A number of tokens authorized by the owner that MAY still be spent by
   *  the spender.
   */
  @View
  Uint256 allowance(Address owner, Address spender);

  /**
   * Transfers value amount of tokens from address from to address to, and MUST
   * fire the Transfer event. The transferFrom method is used for a withdraw
   * workflow, allowing contracts to transfer tokens on your behalf. This can be
   * used for example to allow a contract to transfer tokens on your behalf and/or
   * to charge fees in sub-currencies. The function SHOULD throw unless the from
   * account has deliberately authorized the sender of the message via approve.
   * Note Transfers of 0 values MUST be treated as normal transfers and fire the
   * Transfer event.
   *
   * @param from The address to transfer from.
   * @param to The address to transfer to.
   * @param value The amount to be transferred.
   * @return Success result.
   */
  boolean transferFrom(Address from, Address to, Uint256 value);

  /**
   * Allows spender to withdraw from your account multiple times, up to the value
   * amount. If this function is called again it overwrites the current allowance
   * with value. Clients SHOULD make sure to create their user interfaces
   * in a way to restrict setting allowance to a non-zero value for a same couple
   * of spender and owner. The contract itself shouldn't enforce it, to allow
   * backwards compatibility with contracts deployed before.
   *
   * @param spender The address authorized to spend the tokens
   * @param value The amount the spender may withdraw.
   * @return Success result.
   */
  boolean approve(Address spender, Uint256 value);

  /**
   * Returns the name of the token - e.g. "MyToken".
   *
   * OPTIONAL - This method can be used to improve usability, but interfaces and other contracts MUST NOT expect these values to be present.
   *
   * @return String name
   */
  @View
  String name();

  /**
   * Returns the symbol of the token. E.g. "HIX".
   *
   * OPTIONAL - This method can be used to improve usability, but interfaces and other contracts MUST NOT expect these values to be present.
   *
   * @return String symbol
   */
  @View
  String symbol();

  /**
   * Returns the number of decimals the token uses - e.g. 8, means to divide the token
   * amount by 100000000 to get its user representation.
   *
   * OPTIONAL - This method can be used to improve usability,
   * but interfaces and other contracts MUST NOT expect these values to be present.
   *
   * @return Number of decimal places.
   */
  @View
  Uint8 decimals();

  /**
   * Returns the total token supply.
   *
   * @return Total supply, as uint256.
   */
  @View
  Uint256 totalSupply();

  /**
   * Balance of the given address in whole tokens, scaled by decimals().
   */
  @JavaSideExecutionOnly
  public default double getBalanceAsDouble(String address)
  {
    // Makes two separate reads, balanceOf and then decimals, and scales to whole tokens. For
    // example, a balance of 2,500,000 with 6 decimals gives 2.5. decimals is OPTIONAL in the
    // standard, so this needs a token that provides it. A double holds integers exactly only up to
    // 2^53, so very large balances come back rounded.
    return balanceOf(new Address(address)).bigIntegerValue().doubleValue() / Math.pow(10.0D, decimals().intValue());
  }
  
}
