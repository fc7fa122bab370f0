/*
 * In onCreate, the fragment is injected, obtains its ManualRateViewModel through the injected
 * factory, and observes the save and delete events. onCreateView then inflates the binding and
 * attaches that view model. When an event fires, the observer reports to the target fragment if it
 * implements ManualRateListener, and dismisses the dialog either way.
 */
package at.tz.timetracker.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import app.currency.ui.ManualRateViewModel
import app.injection.currency.ConverterDependencies
import dagger.android.support.AndroidSupportInjection
import tz.cc.activity.R
import tz.cc.activity.binding.ManualRateInputBinding

/**
 * Dialog for a manual exchange rate: shows fragment_manualrate bound to a ManualRateViewModel and
 * reports a saved or deleted rate to its target fragment, then closes.
 */
class InputManualRateDialogFragment : DialogFragment() {

    /**
     * Implemented by the target fragment, which applies the rate.
     */
    interface ManualRateListener {
        fun onManualRateSaved(value: String)
        fun onManualRateDeleted()
    }

    /**
     * Set through InputManualRateDialogFragmentSetter when the fragment is injected.
     */
    lateinit var dependencies: ConverterDependencies
    private lateinit var viewModel: ManualRateViewModel
    private lateinit var binding: ManualRateInputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before the view model is created with the injected factory.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // ViewModelProviders scopes the view model to this fragment, so a recreated dialog reuses
        // it and the factory runs only on first creation.
        viewModel = ViewModelProviders.of(this, dependencies).get(ManualRateViewModel::class.java)
        // Save hands over the entered text, delete only the request.
        viewModel.getSaveEvent().observe(this, Observer {
            // Passes the field's text as typed, unparsed; the listener receives it as a String.
            listener()?.onManualRateSaved(binding.inputField.text.toString())
            dismiss()
        })
        viewModel.getDeleteEvent().observe(this, Observer {
            listener()?.onManualRateDeleted()
            dismiss()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_manualrate, container, false)
        // The binding reads the view model's getters from here on, so the input field starts with
        // the current rate.
        binding.setViewModel(viewModel)
        return binding.root
    }

    /**
     * A missing or unrelated target gives null, so the ?. calls skip the report while dismiss
     * still runs.
     */
    private fun listener(): ManualRateListener? = targetFragment as? ManualRateListener

    companion object {
        fun newInstance(): InputManualRateDialogFragment = InputManualRateDialogFragment()
    }
}
