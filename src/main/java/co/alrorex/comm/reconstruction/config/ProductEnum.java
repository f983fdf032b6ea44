package co.alrorex.comm.reconstruction.config;

/**
 * The app's product line, named by R.string.app_product: WLD, ULE, XYD (large amounts), AX.
 */
public enum ProductEnum {
    WLD, ULE, XYD, AX;

    /** The product of that name (any case); WLD for an unknown or empty name. */
    public static ProductEnum getProduct(String name) {
        for (ProductEnum product : values()) {
            if (product.name().equalsIgnoreCase(name == null ? "" : name.trim())) {
                return product;
            }
        }
        return WLD;
    }
}
