package com.draledor.mosalsalati.utility;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

public class Utilty {
    /**
     * A short snackbar with the message on the view, in the given background colour.
     */
    public static void showToastSnackbar(String message, int colourRes, Context context, View view) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        // colourRes is a colour resource id resolved here; a raw colour value is not a valid id.
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, colourRes));
        snackbar.show();
    }
}
