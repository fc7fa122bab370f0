package app.datastructure

/**
 * The base fragment implements everything here except onDrawerStateChanged.
 */
interface INotifyUI {
    fun notifyExchangeRateUpdated()
    fun drawerOpened()
    fun drawerClosed()
    fun onDrawerStateChanged()
    fun onBackPressed(): Boolean
}
