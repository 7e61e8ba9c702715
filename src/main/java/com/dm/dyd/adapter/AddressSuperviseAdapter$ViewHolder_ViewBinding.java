/*
 * Connects the address row holder to its layout: the constructor finds seven views by id (name,
 * edit, delete, default checkbox, row container, phone and address) and assigns them to the
 * holder's fields, and unbind sets all seven back to null. Each lookup is required, so a row
 * layout lacking one of these ids fails as soon as the holder is created.
 */
package com.dm.dyd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class AddressSuperviseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressSuperviseAdapter.ViewHolder target;

  @UiThread
  public AddressSuperviseAdapter$ViewHolder_ViewBinding(AddressSuperviseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.as_name = Utils.findRequiredViewAsType(source, R.id.as_name, "field 'as_name'", TextView.class);
    target.asEdit = Utils.findRequiredViewAsType(source, R.id.as_edit, "field 'asEdit'", TextView.class);
    target.asDelete = Utils.findRequiredViewAsType(source, R.id.as_delete, "field 'asDelete'", TextView.class);
    // Field names do not always match their ids, as with adaCheckTure for ada_check_ture and
    // asaLinarlayout for asa_linarlayout1, so renaming either side means changing this mapping.
    target.adaCheckTure = Utils.findRequiredViewAsType(source, R.id.ada_check_ture, "field 'adaCheckTure'", CheckBox.class);
    target.asaLinarlayout = Utils.findRequiredViewAsType(source, R.id.asa_linarlayout1, "field 'asaLinarlayout'", LinearLayout.class);
    target.asaPhone = Utils.findRequiredViewAsType(source, R.id.asa_phone, "field 'asaPhone'", TextView.class);
    target.asaAddress = Utils.findRequiredViewAsType(source, R.id.asa_address, "field 'asaAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSuperviseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.as_name = null;
    target.asEdit = null;
    target.asDelete = null;
    target.adaCheckTure = null;
    target.asaLinarlayout = null;
    target.asaPhone = null;
    target.asaAddress = null;
  }
}
