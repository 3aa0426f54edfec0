/*
 * Covers two ways files reach an asset. The first test opens an asset's file group from its
 * details by the group's reference code, picks files in ActivityFileList, and reads the address
 * the viewer's WebView loaded. The second scans two pages with DocumentScanActivity and hands its
 * result back to the add form by hand. It then checks that the server keeps one two-page PDF under
 * the code stored in the form's referenceCodeString.
 */
package com.zalvorix.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.itextpdf.text.pdf.PdfReader;
import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.ActivityFileList;
import com.zalvorix.activities.AddAssetsActivity;
import com.zalvorix.activities.AssetViewActivity;
import com.zalvorix.documentScan.DocumentScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

/** J38 an asset's attachments, J40 a paper document scanned to PDF for the add form's document field. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetFilesTest {
    /** The seed's reference code of AST00001's Documents files. */
    private static final String DOCUMENTS = "7d3c2a10-2050-4b8e-9f41-0000000a2050";

    @Test
    public void detailsListTheAssetsFilesAndOpenOne() throws Exception {
        AppHarness.loggedIn();
        AssetViewActivity list = Steps.assetList();
        Steps.search(list, "Laptop", 1);
        list.onItemClick(null, null, 0, 0);
        Activity details = AppHarness.next();
        // The details screen fills in after it starts, so the file group's code is waited for
        // before it is tapped.
        AppHarness.waitFor(() -> Steps.withText(details.getWindow().getDecorView(), DOCUMENTS) != null, 10);
        Steps.tap(Steps.withText(details.getWindow().getDecorView(), DOCUMENTS));

        ActivityFileList files = (ActivityFileList) AppHarness.next();
        View rows = files.findViewById(R.id.rv_fileList);
        AppHarness.waitFor(() -> Steps.withText(rows, "warranty-card.txt") != null, 10);
        Steps.tap(Steps.withText(rows, "warranty-card.txt"));

        // The viewer is the latest dialog: a WebView whose loaded URL carries the file's address
        // after "url=".
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        String url = shadowOf((WebView) viewer.findViewById(R.id.dialog_webview)).getLastLoadedUrl();
        // indexOf finds where "url=" starts, and adding its 4 characters skips past it, so for
        // "...?url=X" the result is X.
        String file = url.substring(url.indexOf("url=") + 4);
        assertEquals(AppHarness.baseUrl() + "/files/uploads/2050/warranty-card.txt", file);
        // The fetched bytes are decoded as UTF-8 and must begin with the file's known opening
        // text.
        assertTrue(new String(Steps.fetch(file), StandardCharsets.UTF_8).startsWith("Warranty card of AST00001"));

        // A file whose name has no extension opens as a document too.
        viewer.findViewById(R.id.iv_close).performClick();
        // This file sits under a different upload folder, as its expected path shows.
        Steps.tap(Steps.withText(rows, "delivery-note"));
        Dialog note = ShadowDialog.getLatestDialog();
        assertTrue(note.isShowing());
        url = shadowOf((WebView) note.findViewById(R.id.dialog_webview)).getLastLoadedUrl();
        assertEquals(AppHarness.baseUrl() + "/files/uploads/4177/delivery-note", url.substring(url.indexOf("url=") + 4));
    }

    @Test
    public void twoScannedPagesAreSavedAsOnePdfOfTheNewAsset() throws Exception {
        AppHarness.loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddAssetsActivity form = Steps.addAssetForm();
        // The Documents row is the parent of the view showing that label, and its choose-file
        // button and text box are looked up inside it.
        View root = form.getWindow().getDecorView(), documents = (View) Steps.withText(root, "Documents").getParent();
        documents.findViewById(R.id.btn_choose_file).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.scan_view).performClick();

        DocumentScanActivity scan = (DocumentScanActivity) AppHarness.next();
        scan.findViewById(R.id.action_btn_next).performClick();
        // The capture button exists only after the next step, so the test waits for it.
        AppHarness.waitFor(() -> scan.findViewById(R.id.btn_camera_capture) != null, 5);
        for (int color : new int[]{Color.BLUE, Color.RED}) {
            scan.findViewById(R.id.btn_camera_capture).performClick();
            Steps.takePhoto(scan, color);
        }
        scan.findViewById(R.id.action_btn_done).performClick();
        // The scan's result is not returned to the form on its own here. Its code and intent are
        // passed in with the intent the scan was started with.
        shadowOf(form).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        AppHarness.waitFor(() -> form.referenceCodeString.containsKey("Documents"), 20);
        // Two captured pages must yield a single file in the field.
        assertEquals("1 File", ((EditText) documents.findViewById(R.id.et_text_input_lay)).getText().toString());

        // Required fields are found by hint, and each hint ends in " *".
        Steps.withHint(root, "Asset Name *").setText("Deed box");
        Steps.pick(form, Steps.withHint(root, "Category *"), "IT Equipment");
        Steps.pick(form, Steps.withHint(root, "Status *"), "In Store");
        shadowOf(form).clickMenuItem(R.id.action_submit);

        // The new asset holds the code of the uploaded scan, under which the server keeps a PDF of two pages.
        Steps.waitForServer("assetName", "Deed box", "assetName", "Deed box");
        String code = form.referenceCodeString.get("Documents");
        // The code must appear in the asset view's customview array, which shows the new asset
        // refers to the uploaded file.
        assertTrue(Steps.get("/api/assetViewV1?maxResponseId=0&lastUpdatedDate=").getAsJsonArray("customview").toString().contains(code));
        JsonObject pdf = JsonParser.parseString(new String(Steps.fetch(AppHarness.baseUrl() + "/api/FileAttachement/" + code),
                StandardCharsets.UTF_8)).getAsJsonArray().get(0).getAsJsonObject();
        // The stored name is scan_, then digits, then .pdf.
        assertTrue(pdf.get("FileName").getAsString().matches("scan_\\d+\\.pdf"));
        assertEquals(2, new PdfReader(Steps.fetch(AppHarness.baseUrl() + "/files/" + pdf.get("FilePath").getAsString())).getNumberOfPages());
    }
}
