package shopserver;

/**
 * Part of the shop server stand-in: the account (user/update, user/feedback, user/track, user/delete).
 */
class AccountApi {
    static void register(final ShopServer s) {
    }
}
