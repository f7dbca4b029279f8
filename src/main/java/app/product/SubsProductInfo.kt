package app.product

/** A subscription ("subs") product: VIP. */
class SubsProductInfo(productId: String?) : ProductInfo(productId)
