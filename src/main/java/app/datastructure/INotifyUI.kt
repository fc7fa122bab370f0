package app.datastructure

/**
 * The base fragment implements everything here except onExchangeRateUpdated.
 */
interface INotifyUI {
    fun notifyPremiumChanged()
    fun drawerOpened()
    fun drawerClosed()
    fun onExchangeRateUpdated()
    fun onBackPressed(): Boolean
}
