/*
 * Shows a given list of BindChooseItemLayout rows as a single-column GridView fed by
 * BindChooseAdapter. Rows have 10dp between them and no press highlight, because the selector is
 * transparent.
 */
package com.elvano.sdk.gtarcade.module.account.bind.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.elvano.sdk.gtarcade.common.util.LayoutUtils;

import java.util.ArrayList;

public class BindChooseLayout extends LinearLayout {
	private Context mContext;
	private ArrayList<BindChooseItemLayout> list;
	/**
	 * This constructor leaves list null and hands it to the adapter as is.
	 */
	public BindChooseLayout(Context context) {
		super(context);
		mContext=context;	
		init();
	}
	public BindChooseLayout(Context context,ArrayList<BindChooseItemLayout> list) {
		super(context);
		mContext=context;	
		this.list=list;
		init();
	
	}
	private void init(){
		GridView gridview=new GridView(mContext);
		gridview.setAdapter(new BindChooseAdapter(mContext,list));
		gridview.setNumColumns(1);
		gridview.setVerticalSpacing(LayoutUtils.dpToPx(mContext, 10));
		gridview.setHorizontalSpacing(LayoutUtils.dpToPx(mContext, 40));
		gridview.setGravity(Gravity.CENTER);
		gridview.setSelector(android.R.color.transparent);
		addView(gridview);
	}

}
