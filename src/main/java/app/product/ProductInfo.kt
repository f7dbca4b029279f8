package app.product

import com.android.billingclient.api.ProductDetails

/** A store product that the app sells, with the details that Play Billing gave for it. */
open class ProductInfo(val productId: String?) {
    var details: ProductDetails? = null
}
