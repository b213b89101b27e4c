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

    // Called each time the user changes the value.
    public interface OnChangedListener {
        void onChanged(NumberPicker picker);
    }

    private final Button down;
    private final TextView text;
    private int min = 0;
    private int max = 100;
    private int value;
    private OnChangedListener listener;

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
        setCurrent(0);
    }

    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        setCurrent(value);
    }

    // Sets the value, kept within the range, without calling the listener.
    public void setCurrent(int newValue) {
        value = Math.max(min, Math.min(max, newValue));
        text.setText(String.valueOf(value));
    }

    public int getCurrent() {
        return value;
    }

    public void setOnChangeListener(OnChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View button) {
        setCurrent(button == down ? value - 1 : value + 1);
        if (listener != null) {
            listener.onChanged(this);
        }
    }
}
