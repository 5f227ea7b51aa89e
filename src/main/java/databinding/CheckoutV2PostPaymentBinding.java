/*
 * Inflates the post-payment checkout layout and looks up its button and four text views once. The
 * views are exposed as public fields for the screen to fill in.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.R;

// View binding of checkout_v2_post_payment
public class CheckoutV2PostPaymentBinding {
    private final View root;
    public final Button actionButton;
    public final TextView titleText;
    public final TextView receivedMessageText;
    public final TextView orderIdText;
    public final TextView subTotalText;

    private CheckoutV2PostPaymentBinding(View root) {
        this.root = root;
        // findViewById returns null for an id that is absent from the layout, so a field can be
        // null instead of the constructor failing.
        actionButton = root.findViewById(R.id.action_button);
        titleText = root.findViewById(R.id.title_text);
        receivedMessageText = root.findViewById(R.id.received_message_text);
        orderIdText = root.findViewById(R.id.order_id_text);
        subTotalText = root.findViewById(R.id.sub_total_text);
    }

    public static CheckoutV2PostPaymentBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root has no parent until a caller adds
        // it, e.g. through setContentView.
        return new CheckoutV2PostPaymentBinding(inflater.inflate(R.layout.checkout_v2_post_payment, null, false));
    }

    public View getRoot() {
        return root;
    }
}
