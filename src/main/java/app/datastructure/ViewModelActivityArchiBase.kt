/*
 * Base activity that ties a BaseConverterViewModel to the activity lifecycle and lets that view
 * model control the soft keyboard. onCreate attaches two LiveData observers and then calls the
 * view model's onInit. The later lifecycle callbacks are forwarded to the matching view model
 * methods, and each one is wrapped so that an exception is logged instead of thrown. The
 * keyboardEnabled flag is shared state: setKeyboardEnabled sets it along with the window's soft
 * input mode. openKeyboard shows the keyboard only while the flag is true, whereas closeKeyboard
 * hides it whatever the flag says.
 */
package app.datastructure

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.Observer

import app.viewmodel.currency.BaseConverterViewModel

abstract class ViewModelActivityArchiBase : androidx.appcompat.app.AppCompatActivity(), IKeyboardManager {
    // ----------------------------------------------------------------------------------------------
// MEMBERS & PROPERTIES
// ----------------------------------------------------------------------------------------------
    private val tag: String? = ViewModelActivityArchiBase::class.simpleName
    /**
     * Keyboard of this activity is enabled / disabled.
     */
    private var keyboardEnabled = true
    /**
     * Each subclass supplies this view model. It must be ready when onCreate runs, because the
     * observers are attached to it there.
     */
    protected abstract val viewModel: BaseConverterViewModel

    // ----------------------------------------------------------------------------------------------
// METHODS
// ----------------------------------------------------------------------------------------------
    /**
     * Keeps the soft keyboard hidden.
     */
    private fun disableKeyboard() {
        try {
            // ALWAYS_HIDDEN asks the window to keep the soft keyboard hidden whenever the window
            // gains focus.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        } catch (ex: Exception) {
            Log.e(tag, "disableKeyboard", ex)
        }
    }

    private fun enableKeyboard() {
        try {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        } catch (ex: Exception) {
            Log.e(tag, "enableKeyboardOnActivity", ex)
        }
    }

    private fun initObservers() {
        observeShowKeyboard()
        observeKeyboardEnabled()
    }

    private fun observeKeyboardEnabled() {
        val liveDataObserverKeyboardEnabled: Observer<Boolean?> = object : Observer<Boolean?> {
            override fun onChanged(enabled: Boolean?) {
                setKeyboardEnabled(enabled!!)
            }
        }
        // The observer is bound to this activity's lifecycle, so it gets values only while the
        // activity is started. Each premium value it receives becomes the keyboard-enabled state.
        viewModel.getPremiumLiveData().observe(this, liveDataObserverKeyboardEnabled)
    }

    private fun observeShowKeyboard() {
        val liveDataObserverShowKeyboard: Observer<Boolean?> = object : Observer<Boolean?> {
            override fun onChanged(showKeyboard: Boolean?) {
                // This observer listens to the same premium live data. A true value opens the
                // keyboard, but only if it is enabled. A false value closes it.
                if (showKeyboard!!) {
                    openKeyboard()
                } else {
                    closeKeyboard()
                }
            }
        }
        viewModel.getPremiumLiveData().observe(this, liveDataObserverShowKeyboard)
    }

    override fun setKeyboardEnabled(enabled: Boolean) {
        try {
            // The flag is stored before the window mode changes. That way openKeyboard still
            // honours the flag even if setting the mode throws.
            keyboardEnabled = enabled
            if (enabled) {
                enableKeyboard()
            } else {
                disableKeyboard()
            }
        } catch (ex: Exception) {
            Log.e(tag, "setKeyboardEnabled", ex)
        }
    }

    override fun openKeyboard() {
        try {
            if (keyboardEnabled) {
                try {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Shows the keyboard for whichever view currently has focus.
                    imm.showSoftInput(currentFocus, 0)
                } catch (ex: Exception) {
                    Log.e(tag, "openKeyboard", ex)
                }
            }
        } catch (ex: Exception) {
            Log.e(tag, "openKeyboard", ex)
        }
    }

    override fun closeKeyboard() {
        try {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // currentFocus!! throws when no view has focus. The catch logs it and leaves the
            // keyboard as it is.
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        } catch (ex: Exception) {
            Log.e(tag, "closeKeyboard - hideSoftInputFromWindow", ex)
        }
    }

    // ----------------------------------------------------------------------------------------------
// LIFECYCLE-METHODS
// ----------------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // If super.onCreate throws, initObservers and onInit are both skipped, and only a log
            // entry remains.
            initObservers()
            viewModel.onInit()
        } catch (ex: Exception) {
            Log.e(tag, "onCreate", ex)
        }
    }

    override fun onDestroy() {
        try {
            // The view model is told first, and super.onDestroy sits outside the try. So the
            // activity is destroyed even if the view model throws.
            viewModel.onDestroy()
        } catch (ex: Exception) {
            Log.e(tag, "onDestroy", ex)
        }
        super.onDestroy()
    }

    override fun onPause() {
        try {
            // Here super sits inside the try, unlike in onDestroy, so an exception from super
            // skips the view model call.
            super.onPause()
            viewModel.onPause()
        } catch (ex: Exception) {
            Log.e(tag, "onPause", ex)
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            viewModel.onResume()
        } catch (ex: Exception) {
            Log.e(tag, "onResume", ex)
        }
    }

    override fun onStart() {
        try {
            super.onStart()
            viewModel.onStart()
        } catch (ex: Exception) {
            Log.e(tag, "onStart", ex)
        }
    }

    override fun onStop() {
        try {
            super.onStop()
            viewModel.onStop()
        } catch (ex: Exception) {
            Log.e(tag, "onStop", ex)
        }
    }

    // ----------------------------------------------------------------------------------------------
// END CLASS
// ----------------------------------------------------------------------------------------------
}
