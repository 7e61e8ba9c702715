package shopserver;

/**
 * Part of the shop server stand-in: the goods detail and cart changes (index/details, index/shop-cart, index/update, index/delete).
 */
class CartApi {
    static void register(final ShopServer s) {
    }
}
