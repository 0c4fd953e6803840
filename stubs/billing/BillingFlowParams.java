// Stand-in for the Play Billing library: what launchBillingFlow is asked to sell, the product
// details and the chosen offer token.
package billing;

import androidx.annotation.NonNull;

import java.util.List;

public final class BillingFlowParams {
    public final List<ProductDetailsParams> productDetailsParamsList;

    public static final class ProductDetailsParams {
        public final ProductDetails productDetails;
        public final String offerToken;

        public static class Builder {
            public ProductDetails productDetails;
            public String offerToken;

            public Builder() {
            }

            @NonNull
            public Builder setProductDetails(@NonNull ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            @NonNull
            public Builder setOfferToken(@NonNull String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            @NonNull
            public ProductDetailsParams build() {
                // Unlike the library's build(), which throws when no ProductDetails was set, this
                // keeps whatever was given, null included.
                return new ProductDetailsParams(this);
            }
        }

        public ProductDetailsParams(Builder builder) {
            this.productDetails = builder.productDetails;
            this.offerToken = builder.offerToken;
        }

        @NonNull
        public final ProductDetails getProductDetails() {
            return productDetails;
        }

        @NonNull
        public final String getOfferToken() {
            return offerToken;
        }

        @NonNull
        public static Builder newBuilder() {
            return new Builder();
        }
    }

    public static class Builder {
        public List<ProductDetailsParams> productDetailsParamsList;

        public Builder() {
        }

        @NonNull
        public Builder setProductDetailsParamsList(@NonNull List<ProductDetailsParams> productDetailsParamsList) {
            this.productDetailsParamsList = productDetailsParamsList;
            return this;
        }

        @NonNull
        public BillingFlowParams build() {
            // Unlike the library, which throws when no product details are given, this accepts a
            // null or empty list.
            return new BillingFlowParams(this);
        }
    }

    public BillingFlowParams(Builder builder) {
        this.productDetailsParamsList = builder.productDetailsParamsList;
    }

    @NonNull
    public final List<ProductDetailsParams> getProductDetailsParamsList() {
        return productDetailsParamsList;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }
}
