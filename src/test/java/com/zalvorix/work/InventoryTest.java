/*
 * Exercises inventory under Robolectric against a server that keeps its stock for the whole test
 * JVM, so each stock test reads stocks before acting and asserts the change. openWithTwoParts
 * starts the item list, waits for the four seed parts and selects the first two by long click. It
 * then opens the add, move or draw screen through the list's tag dialog and keeps the list in a
 * static field, so the move test can hand the move screen's result back to it. Forms are filled
 * through fields found by their translated labels, submitted from the menu and waited on until
 * they finish.
 */
package com.zalvorix.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.AssetViewActivity;
import com.zalvorix.activities.InventoryListItemsActivity;
import com.zalvorix.activities.MainActivityFlutter;
import com.zalvorix.activities.inventoryManagement.AddInventoryActivity;
import com.zalvorix.activities.inventoryManagement.DrawInventoryActivity;
import com.zalvorix.activities.inventoryManagement.InventoryListItemViewActivity;
import com.zalvorix.activities.inventoryManagement.MoveInventoryActivity;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.inventoryManagement.ItemPartIdStockModel;
import com.zalvorix.models.inventoryManagement.PartData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * J27 inventory through the Flutter screen, J28 the native inventory (the item list, started on
 * its own as nothing in the app starts it: add, move and draw), J29 the stock of one scanned part.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InventoryTest {
    /** The item list that {@link #openWithTwoParts} opened its screen from. */
    private static InventoryListItemsActivity list;

    /** The stock of a part at an inventory location, as the server holds it. */
    private static double stock(int partId, int locationId) throws Exception {
        // Takes AvailableStock from the first partData entry returned for that part and location.
        return Steps.get("/api/GetPartReorderLevel?partId=" + partId + "&locationId=" + locationId)
                .getAsJsonArray("partData").get(0).getAsJsonObject().get("AvailableStock").getAsDouble();
    }

    /** The item list with the first two of the four seed parts selected, its selection's menu choice taken. */
    private static Activity openWithTwoParts(String mode) throws Exception {
        AppHarness.loggedIn();
        list = (InventoryListItemsActivity) AppHarness.start(
                new Intent(RuntimeEnvironment.getApplication(), InventoryListItemsActivity.class));
        ListView rows = list.findViewById(R.id.activity_list);
        // Waits for exactly four items, the count of the seed's parts.
        AppHarness.waitFor(() -> items(rows).size() == 4, 20);
        // The long-click listener is called directly with a null view, selecting positions 0 and
        // 1.
        for (int i = 0; i < 2; i++) rows.getOnItemLongClickListener().onItemLongClick(rows, null, i, i);
        list.findViewById(R.id.tv_listTag).performClick();
        Steps.chooseInDialog(mode);
        Activity screen = AppHarness.next();
        AppHarness.idleFor(Duration.ofSeconds(1));
        return screen;
    }

    /** The names of the items that the list shows. */
    private static List<String> items(ListView rows) {
        List<String> names = new ArrayList<>();
        // getCount includes footer views, so they are left out; positions start at 0 with no
        // header subtracted.
        for (int i = 0; i < rows.getCount() - rows.getFooterViewsCount(); i++) names.add(((PartData) rows.getItemAtPosition(i)).getItem());
        return names;
    }

    /** The form's required field whose label is the translation of this label id. */
    private static EditText field(Activity screen, String labelId) {
        // Required fields are hinted with their translated label plus "*", so the label id is
        // first translated through the app's database.
        return Steps.withHint(screen.findViewById(R.id.scrollView), AssetDbAdapter.getInstance(screen).getTranslationDataByLableId(labelId) + "*");
    }

    @Test
    public void drawerInventoryRowOpensFlutterWhichGetsTheUsersDataString() throws Exception {
        AppHarness.loggedIn();
        MainActivityFlutter flutter = (MainActivityFlutter) Steps.fromDrawer("Add Inventory");
        // A one-element array holds the reply, since the anonymous callback cannot assign to a
        // local variable.
        String[] answer = new String[1];
        // Sends the "getBatteryLevel" call on the "PassToken" channel through the engine's Dart
        // executor, reaching the Android-side handler as Dart code would.
        flutter.getFlutterEngine().getDartExecutor().send("PassToken", new MethodCall("getBatteryLevel"), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = (String) result;
            }

            @Override
            public void notImplemented() {
                answer[0] = "not implemented";
            }
        });
        // answer[0] stays null if no callback ran, so this also fails when the call got no reply.
        assertEquals("demo@example.org-!@#%-demo123-!@#%-demo-!@#%-Add Inventory-!@#%-83-!@#%-0-!@#%-0-!@#%-14583", answer[0]);
    }

    // The server lives as long as the test JVM: each test compares the stocks before and after.

    @Test
    public void addingThreeOfTwoPartsAtALocationRaisesBothStocks() throws Exception {
        AddInventoryActivity add = (AddInventoryActivity) openWithTwoParts("Add Inventory");
        // Stocks at location 1 are read with the add screen open, before any submit.
        double first = stock(1, 1), second = stock(2, 1);
        shadowOf(add).clickMenuItem(R.id.action_submit);
        AppHarness.idleFor(Duration.ofSeconds(1));
        // A submit with nothing filled is refused, and the mode error is shown on the screen.
        assertNotNull(Steps.withText(add.getWindow().getDecorView(), "Mode can not be empty"));

        Steps.pick(add, field(add, "Mode"), "Purchase");
        Steps.pick(add, field(add, "Locations"), "Head Office");
        for (LinearLayout row : add.getListItemsRelative()) ((EditText) row.findViewById(R.id.etQuantity)).setText(".");
        shadowOf(add).clickMenuItem(R.id.action_submit); // a lone decimal point is no quantity
        AppHarness.waitFor(() -> Steps.withText(add.getWindow().getDecorView(), "Quantity can not be empty") != null, 10);

        for (LinearLayout row : add.getListItemsRelative()) ((EditText) row.findViewById(R.id.etQuantity)).setText("3");
        shadowOf(add).clickMenuItem(R.id.action_submit);
        AppHarness.waitFor(add::isFinishing, 20);
        // A delta of 0 demands exact equality: each part's stock rose by exactly the 3 entered.
        assertEquals(first + 3, stock(1, 1), 0);
        assertEquals(second + 3, stock(2, 1), 0);
    }

    @Test
    public void movingPartsTakesThemFromTheirStoreToTheChosenLocationAndTheListShowsEachItemOnce() throws Exception {
        MoveInventoryActivity move = (MoveInventoryActivity) openWithTwoParts("Move Inventory");
        // Part 1's stock at locations 2 and 1 and part 2's at location 2; the checks after saving
        // compare against these.
        double inStore = stock(1, 2), atOffice = stock(1, 1), secondInStore = stock(2, 2);
        Steps.pick(move, field(move, "TransferFrom"), "Warehouse");
        LinearLayout row = move.getListItemsRelative().get(0);
        // Choosing Warehouse as the source fills the first row with its part's stock there, so the
        // wait is for that value.
        AppHarness.waitFor(() -> Steps.withText(row, String.valueOf(inStore)) != null, 10); // the part's stock there
        Steps.pick(move, field(move, "Mode"), "Move to store");
        Steps.pick(move, field(move, "MoveToLocation"), "Head Office");
        ((EditText) row.findViewById(R.id.etRate)).setText("3");
        ((EditText) move.getListItemsRelative().get(1).findViewById(R.id.etRate)).setText("1");
        // etRate holds the quantity moved: 3 of part 1 and 1 of part 2, matching the stock changes
        // asserted below.
        shadowOf(move).clickMenuItem(R.id.action_submit);
        AppHarness.waitFor(move::isFinishing, 20);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(inStore - 3, stock(1, 2), 0);
        assertEquals(atOffice + 3, stock(1, 1), 0);
        assertEquals(secondInStore - 1, stock(2, 2), 0);

        // The move screen's result is handed to the list kept by openWithTwoParts, which then
        // reloads its items.
        shadowOf(list).receiveResult(move.getIntent(), shadowOf(move).getResultCode(), shadowOf(move).getResultIntent());
        ListView rows = list.findViewById(R.id.activity_list);
        AppHarness.waitFor(() -> items(rows).size() >= 4, 20);
        Steps.settle();
        assertEquals(List.of("Power Supply", "Keyboard", "Mouse", "Monitor Cable"), items(rows));

        // A search narrows the list; clearing the box brings every item back.
        SearchView search = (SearchView) shadowOf(list).getOptionsMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("Mouse", true);
        AppHarness.waitFor(() -> items(rows).equals(List.of("Mouse")), 20);
        // An empty, unsubmitted query clears the search; the wait is for all four items back, in
        // the same order as before.
        search.setQuery("", false);
        AppHarness.waitFor(() -> items(rows).size() == 4, 20);
        Steps.settle();
        assertEquals(List.of("Power Supply", "Keyboard", "Mouse", "Monitor Cable"), items(rows));
    }

    @Test
    public void aSearchWhileTheFirstPageIsSlowShowsOnlyItsItems() throws Exception {
        AppHarness.loggedIn();
        // Set only for this test and cleared after settling; the search at 200 ms is typed while
        // the first page is still pending, as the test name describes.
        System.setProperty("standin.delay./api/GetPartView", "500");
        InventoryListItemsActivity screen = (InventoryListItemsActivity) AppHarness.start(
                new Intent(RuntimeEnvironment.getApplication(), InventoryListItemsActivity.class));
        AppHarness.idleFor(Duration.ofMillis(200));
        ((SearchView) shadowOf(screen).getOptionsMenu().findItem(R.id.action_search).getActionView()).setQuery("Mouse", true);
        Steps.settle();
        System.clearProperty("standin.delay./api/GetPartView");
        // Items from the slow first page must not be left beside the search's single match.
        assertEquals(List.of("Mouse"), items(screen.findViewById(R.id.activity_list)));
    }

    @Test
    public void drawingPartsLowersTheirStockWhereTheyAreDrawnFrom() throws Exception {
        DrawInventoryActivity draw = (DrawInventoryActivity) openWithTwoParts("Draw Inventory");
        double first = stock(1, 2), second = stock(2, 2);
        Steps.pick(draw, field(draw, "Locations"), "Warehouse");
        Steps.pick(draw, field(draw, "MovementType"), "Issue");
        // Each part's etRate is set to 1, so both stocks at location 2 must drop by exactly one.
        for (LinearLayout part : draw.getListItemsRelative()) ((EditText) part.findViewById(R.id.etRate)).setText("1");
        shadowOf(draw).clickMenuItem(R.id.action_submit);
        AppHarness.waitFor(draw::isFinishing, 20);
        assertEquals(first - 1, stock(1, 2), 0);
        assertEquals(second - 1, stock(2, 2), 0);
    }

    @Test
    public void scannedPartCodeShowsThatPartsStockByLocation() throws Exception {
        AppHarness.loggedIn();
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), AssetViewActivity.class)
                .putExtra(AssetViewActivity.DATA_STRING_TAG, "!!PAR!!-1");
        // setup() runs the asset view's whole lifecycle, during which it handles the scanned code
        // and starts the part's stock screen.
        Robolectric.buildActivity(AssetViewActivity.class, scan).setup();
        InventoryListItemViewActivity stock = (InventoryListItemViewActivity) AppHarness.next();
        AppHarness.idleFor(Duration.ofSeconds(1));
        ListView rows = stock.findViewById(R.id.list_view_assets);
        // The expected row count is the number of locations the server lists for part 1.
        int locations = Steps.get("/api/GetPartsInventoryDetails?partId=1").getAsJsonArray("partData").size();
        AppHarness.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == locations, 20);
        // The title is read from the support action bar when one exists, otherwise from the
        // activity.
        assertEquals("Power Supply", stock.getSupportActionBar() == null ? stock.getTitle().toString()
                : String.valueOf(stock.getSupportActionBar().getTitle()));
        assertEquals("Warehouse", ((ItemPartIdStockModel) rows.getAdapter().getItem(0)).getLocationName());
    }
}
