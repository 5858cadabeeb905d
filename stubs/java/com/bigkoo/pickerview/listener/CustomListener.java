// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.CustomListener): wires up a custom picker
// layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

import com.bigkoo.pickerview.view.BasePickerView;

public interface CustomListener {
    void customLayout(BasePickerView pickerView, View v);
}
