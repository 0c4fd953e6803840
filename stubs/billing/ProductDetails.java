// Stand-in for the Play Billing library: a product the store offers, with its one subscription offer.
package billing;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    public final String productId;
    public final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    /** A subscription offer, named by its token. */
    public static final class SubscriptionOfferDetails {
        public final String offerToken;

        public SubscriptionOfferDetails(@NonNull String offerToken) {
            this.offerToken = offerToken;
        }

        @NonNull
        public final String getOfferToken() {
            return offerToken;
        }
    }

    public ProductDetails(@NonNull String productId, @NonNull String offerToken) {
        this.productId = productId;
        this.subscriptionOfferDetails = Collections.singletonList(new SubscriptionOfferDetails(offerToken));
    }

    @NonNull
    public final String getProductId() {
        return productId;
    }

    public final List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }
}
