package se.talrolor.garraro.data.Analytics

/**
 * Names of the super properties shared by MixpanelService.Event.SuperProperty's keys, as they
 * appear in Mixpanel reports.
 */
object SuperPropertyCommon {
    const val ACCOUNT_TYPE = "Account Type"
    const val LANGUAGE_ID = "Language ID"
    const val AFFILIATE_ID = "Affiliate ID"
    const val EMAIL = "Email"
    const val TAX_REPORT_YEAR = "Tax Report Year"
    const val LIVE_DATA_STOCKS = "Live Data Stocks"
    const val AUTO_DIVIDEND_ADJUST_WITHHOLDING_TAX = "Auto Dividend Adjust Withholding Tax"
}
