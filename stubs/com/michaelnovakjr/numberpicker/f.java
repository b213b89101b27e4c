// Stand-in for the NumberPicker library's listener: called each time the user changes the value.
package com.michaelnovakjr.numberpicker;

public interface f {
    void a(NumberPicker picker);
}
