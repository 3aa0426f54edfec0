/*
 * Lets the user collect up to ten images and turn them into one PDF that is handed back to the
 * calling activity. onCreate reads an optional section control id, wires three buttons, and
 * creates an ordered image set plus a thumbnail loader. addImage and removeImage keep that set and
 * the thumbnail strip in step, matching views by each image's uri tag. Next adds a CameraFragment,
 * Cancel drops the newest image, and Done writes the selected images into a PDF in external
 * storage, then returns its path and the id with RESULT_OK.
 */
package com.zalvorix.documentScan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.zalvorix.R;
import com.zalvorix.documentScan.fragment.CameraFragment;
import com.zalvorix.documentScan.model.Image;
import com.zalvorix.documentScan.model.ImageInternalFetcher;
import com.zalvorix.documentScan.model.ImageWorker;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class DocumentScanActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Insertion-ordered, so PDF pages and getLastElement follow the order in which images were
     * added; adding an equal image a second time is rejected.
     */
    private Set<Image> mSelectedImages;
    private Button mCancelButton, mNextButton, mDoneButton;
    private TextView mSelectedImagesEmptyMessage;
    /**
     * Checked with == in addImage; the set grows by at most one per call, so it stops at exactly
     * ten.
     */
    private int maxValueForImageSelect = 10;
    private LinearLayout mSelectedImagesContainer;
    private ImageWorker mImageFetcher;
    /**
     * Echoed back unchanged in the result bundle; stays null when the intent carries no extras.
     */
    private String sectionControlId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_scan);
        // getExtras() is null when the activity is started with no extras, so the id is read only
        // when extras exist.
        if (getIntent().getExtras() != null) {
            sectionControlId = getIntent().getExtras().getString("SECTION_CONTROL_ID");
        }
        mCancelButton = (Button) findViewById(R.id.action_btn_cancel);
        mNextButton = (Button) findViewById(R.id.action_btn_next);
        mDoneButton = (Button) findViewById(R.id.action_btn_done);
        mSelectedImagesContainer = (LinearLayout) findViewById(R.id.selected_photos_container);
        mSelectedImagesEmptyMessage = (TextView) findViewById(R.id.selected_photos_empty);
        mCancelButton.setOnClickListener(this);
        mNextButton.setOnClickListener(this);
        mDoneButton.setOnClickListener(this);
        mSelectedImages = new LinkedHashSet<>();
        mImageFetcher = new ImageInternalFetcher(this, 500);
    }

    /**
     * Returns true only when the image is new and the cap is not reached; each accepted image gets
     * a 100 dp square thumbnail placed first in the strip.
     */
    public boolean addImage(Image image) {

        // Guards a call made before onCreate has created the set.
        if (mSelectedImages == null) {
            mSelectedImages = new LinkedHashSet<Image>();
        }

        // At ten images it refuses with a toast instead of adding.
        if (mSelectedImages.size() == maxValueForImageSelect) {
            Toast.makeText(DocumentScanActivity.this, maxValueForImageSelect + " images selected already", Toast.LENGTH_SHORT).show();
            return false;
        }
        // add returns false for an image already in the set, so no duplicate thumbnail is created.
        if (mSelectedImages.add(image)) {

            LayoutInflater inflater = LayoutInflater.from(this);
            View itemView = inflater.inflate(R.layout.list_item_selected_thumbnail, null);
            ImageView thumbnail = (ImageView) itemView.findViewById(R.id.selected_photo);

            // removeImage relies on this uri tag to find the view again.
            itemView.setTag(image.mUri);
            mImageFetcher.loadImage(image.mUri, thumbnail);
            // Index 0 puts the newest thumbnail at the front of the strip.
            mSelectedImagesContainer.addView(itemView, 0);
            // Converts 100 dp to pixels for the screen density; for example, a density of 2.0
            // gives 200 px.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                    getResources().getDisplayMetrics());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(px, px);
            thumbnail.setLayoutParams(params);

            // Always true after a successful add; it shows the strip and hides the empty message.
            if (mSelectedImages.size() >= 1) {
                mSelectedImagesContainer.setVisibility(View.VISIBLE);
                mSelectedImagesEmptyMessage.setVisibility(View.GONE);
            }
            return true;
        }
        return false;
    }


    /**
     * Returns false if the image was not selected; otherwise it removes the first view whose tag
     * equals the image's uri and shows the empty message again once the set is empty.
     */
    public boolean removeImage(Image image) {
        if (mSelectedImages.remove(image)) {
            for (int i = 0; i < mSelectedImagesContainer.getChildCount(); i++) {
                View child = mSelectedImagesContainer.getChildAt(i);
                if (child.getTag().equals(image.mUri)) {
                    mSelectedImagesContainer.removeViewAt(i);
                    break;
                }
            }

            if (mSelectedImages.size() == 0) {
                mSelectedImagesContainer.setVisibility(View.GONE);
                mSelectedImagesEmptyMessage.setVisibility(View.VISIBLE);
            }

            return true;
        }
        return false;
    }

    public boolean containsImage(Image image) {
        return mSelectedImages.contains(image);
    }

    /**
     * Walks the whole iterable and returns its last item, or null if it is empty; on the
     * LinkedHashSet this is the most recently added image.
     */
    public static <T> T getLastElement(final Iterable<T> elements) {
        final Iterator<T> itr = elements.iterator();
        T lastElement = null;

        while (itr.hasNext()) {
            lastElement = itr.next();
        }

        return lastElement;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_btn_cancel:
                // Cancel undoes the latest addition; with nothing selected it only shows a toast.
                if (!mSelectedImages.isEmpty())
                    removeImage(getLastElement(mSelectedImages));
                else
                    Toast.makeText(DocumentScanActivity.this, "Please select image", Toast.LENGTH_SHORT).show();
                break;
            case R.id.action_btn_next:
                // Disabled and dimmed to half opacity so that repeated taps cannot stack more
                // camera fragments.
                mNextButton.setEnabled(false);
                mNextButton.setAlpha((float) 0.5);
                FragmentTransaction fragmentTransaction_First = getSupportFragmentManager().beginTransaction();
                // The fragment is added over frame_home, and addToBackStack lets Back remove it.
                fragmentTransaction_First.add(R.id.frame_home, new CameraFragment(), "CameraFragment");
                fragmentTransaction_First.addToBackStack(null);
                fragmentTransaction_First.commit();
                break;
            case R.id.action_btn_done:
                Document document = new Document();

                // The name is "scan_" plus the current epoch milliseconds, so taps a millisecond
                // or more apart get different files.
                String locationImage = "scan_" + (System.currentTimeMillis()) + ".pdf";
                // The PDF goes directly into the root of external storage.
                File sd = Environment.getExternalStorageDirectory();
                File dest = new File(sd, locationImage);
                try {
                    // Binds the writer to the file; if that fails, the method returns after a
                    // toast and sets no result, so the activity stays open.
                    PdfWriter.getInstance(document, new FileOutputStream(dest));
                } catch (DocumentException | FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(DocumentScanActivity.this, "Unable to create PDF file", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // The document must be open before any image is added.
                    document.open();
                    document.addTitle("Scan Document");
                    // Adds one image per pass in selection order, using each image uri's path as a
                    // file path.
                    for (Image localImage : mSelectedImages) {
                        convertAndAddToPDFFIle(document, localImage.mUri.getPath());
                    }
                    // Closing the document completes the PDF file, so the path returned below
                    // points to a finished document.
                    document.close();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Add the set of extended data. Can be used by the calling Activity
                    // to know what values were passed back in this Activity
                    bundle.putString("SECTION_CONTROL_ID", sectionControlId);
                    // Stores the PDF path as a Serializable String under the key "image".
                    bundle.putSerializable("image", dest.getPath());
                    intent.putExtras(bundle);

                    // Sets the activity result and pass the data through the Intent
                    setResult(RESULT_OK, intent);
                    finish();


                } catch (Exception e) {
                    // Any exception while building, closing or returning the PDF ends here; the
                    // activity stays open with no result set.
                    Toast.makeText(DocumentScanActivity.this, "You don't have any Images", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Loads an image from a file path, scales it so its width fills the space between the margins,
     * and adds it; load and add errors are only printed, so that image is left out of the PDF.
     */
    private void convertAndAddToPDFFIle(Document document, String localImage) {

        try {
            com.itextpdf.text.Image image = com.itextpdf.text.Image.getInstance(localImage);
            // scalePercent takes a percentage; for example, a 595-point page with 36-point margins
            // leaves 523 points, so an image 1046 points wide gives 50.
            float scaler = ((document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin() - 0) / image.getWidth()) * 100;
            image.scalePercent(scaler);
            image.setAlignment(5);
            try {
                document.add(image);
            } catch (DocumentException e) {
                e.printStackTrace();
            }
        } catch (BadElementException | IOException e) {
            e.printStackTrace();
        }
    }
}
