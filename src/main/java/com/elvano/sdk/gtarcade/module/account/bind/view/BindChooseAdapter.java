/*
 * Adapts a list of prebuilt bind rows for an AdapterView, handing back each stored row as its own
 * item view.
 */
package com.elvano.sdk.gtarcade.module.account.bind.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class BindChooseAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<BindChooseItemLayout> mArrayDataList = new ArrayList<BindChooseItemLayout>();

    public BindChooseAdapter(Context context) {
        mContext = context;
    }

    public BindChooseAdapter(Context context, ArrayList<BindChooseItemLayout> arrayList) {
        mContext = context;
        // The list is kept by reference, so later changes to it show up in getCount and getView.
        mArrayDataList = arrayList;

    }

    @Override
    public int getCount() {
        return mArrayDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrayDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored. Position n always returns the same prebuilt row, which is also
        // what getItem returns.
        return mArrayDataList.get(position);
    }
}
