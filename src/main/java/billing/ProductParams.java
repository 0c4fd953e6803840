/*
 * Carries one product type chosen through the Builder, and build throws IllegalArgumentException
 * when no type was set, so no instance is made that way.
 */
package billing;

import androidx.annotation.NonNull;

/**
 * Immutable product settings made by Builder. The product type is stored in productType, and
 * getProductType returns it.
 */
public final class ProductParams {
    public final String productType;

    public static class Builder {
        public String productType;

        public Builder() {
        }

        @NonNull
        public Builder setProductType(@NonNull String productType) {
            // Each call replaces the earlier value and returns the same builder, so calls can be
            // chained.
            this.productType = productType;
            return this;
        }

        @NonNull
        public ProductParams build() {
            // Only null is checked here; any other string is accepted as it is.
            if (this.productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new ProductParams(this);
        }
    }

    /**
     * Reads the builder's value once, so later setProductType calls on that builder leave this
     * instance unchanged.
     */
    public ProductParams(Builder builder) {
        this.productType = builder.productType;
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
