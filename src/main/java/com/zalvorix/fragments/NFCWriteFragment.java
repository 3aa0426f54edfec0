/*
 * Shows a message and a progress bar. The host hands it each tag through onNfcDetected, together
 * with the text to write, and the result text replaces the message. onAttach and onDetach report
 * the dialog's showing and going to a host that implements Listener. The write runs inside
 * onNfcDetected, so the views from onCreateView must exist before it is called.
 */
package com.zalvorix.fragments;

import android.app.DialogFragment;
import android.content.Context;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvorix.R;
import com.zalvorix.interfaces.Listener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Dialog that waits for an NFC tag and writes the given code to it as a single plain-text record,
 * whose payload is the code itself (the form HomeActivity reads back). The host activity is told
 * when the dialog shows and when it goes.
 */
public class NFCWriteFragment extends DialogFragment {
    public static final String TAG = NFCWriteFragment.class.getSimpleName();

    private TextView messageView;
    private ProgressBar progressBar;
    private Listener listener;

    public static NFCWriteFragment newInstance() {
        return new NFCWriteFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nfc_write, container, false);
        messageView = view.findViewById(R.id.tv_nfc_message);
        progressBar = view.findViewById(R.id.pb_nfc_write);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a Listener is never told of the dialog.
        if (context instanceof Listener) {
            listener = (Listener) context;
            listener.onDialogDisplayed();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (listener != null) {
            listener.onDialogDismissed();
            // Cleared so the detached fragment no longer refers to the host.
            listener = null;
        }
    }

    /** Writes message to the tag; ndef is null for a tag without NDEF support. */
    public void onNfcDetected(Ndef ndef, String message) {
        progressBar.setVisibility(View.VISIBLE);
        messageView.setText(writeToNfc(ndef, message));
        progressBar.setVisibility(View.GONE);
    }

    private String writeToNfc(Ndef ndef, String message) {
        // Checked before connect, since without an Ndef there is nothing to connect or close.
        if (ndef == null) {
            return "This tag does not support NDEF";
        }
        try {
            ndef.connect();
            // createMime makes the UTF-8 bytes of message the whole payload, without the language
            // prefix that a record from createTextRecord would carry.
            NdefRecord record = NdefRecord.createMime("text/plain", message.getBytes(StandardCharsets.UTF_8));
            ndef.writeNdefMessage(new NdefMessage(record));
            return "Message written to tag: " + message;
        } catch (IOException | FormatException | RuntimeException e) {
            e.printStackTrace();
            return "Error writing to tag";
        } finally {
            // close runs whether or not the write worked; a failed close is only logged, so the
            // returned text stands.
            try {
                ndef.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
