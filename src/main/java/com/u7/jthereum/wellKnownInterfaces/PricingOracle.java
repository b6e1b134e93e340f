package com.u7.jthereum.wellKnownInterfaces;

import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.annotations.Indexed;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Bytes;
import com.u7.jthereum.types.Bytes32;
import com.u7.jthereum.types.Uint256;

/**
 * A smart contract that provides token prices.
 */
@SuppressWarnings("unused")
public interface PricingOracle extends ContractProxyHelper
{
  /**
   * Retrieves the amount of tokens for the purchase of the asset.
   *
   * @param paymentTokenAddress The address of the payment token.
   * @param assetPrice          The price.
   * @param assetData           Additional data required for the purchase.
   * @param paymentCode         The code of the payment.
   * @return The price to purchase the asset.
   */
  @View
  Uint256 getPrice(Address paymentTokenAddress, Uint256 assetPrice, Bytes assetData, Bytes32 paymentCode);

  /**
   * Retrieves the amount of tokens for the purchase of the asset.
   *
   * @param tokenBeneficiary    Beneficiary of the purchase.
   * @param paymentTokenAddress The address of the payment token.
   * @param assetPrice          The price.
   * @param assetData           Additional data required for the purchase.
   * @param paymentCode         The code of the payment.
   * @return The price to purchase the asset.
   */
  @View
  Uint256 getPriceFor(Address tokenBeneficiary, Address paymentTokenAddress, Uint256 assetPrice, Bytes assetData, Bytes32 paymentCode);

  /**
   * Proposes a price.
   *
   * @param paymentTokenAddress The address of the payment token.
   * @param assetPrice          The new price.
   * @param assetData           Additional data required for the valuation.
   * @param paymentCode         The code of the payment.
   * @param expiringAt          The expiry time.
   * @param memo                A descriptive memo.
   * @return the id of the proposal
   */
  Bytes32 proposePrice(Address paymentTokenAddress, Uint256 assetPrice, Bytes assetData, Bytes32 paymentCode, Uint256 expiringAt, String memo);

  /**
   * Check the result of a proposed price.
   *
   * @param txID The id of the proposal.
   * @return The result of the proposal.
   */
  @View
  int checkProposedPriceResult(Bytes32 txID);

  /**
   * @return The number of token contracts accepted as payment.
   */
  @View
  long getNumberOfTokenContractsAcceptedAsPayment();

  /**
   * @param index The iteration index used to iterate possible payment contract addresses.
   * @return The payment contract address at a specified iteration index.
   */
  @View
  Address getPaymentContractAddress(long index);

  /**
   * @return true if the contract will accept ether as payment.
   */
  @View
  boolean isETHPaymentAccepted();

  /**
   * Fired when a payment contract address is added.
   */
  @EventClass
  static class PaymentContractAdded
  {
    /**
     * The field is final and set once in the constructor. The log carries this single indexed
     * address and no other data.
     */
    final @Indexed Address paymentTokenContract;

    public PaymentContractAdded(Address paymentTokenContract)
    {
      this.paymentTokenContract = paymentTokenContract;
    }
  }

  /**
   * Fired when a payment contract address is removed.
   */
  @EventClass
  static class PaymentContractRemoved
  {
    /**
     * This has the same shape as PaymentContractAdded. The class name, which becomes the event
     * name, is the only thing that tells their logs apart, so renaming either class changes which
     * logs match.
     */
    final @Indexed Address paymentTokenContract;

    public PaymentContractRemoved(Address paymentTokenContract)
    {
      this.paymentTokenContract = paymentTokenContract;
    }
  }

  /**
   * This carries no price, only the payment token it concerns. The new value has to be read back
   * with getPrice or getPriceFor.
   */
  @EventClass
  static class PriceUpdated
  {
    /**
     * Indexed so that updates for a single payment token can be filtered without scanning every
     * PriceUpdated log.
     */
    final @Indexed Address paymentTokenContract;

    public PriceUpdated(Address paymentTokenContract)
    {
      this.paymentTokenContract = paymentTokenContract;
    }
  }

}
