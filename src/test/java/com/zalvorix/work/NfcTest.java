/*
 * Writes an asset code to a simulated NFC tag from the NFC screen, then reads that tag on home to
 * open the asset. blankTag builds a Tag whose service is a dynamic proxy of INfcTag. The proxy
 * keeps the last written message in a one-slot array, so a read through the same tag returns what
 * was written. NFC hardware, the system feature and the adapter are all switched on in the shadows
 * before any screen looks them up.
 */
package com.zalvorix.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.widget.TextView;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.AssetsActivity;
import com.zalvorix.activities.HomeActivity;
import com.zalvorix.activities.NFCIntegrationActivity;
import com.zalvorix.fragments.NFCWriteFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.lang.reflect.Proxy;
import java.time.Duration;

/** J39: an asset code written to an NFC tag, and the tag read back to open the asset. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NfcTest {

    @Before
    public void server() throws Exception {
        // Before each test, starts the server with the NFC_tag_in_mobile app setting at "1".
        Steps.startWith(seed -> Steps.appSetting(seed, "NFC_tag_in_mobile", "1"));
    }

    /**
     * A blank writable NDEF tag as the NFC service presents it: its service keeps what is written.
     * Robolectric's connect() does not mark the tag connected, so the tag comes already connected.
     */
    private static Tag blankTag() {
        // A one-element array lets the proxy's lambda keep the written message between calls.
        NdefMessage[] content = {null};
        INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[]{INfcTag.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "ndefWrite":
                    // The second argument of ndefWrite is the message, and it replaces whatever
                    // was stored before.
                    content[0] = (NdefMessage) args[1];
                    return 0;
                case "ndefRead":
                    // Returns the stored message, which is still null before any write.
                    return content[0];
                case "isNdef":
                case "isPresent":
                case "isTagUpToDate":
                    return true;
                default:
                    // Every other call gets its return type's default: false, 0, or null for
                    // objects.
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
            }
        });
        Bundle ndef = new Bundle();
        // The extras describe a read-write NDEF tag with room for 1024 bytes.
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 1024);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        // The tag lists NDEF as its only technology, with the extras above and the proxy as its
        // service.
        Tag tag = new Tag(new byte[]{4, 1, 2, 3}, new int[]{TagTechnology.NDEF}, new Bundle[]{ndef}, 1, 0L, service);
        tag.setConnectedTechnology(TagTechnology.NDEF);
        return tag;
    }

    @Test
    public void aCodeWrittenToATagOpensItsAssetWhenTheTagIsRead() throws Exception {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        AppHarness.loggedIn();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication());
        shadowOf(adapter).setEnabled(true);
        HomeActivity home = Steps.home();
        // Clears earlier starts, so the next started activity read below is the NFC screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Steps.tapRow(home.findViewById(R.id.navigation_listview), "NFC");
        AppHarness.idleFor(Duration.ofSeconds(1));
        // Builds the NFC screen from the intent that home started, so it gets whatever extras home
        // passed.
        ActivityController<NFCIntegrationActivity> nfc = Robolectric.buildActivity(NFCIntegrationActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();

        // Entering the code and submitting prepares the write that happens when a tag arrives.
        Steps.type(nfc.get(), R.id.etTagId, "AST00002");
        nfc.get().findViewById(R.id.buttonSubmitTag).performClick();
        AppHarness.idleFor(Duration.ofMillis(100));
        Tag tag = blankTag();
        // The tag held to the phone goes to the screen in the foreground, by its foreground dispatch.
        Intent found = shadowOf(shadowOf(adapter).getIntent()).getSavedIntent();
        // Delivers the tag through the saved foreground-dispatch intent, with the tag-discovered
        // action and the tag extra added.
        nfc.newIntent(new Intent(found).setAction(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        // The write result is shown in the dialog fragment found by its tag.
        DialogFragment dialog = (DialogFragment) nfc.get().getFragmentManager().findFragmentByTag(NFCWriteFragment.TAG);
        assertEquals("Message written to tag: AST00002", ((TextView) dialog.getView().findViewById(R.id.tv_nfc_message)).getText().toString());

        // Later the tag, held to the phone with no screen asking for tags, goes to home by its tech filter.
        Steps.open(HomeActivity.class, new Intent(NfcAdapter.ACTION_TECH_DISCOVERED)
                .setClass(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra(NfcAdapter.EXTRA_TAG, tag));
        AppHarness.next(); // the asset list, given the tag's code, opens its asset
        // The asset opens a moment after the list, so this waits up to 10 for it.
        AssetsActivity asset = (AssetsActivity) AppHarness.awaitNext(10);
        assertEquals("AST00002", asset.asset.getAssetCode());
    }
}
