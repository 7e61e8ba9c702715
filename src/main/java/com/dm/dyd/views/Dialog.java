/*
 * Builds a dialog from the activity_buying_select_num layout, puts the given text in its title and
 * shows it as soon as the object is constructed. Its child views are kept in fields and handed out
 * through getters, so callers can attach listeners and fill in values. The setters only replace
 * the stored references and do not change the views inside the dialog. dis() closes the dialog.
 */
package com.dm.dyd.views;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dm.dyd.R;
import com.dm.dyd.util.guige.SkuSelectScrollView;

public class Dialog
{
	/**
	 * mOk is never looked up in the layout; it holds only what setmOk or setOk stored, and both
	 * write this same field.
	 */
	private TextView mOk, select_finishi, tishi_ok, bsn_money, bsn_dead_text;

	private String str;

	private LayoutInflater mInflater;

	private AlertDialog mDialog;

	private SkuSelectScrollView scroll_sku_list;

	private ImageView bsn_add, bsn_delete, bsn_image;

	String num;

	public TextView getmOk()
	{
		return mOk;
	}

	public void setmOk(TextView mOk)
	{
		this.mOk = mOk;
	}

	public ImageView getBsn_image()
	{
		return bsn_image;
	}

	public void setBsn_image(ImageView bsn_image)
	{
		this.bsn_image = bsn_image;
	}

	public TextView getTishi_ok()
	{
		return tishi_ok;
	}

	public void setTishi_ok(TextView tishi_ok)
	{
		this.tishi_ok = tishi_ok;
	}

	public TextView getBsn_money()
	{
		return bsn_money;
	}

	public void setBsn_money(TextView bsn_money)
	{
		this.bsn_money = bsn_money;
	}

	public String getNum()
	{
		return num;
	}

	public void setNum(String num)
	{
		this.num = num;
	}

	public String getStr()
	{
		return str;
	}

	public void setStr(String str)
	{
		this.str = str;
	}

	public LayoutInflater getmInflater()
	{
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater)
	{
		this.mInflater = mInflater;
	}

	public AlertDialog getmDialog()
	{
		return mDialog;
	}

	public void setmDialog(AlertDialog mDialog)
	{
		this.mDialog = mDialog;
	}

	public SkuSelectScrollView getScroll_sku_list()
	{
		return scroll_sku_list;
	}

	public void setScroll_sku_list(SkuSelectScrollView scroll_sku_list)
	{
		this.scroll_sku_list = scroll_sku_list;
	}

	public ImageView getBsn_delete()
	{
		return bsn_delete;
	}

	public void setBsn_delete(ImageView bsn_delete)
	{
		this.bsn_delete = bsn_delete;
	}

	public ImageView getBsn_add()
	{
		return bsn_add;
	}

	public void setBsn_add(ImageView bsn_add)
	{
		this.bsn_add = bsn_add;
	}

	public TextView getBsn_dead_text()
	{
		return bsn_dead_text;
	}

	public void setBsn_dead_text(TextView bsn_dead_text)
	{
		this.bsn_dead_text = bsn_dead_text;
	}

	/**
	 * Constructing the object shows the dialog right away, so the Context must be able to host a
	 * dialog window.
	 */
	public Dialog(String str, Context c)
	{
		this.str = str;
		initView(c);
	}

	private void initView(Context c)
	{
		mInflater = LayoutInflater.from(c);
		// The parent is null because the dialog gives the view its container through setView.
		View view = mInflater.inflate(R.layout.activity_buying_select_num, null);
		mDialog = new AlertDialog.Builder(c).create();
		mDialog.setView(view);
		// The title is set only here, so a later setStr changes the field but not the text on
		// screen.
		TextView msg = view.findViewById(R.id.bsn_title);
		msg.setText(str);
		bsn_image = view.findViewById(R.id.bsn_image);
		select_finishi = view.findViewById(R.id.select_finishi);
		tishi_ok = view.findViewById(R.id.tishi_ok);
		scroll_sku_list = view.findViewById(R.id.scroll_sku_list);
		bsn_delete = view.findViewById(R.id.bsn_delete);
		bsn_add = view.findViewById(R.id.bsn_add);
		bsn_dead_text = view.findViewById(R.id.bsn_dead_text);
		bsn_money = view.findViewById(R.id.bsn_money);
		mDialog.show();
		// Once set to non-cancelable, the back key no longer closes the dialog, so callers must
		// call dis(), for example from a button listener.
		mDialog.setCancelable(false);
	}

	public void dis()
	{
		// mDialog becomes null only after setmDialog(null), because the constructor always creates
		// it.
		if (mDialog != null)
		{
			mDialog.dismiss();
		}
	}

	public TextView getSelect_finishi()
	{
		return select_finishi;
	}

	public void setSelect_finishi(TextView select_finishi)
	{
		this.select_finishi = select_finishi;
	}

	/**
	 * Reads the same field as getmOk.
	 */
	public TextView getOk()
	{
		return mOk;
	}

	public void setOk(TextView ok)
	{
		this.mOk = ok;
	}

}
