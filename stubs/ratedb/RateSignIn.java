/*
 * Stand-in for the sign-in of the remote rate database (the app's comments call the service
 * Firebase). No account service is reached: signing in always succeeds, and the result arrives on
 * the main thread, as the service's client delivers it. Signing out drops a sign-in not delivered yet.
 */
package ratedb;

import android.os.Handler;
import android.os.Looper;

public final class RateSignIn {

    public interface Listener {
        void onSignedIn();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void signIn(Listener listener) {
        handler.post(listener::onSignedIn);
    }

    public void signOut() {
        handler.removeCallbacksAndMessages(null);
    }
}
