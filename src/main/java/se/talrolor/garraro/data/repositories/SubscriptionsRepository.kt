/*
 * Loads Play Billing subscription product details, turns the premium product's offers into
 * localized offer models, and publishes the best one-, six- and twelve-month candidates through a
 * state flow. setup() starts work only from Initial or Error, and the load runs in its own
 * coroutine on the injected dispatcher. That coroutine emits Loading, then the raw product list,
 * then Error if the list is empty, or a Subscriptions state for each product whose offers are
 * processed. An offer on sale is kept only when Firestore sale metadata, fetched concurrently per
 * distinct sale tag, matches its billing period, date window and published state.
 */
package se.talrolor.garraro.data.repositories

import android.content.Context
import com.android.billingclient.api.ProductDetails
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import se.talrolor.garraro.data.enums.SubscriptionType
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.BillingPeriod
import se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer
import se.talrolor.garraro.data.model.PublishedState
import se.talrolor.garraro.data.model.SubscriptionSaleMetadata
import se.talrolor.garraro.data.model.SubscriptionSaleMetadataField
import se.talrolor.garraro.data.services.BillingClientService
import se.talrolor.garraro.data.utils.BuildTrack
import se.talrolor.garraro.data.utils.getCurrentBuildTrack
import se.talrolor.garraro.data.utils.getLocale

