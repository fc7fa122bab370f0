package app.rating;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import app.res.StarRatingDialog;

import tz.cc.activity.R;

public class RatingDialog {

	// Tag used for logging.
	private static final String TAG = RatingDialog.class.getSimpleName();

	/**
	 * Built once in the constructor. Every showDialog call shows this same instance.
	 */
	private final StarRatingDialog dialog;

	/**
	 * Constructs this {@code RatingDialog} using the supplied {@code theContext} and
	 * {@code theRatingListener}.
	 *
	 * @param theContext
	 *            The context.
	 * @param theRatingListener
	 *            The rating listener.
	 */
	public RatingDialog( Activity theContext, StarRatingDialog.Builder.RatingDialogListener theRatingListener, StarRatingDialog.Builder.RatingDialogFormListener theFormListener,
			DialogInterface.OnDismissListener theDismissListener ) {
		super();

		StarRatingDialog.Builder builder = new StarRatingDialog.Builder( theContext );

		builder.threshold( 5.0F );

		builder.formCancelText( theContext.getResources().getString( R.string.cancelText ) );
		builder.formSubmitText( theContext.getResources().getString( R.string.submitText ) );
		builder.formTitle( theContext.getResources().getString( R.string.improvementText ) );
		builder.title( theContext.getResources().getString( R.string.rateText ) );
		builder.negativeButtonText( theContext.getResources().getString( R.string.laterText ) );

		builder.ratingListener( theRatingListener );
		builder.formListener( theFormListener );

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
