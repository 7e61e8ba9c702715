package shopserver;

/**
 * Part of the shop server stand-in: the home page, the user's profile and messages (index/index, user/index, user/list, user/read).
 */
class HomeApi {
    static void register(final ShopServer s) {
    }
}
