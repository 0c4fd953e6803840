// Stand-in for the Play Billing library: the products (id and type) a queryProductDetailsAsync call
// asks about.
package billing;

import androidx.annotation.NonNull;

import java.util.List;

public final class QueryProductDetailsParams {
    public final List<Product> productList;

    public static final class Product {
        public final String productId;
        public final String productType;

        public static class Builder {
            public String productId;
            public String productType;

            public Builder() {
            }

            @NonNull
            public Builder setProductId(@NonNull String productId) {
                this.productId = productId;
                return this;
            }

            @NonNull
            public Builder setProductType(@NonNull String productType) {
                this.productType = productType;
                return this;
            }

            /**
             * Builds even when the id or type was never set and leaves it null; the Play Billing
             * library's builder throws instead.
             */
            @NonNull
            public Product build() {
                return new Product(this);
            }
        }

        public Product(Builder builder) {
            this.productId = builder.productId;
            this.productType = builder.productType;
        }

        @NonNull
        public final String getProductId() {
            return productId;
        }

        @NonNull
        public final String getProductType() {
            return productType;
        }

        @NonNull
        public static Builder newBuilder() {
            return new Builder();
        }
    }

    public static class Builder {
        public List<Product> productList;

        public Builder() {
        }

        @NonNull
        public Builder setProductList(@NonNull List<Product> productList) {
            this.productList = productList;
            return this;
        }

        /**
         * Builds even from a null or empty product list, which the Play Billing library's builder
         * rejects by throwing IllegalArgumentException.
         */
        @NonNull
        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(this);
        }
    }

    public QueryProductDetailsParams(Builder builder) {
        this.productList = builder.productList;
    }

    @NonNull
    public final List<Product> getProductList() {
        return productList;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }
}