@Singleton
class SubscriptionsRepository @Inject constructor(
  @ApplicationContext private val context: Context,
  private val billingClientService: BillingClientService,
  private val imagesRepository: ImagesRepository,
  private val remoteConfigManager: FirebaseRemoteConfigManager,
  private val defaultDispatcher: CoroutineDispatcher,
) {
  /**
   * Initial and Error allow setup() to start loading; Loading and Subscriptions make it a no-op.
   */
  sealed interface SubscriptionsRepositoryState {
    object Initial : SubscriptionsRepositoryState
    object Loading : SubscriptionsRepositoryState
    object Error : SubscriptionsRepositoryState
    data class Subscriptions(
      val oneMonth: PlayStoreSubscriptionOffer?,
      val sixMonths: PlayStoreSubscriptionOffer?,
      val twelveMonths: PlayStoreSubscriptionOffer?,
    ) : SubscriptionsRepositoryState {
      /**
       * Null slots count as false, so a state with all three slots null reports neither a trial
       * nor a sale.
       */
      fun hasTrial() = listOf(oneMonth, sixMonths, twelveMonths).any { it?.hasTrial == true }
      fun hasSale() = listOf(oneMonth, sixMonths, twelveMonths).any { it?.hasSale == true }
      /**
       * Ordered one, six, then twelve months, the opposite of prioritizedSaleOffer below.
       */
      val currentSaleOffers
        get() = listOfNotNull(oneMonth, sixMonths, twelveMonths).filter { it.hasSale }

      // Returns the saleOffer with the longest billing period (12 months > 6 months > 1 month)
      val prioritizedSaleOffer
        get() = listOf(twelveMonths, sixMonths, oneMonth).firstOrNull { it?.hasSale == true }
    }

    /**
     * Error counts as completed, so callers waiting on this stop waiting when loading fails as
     * well as when it succeeds.
     */
    fun hasCompletedSetup(): Boolean =
      when (this) {
        is Subscriptions -> true
        Error -> true
        Initial -> false
        Loading -> false
      }
  }

  private val _state =
    MutableStateFlow<SubscriptionsRepositoryState>(SubscriptionsRepositoryState.Initial)
  val state = _state.asStateFlow()

  /**
   * Emits null while Initial, Loading or Error, and also when no slot has a sale.
   */
  val prioritizedSaleOffer =
    _state.map { (it as? SubscriptionsRepositoryState.Subscriptions)?.prioritizedSaleOffer }

  /**
   * Filled before any offer is filtered, so the raw list is available even when state ends up
   * Error.
   */
  private val _productDetailsList = MutableStateFlow<List<ProductDetails>>(emptyList())
  val productDetailsList = _productDetailsList.asStateFlow()

  /**
   * Calls made while Loading or after Subscriptions are ignored; an Error state can be retried by
   * calling again.
   */
  fun setup() {
    if (
      state.value == SubscriptionsRepositoryState.Initial ||
        state.value == SubscriptionsRepositoryState.Error
    ) {
      setupSubscriptionOffers()
    }
  }

  private fun setupSubscriptionOffers() {
    // A fresh scope on defaultDispatcher, so setup() returns before any billing or Firestore work
    // finishes.
    CoroutineScope(defaultDispatcher).launch {
      _state.emit(SubscriptionsRepositoryState.Loading)
      val productsDetailsList = billingClientService.queryProductDetails()
      _productDetailsList.emit(productsDetailsList)

      // If queryProductDetails was empty, emit error
      if (productsDetailsList.isEmpty()) {
        // No early return is needed: forEach over the empty list does nothing, so Error remains
        // the final state.
        _state.emit(SubscriptionsRepositoryState.Error)
      }
      // Prefetch and iterate through Play offers in ProductDetails
      productsDetailsList.forEach { productDetails ->
        productDetails.subscriptionOfferDetails?.let { offers ->
          // We only care about premium subscription in the prod build track
          if (
            productDetails.productId != SubscriptionType.PREMIUM.productId &&
              getCurrentBuildTrack() != BuildTrack.DEBUG
          ) {
            // Any product other than PREMIUM is skipped unless the build track is DEBUG.
            return@forEach
          }
          val locale = getLocale(context)
          val productId = productDetails.productId
          // Convert raw offers to localized model & filter by status
          val filteredOffers =
            offers
              .mapNotNull {
                // Maps offers against the remote-config base plan IDs; offers for which createWith
                // returns null are dropped.
                PlayStoreSubscriptionOffer.createWith(
                  it,
                  productId,
                  locale,
                  remoteConfigManager.premiumOneMonthBasePlanId(),
                  remoteConfigManager.premiumSixMonthsBasePlanId(),
                  remoteConfigManager.premiumTwelveMonthsBasePlanId(),
                )
              }
              .toMutableList()
          // Fallback: when the remote one-month ID is not the literal "remove" and no mapped offer
          // carries it, offers on the fixed "premium-1-month" plan are mapped without remote IDs
          // and appended.
          if (
            remoteConfigManager.premiumOneMonthBasePlanId() != "remove" &&
              filteredOffers.none {
                it.basePlanId == remoteConfigManager.premiumOneMonthBasePlanId()
              }
          ) {
            val filteredOffer =
              offers
                .filter { it.basePlanId == "premium-1-month" }
                .mapNotNull {
                  PlayStoreSubscriptionOffer.createWith(
                    it,
                    productId,
                    locale,
                  )
                }
            filteredOffers.addAll(filteredOffer)
          }
          // Same fallback for six months, using "premium-6-months".
          if (
            remoteConfigManager.premiumSixMonthsBasePlanId() != "remove" &&
              filteredOffers.none {
                it.basePlanId == remoteConfigManager.premiumSixMonthsBasePlanId()
              }
          ) {
            val filteredOffer =
              offers
                .filter { it.basePlanId == "premium-6-months" }
                .mapNotNull {
                  PlayStoreSubscriptionOffer.createWith(
                    it,
                    productId,
                    locale,
                  )
                }
            filteredOffers.addAll(filteredOffer)
          }
          // Same fallback for twelve months, using "premium-12-months".
          if (
            remoteConfigManager.premiumTwelveMonthsBasePlanId() != "remove" &&
              filteredOffers.none {
                it.basePlanId == remoteConfigManager.premiumTwelveMonthsBasePlanId()
              }
          ) {
            val filteredOffer =
              offers
                .filter { it.basePlanId == "premium-12-months" }
                .mapNotNull {
                  PlayStoreSubscriptionOffer.createWith(
                    it,
                    productId,
                    locale,
                  )
                }
            filteredOffers.addAll(filteredOffer)
          }

          // Create list of unique non-null sale tags
          val saleTags = filteredOffers.filter { it.hasSale }.mapNotNull { it.saleTag }.distinct()

          // Async load metadata for unique sale tags
          val saleMetadataCollection =
            saleTags.map { async { getSubscriptionSaleMetadataList(saleTag = it) } }.awaitAll()

          // Each sale offer finds the metadata list whose first entry's code equals its saleTag,
          // then takes the first active entry in it. With no match, the offer is dropped here, and
          // because the regular lists below exclude sale offers, it is not offered at all.
          val saleOffers =
            filteredOffers
              .filter { it.hasSale }
              .mapNotNull { offer ->
                val saleMetadata =
                  saleMetadataCollection
                    .firstOrNull { it?.firstOrNull()?.code == offer.saleTag }
                    ?.firstOrNull { isSaleOfferActive(offer, it) }
                saleMetadata?.let { offer.copy(saleMetadata = it) }
              }

          val oneMonthOffers =
            filteredOffers.filter { it.billingPeriod == BillingPeriod.ONE_MONTH && !it.hasSale }
          val sixMonthsOffers =
            filteredOffers.filter { it.billingPeriod == BillingPeriod.SIX_MONTHS && !it.hasSale }
          val twelveMonthsOffers =
            filteredOffers.filter { it.billingPeriod == BillingPeriod.TWELVE_MONTHS && !it.hasSale }

          // Priority per period: active sale offer, then the first regular offer with a trial,
          // then any regular offer. For example, with no sale and regular offers [plain, trial],
          // the trial one is chosen.
          val topCandidateOneMonth =
            saleOffers.firstOrNull { it.billingPeriod == BillingPeriod.ONE_MONTH }
              ?: oneMonthOffers.firstOrNull { it.hasTrial } ?: oneMonthOffers.firstOrNull()
          val topCandidateSixMonths =
            saleOffers.firstOrNull { it.billingPeriod == BillingPeriod.SIX_MONTHS }
              ?: sixMonthsOffers.firstOrNull { it.hasTrial } ?: sixMonthsOffers.firstOrNull()
          val topCandidateTwelveMonths =
            saleOffers.firstOrNull { it.billingPeriod == BillingPeriod.TWELVE_MONTHS }
              ?: twelveMonthsOffers.firstOrNull { it.hasTrial } ?: twelveMonthsOffers.firstOrNull()
          // Emitted inside forEach, so when several products are processed in a DEBUG build, the
          // state from the last one wins.
          _state.emit(
            SubscriptionsRepositoryState.Subscriptions(
              oneMonth = topCandidateOneMonth,
              sixMonths = topCandidateSixMonths,
              twelveMonths = topCandidateTwelveMonths,
            ),
          )
        }
      }
    }
  }

  /**
   * Returns true only for non-null metadata that lists the offer's billing period, has the current
   * time within its sale window and is not UNPUBLISHED.
   */
  private fun isSaleOfferActive(
    offer: PlayStoreSubscriptionOffer,
    metadata: SubscriptionSaleMetadata?,
  ): Boolean {
    if (metadata == null) return false
    val currentDate = Date()
    return metadata.let {
      it.subscriptionBillingPeriods.contains(offer.billingPeriod) &&
        !(currentDate.before(it.saleStart) || currentDate.after(it.saleEnd)) &&
        it.publishedState != PublishedState.UNPUBLISHED
    }
  }

  /**
   * Returns a list of [SubscriptionSaleMetadata] when provided with a valid [saleTag] string.
   */
  private suspend fun getSubscriptionSaleMetadataList(
    saleTag: String,
  ): List<SubscriptionSaleMetadata>? {
    // A null snapshot yields a null list, which the safe call in the saleOffers lookup passes
    // over.
    val result = FirestoreManager.getSubscriptionSaleSnap(saleTag) ?: return null

    val locale = getLocale(context)

    // Prefetch image
    val prefersLocale =
      result.documents.firstOrNull()?.get(SubscriptionSaleMetadataField.LOCALIZED_IMAGES.field)
        as? Boolean ?: false
    // The image prefetch runs before parsing, so it happens even if no document parses into
    // metadata.
    imagesRepository.prefetchSubscriptionSaleImage(saleTag = saleTag, localizedImages = prefersLocale)

    // Documents that createWith rejects are dropped; document order is kept, so the first parsed
    // entry's code is the one the saleTag lookup compares.
    return result.documents.mapNotNull {
      SubscriptionSaleMetadata.createWith(it.data, locale)
    }
  }
}
