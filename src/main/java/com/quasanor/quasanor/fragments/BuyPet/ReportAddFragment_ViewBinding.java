/*
 * Connects a ReportAddFragment to its inflated layout. The constructor finds a radio group, an
 * edit text and a radio button by id and stores them in the fragment's fields. It also sends
 * clicks on the bottom panel to sendReportAdd through a debouncing listener. unbind undoes this
 * once and throws if it is called again.
 */
package com.quasanor.quasanor.fragments.BuyPet;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class ReportAddFragment_ViewBinding implements Unbinder {
  private ReportAddFragment target;

  /**
   * Kept so that unbind can detach the click listener the constructor set on the panel.
   */
  private View view2131297606;

  public ReportAddFragment_ViewBinding(final ReportAddFragment target, View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.buy_pet_report_radio_grp, "field 'radioGroup'", RadioGroup.class);
    target.reportExtraInfo = Utils.findRequiredViewAsType(source, R.id.report_add_edit_text, "field 'reportExtraInfo'", EditText.class);
    target.askingForMoney = Utils.findRequiredViewAsType(source, R.id.asking_for_money, "field 'askingForMoney'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.report_bottom_panel, "method 'sendReportAdd'");
    view2131297606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendReportAdd();
      }
    });
  }

  @Override
  public void unbind() {
    ReportAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a second unbind hit the exception
    // above.
    this.target = null;

    target.radioGroup = null;
    target.reportExtraInfo = null;
    target.askingForMoney = null;

    view2131297606.setOnClickListener(null);
    view2131297606 = null;
  }
}
