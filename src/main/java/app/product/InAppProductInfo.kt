package app.product

/** A one-time ("inapp") product: coins. */
class InAppProductInfo(productId: String?) : ProductInfo(productId)
