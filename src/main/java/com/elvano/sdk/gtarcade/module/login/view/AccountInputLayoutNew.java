/*
 * A login input row that adds a drop-down arrow for picking saved accounts of type 1 from the
 * local database. Clicking the arrow builds the popup once, reading the accounts ordered by
 * login_time, and then toggles it open and closed. Picking a row copies that username into the
 * inherited edit text and closes the popup. Each row's delete button removes the account from the
 * list and the database, and removing the last one also hides the arrow. mAccountCount decides
 * whether arrow clicks do anything.
 */
package com.elvano.sdk.gtarcade.module.login.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.gtarcade.common.bg.GrayRoundCorner;
import com.elvano.sdk.gtarcade.common.util.DbHelper;
import com.elvano.sdk.gtarcade.common.util.DrawableUtils;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.view.InputLayoutNew;
import com.elvano.sdk.gtarcade.module.base.Account;

import java.util.List;

public class AccountInputLayoutNew extends InputLayoutNew implements
        OnClickListener {

	/**
	 * Obtained from DbHelper with the application context in init, so it is shared with the rest
	 * of the SDK's database code.
	 */
	private DbUtils mDbUtils;
	/**
	 * Read when the arrow is built and again when the arrow is shown through setImageVisibility;
	 * deletes do not refresh it.
	 */
	private long mAccountCount;
	/**
	 * Caps the popup at three times this row's height; a longer list scrolls inside that height.
	 */
	private static final int LIST_LINES = 3;// popupWindow显示的行数
	/**
	 * Stays null until the first arrow click, and is then reused for every later toggle.
	 */
	private PopupWindow mPopupWindow;
	private ImageView mImageView;
	private Context mContext;
	/**
	 * Shared by the row-click handler and every row's delete listener, so all of them act on one
	 * list.
	 */
	private AccountAdapter mPopupAdapter;

	public AccountInputLayoutNew(Context context) {
		super(context, 1);
		mContext = context;
	}

	@Override
	protected void init(Context context, int type) {
		super.init(context, type);
		mDbUtils = DbHelper.getInstance().getDbUtils(context.getApplicationContext());
		addDropDownIcon(context);
	}

	private void addDropDownIcon(Context context) {
		mImageView = new ImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutUtils.dpToPx(context, 36), LayoutUtils.dpToPx(context, 40));
		mImageView.setPadding(LayoutUtils.dpToPx(context, 12), LayoutUtils.dpToPx(context, 14),
				LayoutUtils.dpToPx(context, 12), LayoutUtils.dpToPx(context, 14));
		mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImageView.setAdjustViewBounds(true);
        mImageView.setLayoutParams(params);
		mImageView.setImageDrawable(DrawableUtils.getDrawable(context,"yz_ic_arrow_down"));
		mImageView.setOnClickListener(this);
		// 判断账号数是否大于0
		showOrHideImage();
		
		addView(mImageView);
	}

	/**
	 * 判断db数据库有几项数据，没有数据时隐藏向下的箭头
	 * */
	private void showOrHideImage() {
		try {
			// If the count throws, mAccountCount keeps its earlier value, which starts at 0, so
			// the arrow is hidden.
			mAccountCount = mDbUtils.count(Selector.from(Account.class)
					.where("type", "=", 1));
		} catch (DbException e) {
			e.printStackTrace();
		}
		// This only hides the arrow; it never shows it again.
		if (mAccountCount <= 0) {
			mImageView.setVisibility(View.GONE);
		}
	}

    @Override
    public void onClick(View v) {
        // With no counted accounts, clicks do nothing even while the arrow is visible.
        if (mAccountCount <= 0) return;

        if (mPopupWindow == null) {
            createPopup();
        }
        showOrHidePopup();
    }

    private void createPopup() {
        ListView listView = createListView();

        // The popup is as wide as this row at the moment of the first click, and is created
        // focusable.
        mPopupWindow = new PopupWindow(listView, getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new GrayRoundCorner(getContext()));
        // Every dismissal, whether from a row pick, the last delete or any other close, resets the
        // arrow to point down.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mImageView.setImageDrawable(DrawableUtils.getDrawable(mContext, "yz_ic_arrow_down"));
            }
        });
    }

    private void showOrHidePopup() {
        // Toggle: an open popup closes with the arrow down, a closed one opens below this row with
        // the arrow up.
        if (mPopupWindow.isShowing()) {
            mImageView.setImageDrawable(DrawableUtils.getDrawable(mContext, "yz_ic_arrow_down"));
            mPopupWindow.dismiss();
        } else {
            mImageView.setImageDrawable(DrawableUtils.getDrawable(mContext, "yz_ic_arrow_up"));
            mPopupWindow.showAsDropDown(this);
        }
    }

    private ListView createListView() {

        // Uses the row height at creation time; a 40px row gives a 120px cap.
        final int maxHeight = (int) (getHeight() * LIST_LINES);

        ListView listView = new ListView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                if (maxHeight > -1) {
                    // AT_MOST lets a short list wrap its rows while a longer one stops at
                    // maxHeight.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };

        listView.setDivider(new ColorDrawable(0xFFD3D3D3));
        // Scales with layout width: 600px gives 2px, and widths under 300px give 0 through integer
        // division.
        listView.setDividerHeight(mLayoutWidth * 2 / 600);
        List<Account> accounts = null;
        try {
            // The list is read once, when the popup is first built; if the query throws, accounts
            // stays null and the adapter reports 0 rows.
            accounts = mDbUtils.findAll(Selector.from(Account.class)
                    .where("type", "=", 1)
                    .orderBy("login_time", true));
        } catch (DbException e) {
            e.printStackTrace();
        }

        mPopupAdapter = new AccountAdapter(accounts);
        listView.setAdapter(mPopupAdapter);

        listView.setBackgroundDrawable(new GrayRoundCorner(getContext()));
        listView.setCacheColorHint(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                listItemClick(mPopupAdapter, position);
            }

        });
        return listView;
    }

    /**
     * 列表监听的点击事件
     */
    private void listItemClick(AccountAdapter adapter, int position) {

        Account item = adapter.getItem(position);
        if (item != null && mEditText != null) {
            mEditText.setText(item.getUsername());
        }

        // The dismiss listener restores the down arrow.
        mPopupWindow.dismiss();
    }

	/**
	 * 设置箭头的显示或隐藏
	 * */
	public void setImageVisibility(boolean visibility) {
		if (visibility) {
			// Only showing the arrow refreshes the count; hiding it leaves mAccountCount as it
			// was.
			try {
				mAccountCount = mDbUtils.count(Selector.from(Account.class)
						.where("type", "=", 1));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		mImageView.setVisibility(visibility ? View.VISIBLE : View.GONE);
	}

    /**
     * Backs the popup list; it holds the account list and also owns deletion, which updates the
     * list, the database and the arrow together.
     */
    private class AccountAdapter extends BaseAdapter {

        private List<Account> mAccounts;

        public AccountAdapter(List<Account> accounts) {
            this.mAccounts = accounts;
        }

        public void update(List<Account> accounts) {
            this.mAccounts = accounts;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Only new row views get a delete listener; recycled views keep theirs and are
                // rebound below.
                AccountItemLayoutNew newLayout = new AccountItemLayoutNew(mContext, 12.0F);
                convertView = newLayout;
                newLayout.onDeleteClickListener(new OnDeleteClickListener());
            }

            AccountItemLayoutNew itemLayout = (AccountItemLayoutNew) convertView;
            Account item = getItem(position);
            itemLayout.setText(item.getUsername());
            ((OnDeleteClickListener) itemLayout.getOnDeleteClickListener()).setAccount(item);
            return itemLayout;
        }

        @Override
        public Account getItem(int position) {
            // No bounds or null check; the list only asks for positions below getCount.
            return mAccounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return mAccounts == null ? 0 : mAccounts.size();
        }

        public void delete(Account account) {
            // contains and remove depend on Account equality; an account not in the list is
            // ignored.
            if (mAccounts != null && mAccounts.contains(account)) {
                try {
                    // The row leaves the list before the database delete, so a failing delete
                    // still removes it from the popup.
                    mAccounts.remove(account);
                    mDbUtils.delete(account);
                } catch (DbException e) {
                    e.printStackTrace();
                }

                // The popup closes and the arrow hides, but mAccountCount is not lowered.
                if (mAccounts.size() < 1) {//没有数据
                    mPopupWindow.dismiss();
                    mImageView.setVisibility(View.GONE);
                } else {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * One instance per row view; it holds whichever account getView last bound to that row.
     */
    private class OnDeleteClickListener implements OnClickListener {

        private Account account;

        public void setAccount(Account account) {
            this.account = account;
        }

        @Override
        public void onClick(View v) {
            if (account != null) {
                mPopupAdapter.delete(account);
            }
        }
    }
}
