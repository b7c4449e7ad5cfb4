// Stand-in for the colour picker library's dialog builder. In place of a colour wheel, the dialog
// holds a hex field that starts at the initial colour; each valid colour typed there is selected,
// and the positive button hands the selected colour to its listener.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Every setter returns this for chaining. The hex field is GONE until showColorEdit(true), so
 * without that call the positive button always reports the initial colour.
 */
public class ColorPickerDialogBuilder {

    private final AlertDialog.Builder builder;
    private final EditText colorEdit;
    private int selectedColor;
    private OnColorSelectedListener onColorSelectedListener;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        colorEdit = new EditText(context);
        colorEdit.setVisibility(View.GONE);
        colorEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    selectedColor = Color.parseColor("#" + s);
                } catch (IllegalArgumentException e) {
                    return;
                }
                if (onColorSelectedListener != null) {
                    onColorSelectedListener.onColorSelected(selectedColor);
                }
            }
        });
        builder.setView(colorEdit);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        selectedColor = initialColor;
        colorEdit.setText(String.format("%08X", initialColor));
        return this;
    }

    /**
     * The library uses the wheel type and density to draw its wheel; this stub ignores both, as it
     * has no wheel.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(dialog, selectedColor, new Integer[]{selectedColor});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        colorEdit.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        colorEdit.setTextColor(color);
        return this;
    }

    public AlertDialog build() {
        return builder.create();
    }
}
