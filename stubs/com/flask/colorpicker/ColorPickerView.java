// Stand-in for the colour picker library's wheel view: only its wheel types are used here.
package com.flask.colorpicker;

public class ColorPickerView {

    public enum WHEEL_TYPE {
        CIRCLE
    }
}
