// Stand-in for the Pinview library (com.goodiebag:pinview), which no registry serves: a numeric
// PIN field that reports the entered value to its listener once all digits are in.
package com.goodiebag.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

public class Pinview extends AppCompatEditText {

    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);
    }

    /**
     * Fixed at four digits in one EditText, where the library makes a box per digit and takes its
     * pinLength attribute or setter.
     */
    private static final int PIN_LENGTH = 4;
    private PinViewEventListener pinViewEventListener;

    public Pinview(Context context) {
        this(context, null);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        setEms(PIN_LENGTH + 1);
        setGravity(Gravity.CENTER);
        setHint("PIN");
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PIN_LENGTH && pinViewEventListener != null) {
                    // fromUser is passed as true even for text set by code.
                    pinViewEventListener.onDataEntered(Pinview.this, true);
                }
            }
        });
    }

    public String getValue() {
        return getText() == null ? "" : getText().toString();
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        pinViewEventListener = listener;
    }
}
