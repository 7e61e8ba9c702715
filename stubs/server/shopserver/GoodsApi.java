package shopserver;

/**
 * Part of the shop server stand-in: warehouses, categories, the goods lists and the cart list (index/list, index/classify, index/find, index/cart).
 */
class GoodsApi {
    static void register(final ShopServer s) {
    }
}
