/*
 * Base fragment whose whole view is a banner ad and which forwards lifecycle events to a
 * BaseConverterViewModel. onCreateView loads a new ad request into adView and returns it as the
 * root view. Pause and resume reach both the view model and the ad, while start and stop reach
 * only the view model. Each of these calls is guarded so that a failure is logged rather than
 * thrown. Keyboard calls are passed to the host activity when it implements IKeyboardManager, and
 * are ignored otherwise.
 */
package app.datastructure

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import java.util.HashMap

import app.viewmodel.currency.BaseConverterViewModel

/**
 * Concrete subclasses must still implement onExchangeRateUpdated, which INotifyUI declares and this
 * class leaves open.
 */
abstract class ViewModelFragmentArchiBase : Fragment(), INotifyUI {
    // ----------------------------------------------------------------------------------------------
    // MEMBERS & PROPERTIES
    // ----------------------------------------------------------------------------------------------
    private val tag: String? = ViewModelFragmentArchiBase::class.simpleName
    /**
     * While this is null, clearViewCache does nothing.
     */
    private var viewCache: HashMap<Any, Any>? = null
    protected abstract val viewModel: BaseConverterViewModel
    /**
     * onCreateView returns this as the fragment's root view, so it must exist before that callback
     * runs.
     */
    protected abstract val adView: AdView

    // ----------------------------------------------------------------------------------------------
    // LIFECYCLE METHODS
    // ----------------------------------------------------------------------------------------------
    override fun onPause() {
        // super runs first, and each call has its own try. So an ad failure does not stop the view
        // model from pausing, and a view model failure does not stop the ad from pausing.
        super.onPause()
        try {
            viewModel.onPause()
        } catch (e: Exception) {
            Log.e(tag, "onPause", e)
        }
        try {
            adView.pause()
        } catch (e: Exception) {
            Log.e(tag, "onPause", e)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            viewModel.onResume()
        } catch (e: Exception) {
            Log.e(tag, "onResume", e)
        }
        try {
            adView.resume()
        } catch (e: Exception) {
            Log.e(tag, "onResume", e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            // A new request is built each time the view is created, so recreating the view loads a
            // new ad.
            val adRequest: AdRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        } catch (ex: Exception) {
            Log.e(tag, "onCreateView", ex)
        }
        // adView is returned even when loadAd threw.
        return adView
    }

    override fun onStart() {
        super.onStart()
        try {
            viewModel.onStart()
        } catch (e: Exception) {
            Log.e(tag, "onStart", e)
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            viewModel.onStop()
        } catch (e: Exception) {
            Log.e(tag, "onStop", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // ----------------------------------------------------------------------------------------------
// METHODS - CONTROL THE KEYBOARD BY ACTIVITY
// ----------------------------------------------------------------------------------------------
    fun setKeyboardEnabled(enabled: Boolean) {
        // activity is null when the fragment is not attached. In that case the is check fails and
        // the call is ignored; the same holds for closeKeyboard and openKeyboard.
        val activity = activity
        if (activity is IKeyboardManager) {
            activity.setKeyboardEnabled(enabled)
        }
    }

    fun closeKeyboard() {
        val activity = activity
        if (activity is IKeyboardManager) {
            activity.closeKeyboard()
        }
    }

    fun openKeyboard() {
        val activity = activity
        if (activity is IKeyboardManager) {
            activity.openKeyboard()
        }
    }

    // ----------------------------------------------------------------------------------------------
// LIFECYCLE METHODS
// ----------------------------------------------------------------------------------------------
    override fun onDestroyView() {
        super.onDestroyView()
        // clearViewCache is open, so a subclass override also runs here, after the view has been
        // torn down.
        clearViewCache()
    }

    // ----------------------------------------------------------------------------------------------
// METHODS - CONTROL THE DRAWERLAYOUT
// ----------------------------------------------------------------------------------------------
    override fun drawerClosed() {}
    /**
     * The drawer and premium callbacks do nothing by default, and back presses return false;
     * subclasses override what they need.
     */
    override fun drawerOpened() {}
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun notifyPremiumChanged() {}

    open fun clearViewCache() {
        // The safe call turns this into a no-op while the cache is null.
        viewCache?.clear()
    }
// ----------------------------------------------------------------------------------------------
// END CLASS
// ----------------------------------------------------------------------------------------------
}
