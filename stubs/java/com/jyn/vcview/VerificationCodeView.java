// Stand-in for VerificationCodeView (com.jyn.vcview): a row of one-digit cells for an SMS code.
// Typing moves to the next cell, delete on an empty cell goes back, and once every cell holds a
// digit the listener gets the whole code.
package com.jyn.vcview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerificationCodeView extends LinearLayout {

    /** OnCodeFinishListener (obfuscated): a(content) gets the full code. */
    public interface a_2 {
        void a(String content);
    }

    /**
     * The cell count is fixed here and the attrs are only passed to LinearLayout, whereas the
     * library reads its cell count from a layout attribute.
     */
    private static final int CODE_LENGTH = 6;

    private final EditText[] cells = new EditText[CODE_LENGTH];
    private a_2 listener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            final int index = i;
            EditText cell = new EditText(context);
            cell.setGravity(Gravity.CENTER);
            cell.setInputType(InputType.TYPE_CLASS_NUMBER);
            cell.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            cell.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 1) {
                        onCellFilled(index);
                    }
                }
            });
            cell.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && cells[index].length() == 0 && index > 0) {
                        cells[index - 1].setText("");
                        cells[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            cells[i] = cell;
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnCodeFinishListener(a_2 listener) {
        this.listener = listener;
    }

    private void onCellFilled(int index) {
        if (index + 1 < CODE_LENGTH) {
            cells[index + 1].requestFocus();
        }
        StringBuilder code = new StringBuilder();
        for (EditText cell : cells) {
            if (cell.length() == 0) {
                return;
            }
            code.append(cell.getText());
        }
        if (listener != null) {
            listener.a(code.toString());
        }
    }
}
