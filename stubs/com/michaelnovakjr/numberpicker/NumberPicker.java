// Stand-in for the NumberPicker widget library, which no registry serves: a value between two
// buttons that step it down and up within its range.
package com.michaelnovakjr.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberPicker extends LinearLayout implements View.OnClickListener {

    private final Button down;
    private final TextView text;
    private int min = 0;
    private int max = 100;
    private int value;
    private f listener;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        down = new Button(context);
        down.setText("-");
        text = new TextView(context);
        text.setPadding(16, 0, 16, 0);
        text.setTextColor(0xFF212121);
        Button up = new Button(context);
        up.setText("+");
        down.setOnClickListener(this);
        up.setOnClickListener(this);
        addView(down);
        addView(text);
        addView(up);
        a(0);
    }

    // Sets the range.
    public void a(int min, int max) {
        this.min = min;
        this.max = max;
        a(value);
    }

    // Sets the value, kept within the range, without calling the listener.
    public void a(int newValue) {
        value = Math.max(min, Math.min(max, newValue));
        text.setText(String.valueOf(value));
    }

    public int c() {
        return value;
    }

    public void a(f listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View button) {
        a(button == down ? value - 1 : value + 1);
        if (listener != null) {
            listener.a(this);
        }
    }
}
