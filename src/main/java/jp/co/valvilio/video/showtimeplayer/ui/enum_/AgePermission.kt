package jp.co.valvilio.video.showtimeplayer.ui.enum_

/**
 * Enum representing different age permission levels and associated settings
 * such as billing and distribution permissions.
 *
 * @property enableBilling Indicates if billing is enabled for the age group.
 * @property billingAmount The maximum billing amount allowed for the age group.
 * @property enableDistribution Indicates if distribution is enabled for the age group.
 * @property distributionType The type of distribution allowed for the age group.
 */
enum class AgePermission(
    private val enableBilling: Boolean,
    private val billingAmount: Int,
    private val enableDistribution: Boolean,
    private val distributionType: DistributionAvailability,
) {
    /**
     * Users under 13 years old cannot enable billing.
     */
    UNDER_THIRTEEN(
        enableBilling = false,
        billingAmount = 0,
        enableDistribution = false,
        distributionType = DistributionAvailability.UNAVAILABLE,
    ),

    /**
     * Users under 16 years old can enable billing but distribution is unavailable.
     * Billing amount is limited to 5000.
     */
    UNDER_SIXTEEN(
        enableBilling = true,
        billingAmount = 5000,
        enableDistribution = false,
        distributionType = DistributionAvailability.UNAVAILABLE,
    ),

    /**
     * Users under 18 years old can enable billing and distribution, but distribution is only available during daytime.
     * Billing amount is limited to 30000.
     */
    UNDER_EIGHTEEN(
        enableBilling = true,
        billingAmount = 30_000,
        enableDistribution = true,
        distributionType = DistributionAvailability.AVAILABLE_ONLY_DAYTIME,
    ),

    /**
     * Users under 20 years old can enable billing and distribution, both fully available.
     * Billing amount is limited to 30000.
     */
    UNDER_TWENTY(
        enableBilling = true,
        billingAmount = 30_000,
        enableDistribution = true,
        distributionType = DistributionAvailability.AVAILABLE,
    ),

    /**
     * Users over 20 years old can enable billing and distribution, both fully available.
     * Billing amount is set to the maximum integer value.
     */
    OVER_TWENTY(
        enableBilling = true,
        billingAmount = Int.MAX_VALUE,
        enableDistribution = true,
        distributionType = DistributionAvailability.AVAILABLE,
    );

    /**
     * Left empty so lookup helpers can be attached from elsewhere as extension functions.
     */
    companion object
}
