package app.rating;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import app.res.g_2;

import tz.cc.activity.R;

public class RatingDialog {

	// Tag used for logging.
	private static final String TAG = "a";

	/**
	 * Built once in the constructor. Every showDialog call shows this same instance.
	 */
	private final g_2 dialog;

	/**
	 * Constructs this {@code RatingDialog} using the supplied {@code theContext} and
	 * {@code theRatingListener}.
	 *
	 * @param theContext
	 *            The context.
	 * @param theRatingListener
	 *            The rating listener.
	 */
	public RatingDialog( Activity theContext, g_2.c.b theRatingListener, g_2.c.a theActionListener,
			DialogInterface.OnDismissListener theDismissListener ) {
		super();

		g_2.c builder = new g_2.c( theContext );

		builder.threshold( 5.0F );

		builder.formCancelText( theContext.getResources().getString( R.string.cancelText ) );
		builder.formSubmitText( theContext.getResources().getString( R.string.submitText ) );
		builder.formTitle( theContext.getResources().getString( R.string.improvementText ) );
		builder.title( theContext.getResources().getString( R.string.rateText ) );
		builder.negativeButtonText( theContext.getResources().getString( R.string.laterText ) );

		builder.ratingListener( theRatingListener );
		builder.formListener( theActionListener );

		dialog = builder.build();

		// The dismiss listener goes on the built dialog, so it is set only after builder.build() has
		// produced it.
		dialog.setOnDismissListener( theDismissListener );
	}

	/**
	 * Shows this {@code RatingDialog}.
	 *
	 * @return True if the dialog was shown.
	 */
	public boolean showDialog() {
		// Any exception from show is logged and turned into false, never rethrown. Callers must
		// check the result.
		boolean shown = true;
		try {
			dialog.show();
		} catch ( Exception e ) {
			Log.e( TAG, "GenericRatingDialog", e );
			shown = false;
		}
		return shown;
	} /* showDialog() */
} /* RatingDialog */
