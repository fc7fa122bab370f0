/*
 * Wraps each observer so that it fires only while a shared pending flag is set, and setValue
 * raises that flag before dispatching.
 */
package app.currency.common.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Live data for one-off events: each value set reaches an observer once, so an observer that
 * subscribes again (for example after a configuration change) does not see the old event.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, value -> {
            // compareAndSet consumes the flag. With several observers, only the first to run
            // receives each value, and a re-delivery to a resubscribed observer finds the flag
            // false.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }
}
