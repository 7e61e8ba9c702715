package shopserver;

/**
 * Part of the shop server stand-in: confirming an order, addresses and coupons (order/get, order/clearing, address/*, user/coupon).
 */
class CheckoutApi {
    static void register(final ShopServer s) {
    }
}
