package shopserver;

/**
 * Part of the shop server stand-in: my orders (order/list, order/detail, order/cancel, order/delete, order/affirm, order/pay, order/logistics).
 */
class OrderApi {
    static void register(final ShopServer s) {
    }
}
