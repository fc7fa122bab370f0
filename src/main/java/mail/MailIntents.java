package mail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class  MailIntents {

    private static final String TAG = MailIntents.class.getSimpleName();

 
    /**
     * Opens an e-mail app with the given recipient, subject and body.
     * @return true if the e-mail intent could be started
     */
    public static boolean sendEmail(Context context, String email, String subject, String body) {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            // Subject and body are percent-encoded so "&", "?" or spaces in them cannot break the
            // mailto query. The address is inserted unencoded.
            emailIntent.setData(Uri.parse("mailto:" + email + "?subject=" + Uri.encode(subject)+"&body="+Uri.encode(body)));
            context.startActivity(emailIntent);
            return true;
        } catch (Exception ex) {
            Log.e(TAG,"startEMailIntent", ex);
        }
        return false;
   }
}
