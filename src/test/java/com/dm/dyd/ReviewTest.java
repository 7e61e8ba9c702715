/*
 * Covers writing reviews for a received order and browsing a good's reviews, against the test
 * server under Robolectric. The review screen is given an order taken from the server's orders
 * table. Photos come through a simulated picker result, and a photo is removed through the zoom
 * screen, whose broadcast is delivered by hand. Tests then read the server's reviews and orders
 * tables and the review list screen. The list is filtered by tabs and paged in tens.
 */
package com.dm.dyd;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dm.dyd.activity.CommentActivity;
import com.dm.dyd.broadcast.ImageReceiver;
import com.dm.dyd.activity.EvaluateActivity;
import com.dm.dyd.activity.OrderFinishActivity;
import com.dm.dyd.model.OrderBean;
import com.dm.dyd.util.image_zoom.ImageZoomActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReviewTest extends ServerTestCase {

    /** The server's last (newest) row of a table whose field has the value. */
    static JsonObject row(ShopServer server, String table, String field, String value) {
        // Keeps scanning after a match so the last matching row wins, and returns null when
        // nothing matches. A row without the field throws NullPointerException.
        JsonObject found = null;
        for (JsonElement e : server.table(table)) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    /** A picture the picker hands back: a real image file in the app's cache, as the picker copies it. */
    static ImageItem picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The name may include a subfolder, and that folder has to exist before this stream can be
        // opened.
        FileOutputStream out = new FileOutputStream(file);
        // A 16 by 16 PNG gives the upload a real, decodable file.
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        item.name = name;
        return item;
    }

    private static View rowOf(android.app.Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        rv.measure(0, 0);
        // After this layout, findViewByPosition returns a row only for positions the 10000 pixel
        // height has laid out, and null otherwise.
        rv.layout(0, 0, 1000, 10000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static void pick(CommentActivity screen, int position, ImageItem... items) {
        // Tapping the row's default photo slot must open the image picker, which the next lines
        // check.
        rowOf(screen, R.id.recyclerView_act_comment, position).findViewById(R.id.iv_item_act_comment_photoDefault).performClick();
        Intent picker = started(screen);
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        // Hands the items back as the picker's result, with its result code and extra key, so the
        // screen receives them the way it would after a real pick.
        shadowOf(screen).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Arrays.asList(items))));
    }

    /**
     * Leaves the zoom; its broadcast reaches the comment screen as Android delivers it, with the screen that registered
     * the receiver as context (the host would hand the receiver the sender's base context).
     */
    private static void leaveZoom(CommentActivity screen, ImageZoomActivity zoom) {
        Application app = RuntimeEnvironment.getApplication();
        // Unregistering first stops the zoom's broadcast from reaching the receiver through the
        // application context.
        app.unregisterReceiver(ImageReceiver.getInstance());
        click(zoom, R.id.tv_act_image_zoom_back);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Delivers only the newest broadcast, which is the one the back click just sent.
        ImageReceiver.getInstance().onReceive(screen, sent.get(sent.size() - 1));
        // Registers again on the screen so that later photo-change broadcasts are still heard.
        screen.registerReceiver(ImageReceiver.getInstance(), new IntentFilter("broadcast_photo_change"));
    }

    private static List<String> shown(EvaluateActivity screen, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView rv = screen.findViewById(R.id.evaluate_recyclerview);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Reads every adapter position through rowOf, so it relies on the 10000 pixel layout
            // holding all rows.
            texts.add(((TextView) rowOf(screen, R.id.evaluate_recyclerview, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private EvaluateActivity openReviews(String goodId) throws Exception {
        EvaluateActivity screen = open(EvaluateActivity.class, new Intent().putExtra("goodId", goodId));
        RecyclerView rv = screen.findViewById(R.id.evaluate_recyclerview);
        // Returns once at least one review has arrived.
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        return screen;
    }

    /** The list's 评价 button of the received order 4 (葡萄, 西瓜), with the order as order/list gives it. */
    private CommentActivity openReviewOfOrder4() {
        logIn();
        // The order row is turned into an OrderBean through Gson, the same shape the screen
        // receives from the order list.
        OrderBean order = new Gson().fromJson(row(server, "orders", "id", "4"), OrderBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("OrderBean", order);
        return open(CommentActivity.class, intent);
    }

    @Test
    public void receivedOrderIsReviewedWithGradesTextAnonymityAndPhotos() throws Exception {
        CommentActivity screen = openReviewOfOrder4();

        // 葡萄: graded 差 first, then two photos, the second viewed and removed, then one more.
        rowOf(screen, R.id.recyclerView_act_comment, 0).findViewById(R.id.rbn_item_act_comment_bad).performClick();
        // The grape row gets two photos, so photo slot 2 holds b.png.
        pick(screen, 0, picture("a.png"), picture("b.png"));
        rowOf(screen, R.id.recyclerView_act_comment, 0).findViewById(R.id.iv_item_act_comment_photo2).performClick();
        ImageZoomActivity zoom = open(ImageZoomActivity.class, started(screen));
        assertEquals("2/2", ((TextView) zoom.findViewById(R.id.tv_act_image_zoom_index)).getText().toString());
        // Deleting in the zoom screen removes b.png, which hides slot 2 once the broadcast is
        // handled.
        click(zoom, R.id.tv_act_image_zoom_delete);
        leaveZoom(screen, zoom);
        View grapes = rowOf(screen, R.id.recyclerView_act_comment, 0);
        assertEquals(View.GONE, grapes.findViewById(R.id.iv_item_act_comment_photo2).getVisibility());
        // One more pick fills slot 2 again, so the grapes go out with two photos.
        pick(screen, 0, picture("c.png"));
        assertEquals(View.VISIBLE, grapes.findViewById(R.id.iv_item_act_comment_photo2).getVisibility());

        // 西瓜: a text, graded 中, named, one photo.
        View melon = rowOf(screen, R.id.recyclerView_act_comment, 1);
        ((EditText) melon.findViewById(R.id.et_item_act_comment_content)).setText("很甜的西瓜");
        melon.findViewById(R.id.rbn_item_act_comment_mid).performClick();
        // Clicking the anonymity box on the melon is what makes its review store isAnonymity "0".
        // The grapes, left untouched, store "1".
        melon.findViewById(R.id.cbox_item_act_comment_isAnonymity).performClick();
        pick(screen, 1, picture("d.png"));

        click(screen, R.id.title_right_relative);
        waitUntil(screen::isFinishing);
        Intent detail = started(screen);
        assertEquals(OrderFinishActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("orderId"));
        // Publishing moves order 4 to status "3" and opens its detail.
        assertEquals("3", row(server, "orders", "id", "4").get("order_status").getAsString());

        JsonObject grapeReview = row(server, "reviews", "good_id", "4");
        // Grading the grapes as bad stores grade "1", and grading the melon as middle stores grade
        // "2".
        assertEquals("1", grapeReview.get("grade").getAsString());
        assertEquals("1", grapeReview.get("isAnonymity").getAsString());
        assertEquals(2, grapeReview.getAsJsonArray("img").size());
        JsonObject melonReview = row(server, "reviews", "good_id", "5");
        assertEquals("2", melonReview.get("grade").getAsString());
        assertEquals("0", melonReview.get("isAnonymity").getAsString());
        assertEquals(1, melonReview.getAsJsonArray("img").size());
        // Uploaded image URLs point at the server's files path, built from baseUrl by replacing
        // "/v1/" with "/files/".
        assertTrue(melonReview.getAsJsonArray("img").get(0).getAsString().startsWith(server.baseUrl().replace("/v1/", "/files/")));

        // The review now shows among the good's reviews.
        EvaluateActivity reviews = openReviews("5");
        assertEquals(Arrays.asList("很甜的西瓜"), shown(reviews, R.id.assess_info));
        assertEquals(Arrays.asList("点一点"), shown(reviews, R.id.assess_name));
        View shownRow = rowOf(reviews, R.id.evaluate_recyclerview, 0);
        assertEquals("中评", ((TextView) shownRow.findViewById(R.id.assess_result)).getText().toString());
        assertEquals(View.VISIBLE, shownRow.findViewById(R.id.asssess_iamge1).getVisibility());
    }

    @Test
    public void reviewsOfAGoodAreFilteredByTabAndPaged() throws Exception {
        EvaluateActivity screen = openReviews("1");
        // Good 1 has three reviews, one of which is anonymous and one of which carries a shop
        // reply and a picture.
        assertEquals(Arrays.asList("有点小", "还可以", "很甜，很新鲜"), shown(screen, R.id.assess_info));
        assertEquals(Arrays.asList("点一点", "匿名用户", "点一点"), shown(screen, R.id.assess_name));
        View withReply = rowOf(screen, R.id.evaluate_recyclerview, 2);
        assertEquals("商家回复：感谢您的支持", ((TextView) withReply.findViewById(R.id.shop_reply)).getText().toString());
        assertEquals(View.VISIBLE, withReply.findViewById(R.id.asssess_iamge1).getVisibility());

        int[] tabs = {R.id.assess_good, R.id.assess_comments, R.id.assess_bad, R.id.assess_image};
        String[] expected = {"很甜，很新鲜", "还可以", "有点小", "很甜，很新鲜"};
        for (int i = 0; i < tabs.length; i++) {
            click(screen, tabs[i]);
            // Copying into want gives the lambda an effectively final value for this tab.
            String want = expected[i];
            // Each tab narrows the list to one review. The picture tab keeps the review that has a
            // picture.
            waitUntil(() -> shown(screen, R.id.assess_info).equals(Arrays.asList(want)));
        }

        // 草莓 has 11 reviews: a page of 10, then the rest; a tab then starts from the first page.
        EvaluateActivity many = openReviews("7");
        RecyclerView rv = many.findViewById(R.id.evaluate_recyclerview);
        assertEquals(10, rv.getAdapter().getItemCount());
        many.loadMore();
        // Idling 500 ms lets the delayed load-more work run before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitUntil(() -> rv.getAdapter().getItemCount() == 11);
        click(many, R.id.assess_bad);
        waitUntil(() -> shown(many, R.id.assess_info).equals(Arrays.asList("偏酸")));
    }

    @Test
    public void aPublishAfterAFailedUploadSendsOnlyItsOwnUploads() throws Exception {
        CommentActivity screen = openReviewOfOrder4();
        // The second picture's file is gone (its folder is not there yet), so its upload fails.
        ImageItem gone = new ImageItem();
        gone.path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "later/e.png").getPath();
        pick(screen, 0, picture("a.png"), gone);
        click(screen, R.id.title_right_relative);
        // Both uploads answered: a.png kept as the server's first file, the other failed.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && ShadowLog.getLogsForTag("TAG").stream()
                .filter(l -> l.msg.startsWith("200") && l.msg.contains("public/img")).count() == 1);
        // Sleeping and then idling lets any late upload callback land before the picture is
        // repaired.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        new File(RuntimeEnvironment.getApplication().getCacheDir(), "later").mkdir();
        // Creating the folder and writing the file lets the second publish upload e.png as well.
        picture("later/e.png");
        click(screen, R.id.title_right_relative);
        waitUntil(screen::isFinishing);
        JsonArray img = row(server, "reviews", "good_id", "4").getAsJsonArray("img");
        assertEquals(2, img.size());
        // The comment above makes a.png from the failed attempt the server's first file. This
        // check requires the second publish to upload both pictures again and not reuse that one.
        assertFalse(img.toString().contains("/files/1-"));
    }

    @Test
    public void aRefreshThatFindsNoReviewsEmptiesTheList() throws Exception {
        EvaluateActivity screen = openReviews("1");
        JsonArray reviews = server.table("reviews");
        // Removing from the end keeps the indices not yet visited valid.
        for (int i = reviews.size() - 1; i >= 0; i--) {
            if ("1".equals(reviews.get(i).getAsJsonObject().get("good_id").getAsString())) {
                reviews.remove(i);
            }
        }
        // The refresh runs after the reviews are gone, so an empty reply must clear the rows
        // already shown.
        screen.refresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView rv = screen.findViewById(R.id.evaluate_recyclerview);
        waitUntil(() -> rv.getAdapter().getItemCount() == 0);
    }
}
