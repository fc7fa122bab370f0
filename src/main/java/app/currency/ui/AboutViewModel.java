/*
 * Backs the about screen. It logs that the screen opened, turns link clicks into navigation events
 * plus analytics entries, and reports premium and link visibility for data binding.
 */
package app.currency.ui;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.currency.BaseConverterViewModel;
import app.model.events.UiEvent;
import app.analytics.EventLogger;
import app.data.store.SettingsStore;

public class AboutViewModel extends BaseConverterViewModel {

    private MutableLiveData<UiEvent> navigation;

    public AboutViewModel(Application application, SettingsStore repository, EventLogger analytics) {
        super(application, repository, analytics);
    }

    @Override
    public void onStart() {
        super.onStart();

        analytics.logEvent("AboutFragmentViewModel_opened");
    }

    /**
     * Created on first use, so click handlers and observers always share the same instance.
     */
    public MutableLiveData<UiEvent> getNavigation(){
        if (navigation == null)
            navigation = new MutableLiveData<>();
        return navigation;
    }

    public void onFacebookClick(View view) {
        getNavigation().postValue(UiEvent.Facebook);
        analytics.logEvent("facebook");
    }

    public void onPrivacyClick(View view) {
        getNavigation().postValue(UiEvent.PrivacyPolicy);
        analytics.logEvent("privacypolicy");
    }

    public boolean isPremium() {
        // Premium is read from the store's auto-refresh flag, the same flag
        // PremiumViewModel.setPremium writes.
        return repository.isAutoRefresh();
    }

    /**
     * The links take the ad's place while premium for one day is active.
     */
    public boolean isLinksVisible() {
        try {
            // Any exception from isPremiumActive hides the links instead of failing the binding.
            return isPremiumActive();
        } catch (Exception e) {
            return false;
        }
    }

    public void showLinks(){
        // Tells bound views to evaluate both link properties again.
        notifyPropertyChanged(BR.facebookLink);
        notifyPropertyChanged(BR.privacyPolicyLink);
    }
}
