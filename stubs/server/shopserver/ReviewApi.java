package shopserver;

/**
 * Part of the shop server stand-in: uploads and reviews (public/img, order/comment, index/all).
 */
class ReviewApi {
    static void register(final ShopServer s) {
    }
}
