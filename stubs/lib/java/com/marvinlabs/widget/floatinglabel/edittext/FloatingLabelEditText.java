// Stand-in for android-floatinglabel-widgets' FloatingLabelEditText (no registry here serves it):
// an EditText with the XML constructors and getInputWidgetText().
package com.marvinlabs.widget.floatinglabel.edittext;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * No floating label, unlike the library's widget.
 */
public class FloatingLabelEditText extends EditText {

    public FloatingLabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingLabelEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Editable getInputWidgetText() {
        return getText();
    }
}
