/*
 * Drives the purchase-request screens under Robolectric. One test fills the add screen reached
 * from the home screen, builds two item cards through pickers and list screens, submits and reads
 * the saved items back from the server's approval endpoints. The other checks that a search typed
 * while the asset list is still loading leaves only its match. pickRow carries a choice from a
 * list screen back to its caller with receiveResult, because Robolectric does not return results
 * between screens by itself.
 */
package com.zalvorix.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.HomeActivity;
import com.zalvorix.activities.purchaseRequest.activity.AddPRActivity;
import com.zalvorix.activities.purchaseRequest.activity.AssetForPRRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J25 adding a purchase request: a catalog item and an asset of the Asset tab's category, each on its own card; the Item tab offers the items. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddPurchaseRequestTest {

    @Test
    public void requestOfACatalogItemAndAnAssetIsSaved() throws Exception {
        AppHarness.loggedIn();
        HomeActivity home = Steps.home();
        // The floating button opens the menu whose add_pr item starts the add screen.
        home.findViewById(R.id.fab_1).performClick();
        home.findViewById(R.id.add_pr).performClick();
        AddPRActivity pr = (AddPRActivity) AppHarness.next();
        Steps.settle();
        Steps.pick(pr, pr.etRequestType, "Asset");
        Steps.pick(pr, pr.etLocation, "Head Office");
        pr.etDescription.setText("Desk for the new engineer");
        // The card container is waited for after the header fields are filled; each card is a
        // child of it, with its fields found by tag.
        AppHarness.waitFor(() -> pr.findViewById(R.id.ll_scroll_view) != null, 10);
        ViewGroup cards = pr.findViewById(R.id.ll_scroll_view);

        Steps.pick(pr, cards.getChildAt(0).findViewWithTag("Type"), "Catalog");
        pickRow(pr, cards.getChildAt(0).findViewWithTag("Catalog"), R.id.rv_catalog, "24 inch monitor");
        pr.findViewById(R.id.btn_add_more).performClick();
        Steps.pick(pr, cards.getChildAt(1).findViewWithTag("Type"), "Item");
        Steps.pick(pr, cards.getChildAt(1).findViewWithTag("Item"), "Keyboard");
        // Switching the second card from Item, with Keyboard chosen, to Asset drops the Keyboard:
        // the saved request holds only the monitor and the laptop.
        Steps.pick(pr, cards.getChildAt(1).findViewWithTag("Type"), "Asset");
        // The searches "Chair" and then "Laptop" run before the pick; after them no row may show
        // "Projector", and "Laptop 14" is the row tapped.
        assertNull(Steps.withText(pickRow(pr, cards.getChildAt(1).findViewWithTag("Asset"), R.id.rv_asset, "Laptop 14", "Chair", "Laptop"), "Projector"));
        EditText catalogQuantity = cards.getChildAt(0).findViewWithTag("Quantity");
        // A quantity of 0 makes the first submit fail with "Quantity required" on this field.
        catalogQuantity.setText("0");
        ((EditText) cards.getChildAt(1).findViewWithTag("Quantity")).setText("1");

        shadowOf(pr).clickMenuItem(R.id.action_submit);
        // The EditText sits in a frame inside its TextInputLayout, hence two getParent calls to
        // reach the layout holding the error.
        assertEquals("Quantity required", String.valueOf(((TextInputLayout) catalogQuantity.getParent().getParent()).getError()));
        catalogQuantity.setText("2");
        shadowOf(pr).clickMenuItem(R.id.action_submit);

        // A successful save returns to the home screen; the request is then found among pending
        // approvals by its description.
        assertEquals(HomeActivity.class, AppHarness.awaitNext(20).getClass());
        JsonObject approval = Steps.get("/api/PendingApproval?menuId=14389&search=Desk+for+the+new+engineer").getAsJsonArray("approvalList").get(0).getAsJsonObject();
        JsonArray items = Steps.get("/api/AssetApprovalDetails?id=" + approval.get("transactionApprovalDetailId").getAsString())
                .getAsJsonObject("requisitionDetail").getAsJsonArray("itemDetails");
        List<String> saved = new ArrayList<>();
        for (int i = 0; i < items.size(); i++)
            saved.add(items.get(i).getAsJsonObject().get("requisitionItem").getAsString() + " x" + items.get(i).getAsJsonObject().get("quantity").getAsInt());
        // Sorted so the check does not depend on the order the server lists items in, e.g. laptop
        // then monitor.
        saved.sort(null);
        assertEquals(List.of("Laptop 14 x1", "Monitor 24 x2"), saved);
    }

    @Test
    public void anAssetSearchWhileTheListIsSlowShowsOnlyItsRows() throws Exception {
        AppHarness.loggedIn();
        // Set before the picker starts so its first list request is the slow one, and cleared
        // after settling so later tests do not inherit it.
        System.setProperty("standin.delay./api/requestTypeAsset", "500");
        AssetForPRRequest picker = (AssetForPRRequest) AppHarness.start(new Intent(RuntimeEnvironment.getApplication(), AssetForPRRequest.class)
                .putExtra("REQUEST_TYPE_ID", 1));
        AppHarness.idleFor(Duration.ofMillis(1100)); // the list is asked for a second after the screen opens
        ((SearchView) shadowOf(picker).getOptionsMenu().findItem(R.id.action_search).getActionView()).setQuery("Laptop", true);
        Steps.settle();
        System.clearProperty("standin.delay./api/requestTypeAsset");
        // Only the Laptop row may remain once all has settled, with no rows left over from the
        // first request.
        assertEquals(1, ((ListView) picker.findViewById(R.id.rv_asset)).getAdapter().getCount());
    }

    /**
     * Taps the field that opens a list of rows, submits each search in turn once the list is loaded, taps the row showing
     * the text, hands the result back and returns the list.
     */
    private static ListView pickRow(Activity caller, View field, int listId, String text, String... searches) throws InterruptedException {
        field.performClick();
        Activity picker = AppHarness.next();
        ListView list = picker.findViewById(listId);
        // The first wait makes sure the list has loaded before any search; the second waits for
        // the text again after the searches.
        AppHarness.waitFor(() -> Steps.shows(list, text), 10);
        for (String search : searches) {
            ((SearchView) shadowOf(picker).getOptionsMenu().findItem(R.id.action_search).getActionView()).setQuery(search, true);
            Steps.settle();
        }
        AppHarness.waitFor(() -> Steps.shows(list, text), 10);
        // Only visible children are checked; the child index is passed as position and id, which
        // matches the adapter position while the list is unscrolled.
        for (int i = 0; i < list.getChildCount(); i++)
            if (Steps.withText(list.getChildAt(i), text) != null) list.performItemClick(list.getChildAt(i), i, i);
        // Hands the list screen's result to the caller, as Robolectric does not do it by itself.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return list;
    }
}
