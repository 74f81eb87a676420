/*
 * Builds and shows a full-width privacy dialog from the dialog_policy layout, filled with caller
 * text. Only its Close button dismisses it.
 */
package com.melbeza.LottoStock.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.melbeza.LottoStock.R;

public class Utils {

  private Context _context;

  public Utils(Context c) {
    this._context = c;
  }

  public void openPrivacyDialog(StringBuilder str) {
    final Dialog dlg =
        new Dialog(_context); //  Creating  dialog  box object
    dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dlg.setContentView(R.layout.dialog_policy); // Setting the xml
    // With cancelling off, back presses and outside taps do nothing, leaving btnClose as the only
    // way to close it.
    dlg.setCancelable(false);

    TextView txt = dlg.findViewById(R.id.tvPrivacy);
    txt.setText(str);

    Button buttonAction = dlg.findViewById(R.id.btnClose);
    buttonAction.setOnClickListener(v -> {
      dlg.dismiss();
    });

    WindowManager.LayoutParams lp =
        new WindowManager.LayoutParams();
    // Copying the existing window attributes first keeps the other settings. Only the width and
    // height are then changed.
    lp.copyFrom(dlg.getWindow().getAttributes());
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    dlg.getWindow().setAttributes(lp);

    dlg.show();
  }
}
