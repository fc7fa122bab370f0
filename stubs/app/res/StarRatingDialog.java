/*
 * Stand-in for the rating-dialog library the app builds its rating dialog with (no registry serves
 * it here). A plain dialog with the texts its Builder sets: a title, a five-star rating bar and a
 * "later" button. A rating at or above the threshold is reported with true and the dialog closes;
 * a lower one is reported with false and the dialog turns into a feedback form whose text goes to
 * the form listener on submit. The dialog's dismiss listener fires whenever it closes.
 */
package app.res;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class StarRatingDialog extends Dialog {

    private final Builder builder;
    private final TextView titleView;
    private final RatingBar ratingBar;
    private final EditText feedbackView;
    private final Button negativeButton;
    private final Button submitButton;

    StarRatingDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);

        titleView = new TextView(context);
        titleView.setText(builder.title);
        content.addView(titleView);

        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1.0F);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (fromUser) {
                onRated((int) rating);
            }
        });
        content.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        feedbackView = new EditText(context);
        feedbackView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        feedbackView.setVisibility(View.GONE);
        content.addView(feedbackView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = new Button(context);
        negativeButton.setText(builder.negativeButtonText);
        negativeButton.setOnClickListener(view -> dismiss());
        buttons.addView(negativeButton);
        submitButton = new Button(context);
        submitButton.setText(builder.formSubmitText);
        submitButton.setVisibility(View.GONE);
        submitButton.setOnClickListener(view -> {
            builder.formListener.onFormSubmitted(feedbackView.getText().toString());
            dismiss();
        });
        buttons.addView(submitButton);
        content.addView(buttons);

        setContentView(content);
    }

    private void onRated(int rating) {
        if (rating >= builder.threshold) {
            builder.ratingListener.onRatingSelected(rating, true);
            dismiss();
        } else {
            builder.ratingListener.onRatingSelected(rating, false);
            showFeedbackForm();
        }
    }

    private void showFeedbackForm() {
        titleView.setText(builder.formTitle);
        ratingBar.setVisibility(View.GONE);
        feedbackView.setVisibility(View.VISIBLE);
        negativeButton.setText(builder.formCancelText);
        submitButton.setVisibility(View.VISIBLE);
    }

    /** Builder of the rating dialog. */
    public static class Builder {

        /** Told the chosen rating and whether it reached the threshold. */
        public interface RatingDialogListener {
            void onRatingSelected(int rating, boolean thresholdCleared);
        }

        /** Told the feedback text submitted in the form. */
        public interface RatingDialogFormListener {
            void onFormSubmitted(String feedback);
        }

        private final Context context;
        private float threshold;
        private String title;
        private String negativeButtonText;
        private String formTitle;
        private String formSubmitText;
        private String formCancelText;
        private RatingDialogListener ratingListener;
        private RatingDialogFormListener formListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** Lowest rating reported with true; lower ratings open the feedback form. */
        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** Text of the button that closes the dialog without a rating. */
        public Builder negativeButtonText(String text) {
            this.negativeButtonText = text;
            return this;
        }

        public Builder formTitle(String text) {
            this.formTitle = text;
            return this;
        }

        public Builder formSubmitText(String text) {
            this.formSubmitText = text;
            return this;
        }

        public Builder formCancelText(String text) {
            this.formCancelText = text;
            return this;
        }

        public Builder ratingListener(RatingDialogListener listener) {
            this.ratingListener = listener;
            return this;
        }

        public Builder formListener(RatingDialogFormListener listener) {
            this.formListener = listener;
            return this;
        }

        public StarRatingDialog build() {
            return new StarRatingDialog(context, this);
        }
    }
}
